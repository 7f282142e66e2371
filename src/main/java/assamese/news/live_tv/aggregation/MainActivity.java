/*
 * Runs the app's main screen: a toolbar with search, a navigation drawer, a bottom navigation bar
 * and a single fragment slot (R.id.Fram) that shows a news list, a media list or a debate list.
 * onCreate sets up the ads first, because every list fragment is built with the Facebook
 * interstitial object and it must already exist. It then picks the first list from the Hawk value
 * "Other", and later the bottom bar swaps lists through one shared listener. The fields isnews,
 * fragtype and iscloase record which list is showing and whether a search filter is active, and
 * search, back, add and ad callbacks all route on them. Item clicks from the lists go through the
 * AdMob interstitial, and nextflag plus the stored click ids let its close callback start the
 * matching screen.
 */
package assamese.news.live_tv.aggregation;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.fragments.DebateListFragment;
import assamese.news.live_tv.aggregation.fragments.MediaListFragment;
import assamese.news.live_tv.aggregation.fragments.NewsListFragment;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.interfacenow.MediaClick;
import assamese.news.live_tv.aggregation.interfacenow.NewsClick;
import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;
import assamese.news.live_tv.aggregation.model.stepper.CategoryItem;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Besides drawer selections, it receives list clicks through NewsClick and MediaClick and turns
 * each one into an activity launch, either at once or after an interstitial closes.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, NewsClick, MediaClick {
    /**
     * Filled from Hawk "user_id" in onCreate. Null means no signed-in user, which selects the
     * login drawer menu and sends add actions to LoginActivity.
     */
    public static String userid;
    /**
     * Passed to AdSettings.setIntegrationErrorMode at the start of adinfb, before the Facebook
     * interstitial is created.
     */
    private static final AdSettings.IntegrationErrorMode INTEGRATION_ERROR_MODE =
            AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE;
    /**
     * Becomes 1 on any search text change or submit and returns to 0 when the search view closes
     * or back clears the filter. onBackPressed checks it, so the first back press after a search
     * resets the list instead of leaving.
     */
    public static int iscloase = 0;
    /**
     * Public static, so it can be read without an instance. Set true by the home, live and paper
     * tabs and false by debate, pin, refreshmedia(1) and the Facebook interstitial dismiss
     * callback.
     */
    public static boolean showfb = false;
    /**
     * AdMob interstitial built in adin. The three click callbacks show it when loaded, and its
     * close listener finishes the navigation they deferred.
     */
    InterstitialAd interstitial;
    public AdRequest adRequest;
    /**
     * Written by the click callbacks just before the interstitial is shown, so onAdClosed can
     * still build the intent after the ad is dismissed.
     */
    String clicknewsID, clickMediaID, clickReviewID, clickReviewTitel;
    /**
     * isnews is true while the news list is current. It decides whether search calls main.NewsList
     * or a media filter, and whether the add button opens AddNews or AddMedia.
     */
    boolean clickReviewAdd, isnews = true;
    DrawerLayout drawer;
    NavigationView navigationView;
    FrameLayout Frams;
    Dialog dialog;
    ArrayList<String> Search;
    /**
     * Filled from Hawk "NewsCategory" in onCreate. Only its first entry is read here, to set
     * catid.
     */
    ArrayList<CategoryItem> NewsCat;
    com.facebook.ads.InterstitialAd interstitialFB;
    BottomNavigationView navigation;
    DebateListFragment DebateF;
    NewsListFragment main;
    MediaListFragment mainnew;
    private TabLayout tabLayout;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    MenuItem searchItem;
    Addreview addreview;
    /**
     * Starts as "0" and is replaced in onCreate by the first category's id. Every NewsListFragment
     * gets it under the "catid" argument.
     */
    String catid = "0";
    /**
     * The action_add menu item, found in onCreateOptionsMenu. The bottom bar listener sets its
     * icon back to plus on every tab change.
     */
    MenuItem othericon;
    /**
     * Tells onAdClosed which screen to open: 1 NewsCompare, 2 ReviewList, 4 MediaDetails. Any
     * other value, including the starting 0, opens nothing.
     */
    int nextflag = 0;
    /**
     * 1 while main (news list) is current, 2 for mainnew (media list), 3 for DebateF. Search, back
     * and the Facebook dismiss callback pick their target fragment from it.
     */
    public int fragtype = 1;
    Display display;
    private RestApi restApi;
    /**
     * Each case sets the routing flags and the title, then builds a new fragment with a mediatype
     * or catid argument and puts it in the frame without a back stack entry. Returning true marks
     * the tapped tab as selected; an unmatched id returns false. searchItem and othericon are
     * dereferenced first, so this depends on onCreateOptionsMenu having run.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Shows the search action and resets the add icon on every tab change, whatever tab is
            // picked.
            searchItem.setVisible(true);
            othericon.setIcon(R.drawable.plus);
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    isnews = true;
                    fragtype = 1;
                    showfb = true;
                    getSupportActionBar().setTitle("News Comparison");
                    Bundle bundle = new Bundle();
                    bundle.putString("catid", catid);
                    // A new NewsListFragment is created on every tap. The old one is dropped by
                    // the replace, and main then points at the one shown.
                    main = new NewsListFragment(MainActivity.this, interstitialFB);
                    main.setArguments(bundle);
                    replaceFragment(main);
                    return true;
                case R.id.navigation_dashboard:
                    isnews = false;
                    fragtype = 2;
                    showfb = true;
                    getSupportActionBar().setTitle("Live Media Comparison");
                    Bundle liveBundle = new Bundle();
                    // The mediatype string is the only argument that separates the list variants:
                    // "1" with the live title, "2" paper, "3" pin, "4" debate.
                    liveBundle.putString("mediatype", "1");
                    mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
                    mainnew.setArguments(liveBundle);
                    replaceFragment(mainnew);
                    return true;
                case R.id.navigation_notifications:
                    isnews = false;
                    getSupportActionBar().setTitle("Paper Media Comparison");
                    fragtype = 2;
                    showfb = true;
                    Bundle paperBundle = new Bundle();
                    paperBundle.putString("mediatype", "2");
                    mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
                    mainnew.setArguments(paperBundle);
                    replaceFragment(mainnew);
                    return true;
                case R.id.debate:
                    // When the stored More3 value equals the flag string resource, the debate tab
                    // opens the paper media list (mediatype "2", fragtype 2). Otherwise it opens
                    // DebateListFragment with mediatype "4" and fragtype 3.
                    if (Hawk.get("More3").equals(getString(R.string.flag))) {
                        isnews = false;
                        getSupportActionBar().setTitle("Paper Media Comparison");
                        fragtype = 2;
                        showfb = true;
                        Bundle demoPaperBundle = new Bundle();
                        demoPaperBundle.putString("mediatype", "2");
                        mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
                        mainnew.setArguments(demoPaperBundle);
                        replaceFragment(mainnew);
                    } else {
                        isnews = false;
                        fragtype = 3;
                        showfb = false;
                        getSupportActionBar().setTitle("Media Debate Comparison");
                        // This is the bundle variable declared under navigation_home. The switch
                        // body is one scope, so it is reassigned here rather than declared again.
                        bundle = new Bundle();
                        bundle.putString("mediatype", "4");
                        // DebateListFragment only receives the Facebook interstitial, not the
                        // activity, unlike the list fragments above.
                        DebateF = new DebateListFragment(interstitialFB);
                        DebateF.setArguments(bundle);
                        replaceFragment(DebateF);
                    }

                    return true;
                case R.id.pin:
                    isnews = false;
                    fragtype = 2;
                    showfb = false;
                    getSupportActionBar().setTitle("Pin(Favorite) Media");
                    Bundle pinBundle = new Bundle();
                    pinBundle.putString("mediatype", "3");
                    mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
                    mainnew.setArguments(pinBundle);
                    replaceFragment(mainnew);
                    return true;
            }
            // Ids that match no case leave the current fragment and flags unchanged.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Sets the title text color to the maincolour colour.
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fact Comparison");
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // When Hawk "More3" equals the flag string, every server call made from here goes through
        // DemoApiBuilder's service instead of RestApiBuilder's.
        if (Hawk.get("More3").equals(getString(R.string.flag)))
            restApi = DemoApiBuilder.buildRetrofitService();
        else
            restApi = RestApiBuilder.buildRetrofitService();
        // If this ran after the fragment setup below, each fragment would be constructed while
        // interstitialFB is still null.
        adinfb();
        adban();
        adin();
        // Writes the default only when the key is absent, so a stored "full" value survives
        // restarts.
        if (Hawk.get("full") == null) {
            Hawk.put("full", "false");
        }
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer. syncState draws the hamburger
        // icon in its current state after the colour is applied.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.maincolour));
        toggle.syncState();
        Frams = findViewById(R.id.Fram);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Registration is sent when no player id is stored yet, or when the stored oneregid
        // differs from the current registrationId. sendonesignel stores the id only after the
        // server answers "true", so a failed send is retried on the next launch, and a matching id
        // skips the request.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                if (Hawk.get("oneregid") == null) {
                    sendonesignel(userId, registrationId);
                } else {
                    if (!Hawk.get("oneregid").equals(registrationId))
                        sendonesignel(userId, registrationId);
                }
            }
        });
        userid = Hawk.get("user_id");
        // The drawer menu is cleared before inflating, because inflateMenu adds to whatever items
        // are already present.
        if (userid == null) {
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_first_drawer);
        } else {
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_home_drawer);
            View headerview = navigationView.getHeaderView(0);
            ImageView userimage = headerview.findViewById(R.id.userimage);
            TextView username = headerview.findViewById(R.id.usernames);
            TextView usermail = headerview.findViewById(R.id.usermail);
            username.setText((String) Hawk.get("name"));
            usermail.setText((String) Hawk.get("email"));
            // Glide shows useroption while the stored image URL loads and also when it fails.
            // Without a stored image, the header keeps its layout default.
            if (Hawk.get("image") != null)
                Glide.with(MainActivity.this).load(Hawk.get("image").toString()).apply(new RequestOptions().placeholder(R.drawable.useroption).error(R.drawable.useroption)).into(userimage);
        }
        Search = new ArrayList<>();
        NewsCat = new ArrayList<>();
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabTextColors(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.maincolour)));
        // The tab layout is coloured but kept hidden. Nothing in this class makes it visible
        // again.
        tabLayout.setVisibility(View.GONE);
        // The category list from Hawk must hold at least one entry, since catid is read from index
        // 0 below.
        NewsCat.addAll(Hawk.get("NewsCategory"));
        // On first run "browser" is stored as "Default", which choosebrowser reads later.
        if (Hawk.get("browser") == null) {
            Hawk.put("browser", "Default");
        }

        catid = NewsCat.get(0).getCategoryId();

        // Hawk "Other" picks the first list: "1" news, "2" live, "3" paper, "4" debate. Any other
        // value leaves the frame empty with isnews true and fragtype 1. The matching bottom bar
        // item is checked here by hand because no listener runs for this first fragment.
        if (Hawk.get("Other").equals("1")) {
            fragtype = 1;
            getSupportActionBar().setTitle("News Comparison");
            Bundle bundle = new Bundle();
            bundle.putString("catid", catid);
            navigation.getMenu().findItem(R.id.navigation_home).setChecked(true);
            main = new NewsListFragment(MainActivity.this, interstitialFB);
            main.setArguments(bundle);
            replaceFragment(main);
        } else if (Hawk.get("Other").equals("2")) {
            // Unlike the home case, each media case sets isnews false, because the field starts as
            // true.
            isnews = false;
            fragtype = 2;
            getSupportActionBar().setTitle("Live Media Comparison");
            navigation.getMenu().findItem(R.id.navigation_dashboard).setChecked(true);
            Bundle bundle = new Bundle();
            bundle.putString("mediatype", "1");
            mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
            mainnew.setArguments(bundle);
            replaceFragment(mainnew);
        } else if (Hawk.get("Other").equals("3")) {
            isnews = false;
            fragtype = 2;
            getSupportActionBar().setTitle("Paper Media Comparison");
            navigation.getMenu().findItem(R.id.navigation_notifications).setChecked(true);
            Bundle bundle = new Bundle();
            bundle.putString("mediatype", "2");
            mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
            mainnew.setArguments(bundle);
            replaceFragment(mainnew);
        } else if (Hawk.get("Other").equals("4")) {
            isnews = false;
            getSupportActionBar().setTitle("Media Debate Comparison");
            navigation.getMenu().findItem(R.id.debate).setChecked(true);
            fragtype = 3;
            showfb = false;
            Bundle bundle = new Bundle();
            bundle.putString("mediatype", "4");
            DebateF = new DebateListFragment(interstitialFB);
            DebateF.setArguments(bundle);
            replaceFragment(DebateF);
        }
    }

    /**
     * Replaces whatever is in the frame and adds no back stack entry. The back stack count stays
     * 0, so onBackPressed shows the exit dialog instead of popping.
     */
    void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.Fram, fragment);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * Like replaceFragment, but the replace is recorded with a null name, so a back press restores
     * the previous fragment.
     */
    void replaceFragmentwithback(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.Fram, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Adds the fragment on top of those already in the frame, which stay attached underneath,
     * without a back stack entry.
     */
    void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.Fram, fragment);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * Adds on top of the current fragment and records it, so back removes only the added fragment.
     */
    void addFragmentwithback(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.Fram, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (userid == null) {
            if (id == R.id.login_user) {
                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            } else if (id == R.id.add_media) {

                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            } else if (id == R.id.add_news) {

                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            } else if (id == R.id.Declaration) {
                decleration();
            } else if (id == R.id.nav_share) {
                shareapp();
            } else if (id == R.id.nav_more) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The developer page id comes from Hawk "More2" and is appended unencoded to the
                // store URL.
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + Hawk.get("More2")));
                startActivity(i);

            } else if (id == R.id.nav_rate) {
                // Opens this app's own store page through the market scheme, using the package
                // name.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } else if (id == R.id.lang) {
                choosebrowser();
            }

        } else {
            if (id == R.id.add_media) {
                Intent i = new Intent(MainActivity.this, AddMedia.class);
                startActivity(i);

            } else if (id == R.id.add_news) {
                Intent i = new Intent(MainActivity.this, AddNews.class);
                startActivity(i);

            } else if (id == R.id.Declaration) {
                decleration();
            } else if (id == R.id.nav_share) {
                shareapp();
            } else if (id == R.id.nav_more) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + Hawk.get("More2")));
                startActivity(i);

            } else if (id == R.id.nav_rate) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } else if (id == R.id.lang) {
                choosebrowser();
            }
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.first, menu);
        this.searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        othericon = menu.findItem(R.id.action_add);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            // search_src_text, search_button and search_close_btn are the appcompat SearchView's
            // own child ids. They are used only to recolour those views.
            EditText searchPlate = searchView.findViewById(R.id.search_src_text);
            searchPlate.setTextColor(getResources().getColor(R.color.black));
            searchPlate.setHintTextColor(getResources().getColor(R.color.maincolour));
            ImageView searchImage = searchView.findViewById(R.id.search_button);
            searchImage.setColorFilter(Color.BLACK);

            ImageView closeImage = searchView.findViewById(R.id.search_close_btn);
            closeImage.setColorFilter(Color.BLACK);
        }

        // searchView stays null if the menu has no action_search item, and then no listeners are
        // attached.
        if (searchView != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);
                    // Set before the length check, so even a one-letter change makes the next back
                    // press clear the filter.
                    iscloase = 1;
                    if (isnews) {
                        // A news search starts only above two characters. "ab" does nothing, while
                        // "abc" calls main.NewsList("abc", false, false). Media and debate lists
                        // are filtered on every change, including empty text.
                        if (newText.length() > 2)
                        {
                            main.NewsList(newText, false, false);
                        }

                    } else {
                        // Any non-news fragtype other than 2 is treated as the debate list, so
                        // DebateF must be the fragment shown when fragtype is 3.
                        if (fragtype == 2) {
                            mainnew.mediafilter(newText);
                        } else {
                            DebateF.mediafilter(newText);
                        }

                    }

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);
                    // The view is collapsed before the query is routed. The news list then gets
                    // true as its second argument, unlike the false passed while typing.
                    searchView.clearFocus();
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    iscloase = 1;
                    if (isnews) {
                        if (query.length() > 2)
                            main.NewsList(query, true, false);
                    } else {
                        if (fragtype == 2) {
                            mainnew.mediafilter(query);
                        } else {
                            DebateF.mediafilter(query);
                        }
                    }
                    return true;
                }
            };
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {

                @Override
                public boolean onClose() {
                    searchView.requestLayout();
                    iscloase = 0;
                    if (isnews) {
                        main.NewsList("", true, true);
                    } else {
                        if (fragtype == 2) {
                            mainnew.mediafilter("");
                        } else {
                            DebateF.mediafilter("");
                        }
                    }
                    // Returning false keeps SearchView's default close behaviour of clearing the
                    // text field and collapsing.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(queryTextListener);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            if (userid == null) {
                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            } else if (isnews) {
                startActivity(new Intent(MainActivity.this, AddNews.class));
            } else {
                startActivity(new Intent(MainActivity.this, AddMedia.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (iscloase == 1) {
            iscloase = 0;
            if (isnews) {
                main.NewsList("", true, true);
            } else {
                if (fragtype == 2) {
                    mainnew.mediafilter("");
                } else {
                    DebateF.mediafilter("");
                }
            }

        } else {
            // This local lookup shadows the drawer field. Both refer to the same
            // R.id.drawer_layout view.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                AlertDialog.Builder builder;
                // The Material dialog theme is used only from Lollipop up, where
                // android.R.style.Theme_Material_Dialog_Alert exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("Exit")
                        .setMessage("Are you sure you want to Exit?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // StepperActivity.isopen is cleared before leaving. The app then
                                // goes to the home screen through a CATEGORY_HOME intent, and this
                                // activity finishes.
                                StepperActivity.isopen = null;
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the dialog closes, and the current list stays as it was.
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void Clicknews(String ID) {
        nextflag = 1;
        clicknewsID = ID;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent i = new Intent(this, NewsCompare.class);
            i.putExtra("newsid", ID);
            startActivity(i);
        }

    }

    @Override
    public void ClickReview(String News_Detail_ID, boolean isadd, String title) {
        nextflag = 2;
        clickReviewID = News_Detail_ID;
        clickReviewAdd = isadd;
        clickReviewTitel = title;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent i = new Intent(this, ReviewList.class);
            i.putExtra("type", "news");
            i.putExtra("MediaID", News_Detail_ID);
            startActivity(i);
        }

    }

    @Override
    public void ClickMedia(String ID) {
        nextflag = 4;
        clickMediaID = ID;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent intent = new Intent(this, MediaDetails.class);
            intent.putExtra("MediaID", ID);
            startActivity(intent);

        }
    }

    @Override
    public void refreshmedia(int which) {
        if (which == 1) {
            isnews = false;
            fragtype = 2;
            showfb = false;
            Bundle bundle = new Bundle();
            bundle.putString("mediatype", "3");
            mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
            mainnew.setArguments(bundle);
            replaceFragment(mainnew);
        } else {
            navigation.getMenu().findItem(R.id.navigation_dashboard).setChecked(true);
            isnews = false;
            fragtype = 2;
            showfb = true;
            getSupportActionBar().setTitle("Media Comparison");
            Bundle bundle = new Bundle();
            bundle.putString("mediatype", "1");
            mainnew = new MediaListFragment(MainActivity.this, interstitialFB);
            mainnew.setArguments(bundle);
            replaceFragment(mainnew);
        }
    }

    /**
     * Each value is encrypted with EasyAES before it is sent. If encryption throws, the stack
     * trace is printed and the request is still made with the entries added before the failure.
     */
    public void sendonesignel(String onesignal_user_id, String onesignal_player_id) {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("onesignal_user_id", EasyAES.encryptString(onesignal_user_id));
            params.put("onesignal_player_id", EasyAES.encryptString(onesignal_player_id));
            params.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            params.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is parsed into Addreview. Only a status of exactly "true" stores the player id
        // under oneregid, which onCreate compares on later launches.
        NetworkRequestNew.performAsyncRequest(restApi.setonesignel(params), (data) -> {
                    try {
                        addreview = LoganSquare.parse(data, Addreview.class);
                        if (addreview.getStatus().equals("true")) {
                            Hawk.put("oneregid", onesignal_player_id);
                            Toast.makeText(MainActivity.this, "Notification Subscribe", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // A parse failure is printed and oneregid stays unset, so the next launch
                        // sends the ids again. The error callback below does nothing, with the
                        // same result.
                        System.out.println(e.toString());
                    }
                }
                ,
                (error) -> {
                });
    }

    public void shareapp() {
        // Builds a plain-text share message from the app name, the lang string and this package's
        // store link, then shows a system chooser.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Compare best news provider content as well media by public review and ratings and find out best.\n" + getString(R.string.app_name) + " is a Best Social News App for " + getString(R.string.lang) + " Live News & News Paper Comparison Where you can upload news and media and check quality news with review.\n" + "Install App now  from!\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
        startActivity(Intent.createChooser(sharingIntent, "Select Now"));
    }

    public void decleration() {
        // A full-screen light-theme dialog with no title bar. Its text is the Hawk "declaration"
        // value, which may be null if never stored.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_decleration);
        TextView textView = dialog.findViewById(R.id.dic);
        textView.setText((String) Hawk.get("declaration"));
        Button mail = dialog.findViewById(R.id.mail);
        Button cls = dialog.findViewById(R.id.cnl);
        cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a mailto chooser addressed to the Hawk "email" value, with a fixed subject
                // and an empty body.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", Hawk.get("email"), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Request or Review");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });
        dialog.show();
    }

    public void adban() {
        // Puts an AdMob banner in the admob container using ad unit Hawk "AdID1". The container is
        // shown when an ad loads and hidden when loading fails.
        final RelativeLayout adContainer = findViewById(R.id.admob);
        adContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Hawk.get("AdID1"));
        adContainer.addView(adView);
        // This local request shadows the adRequest field. Only adin and onResume use the field.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    public void choosebrowser() {
        // The dialog is kept in this.dialog so the button listeners can reach it. The radio
        // buttons start from the stored "browser" value, where only "App" selects the app browser
        // and anything else selects the default.
        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        this.dialog = dialog;
        dialog.setContentView(R.layout.lang_select);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final RadioGroup radioGroup = dialog.findViewById(R.id.langselection);
        RadioButton defaultbrowser = dialog.findViewById(R.id.defaultbrowser);
        RadioButton appbrowser = dialog.findViewById(R.id.appbrowser);
        if (Hawk.get("browser").equals("App")) {
            appbrowser.setChecked(true);
        } else {
            defaultbrowser.setChecked(true);
        }
        Button select = dialog.findViewById(R.id.selects);

        Button cancel = dialog.findViewById(R.id.cancels);
        select.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radio button by returned id
                RadioButton chkbox = MainActivity.this.dialog.findViewById(selectedId);
                // The choice is read from the checked button's visible text. "Default Browser"
                // stores "Default" and any other label stores "App", so renaming that label in the
                // layout changes which value is saved.
                if ("Default Browser".equals(chkbox.getText().toString().trim())) {
                    Hawk.put("browser", "Default");
                } else {
                    Hawk.put("browser", "App");
                }
                Toast.makeText(MainActivity.this,
                        chkbox.getText() + " Is selected Now",
                        Toast.LENGTH_LONG).show();
                MainActivity.this.dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void adin() {
        // The request is kept in a field so onResume can reload the interstitial with it. Ad unit
        // Hawk "AdID2" is used.
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Hawk.get("AdID2"));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Finishes the navigation deferred by the click callbacks, using the id saved for
                // that nextflag value. For example, Clicknews("12") sets nextflag 1, and closing
                // the ad opens NewsCompare with newsid "12".
                if (nextflag == 1) {
                    Intent i = new Intent(MainActivity.this, NewsCompare.class);
                    i.putExtra("newsid", clicknewsID);
                    startActivity(i);
                } else if (nextflag == 2) {
                    Intent i = new Intent(MainActivity.this, ReviewList.class);
                    i.putExtra("type", "news");
                    i.putExtra("MediaID", clickReviewID);
                    startActivity(i);
                } else if (nextflag == 4) {
                    Intent intent = new Intent(MainActivity.this, MediaDetails.class);
                    intent.putExtra("MediaID", clickMediaID);
                    startActivity(intent);
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        interstitial.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial. It was created in adinfb and shared with every list
        // fragment.
        super.onDestroy();
        if (interstitialFB != null)
            interstitialFB.destroy();
    }

    public void adinfb() {
        // The integration error mode must be set before the ad object is created. A Facebook
        // interstitial is then built with placement Hawk "AdID3", and loading starts right away.
        // Only the dismiss callback does any work, and the others are empty.
        AdSettings.setIntegrationErrorMode(INTEGRATION_ERROR_MODE);

        interstitialFB = new com.facebook.ads.InterstitialAd(this, Hawk.get("AdID3"));
        interstitialFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the Facebook interstitial closes, the list fragment resumes loading: main
                // when fragtype is 1, mainnew when it is 2. The debate list is filled behind the ad.
                if (fragtype == 1) {
                    main.firstloadnow();
                    showfb = false;
                } else if (fragtype == 2) {
                    mainnew.loadnow();
                    showfb = false;
                }
            }

        });
        interstitialFB.loadAd();
    }

    @Override
    public void showfbnew() {
    }
}
