/*
 * Lists reviews for one media outlet, debate or news story, loading them page by page as the user
 * scrolls. The intent's "type" picks one of three loaders, and "MediaID" is the id all of them
 * send. Every loader posts encrypted fields, appends the parsed reviews to one shared list and
 * creates or refreshes the adapter. It then advances the shared page counters, which the scroll
 * listener checks before asking for the next page. A reply whose status is not "true" opens a
 * dialog whose OK button closes the screen.
 */
package assamese.news.live_tv.aggregation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.adapter.reviewadapter;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.model.reviewlist.ReviewItem;
import assamese.news.live_tv.aggregation.model.reviewlist.Reviewlist;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ReviewList extends AppCompatActivity {
    private Toolbar toolbar;
    RecyclerView newslistview;
    private RestApi restApi;
    ArrayList<ReviewItem> reviewlist;
    Reviewlist Reviewlistdata;
    reviewadapter Reviewadapter;
    /**
     * Empty when no user is signed in. It is sent as user_id with every page request.
     */
    String userreviewid = "",Media_ID;
    /**
     * Cleared once the server's page count shows there is no later page. The scroll listener then
     * stops requesting more.
     */
    private boolean HAS_MORE_ITEMS = true;
    /**
     * Gate for the end-of-list trigger. It is cleared when a load starts and set again by the next
     * drag, so one scroll to the bottom requests one page.
     */
    private boolean userScrolled = true;
    /**
     * CURRENT_PAGE is the page to request next. NEXT_PAGES holds the page value from the latest
     * reply and is compared with it.
     */
    private int CURRENT_PAGE = 1, NEXT_PAGES = 1;
    /**
     * Marks the first successful reply, which builds the adapter only if that reply brought
     * reviews.
     */
    private boolean firstget=true;
    LinearLayoutManager linearLayoutManager;
    int visibleItemCount, totalItemCount, pastVisiblesItems;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Review");
        Intent i = getIntent();
       // Final because the scroll listener below reads it again to choose the same loader for
       // later pages.
       final String type= i.getStringExtra("type");
       Media_ID=i.getStringExtra("MediaID");
        adban();

        // The stored flag selects the demo or the live API
        if(Hawk.get("More3").equals(getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }


        reviewlist=new ArrayList<>();
        newslistview=findViewById(R.id.reviewlist);
        linearLayoutManager = new LinearLayoutManager(this);
        newslistview.setLayoutManager(linearLayoutManager);
        newslistview.setAdapter(Reviewadapter);

        if(MainActivity.userid==null){
            userreviewid="";
        }else {
            userreviewid=MainActivity.userid;
        }
        // Any type other than "media" or "debate", such as the "hindi" that NewsCompare sends,
        // falls through to news reviews.
        if(type.equals("media")){
            getmediareview();
        }else if(type.equals("debate")){
            getDebateReview();
        }else {

            getnewsreview();
        }


        // Load the next page once the user has scrolled to the end of the list
        newslistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new drag re-arms the end-of-list trigger after a load has cleared it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = linearLayoutManager.getChildCount();
                Log.v("scr",""+visibleItemCount);
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // The end is reached when the first visible position plus the number of
                    // visible rows equals the total. For example, 6 + 4 == 10 with ten items
                    // loaded.
                    if (userScrolled
                            && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                        userScrolled = false;
                        if (HAS_MORE_ITEMS){
                            if(type.equals("media")){
                                getmediareview();
                            }else if(type.equals("debate")){
                                getDebateReview();
                            }else {

                                getnewsreview();
                            }
                        }
                    }

            }
        });




    }

    /**
     * Requests CURRENT_PAGE of the reviews for a media outlet. The reply handling is the same in
     * getnewsreview and getDebateReview; only the id key and endpoint differ.
     */
    public void getmediareview() {
        Andyutil.showCustomProgressDialog(ReviewList.this,"Loding Review...",true);
        HashMap<String, String> postBody = new HashMap<String, String>();
        try {
            postBody.put("media_id", EasyAES.encryptString(Media_ID));
            postBody.put("page", EasyAES.encryptString(String.valueOf(CURRENT_PAGE)));
            // The app id is read from Hawk storage under "AppID".
            postBody.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            postBody.put("user_id", EasyAES.encryptString(userreviewid));
        }catch (Exception e){
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getreviewlist(postBody), response -> {
            try {
                Reviewlistdata = LoganSquare.parse(response, Reviewlist.class);
                if (Reviewlistdata.getStatus().equals("true")) {
                    // Only the first data element's review list is appended to the shared list.
                    reviewlist.addAll(Reviewlistdata.getData().get(0).getReview());
                    NEXT_PAGES = Reviewlistdata.getPage();
                    // On the first success with zero reviews and no adapter, nothing is attached.
                    // The else branch creates the adapter when a later page arrives, because it is
                    // still null.
                    if (firstget) {
                        firstget = false;
                        if (reviewlist.size() > 0) {
                            Reviewadapter = new reviewadapter(ReviewList.this, reviewlist);
                            newslistview.setAdapter(Reviewadapter);
                        } else if (Reviewadapter != null) {
                            Reviewadapter.notifyDataSetChanged();
                        }
                    } else {

                        if (Reviewadapter == null) {

                            Reviewadapter = new reviewadapter(ReviewList.this, reviewlist);
                            newslistview.setAdapter(Reviewadapter);
                        } else {
                            Reviewadapter.notifyDataSetChanged();
                        }
                    }
                    // The page always advances. For example, if the server reports 3 pages: 3 > 1
                    // keeps paging and requests 2, 3 > 2 requests 3, then 3 > 3 is false, so
                    // paging stops with CURRENT_PAGE at 4.
                    if (NEXT_PAGES > CURRENT_PAGE) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE += 1;
                    } else {
                        HAS_MORE_ITEMS = false;
                        CURRENT_PAGE += 1;
                    }

                    Andyutil.removeCustomProgressDialog();
                } else {
                    // Applies to any page, not only the first, so a failed later page also shows
                    // the no-review dialog.
                    Andyutil.removeCustomProgressDialog();
                    nodatafound();
                }

            } catch (IOException e) {
                Toast.makeText(ReviewList.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();

            }
        }, error -> {
            Toast.makeText(ReviewList.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();
        });


    }

    /**
     * Same flow as getmediareview, but it sends the id as news_detail_id to getreviewlistnews. It
     * passes false rather than true to the progress dialog.
     */
    public void getnewsreview() {
        Andyutil.showCustomProgressDialog(ReviewList.this,"Loding Review...",false);
        HashMap<String, String> postBody = new HashMap<String, String>();
        try {
            postBody.put("news_detail_id", EasyAES.encryptString(Media_ID));
            postBody.put("page", EasyAES.encryptString(String.valueOf(CURRENT_PAGE)));
            postBody.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            postBody.put("user_id", EasyAES.encryptString(userreviewid));
        }catch (Exception e){
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getreviewlistnews(postBody), response -> {
            try {
                Reviewlistdata = LoganSquare.parse(response, Reviewlist.class);
                if (Reviewlistdata.getStatus().equals("true")) {
                    reviewlist.addAll(Reviewlistdata.getData().get(0).getReview());
                    NEXT_PAGES = Reviewlistdata.getPage();
                    if (firstget) {
                        firstget = false;
                        if (reviewlist.size() > 0) {
                            Reviewadapter = new reviewadapter(ReviewList.this, reviewlist);
                            newslistview.setAdapter(Reviewadapter);
                        } else if (Reviewadapter != null) {
                            Reviewadapter.notifyDataSetChanged();
                        }
                    } else {

                        if (Reviewadapter == null) {

                            Reviewadapter = new reviewadapter(ReviewList.this, reviewlist);
                            newslistview.setAdapter(Reviewadapter);
                        } else {
                            Reviewadapter.notifyDataSetChanged();
                        }
                    }
                    if (NEXT_PAGES > CURRENT_PAGE) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE += 1;
                    } else {
                        HAS_MORE_ITEMS = false;
                        CURRENT_PAGE += 1;
                    }

                    Andyutil.removeCustomProgressDialog();
                } else {
                    Andyutil.removeCustomProgressDialog();
                    nodatafound();
                }

            } catch (IOException e) {
                Toast.makeText(ReviewList.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();

            }
        }, error -> {
            Toast.makeText(ReviewList.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();
        });


    }

    /**
     * Same flow as getmediareview, but it sends the id as debate_id to getdebatereviewlist. It
     * passes false to the progress dialog.
     */
    public void getDebateReview() {
        Andyutil.showCustomProgressDialog(ReviewList.this,"Loding Review...",false);
        HashMap<String, String> postBody = new HashMap<String, String>();
        try {
            postBody.put("debate_id", EasyAES.encryptString(Media_ID));
            postBody.put("page", EasyAES.encryptString(String.valueOf(CURRENT_PAGE)));
            postBody.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            postBody.put("user_id", EasyAES.encryptString(userreviewid));
        }catch (Exception e){
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getdebatereviewlist(postBody), response -> {
            try {
                Reviewlistdata = LoganSquare.parse(response, Reviewlist.class);
                if (Reviewlistdata.getStatus().equals("true")) {
                    reviewlist.addAll(Reviewlistdata.getData().get(0).getReview());
                    NEXT_PAGES = Reviewlistdata.getPage();
                    if (firstget) {
                        firstget = false;
                        if (reviewlist.size() > 0) {
                            Reviewadapter = new reviewadapter(ReviewList.this, reviewlist);
                            newslistview.setAdapter(Reviewadapter);
                        } else if (Reviewadapter != null) {
                            Reviewadapter.notifyDataSetChanged();
                        }
                    } else {

                        if (Reviewadapter == null) {

                            Reviewadapter = new reviewadapter(ReviewList.this, reviewlist);
                            newslistview.setAdapter(Reviewadapter);
                        } else {
                            Reviewadapter.notifyDataSetChanged();
                        }
                    }
                    if (NEXT_PAGES > CURRENT_PAGE) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE += 1;
                    } else {
                        HAS_MORE_ITEMS = false;
                        CURRENT_PAGE += 1;
                    }

                    Andyutil.removeCustomProgressDialog();
                } else {
                    Andyutil.removeCustomProgressDialog();
                    nodatafound();
                }

            } catch (IOException e) {
                Toast.makeText(ReviewList.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();

            }
        }, error -> {
            Toast.makeText(ReviewList.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();
        });


    }

    /**
     * Tells the user that no reviews came back. Only the OK button closes the screen; cancelling
     * with back just dismisses the dialog.
     */
    public void nodatafound() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        finish();
                        break;


                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Review Found");
        builder.setMessage("We are gathering the review will Display Rating Soon.");
        builder.setPositiveButton("OK", dialogClickListener);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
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
     * Adds a banner under the "AdID1" unit id, hiding its container when loading fails and showing
     * it once an ad loads.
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

}
