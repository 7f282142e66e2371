package assamese.news.live_tv.aggregation.interfacenow;

/**
 * Taps from the media and debate grids: ClickMedia opens the item with that id, and refreshmedia
 * reloads a list (1 the pin list, any other value the live list).
 */
public interface MediaClick{
    void ClickMedia(String showId);
    void refreshmedia(int which);
}
