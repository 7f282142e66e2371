/*
 * Shows a grid of media items for one media type and lets the user narrow the list by language or
 * by a name filter. onCreateView reads the "mediatype" argument into the static newstype.
 * onViewCreated then picks the API builder and the column count from the Hawk "More3" flag. For
 * type "3" it shows pinned items read from Hawk; for any other type it calls getmediadata and
 * getlanglist, both of which send parameters encrypted with EasyAES. Picking a language maps the
 * chosen name to langid and calls getslectedmedia, which replaces medialist and sets a new adapter
 * on the grid.
 */
package assamese.news.live_tv.aggregation.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.adapter.medialistadapter;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.interfacenow.MediaClick;
import assamese.news.live_tv.aggregation.model.langmedia.LanguageItem;
import assamese.news.live_tv.aggregation.model.langmedia.Medialanglist;
import assamese.news.live_tv.aggregation.model.medialist.DataItem;
import assamese.news.live_tv.aggregation.model.medialist.Medialist;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clicks are handled only for the lang field; any other view passed to onClick is ignored.
 */
public class MediaListFragment extends Fragment implements View.OnClickListener {
    RecyclerView medialistview;
    private RestApi restApi;
    /**
     * Holds the full item set for the current load and is the base that mediafilter searches; each
     * new adapter is built from it.
     */
    ArrayList<DataItem> medialist;
    /**
     * langAdapter wraps this same list object, so getlanglist fills it in place and then calls
     * notifyDataSetChanged to refresh the drop-down.
     */
    ArrayList<String> Language;
    /**
     * Set only by a drop-down selection; it stays null until a selected name matches a language
     * entry.
     */
    String langid;
    AutoCompleteTextView lang;
    medialistadapter medialistadapter;
    /**
     * Static, so it is shared by every instance; "2" gets the newspaper progress text, "3" selects
     * pinned mode, and any other value gets the live news text.
     */
    public static String newstype;
    /**
     * onItemClick reads this last parsed language response, so a selection needs a successful
     * getlanglist first.
     */
    Medialanglist newsMedialangList;
    Medialist Mediadata;
    ArrayAdapter langAdapter;
    /**
     * Passed to every adapter and called from the empty-pinned dialog; it is null when the
     * no-argument constructor is used.
     */
    MediaClick listener;
    /**
     * Optional; when it is null, getmediadata and loadnow skip all ad handling.
     */
    InterstitialAd interstitialFB;
    /**
     * Only checked for null in pindata; the items themselves are read from Hawk a second time.
     */
    ArrayList<DataItem> pinned;

    public MediaListFragment() {
    }

    public MediaListFragment(MediaClick listener, InterstitialAd interstitialFB) {
        this.listener = listener;
        this.interstitialFB =interstitialFB;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newstype is static and shared with the adapter; a language pick sets it again to this
        // instance's type before it loads.
        newstype = getArguments().getString("mediatype");
        return inflater.inflate(R.layout.fragment_media_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "More3" flag switches to the demo API and a two-column grid
        if (Hawk.get("More3").equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        lang=view.findViewById(R.id.lang);
        lang.setOnClickListener(this);
        Language = new ArrayList<>();
        // Returns false so the touch still reaches the default handling; on finger lift it clears
        // any error and opens the drop-down.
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
        medialist=new ArrayList<>();
        pinned=new ArrayList<>();
        medialistview=view.findViewById(R.id.medialistview);
        GridLayoutManager gridLayoutManager ;
        if (Hawk.get("More3").equals(getString(R.string.flag))) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }else {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        }
        medialistview.setLayoutManager(gridLayoutManager);
        // On a new instance medialistadapter is still null here, so the grid has no adapter until
        // a load builds one.
        medialistview.setAdapter(medialistadapter);
        // Pinned mode hides the language picker because pinned items come from local storage
        // rather than the server.
        if (newstype.equals("3"))
        {
           lang.setVisibility(View.GONE);
            pindata();
       }
        else
        {
            lang.setVisibility(View.VISIBLE);
            getmediadata();
            getlanglist();
        }
        // The adapter is backed by the Language list, so names added to it later show up after a
        // change notification.
        langAdapter=new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1,Language);
        lang.setAdapter(langAdapter);
        lang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lang.showDropDown();
                lang.clearFocus();
                // toggleSoftInput switches the keyboard state rather than only hiding it.
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                String selection = (String)parent.getItemAtPosition(position);
                // Clearing the text and setting the hint makes the field show the chosen language
                // while its text stays empty.
                lang.setText(null);
                lang.setHint(selection);
                // Sets the shared static again from this instance's arguments, because another
                // instance may have overwritten it.
                newstype = getArguments().getString("mediatype");
                // The last entry whose name equals the selection wins. For example, with entries
                // ("Assamese", "5") and ("English", "7"), picking "English" sets langid to "7". If
                // nothing matches, langid keeps its previous value.
                for (int i=0;i<newsMedialangList.getData().getLanguage().size();i++)
                {
                    if (newsMedialangList.getData().getLanguage().get(i).getLanguage().equals(selection))
                    {
                        langid=newsMedialangList.getData().getLanguage().get(i).getLanguageId();
                    }
                }
                getslectedmedia();
            }
        });
    }

    /**
     * Loads every item for the current newstype for the app ID stored in Hawk, without a language
     * filter.
     */
    public void getmediadata()
    {
        if (newstype.equals("2"))
        {
            Andyutil.showCustomProgressDialog(getContext(),"News Paper Loading...",true);
        }else
        {
            Andyutil.showCustomProgressDialog(getContext(),"Live News Loading...",true);
        }

        HashMap<String,String> getmedia = new HashMap<>();
        // If encryption fails, the error is only printed; the key is then missing from the map and
        // the request is still sent.
        try {
            getmedia.put("app_id",EasyAES.encryptString(Hawk.get("AppID")));
            getmedia.put("media_type",EasyAES.encryptString(newstype));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getmedia(getmedia),(data)->{
            try {
                // The JSON body is parsed into Medialist; success is signalled by the status
                // string "true", not by a boolean.
                Mediadata= LoganSquare.parse(data,Medialist.class);
                if (Mediadata.getStatus().equals("true")) {
                    // The list is cleared before the ad check. When a loaded, valid ad is shown,
                    // loadnow is not called in this method, so medialist stays empty here.
                    medialist.clear();
                    if (interstitialFB !=null) {
                        if (interstitialFB.isAdLoaded() && !interstitialFB.isAdInvalidated()) {
                            interstitialFB.show();
                        } else {
                            loadnow();
                        }
                    }else
                    {
                        loadnow();
                    }
                }else if (getContext() != null)
                {
                    Toast.makeText(getContext(),Mediadata.getMsg(),Toast.LENGTH_SHORT).show();
                }
                // The progress dialog is removed on success, on a "false" status, on a parse
                // failure and on a request error.
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                System.out.println(e.toString());
            }
        },(error)->{
            Andyutil.removeCustomProgressDialog();
            System.out.println("Some Issue");
        });
    }

    /**
     * Case-insensitive substring match on name over the full medialist; an empty text matches
     * every item. Before any data has loaded there is no adapter, and the grid stays empty.
     */
    public void mediafilter(String text) {

        text = text.toLowerCase();
        ArrayList<DataItem> mlist=new ArrayList<>();
        // Each call starts again from the full medialist, not from the previous result, so
        // shortening the text widens the match again. For example, "LIVE" becomes "live" and
        // matches the name "News Live".
        for (DataItem mdata: medialist) {
            if (mdata.getName().toLowerCase().contains(text) ) {
                mlist.add(mdata);
            }
        }
        if (medialistadapter != null) {
            medialistadapter.setFilter(mlist);
        }

    }

    @Override
    public void onClick(View v) {
        if (v==lang)
        {
            lang.showDropDown();
        }
    }

    /**
     * Asks for the language names available for this media type and the state ID stored in Hawk.
     */
    public void getlanglist()
    {
        HashMap<String,String> langlist = new HashMap<>();
        try {
            langlist.put("media_type",EasyAES.encryptString(newstype));
            langlist.put("state_id",EasyAES.encryptString(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.langlist(langlist),(data)-> {
            try {
                newsMedialangList= LoganSquare.parse(data,Medialanglist.class);
                if (newsMedialangList.getStatus().equals("true"))
                {
                    Language.clear();
                    for (int i=0;i<newsMedialangList.getData().getLanguage().size();i++)
                    {
                        // An entry that throws is skipped without a message, so the remaining
                        // names are still added.
                        try{
                            Language.add(newsMedialangList.getData().getLanguage().get(i).getLanguage());
                        }catch (Exception e){}
                    }
                    // With a status other than "true", the drop-down is left unchanged and no
                    // message is shown.
                    langAdapter.notifyDataSetChanged();
                }
            } catch (IOException e) { if (getContext() != null) Toast.makeText(getContext(),"Please Try Again Later.",Toast.LENGTH_SHORT).show(); }
        },(error)->{ if (getContext() != null) Toast.makeText(getContext(),"Please Try Again Later.",Toast.LENGTH_SHORT).show(); });
    }

    /**
     * Depends on langid having been set by a selection; it sends the app, state, language and type
     * IDs, all encrypted.
     */
    public void getslectedmedia()
    {
        if (newstype.equals("2"))
        {
            Andyutil.showCustomProgressDialog(getContext(),"News Paper Loading...",true);
        }else
        {
            Andyutil.showCustomProgressDialog(getContext(),"Live News Loading...",true);
        }
        HashMap<String,String> getslectedmedia = new HashMap<>();
        try {
            getslectedmedia.put("app_id",EasyAES.encryptString(Hawk.get("AppID")));
            getslectedmedia.put("state_id",EasyAES.encryptString(Hawk.get("StateID")));
            getslectedmedia.put("language_id",EasyAES.encryptString(langid));
            getslectedmedia.put("media_type",EasyAES.encryptString(newstype));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getselctedmedia(getslectedmedia),(data)->{
            try {
                Mediadata= LoganSquare.parse(data,Medialist.class);
                if (Mediadata.getStatus().equals("true")) {
                    // Unlike getmediadata, this path never shows or loads an interstitial and
                    // fills the list directly.
                    medialist.clear();
                    medialist.addAll(Mediadata.getData());
                    medialistadapter = new medialistadapter(getContext(),medialist,listener);
                    medialistview.setAdapter(medialistadapter);
                }else if (getContext() != null)
                {
                    Toast.makeText(getContext(),Mediadata.getMsg(),Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                System.out.println(e.toString());
            }
        },(error)->{
            Andyutil.removeCustomProgressDialog();
            System.out.println("Some Issue");
        });
    }

    /**
     * Appends the items from Mediadata to medialist. It relies on the caller having cleared the
     * list and on Mediadata holding the latest response.
     */
    public void loadnow()
    {
        medialist.addAll(Mediadata.getData());
        medialistadapter = new medialistadapter(getContext(),medialist,listener);
        medialistview.setAdapter(medialistadapter);
        if (interstitialFB !=null) {
            // Requests a new ad only when the current one is not loaded or has been invalidated.
            if (!interstitialFB.isAdLoaded() || interstitialFB.isAdInvalidated()) {
                interstitialFB.loadAd();
            }
        }
    }

    public void pindata()
    {
        // The stored value under "pinedmedia" is read into pinned here and then read again below
        // to fill medialist.
        pinned=Hawk.get("pinedmedia");
        if (pinned!=null) {
            medialist.addAll(Hawk.get("pinedmedia"));
        }
        // An adapter is built only when there are pinned items; with none, the grid keeps its
        // current adapter and a dialog opens instead.
        if (medialist.size()>0) {
            medialistadapter = new medialistadapter(getContext(), medialist, listener);
            medialistview.setAdapter(medialistadapter);
        }else
            {
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            // Only the positive button acts; it passes 2 to the listener's
                            // refreshmedia.
                            listener.refreshmedia(2);
                            break;
                        default:
                            break;
                    }
                }

            };
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getContext());
            builder.setTitle("You have not pin any media");
            builder.setMessage("Pin your favourite media form news paper and assamese news tv Tab.");
            builder.setPositiveButton("OK", click);
            // Because the dialog is cancelable, back or an outside tap just closes it without
            // calling the listener.
            builder.setCancelable(true);
            builder.create().show();
        }
    }

}
