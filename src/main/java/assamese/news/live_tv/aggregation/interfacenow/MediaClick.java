package assamese.news.live_tv.aggregation.interfacenow;

/**
 * Callbacks for a media item: ClickMedia takes the id as a String, and refreshmedia takes an int
 * position.
 */
public interface MediaClick{
    void ClickMedia(String showId);
    void refreshmedia(int pos);
}
