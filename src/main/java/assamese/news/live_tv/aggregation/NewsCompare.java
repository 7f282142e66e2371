/*
 * Shows every outlet's version of one news story and lets the user rate one or open its reviews.
 * onCreate reads the story id from the intent, starts the banner and interstitial ads, picks the
 * API and calls getcomparenewslist. Row taps come back from the adapter through the NewsClick
 * callbacks. ClickReview either opens the rating dialog, whose submit calls sendreview, or opens
 * ReviewList. The ReviewList path goes through the interstitial's close handler when an ad is
 * ready. Fields carry state between these steps: News_ID, myrat and myreview feed sendreview, and
 * news_detailid feeds the ad's close handler.
 */
package assamese.news.live_tv.aggregation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.adapter.detailnewsadapter;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.interfacenow.NewsClick;
import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;
import assamese.news.live_tv.aggregation.model.newscomparemodel.DataItem;
import assamese.news.live_tv.aggregation.model.newscomparemodel.Newscompare;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsCompare extends AppCompatActivity implements NewsClick {
    private Toolbar toolbar;
    private RestApi restApi;
    RecyclerView newslistview;
    /**
     * Story id taken from the "newsid" intent extra; getcomparenewslist sends it as the news_id
     * field.
     */
    String news_id;
    /**
     * Holds the rows from the compare response. Items are appended with addAll, so a repeat call
     * adds them again rather than replacing them.
     */
    ArrayList<DataItem> newslist;
    detailnewsadapter detailnews;
    Dialog dialog;
    /**
     * Interstitial shown before ReviewList opens. Created in adin and reloaded in every onResume.
     */
    InterstitialAd interstitial;
    public AdRequest adRequest;
    Newscompare newscompare;
    /**
     * Title shown at the top of the rating dialog. It keeps this default until ClickReview sets
     * the tapped story's title.
     */
    String Newsname="This News";
    /**
     * Last star count picked in the rating dialog, cut to an int. A value below 1 blocks submit.
     * Each new dialog starts it at 0.
     */
    int myrat=0;
    Addreview addreview;
    /**
     * News_ID and myreview are read by sendreview. news_detailid is read by the interstitial's
     * onAdClosed handler, so it must be set before the ad is shown.
     */
    String myreview,News_ID,news_detailid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        toolbar =findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("News Comparison");
        // getStringExtra returns null when the caller did not put "newsid".
        news_id=getIntent().getStringExtra("newsid");
        adban();
        adin();
        // The stored flag selects the demo or the live API
        if(Hawk.get("More3").equals(getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }

        newslist=new ArrayList<>();
        newslistview=findViewById(R.id.newslist);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        newslistview.setLayoutManager(llm);
        // detailnews has not been assigned yet at this point. The list gets a filled adapter only
        // inside getcomparenewslist's success callback.
        newslistview.setAdapter(detailnews);
        getcomparenewslist();
    }


    /**
     * Posts the encrypted story id and fills the list from the reply. The progress dialog shown
     * first is removed on each of the three outcomes: parsed reply, parse IOException and network
     * error.
     */
    public void getcomparenewslist()  {
        Andyutil.showCustomProgressDialog(NewsCompare.this,"Loading All Media News...",true);
        HashMap<String, String> postBody = new HashMap<String, String>();
        // If encryption throws, the map is left without news_id and the request is still sent.
        try {
            postBody.put("news_id", EasyAES.encryptString(news_id));
        }catch (Exception e){
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getnewscompare(postBody), response -> {
            try {
                newscompare = LoganSquare.parse(response, Newscompare.class);
                // Status arrives as a string, so only the exact text "true" counts as success. Any
                // other status shows the server's message as a toast.
                if (newscompare.getStatus().equals("true")) {

                    newslist.addAll(newscompare.getData());
                    // A fresh adapter is built on each success, with this activity passed as the
                    // NewsClick receiver for row taps.
                    detailnews =new detailnewsadapter(NewsCompare.this, newslist, NewsCompare.this);
                    newslistview.setAdapter(detailnews);
                } else {

                        Toast.makeText(NewsCompare.this, newscompare.getMsg(), Toast.LENGTH_SHORT).show();

                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();

            }
        }, error -> Andyutil.removeCustomProgressDialog());


    }

    @Override
    public void Clicknews(String id) {

    }

    @Override

    public void ClickReview(String news_detail_id,boolean add,String newstitel) {
        if(add){
            // A null MainActivity.userid means no signed-in user. The screen opens LoginActivity
            // and closes itself instead of showing the dialog.
            if(MainActivity.userid==null){
                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
                finish();

            }else {
                Newsname=newstitel;
                News_ID=news_detail_id;
                showDialog("We hope you analyze full News before review");
            }

        }else {
            // Stored before show() because the interstitial's onAdClosed handler reads this field
            // to build its intent.
            news_detailid=news_detail_id;
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Intent i = new Intent(NewsCompare.this, ReviewList.class);
                // ReviewList treats any type other than "media" or "debate" as a news review, so
                // "hindi" loads through getnewsreview.
                i.putExtra("type", "hindi");
                i.putExtra("MediaID", news_detail_id);
                startActivity(i);
            }
        }

    }

    @Override
    public void showfbnew() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Builds a new rating dialog on each call and stores it in the dialog field, which sendreview
     * later dismisses. msgrequest is the prompt text under the title.
     */
    public void showDialog(final String msgrequest) {


        dialog = new Dialog(NewsCompare.this);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rating_dialog);
        // The window size is set after the content view, so the dialog spans the full width and
        // only grows as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titel=dialog.findViewById(R.id.titel);

        titel.setText(Newsname);

        TextView request=dialog.findViewById(R.id.request);
        request.setText(msgrequest);
        final TextView Scale=dialog.findViewById(R.id.Scale);
        RatingBar ratingBar=dialog.findViewById(R.id.ratingBar);
        // Resets the rating so a star count from an earlier dialog cannot pass the submit check.
        myrat=0;
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Scale.setText(String.valueOf(rating));
                // The float rating is truncated, so 3.5 stars stores 3 and shows "Good". A rating
                // of 0 hits default and clears the label, which also overwrites the numeric text
                // set just above.
                myrat=(int) ratingBar.getRating();
                switch ((int)ratingBar.getRating()) {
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
        Button btnSubmit=dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(myrat<1){
                    Toast.makeText(NewsCompare.this, "Plase Select Star for Review. ", Toast.LENGTH_SHORT).show();
                }else {
                    // The review text may be empty; only the star count is checked before sending.
                    myreview = review.getText().toString();

                    sendreview();
                }
            }
        });





        dialog.show();
    }

    /**
     * Posts the review for News_ID with the current user id, rating and text. Each value is passed
     * through EasyAES.encryptString, and the progress dialog is removed on every outcome.
     */
    public void sendreview() {

        Andyutil.showCustomProgressDialog(this,"Review Submitting...",true);
        HashMap<String, String> postBody = new HashMap<String, String>();
        try {
            postBody.put("news_detail_id", EasyAES.encryptString(News_ID));
            postBody.put("user_id", EasyAES.encryptString(MainActivity.userid));
            // The int becomes its decimal string, so a rating of 4 is sent as "4".
            postBody.put("rating", EasyAES.encryptString(myrat+""));
            postBody.put("review", EasyAES.encryptString(myreview));

        }catch (Exception e){
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.addreviewnews(postBody), response -> {
            try {
                addreview = LoganSquare.parse(response, Addreview.class);
                if (addreview.getStatus().equals("true")) {
                    // The rating dialog closes only on success. On a failed status or an error it
                    // stays open so the user can submit again.
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewsCompare.this);
                    builder.setMessage(addreview.getMsg());
                    builder.setCancelable(true);


                    builder.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // This dialog parameter hides the field of the same name, so
                                    // this cancels the confirmation alert, not the rating dialog.
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    Toast.makeText(NewsCompare.this, addreview.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Toast.makeText(NewsCompare.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();

            }
        }, error -> {
            Toast.makeText(NewsCompare.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();
        });
    }

    /**
     * Adds a banner AdView to the admob container, using the unit id stored in Hawk under "AdID1".
     * The container is hidden if loading fails and shown once an ad loads.
     */
    public void adban(){
        final RelativeLayout adContainer = findViewById(R.id.admob);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Hawk.get("AdID1"));
        adContainer.addView(mAdView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    public void adin(){
        // Kept in a field so onResume can reload the interstitial with the same request.
        adRequest = new AdRequest.Builder().build();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Hawk.get("AdID2"));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(NewsCompare.this, ReviewList.class);
                i.putExtra("type", "hindi");
                i.putExtra("MediaID", news_detailid);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adin has already run in onCreate before the first onResume, so interstitial is set here.
        // Reloading prepares a new ad after one has been shown.
        interstitial.loadAd(adRequest);
    }

}
