package assamese.news.live_tv.aggregation.interfacenow;

/**
 * Taps from the news slides and versions: Clicknews opens a news item's versions, and ClickReview
 * rates a version (isadd) or opens its reviews. Nothing calls showfbnew.
 */
public interface NewsClick{
    void Clicknews(String newsId);
    void ClickReview(String newsDetailId, boolean isadd, String title);
    void showfbnew();
}
