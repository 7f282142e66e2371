/*
 * Fetches the news of one category and shows it in a ViewPager. onCreateView reads the category id
 * from the arguments. onViewCreated picks one of two REST services by comparing a stored Hawk
 * value with a string resource, then asks for the unfiltered list. NewsList encrypts every
 * parameter, posts asynchronously and, when the reply's status is "true", keeps that reply in
 * newsdata. firstloadnow then copies its items into newslist and installs a new pager adapter.
 * When a submitted load finds an ad ready, the ad is shown instead and firstloadnow is not called
 * from that branch.
 */
package assamese.news.live_tv.aggregation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.adapter.toppager;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.interfacenow.NewsClick;
import assamese.news.live_tv.aggregation.model.newslistmodel.DataItem;
import assamese.news.live_tv.aggregation.model.newslistmodel.Newslist;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager of the news of the "catid" category. submit shows the progress dialog and may show the
 * interstitial; reset reloads the full list, ignoring the text.
 */
public class NewsListFragment extends Fragment {
    ViewPager newspager;
    ArrayList<DataItem> newslist = new ArrayList<>();
    Newslist newsdata;
    String catid;
    RestApi restApi;
    NewsClick listener;
    InterstitialAd interstitialFB;

    /**
     * Needed for recreation by the system. Listener and ad stay null then; the ad checks below all
     * test for null.
     */
    public NewsListFragment() {
    }

    public NewsListFragment(NewsClick listener, InterstitialAd interstitialFB) {
        this.listener = listener;
        this.interstitialFB = interstitialFB;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // catid must be in the arguments before the view is created, because every request
        // encrypts it as category_id.
        catid = getArguments().getString("catid");
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restApi must be assigned here, before the first NewsList call uses it.
        if (Hawk.get("More3").equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        newspager = view.findViewById(R.id.newspager);
        // First load: empty search, progress dialog shown, and an ad may be shown.
        NewsList("", true, true);
    }

    /**
     * text is the search term and is used only when reset is false. submit controls the progress
     * dialog and whether a ready ad may replace the pager refresh.
     */
    public void NewsList(String text, boolean submit, boolean reset) {
        if (submit) {
            Andyutil.showCustomProgressDialog(getContext(), "News Loading...", true);
        }
        HashMap<String, String> getnews = new HashMap<>();
        try {
            getnews.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            getnews.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));
            getnews.put("category_id", EasyAES.encryptString(catid));
            // reset wins over text: NewsList("river port", true, true) still sends an empty
            // search.
            getnews.put("search", EasyAES.encryptString(reset ? "" : text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getnews(getnews), (data) -> {
            // Removed on both outcomes, even when submit was false and no dialog was shown.
            Andyutil.removeCustomProgressDialog();
            try {
                Newslist reply = LoganSquare.parse(data, Newslist.class);
                // The status is compared as the string "true". Any other value toasts the server's
                // msg and keeps the old newsdata and pager.
                if (reply.getStatus().equals("true")) {
                    newsdata = reply;
                    // All four conditions are needed to show the ad. In that case newsdata already
                    // holds the new reply while the pager still shows the old list until
                    // firstloadnow runs.
                    if (submit && interstitialFB != null && interstitialFB.isAdLoaded() && !interstitialFB.isAdInvalidated()) {
                        interstitialFB.show();
                    } else {
                        firstloadnow();
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Catches parse failures and any exception thrown later on the success path,
                // including one from firstloadnow.
                if (getContext() != null) Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, (error) -> {
            Andyutil.removeCustomProgressDialog();
            if (getContext() != null) Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Refills the same ArrayList instead of replacing it, then builds a fresh adapter over it. If
     * no usable ad is ready, it starts loading one so the next submitted load can show it.
     */
    public void firstloadnow() {
        newslist.clear();
        newslist.addAll(newsdata.getData());
        newspager.setAdapter(new toppager(getContext(), newslist, listener));
        if (interstitialFB != null && (!interstitialFB.isAdLoaded() || interstitialFB.isAdInvalidated())) {
            interstitialFB.loadAd();
        }
    }
}
