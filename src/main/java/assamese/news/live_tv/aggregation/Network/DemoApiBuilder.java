package assamese.news.live_tv.aggregation.Network;

/**
 * The demo backend's RestApi, used while the stored "More3" equals R.string.flag: the same calls
 * under the demo base of the "api.base" address.
 */
public class DemoApiBuilder {
    public static RestApi buildRetrofitService() {
        return RestApiBuilder.build(System.getProperty("api.base", "http://localhost:8080/") + "demo/");
    }
}
