/*
 * Fetches this app's configuration by package name at launch, stores each field in Hawk under the
 * keys other screens read, then replaces itself with MainActivity. A status other than "true"
 * shows the server's message and stays here. A parse or network failure shows a retry toast. The
 * progress dialog is shown before the request and removed in both callbacks.
 */
package assamese.news.live_tv.aggregation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.model.stepper.AppDetail;
import assamese.news.live_tv.aggregation.model.stepper.CategoryItem;
import assamese.news.live_tv.aggregation.model.stepper.Stepper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launcher: loads the app details and categories into Hawk, then opens MainActivity.
 */
public class StepperActivity extends AppCompatActivity {
    public static String isopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to "yes" on every creation; no other value is assigned in this class.
        isopen = "yes";
        Andyutil.showCustomProgressDialog(this, "Loading...", false);
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("package_name", EasyAES.encryptString(getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(RestApiBuilder.buildRetrofitService().getappdetail(params), (data) -> {
            Andyutil.removeCustomProgressDialog();
            try {
                Stepper reply = LoganSquare.parse(data, Stepper.class);
                if (reply.getStatus().equals("true")) {
                    // Only the first AppDetail is used; an empty list throws here and ends in the
                    // catch below with the retry toast.
                    AppDetail app = reply.getAppDetail().get(0);
                    Hawk.put("AppID", app.getAppId());
                    Hawk.put("StateID", app.getStateId());
                    Hawk.put("AdID1", app.getUnit1());
                    Hawk.put("AdID2", app.getUnit2());
                    Hawk.put("AdID3", app.getUnit3());
                    Hawk.put("More1", app.getMore1());
                    Hawk.put("More2", app.getMore2());
                    // AddMedia compares this value with R.string.flag to choose the demo backend.
                    Hawk.put("More3", app.getMore3());
                    Hawk.put("Other", app.getOther());
                    Hawk.put("declaration", app.getDeclaration());
                    Hawk.put("email", app.getEmail());
                    // Stored as a new ArrayList holding the reply's categories.
                    Hawk.put("NewsCategory", new ArrayList<CategoryItem>(reply.getCategory()));
                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainActivity doesn't land here again.
                    finish();
                } else {
                    Toast.makeText(this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, (error) -> {
            Andyutil.removeCustomProgressDialog();
            Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
        });
    }
}
