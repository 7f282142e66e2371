/*
 * Shows a form for proposing a new medium and posts it to the backend. onCreate picks the demo or
 * regular RestApi from the stored "More3" value, wires the views and loads the language list.
 * Changing the radio type reloads that list through getlanglist, which first clears the picked
 * language. Picking a dropdown entry stores that entry's language id in langid. addmedia checks
 * the name, language and description in that order, then posts every field after passing it
 * through EasyAES.encryptString, and closes the screen only when the reply's status is "true".
 */
package assamese.news.live_tv.aggregation;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;
import assamese.news.live_tv.aggregation.model.langmedia.LanguageItem;
import assamese.news.live_tv.aggregation.model.langmedia.Medialanglist;

import com.bluelinelabs.logansquare.LoganSquare;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Form that proposes a new live TV or news paper medium.
 */
public class AddMedia extends AppCompatActivity {
    private RestApi restApi;
    EditText medianame, mediadesc;
    RadioGroup mediatype;
    AutoCompleteTextView medialanguage;
    /**
     * Display names backing langAdapter; always filled in the same order as languageItems, so a
     * dropdown position picks the matching LanguageItem.
     */
    ArrayList<String> Language = new ArrayList<>();
    ArrayList<LanguageItem> languageItems = new ArrayList<>();
    ArrayAdapter<String> langAdapter;
    /**
     * Id of the chosen language; null until an entry is picked and reset to null on every reload,
     * which addmedia reads as no language chosen.
     */
    String langid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Media");
        // "More3" is stored by StepperActivity; when it equals R.string.flag, both the language
        // list and the submit go to the demo backend.
        if (Hawk.get("More3").equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        medianame = findViewById(R.id.medianame);
        mediadesc = findViewById(R.id.mediadesc);
        mediatype = findViewById(R.id.mediatype);
        medialanguage = findViewById(R.id.medialanguage);
        // The adapter is backed by the Language list itself, so clearing or adding to that list
        // followed by notifyDataSetChanged updates the dropdown.
        langAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Language);
        medialanguage.setAdapter(langAdapter);
        // Opens the full list on a plain tap, without the user typing first.
        medialanguage.setOnClickListener(v -> medialanguage.showDropDown());
        // The clicked position indexes languageItems, which holds the entries in the same order as
        // Language.
        medialanguage.setOnItemClickListener((parent, view, position, id) -> langid = languageItems.get(position).getLanguageId());
        // The language list depends on media_type, so each type change fetches it again.
        mediatype.setOnCheckedChangeListener((group, checkedId) -> getlanglist());
        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(v -> addmedia());
        getlanglist();
    }

    String type() {
        // R.id.paper maps to "2"; any other button, or none checked, maps to "1".
        return mediatype.getCheckedRadioButtonId() == R.id.paper ? "2" : "1";
    }

    void getlanglist() {
        // The old selection is dropped before fetching, so a language from the other media type
        // can't be submitted with the new type.
        langid = null;
        // Passing false clears the text without running the filter, so no popup opens.
        medialanguage.setText("", false);
        Language.clear();
        languageItems.clear();
        langAdapter.notifyDataSetChanged();
        HashMap<String, String> langlist = new HashMap<>();
        // If encryption throws, the stack trace is printed and the request still goes out with
        // whatever fields were put before the failure.
        try {
            langlist.put("media_type", EasyAES.encryptString(type()));
            langlist.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.langlist(langlist), (data) -> {
            try {
                Medialanglist reply = LoganSquare.parse(data, Medialanglist.class);
                // A status other than "true" leaves the list empty and shows no message.
                if (reply.getStatus().equals("true")) {
                    // Cleared again on arrival, so when two requests overlap each reply replaces
                    // the list instead of adding to the other.
                    Language.clear();
                    languageItems.clear();
                    for (LanguageItem item : reply.getData().getLanguage()) {
                        languageItems.add(item);
                        Language.add(item.getLanguage());
                    }
                    langAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, (error) -> Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show());
    }

    void addmedia() {
        // Only exactly empty text is rejected; whitespace alone passes this check.
        if (medianame.getText().toString().equals("")) {
            Toast.makeText(this, "Please Insert Media Name", Toast.LENGTH_SHORT).show();
            return;
        } else if (langid == null) {
            Toast.makeText(this, "Please Select Language", Toast.LENGTH_SHORT).show();
            return;
        } else if (mediadesc.getText().toString().equals("")) {
            Toast.makeText(this, "Please Insert Media Description", Toast.LENGTH_SHORT).show();
            return;
        }
        // A progress dialog the user can't dismiss, removed in both the success and error
        // callbacks.
        Andyutil.showCustomProgressDialog(this, "Loading...", false);
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            params.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));
            params.put("user_id", EasyAES.encryptString(MainActivity.userid));
            params.put("name", EasyAES.encryptString(medianame.getText().toString()));
            params.put("media_type", EasyAES.encryptString(type()));
            params.put("language_id", EasyAES.encryptString(langid));
            params.put("description", EasyAES.encryptString(mediadesc.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.addmedia(params), (data) -> {
            Andyutil.removeCustomProgressDialog();
            try {
                Addreview reply = LoganSquare.parse(data, Addreview.class);
                // The server's message is shown on every parsed reply; the screen closes only on
                // status "true".
                Toast.makeText(this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                if (reply.getStatus().equals("true")) {
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, (error) -> {
            Andyutil.removeCustomProgressDialog();
            Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
