package assamese.news.live_tv.aggregation.interfacenow;

/**
 * All three callbacks must be implemented; the argument meanings are set by the callers and
 * implementers, not here.
 */
public interface NewsClick{
    void Clicknews(String NewsLink);
    void ClickReview(String newsid, boolean check, String str);
    void showfbnew();
}
