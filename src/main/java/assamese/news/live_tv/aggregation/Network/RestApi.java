/*
 * Declares every backend endpoint as a form-encoded POST whose fields come from a HashMap and
 * whose reply stays a raw ResponseBody. Raw bodies let NetworkRequestNew hand over plain text that
 * each screen parses with LoganSquare into its own model; the Retrofit instance from
 * RestApiBuilder has no converter added. Paths are relative, so the same interface serves both the
 * api and demo base URLs chosen by the builders.
 */
package assamese.news.live_tv.aggregation.Network;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each posts its HashMap as form fields and answers the JSON text that
 * LoganSquare parses.
 */
public interface RestApi {
    /**
     * StepperActivity sends the encrypted package_name here at launch.
     */
    @FormUrlEncoded @POST("getappdetail") Call<ResponseBody> getappdetail(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getnews") Call<ResponseBody> getnews(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("setonesignel") Call<ResponseBody> setonesignel(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("setlogin") Call<ResponseBody> setlogin(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getmedialist") Call<ResponseBody> getmedialist(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("addnews") Call<ResponseBody> addnews(@FieldMap HashMap<String, String> params);
    /**
     * AddMedia sends app_id, state_id, user_id, name, media_type, language_id and description,
     * each encrypted.
     */
    @FormUrlEncoded @POST("addmedia") Call<ResponseBody> addmedia(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getmediadetails") Call<ResponseBody> getmediadetails(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("addreview") Call<ResponseBody> addreview(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getnewscompare") Call<ResponseBody> getnewscompare(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("addreviewnews") Call<ResponseBody> addreviewnews(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getreviewlist") Call<ResponseBody> getreviewlist(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getreviewlistnews") Call<ResponseBody> getreviewlistnews(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getdebatereviewlist") Call<ResponseBody> getdebatereviewlist(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getdebate") Call<ResponseBody> getdebate(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("adddebatereview") Call<ResponseBody> adddebatereview(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getmedia") Call<ResponseBody> getmedia(@FieldMap HashMap<String, String> params);
    /**
     * AddMedia sends the encrypted media_type and state_id here, and again each time the type
     * changes.
     */
    @FormUrlEncoded @POST("langlist") Call<ResponseBody> langlist(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded @POST("getselctedmedia") Call<ResponseBody> getselctedmedia(@FieldMap HashMap<String, String> params);
}
