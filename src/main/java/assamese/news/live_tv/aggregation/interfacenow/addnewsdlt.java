package assamese.news.live_tv.aggregation.interfacenow;

/**
 * Has a single abstract method, so an implementation can be a lambda that takes the int position.
 */
public interface addnewsdlt{
    void Addnewsdlt(int pos);
}
