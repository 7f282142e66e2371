package assamese.news.live_tv.aggregation.interfacenow;

/**
 * Removes the news item at a position from the batch being added.
 */
public interface addnewsdlt{
    void Addnewsdlt(int pos);
}
