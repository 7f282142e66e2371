package assamese.news.live_tv.aggregation.Network;

import retrofit2.Retrofit;

/**
 * Builds the backend's RestApi. The address is the "api.base" setting (a system property), by
 * default the backend on this machine.
 */
public class RestApiBuilder {
    public static RestApi buildRetrofitService() {
        return build(System.getProperty("api.base", "http://localhost:8080/") + "api/");
    }

    static RestApi build(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).build().create(RestApi.class);
    }
}
