package assamese.news.live_tv.aggregation.interfacenow;

/**
 * All three callbacks must be implemented; the argument meanings are set by the callers and
 * implementers, not here.
 */
public interface NewsClick{
    void Clicknews(String newsId);
    void ClickReview(String newsDetailId, boolean isadd, String title);
    void showfbnew();
}
