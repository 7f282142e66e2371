/*
 * Runs a Retrofit call asynchronously and gives the raw body text to Success, or any failure to
 * Failure. Both callbacks are posted to the main looper, so callers may touch views inside them.
 */
package assamese.news.live_tv.aggregation.Network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call off the main thread and hands its body text, or the failure, to the main thread.
 */
public class NetworkRequestNew {
    public interface Success {
        void onSuccess(String data);
    }

    public interface Failure {
        void onError(Throwable e);
    }

    public static void performAsyncRequest(Call<ResponseBody> call, Success success, Failure error) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status becomes an IOException, so HTTP errors reach callers
                    // through the same Failure path as network errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read into a string on the callback thread, before posting
                    // to the main thread.
                    String body = response.body().string();
                    main.post(() -> success.onSuccess(body));
                } catch (IOException e) {
                    // Routes the read or status error into onFailure, so it is posted to the main
                    // thread like a network failure.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                main.post(() -> error.onError(t));
            }
        });
    }
}
