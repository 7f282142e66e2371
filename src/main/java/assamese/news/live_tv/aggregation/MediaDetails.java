/*
 * Shows one media item's details and lets a signed-in user rate and review it. onCreate reads
 * MediaID from the intent, sets up a banner and an interstitial ad, and picks the backend from the
 * Hawk "More3" value. It then calls getmediadetail, which fills the text views, rating bar and
 * list from the first element of the response data. The review button opens ReviewList, either
 * directly or through the interstitial's close listener when an ad is loaded. The add button sends
 * users without MainActivity.userid to LoginActivity, and otherwise showDialog collects a star
 * rating and text that sendreview posts.
 */
package assamese.news.live_tv.aggregation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import assamese.news.live_tv.aggregation.adapter.mediadetailadapter;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;
import assamese.news.live_tv.aggregation.model.detailmedia.MediaDetail;
import assamese.news.live_tv.aggregation.model.detailmedia.MediaDetailItem;

import com.bluelinelabs.logansquare.LoganSquare;
import com.devs.readmoreoption.ReadMoreOption;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaDetails extends AppCompatActivity {
    Button viewreview,addmedia;
    private RestApi restApi;
    TextView medianametext,mediastate,medialang,rattext,mediadetailtext;
    Dialog dialog;
    RatingBar mediarat;
    private ReadMoreOption readMoreOption;
    /**
     * Used as the rating dialog's title; it stays "This Media" until getmediadetail replaces it
     * with the loaded name.
     */
    String Medianame="This Media";
    String Media_ID;
    /**
     * Whole-star rating picked in the dialog. showDialog resets it to 0, and the submit button
     * refuses values below 1.
     */
    int myrat=0;
    String myreview;
    /**
     * Sent as user_id in the detail request; it holds an empty string when MainActivity.userid is
     * null.
     */
    String userreviewid="";
    Addreview addreview;
    RecyclerView mediabutton;
    mediadetailadapter mediadetail;
    MediaDetail Mediadetail;
    /**
     * Backing list for the adapter. getmediadetail appends to it with addAll, so items build up if
     * the detail request runs more than once.
     */
    ArrayList<MediaDetailItem> newstypelist;
    private Toolbar toolbar;
    InterstitialAd interstitial;
    /**
     * Kept in a field so onResume can reload the interstitial with the same request built in adin.
     */
    public AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_details);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Media Detail");
        Media_ID=getIntent().getStringExtra("MediaID");
        // The ads are set up before any button can be tapped, so interstitial is already set when
        // the viewreview listener and onResume read it.
        adban();
        adin();
        if(MainActivity.userid==null)
        {
            userreviewid="";
        }
        else {
            userreviewid = MainActivity.userid;
        }
        viewreview=findViewById(R.id.viewreview);
        addmedia=findViewById(R.id.addmedia);
        medianametext=findViewById(R.id.medianame);
        mediastate=findViewById(R.id.mediastate);
        medialang=findViewById(R.id.medialang);
        rattext=findViewById(R.id.rattext);
        mediadetailtext=findViewById(R.id.mediadetail);

        // The Hawk flag decides both the title and the read-more cut-off: a match gives "Detail
        // Article" with textLength 1000, and any other value gives "Media Detail" with textLength
        // 3. The second argument is 1 in both cases.
        if (Hawk.get("More3").equals(getString(R.string.flag))) {

            getSupportActionBar().setTitle("Detail Article");
            readMoreOption = new ReadMoreOption.Builder(this)
                    .textLength(1000, 1)
                    .moreLabel("READ MORE")
                    .lessLabel("LESS")
                    .moreLabelColor(Color.RED)
                    .lessLabelColor(Color.BLUE)
                    .labelUnderLine(true)
                    .expandAnimation(true)
                    .build();

        } else
        {
            getSupportActionBar().setTitle("Media Detail");
            readMoreOption = new ReadMoreOption.Builder(this)
                    .textLength(3, 1)
                    .moreLabel("READ MORE")
                    .lessLabel("LESS")
                    .moreLabelColor(Color.RED)
                    .lessLabelColor(Color.BLUE)
                    .labelUnderLine(true)
                    .expandAnimation(true)
                    .build();

        }

        mediarat=findViewById(R.id.mediarat);

        if (Hawk.get("More3").equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        }
        else
        {
            restApi = RestApiBuilder.buildRetrofitService();
        }

        // The list starts empty; the adapter holding its items is created and attached only in
        // getmediadetail's success branch.
        newstypelist = new ArrayList<MediaDetailItem>();
        mediabutton = findViewById(R.id.mediago);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mediabutton.setLayoutManager(layoutManager);
        mediabutton.setAdapter(mediadetail);
        getmediadetail();

        viewreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an interstitial is loaded it is shown, and the listener set in adin opens
                // ReviewList once it closes. Otherwise ReviewList opens right away with type
                // "media" and this MediaID.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
                else
                {
                    Intent in=new Intent(MediaDetails.this,ReviewList.class);
                    in.putExtra("type","media");
                    in.putExtra("MediaID",Media_ID);
                    startActivity(in);
                }
            }
        });

        addmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user this screen sends the user to LoginActivity and finishes
                // itself, so it is not on the back stack afterwards.
                if (MainActivity.userid==null)
                {
                    Toast.makeText(MediaDetails.this,"Please Login First...",Toast.LENGTH_SHORT).show();
                    Intent inta=new Intent(MediaDetails.this,LoginActivity.class);
                    startActivity(inta);
                    finish();
                }
                else {
                    showDialog("We hope you analyze full media before review");
                }
            }
        });
    }
    /**
     * Requests this media's details with the media id and userreviewid, each passed through
     * EasyAES.encryptString, and fills the views from the first element of the returned data.
     */
    public void getmediadetail()
    {
        Andyutil.showCustomProgressDialog(this, "Loading Media Detail...", true);
        HashMap<String, String> HashMapParams = new HashMap<String, String>();
        try {
            HashMapParams.put("media_id", EasyAES.encryptString(Media_ID));
            HashMapParams.put("user_id", EasyAES.encryptString(userreviewid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getmediadetails(HashMapParams),
                (data) -> {
                    try {
                        Mediadetail= LoganSquare.parse(data, MediaDetail.class);
                        if(Mediadetail.getStatus().equals("true"))
                        {
                            medianametext.setText(Mediadetail.getData().get(0).getName());
                            Medianame=Mediadetail.getData().get(0).getName();
                            final String text = Mediadetail.getData().get(0).getDescription();
                            readMoreOption.addReadMoreTo(mediadetailtext, text);
                            mediastate.setText(Mediadetail.getData().get(0).getState());
                            medialang.setText(Mediadetail.getData().get(0).getLanguage());
                            // The average rating is parsed leniently. For example, "3.5" gives
                            // 3.5, which is written to rattext and the bar. A null or non-numeric
                            // value leaves rat at 0, so rattext keeps its layout text and the bar
                            // shows 0.
                            float rat= 0;
                            try{ rat = Float.parseFloat(Mediadetail.getData().get(0).getAvgRating()); }catch(Exception e){}

                            if(rat>0)
                                rattext.setText(Mediadetail.getData().get(0).getAvgRating());
                            mediarat.setRating(rat);
                            // The nested items are appended to newstypelist, and a new adapter
                            // over that list is attached to the RecyclerView.
                            newstypelist.addAll(Mediadetail.getData().get(0).getMediaDetail());
                            mediadetail = new mediadetailadapter(this, newstypelist);
                            mediabutton.setAdapter(mediadetail);
                        }
                        else
                        {
                            Toast.makeText(this, Mediadetail.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        Andyutil.removeCustomProgressDialog();

                    } catch (IOException e) {
                        Andyutil.removeCustomProgressDialog();
                        Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                    }

                },
                (error) -> {
                    Andyutil.removeCustomProgressDialog();
                    Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                });
    }
    /**
     * Builds a new rating dialog on each call and stores it in the dialog field so sendreview can
     * dismiss it after a successful submit.
     */
    public void showDialog(String msgrequest){
        dialog = new Dialog(this);
        final Window window = dialog.getWindow();

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rating_dialog);
        // The window size is set after setContentView so the dialog spans the full screen width
        // and wraps its content in height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView name= dialog.findViewById(R.id.titel);
        name.setText(Medianame);

        TextView request= dialog.findViewById(R.id.request);
        request.setText(msgrequest);

        final TextView Scale = dialog.findViewById(R.id.Scale);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        // Reset so a rating picked in an earlier dialog is not carried into this one.
        myrat=0;
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Scale.setText(String.valueOf(rating));
                // The cast truncates the rating, so 3.5 becomes 3 and shows "Good", and 0.5
                // becomes 0, which falls to the default case and clears the label.
                myrat=(int)ratingBar.getRating();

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

        final EditText review = dialog.findViewById(R.id.Review);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0, including a half star truncated to 0, blocks submission; the
                // dialog stays open.
                if(myrat<1)
                {
                    Toast.makeText(MediaDetails.this,"Plase Select Star for Review. ",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The review text is sent as typed, so an empty review is allowed when a star
                    // rating is set.
                    myreview = review.getText().toString();
                    sendreview();

                }

            }
        });


        dialog.show();

    }
    /**
     * Posts the review with the stored app id, the media id, MainActivity.userid, the rating as
     * text and the review text, each passed through EasyAES.encryptString.
     */
    public void sendreview()
    {
        Andyutil.showCustomProgressDialog(this, "Review Submitting...", true);
        HashMap<String, String> HashMapParams = new HashMap<String, String>();
        try {
            HashMapParams.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            HashMapParams.put("media_id", EasyAES.encryptString(Media_ID));
            HashMapParams.put("user_id", EasyAES.encryptString(MainActivity.userid));
            HashMapParams.put("rating", EasyAES.encryptString(myrat+""));
            HashMapParams.put("review", EasyAES.encryptString(myreview));

        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.addreview(HashMapParams),
                (data) -> {
                    try {
                        addreview= LoganSquare.parse(data, Addreview.class);
                        if(addreview.getStatus().equals("true"))
                        {
                            // On success the rating dialog is closed and the server's message is
                            // shown in an alert. On any other status the rating dialog stays open,
                            // so the user can change the input and resubmit.
                            dialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(addreview.getMsg());
                            builder.setCancelable(true);
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Here dialog is the click listener's parameter, so
                                            // this cancels the alert, not the rating dialog field.
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                        else
                        {
                            Toast.makeText(this, addreview.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        Andyutil.removeCustomProgressDialog();

                    } catch (IOException e) {
                        Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                        Andyutil.removeCustomProgressDialog();
                    }

                },
                (error) -> {
                    Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                    Andyutil.removeCustomProgressDialog();
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, simply finishes this activity.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates a banner in code with the ad unit id stored in Hawk under "AdID1". Its container is
     * hidden when loading fails and shown when an ad loads.
     */
    public void adban()
    {
        final RelativeLayout adContainer = findViewById(R.id.admob);

        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Hawk.get("AdID1"));
        adContainer.addView(mAdView);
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
    /**
     * Loads an interstitial with the unit id stored under "AdID2". Its close listener opens
     * ReviewList, which is the path the review button takes whenever an ad was shown.
     */
    public void adin(){

        adRequest = new AdRequest.Builder().build();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Hawk.get("AdID2"));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent in=new Intent(MediaDetails.this,ReviewList.class);
                in.putExtra("type","media");
                in.putExtra("MediaID",Media_ID);
                startActivity(in);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh interstitial each time the screen returns to the foreground, so another
        // ad can be ready after one has been shown. interstitial and adRequest are set in
        // onCreate, which runs before the first onResume.
        interstitial.loadAd(adRequest);
    }
}
