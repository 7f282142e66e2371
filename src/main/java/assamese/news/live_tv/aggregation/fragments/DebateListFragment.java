/*
 * Lists debates in a three-column grid grouped by language, with a dropdown to switch language and
 * a dialog to rate a debate. onViewCreated picks the API service, wires the dropdown and grid, and
 * then calls getdebatelist. That request fills the grid with the first group's debates and fills
 * the dropdown with every group's value. Choosing a language replaces the grid contents with that
 * group's debates. Tapping a debate goes through ClickMedia, which sends logged-out users to login
 * and shows the rating dialog to everyone else. Submitting the dialog sends an encrypted review
 * through senddebatereview. Every reply and every error path removes the shared progress dialog.
 */
package assamese.news.live_tv.aggregation.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.LoginActivity;
import assamese.news.live_tv.aggregation.MainActivity;
import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.adapter.debatelistadapter;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.interfacenow.MediaClick;
import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;
import assamese.news.live_tv.aggregation.model.debatelist.AllDebateList;
import assamese.news.live_tv.aggregation.model.debatelist.DataItem;
import assamese.news.live_tv.aggregation.model.debatelist.DebateItem;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DebateListFragment extends Fragment implements View.OnClickListener, MediaClick {
    private RestApi restApi;
    /**
     * Static, so it is shared by all instances. Each onCreateView overwrites it from the
     * "mediatype" argument, so the fragment must be given an arguments bundle.
     */
    public static String newstype;
    /**
     * Static title for the rating dialog, shared by all instances.
     */
    public static String Debatename="This Debate";
    /**
     * Last parsed server response. The language picker searches its groups, and the dropdown has
     * no entries until it is set.
     */
    AllDebateList AllDebate;
    ArrayList<DataItem>AllLang;
    /**
     * Debates of the selected language. This is the list the grid adapter holds, so it is changed
     * in place and then the adapter is notified.
     */
    ArrayList<DebateItem>OneLang;
    RecyclerView debatelistview;
    debatelistadapter debatelistadapter;
    InterstitialAd interstitialFB;
    /**
     * One dropdown entry for each debate group, in the order the server sent them.
     */
    ArrayList<String>Language;
    ArrayAdapter langAdapter;
    AutoCompleteTextView lang;
    Dialog dialog;
    String myreview;
    String Debate_ID;
    Addreview addreview;
    /**
     * Whole stars chosen in the rating dialog. It is reset to 0 each time the dialog opens and
     * must be at least 1 to submit.
     */
    int myrat = 0;
    public DebateListFragment() {
    }

    /**
     * With the no-argument constructor the ad stays null, and every ad step below is skipped.
     */
    public DebateListFragment(InterstitialAd interstitialFB) {
        this.interstitialFB=interstitialFB;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        newstype=getArguments().getString("mediatype");
        return inflater.inflate(R.layout.fragment_debate_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored flag chooses which of two Retrofit services every request in this fragment
        // uses.
        if (Hawk.get("More3").equals(getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        lang=view.findViewById(R.id.lang);
        lang.setOnClickListener(this);
        Language=new ArrayList<String>();
        // When the finger lifts, this clears any error and opens the dropdown. Returning false
        // lets the field handle the touch as usual.
        lang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lang.setError(null);

                    lang.showDropDown();
                }
                return false;
            }
        });

        AllLang=new ArrayList<DataItem>();
        OneLang=new ArrayList<DebateItem>();
        debatelistview=view.findViewById(R.id.debatelistview);
        // Three debates per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        debatelistview.setLayoutManager(gridLayoutManager);
        debatelistview.setAdapter(debatelistadapter);
        // The adapter receives OneLang itself, so refilling that list and notifying updates the
        // grid.
        debatelistadapter=new debatelistadapter(getContext(),OneLang,this);
        debatelistview.setAdapter(debatelistadapter);
        langAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, Language);

        lang.setAdapter(langAdapter);


        lang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lang.showDropDown();
                lang.clearFocus();
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                // The chosen entry is shown as the hint and the text is cleared, so the field
                // displays the choice without holding typed text.
                String key = (String)parent.getItemAtPosition(position);
                lang.setText(null);
                lang.setHint(key);

                // Finds the first group whose value equals the chosen entry. If two groups share a
                // value, the earlier one wins. If nothing matches, the grid is left unchanged.
                for (int i=0;i<AllDebate.getData().size();i++){
                    if (AllDebate.getData().get(i).getValue().equals(key)){
                        OneLang.clear();
                        OneLang.addAll(AllDebate.getData().get(i).getDebate());
                        debatelistadapter.setFilter(OneLang);
                        break;
                    }
                }
            }
        });

        getdebatelist();

    }




    /**
     * Fetches all debate groups. If encrypting the app id throws, the request still goes out
     * without app_id.
     */
    public void getdebatelist() {
        Andyutil.showCustomProgressDialog(getContext(),"Debate Loading...",true);
        HashMap<String, String> map = new HashMap<>();
        try {
            map.put("app_id",EasyAES.encryptString(Hawk.get("AppID")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getdebate(map), data -> {
            try {
                AllDebate = LoganSquare.parse(data, AllDebateList.class);
                // Status is compared as the string "true", so any other value, including "false",
                // takes the message branch.
                if (AllDebate.getStatus().equals("true")) {
                    // When an interstitial is ready it is shown, and the list and the language menu
                    // are filled behind it.
                    if (interstitialFB!=null&&interstitialFB.isAdLoaded()&&!interstitialFB.isAdInvalidated()) {
                        interstitialFB.show();
                    }
                    // The first group is shown at first, matching the first dropdown entry added
                    // below.
                    OneLang.addAll(AllDebate.getData().get(0).getDebate());
                    loadnow();
                    for (int i=0;i<AllDebate.getData().size();i++){
                        Language.add(AllDebate.getData().get(i).getValue());
                    }
                    langAdapter.notifyDataSetChanged();
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), AllDebate.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The progress dialog is removed on both the success and the message branch.
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                System.out.println(e.toString());
                if (getContext() != null) Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            Andyutil.removeCustomProgressDialog();
            System.out.println("Some Issue");
            if (getContext() != null) Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
        });


    }


    /**
     * Refreshes the grid. It then starts loading a new interstitial when none is loaded or the
     * current one is invalidated, so the next load has one ready.
     */
    public void loadnow(){
        debatelistadapter.notifyDataSetChanged();
        if (interstitialFB != null && (!interstitialFB.isAdLoaded() || interstitialFB.isAdInvalidated())) {
            interstitialFB.loadAd();
        }
    }



    /**
     * Case-insensitive substring match on debate names within the current language. For example
     * "deb" keeps "Debate on Floods", and an empty string keeps every item. A new list goes to the
     * adapter, so OneLang stays whole for later filters.
     */
    public void mediafilter(String newText) {

        newText = newText.toLowerCase();
        ArrayList<DebateItem> newList = new ArrayList<DebateItem>();
        for (DebateItem item : OneLang) {

            if (item.getDebateName().toLowerCase().contains(newText)) {
                newList.add(item);
            }
        }
        debatelistadapter.setFilter(newList);

    }

    @Override
    public void refreshmedia(int which) {

    }
    @Override
    public void onClick(View v) {
        if (v==lang){
            lang.showDropDown();
        }
    }
    @Override
    public void ClickMedia(String mid) {
        // A null user id means no one is logged in. The login screen opens and the hosting
        // activity finishes.
        if (MainActivity.userid==null) {
            Toast.makeText(getContext(), "Please Login First...", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }else {
            // Saved so that senddebatereview can send it after the dialog is submitted.
            Debate_ID=mid;
            showDialog(  "We hope you have analyze Debate before review");
        }
    }


    public void showDialog(String msgrequest) {
        // Each call builds a new dialog. The field points to the latest one, which is dismissed
        // after a successful submit.
        dialog = new Dialog(getContext());
        Window window=dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rating_dialog);

        // Set after the content view so the dialog spans the full width and wraps its height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titel=dialog.findViewById(R.id.titel);
        titel.setText(Debatename);
        TextView request=dialog.findViewById(R.id.request);
        request.setText(msgrequest);
        final TextView Scale=dialog.findViewById(R.id.Scale);
        RatingBar ratingBar =dialog.findViewById(R.id.ratingBar);
        myrat=0;
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The numeric text is always overwritten by the switch below, because the default
                // case sets an empty label.
                Scale.setText(String.valueOf(rating));
                // The cast truncates, so 3.5 stars counts as 3 and shows "Good", while under one
                // star gives 0 and an empty label.
                myrat= (int) ratingBar.getRating();
                switch ((int) ratingBar.getRating()) {
                    case 1:
                        Scale.setText("Very bad");
                        break;
                    case 2:
                        Scale.setText("Need some improvement");
                        break;
                    case 3:
                        Scale.setText("Good");
                        break;
                    case 4:
                        Scale.setText("Great");
                        break;
                    case 5:
                        Scale.setText("Awesome Media");
                        break;
                    default:
                        Scale.setText("");
                }

            }
        });
        final EditText review=dialog.findViewById(R.id.Review);
        Button submit=dialog.findViewById(R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is refused until at least one star is chosen. The review text may be
                // empty.
                if (myrat<1){
                    Toast.makeText(getContext(), "Plase Select Star for Review. ",Toast.LENGTH_SHORT).show();
                }else {
                    myreview=review.getText().toString();
                    senddebatereview();
                }

            }
        });
        dialog.show();
    }
    /**
     * Sends every field encrypted. If one encryption throws, the keys after it are not added, yet
     * the request is still sent.
     */
    public void senddebatereview() {
        Andyutil.showCustomProgressDialog(getContext(),"Review Submitting...",true);
        HashMap<String, String> map = new HashMap<>();
        try {
            map.put("app_id",EasyAES.encryptString(Hawk.get("AppID")));
            map.put("debate_id",EasyAES.encryptString(Debate_ID));
            map.put("user_id",EasyAES.encryptString(MainActivity.userid));
            // The star count is sent as a string, for example "3".
            map.put("rating",EasyAES.encryptString(""+myrat));
            map.put("review",EasyAES.encryptString(myreview));

        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.adddebatereview(map), data -> {
            // A screen left before the reply has no context for the alert or the toast.
            if (getContext() == null) { Andyutil.removeCustomProgressDialog(); return; }
            try {
                addreview = LoganSquare.parse(data, Addreview.class);
                if (addreview.getStatus().equals("true")) {
                    // On success the rating dialog closes and the server's message appears in an
                    // alert that the user dismisses.
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(addreview.getMsg());
                    builder.setCancelable(true);
                    builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(getContext(),addreview.getMsg(),Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                // Parse failures show a retry toast. This is reached only while a context exists,
                // because of the check above.
                Toast.makeText(getContext(),"Please Try Again Later.",Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();
            }
        }, error -> {
            // On a network error the toast needs a context, but the progress dialog is removed
            // either way.
            if (getContext() != null) Toast.makeText(getContext(),"Please Try Again Later.",Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();

        });


    }


}
