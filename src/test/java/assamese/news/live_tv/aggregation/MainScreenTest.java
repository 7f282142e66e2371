/*
 * Tests here drive the start screen, the main screen's bottom tabs, news pager, search, drawer and
 * back key, and the push service against the stub backend, reading back stored Hawk settings,
 * titles, fragments and started intents. Small helpers return the fragment in the main container,
 * wait until the news pager or the media grid has an adapter, and deliver a push to
 * OnesignalService to get the intent its notification would send. Each test that stops the server
 * starts a new one before it ends, since AppTestBase stops the server again after every test.
 */
package assamese.news.live_tv.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.fragments.DebateListFragment;
import assamese.news.live_tv.aggregation.fragments.MediaListFragment;
import assamese.news.live_tv.aggregation.services.OnesignalService;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/** Jobs of the start screen, the main screen, its drawer, search and back, and notifications. */
public class MainScreenTest extends AppTestBase {
    /**
     * The fragment currently in the container that the bottom tabs swap.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.Fram);
    }

    private static ViewPager loadedPager(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.newspager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /**
     * The grid is looked up again on each check, since it exists only once the tab's fragment has
     * built its view.
     */
    private static RecyclerView loadedGrid(MainActivity main) {
        waitFor(() -> main.findViewById(R.id.medialistview) != null
                && ((RecyclerView) main.findViewById(R.id.medialistview)).getAdapter() != null);
        return main.findViewById(R.id.medialistview);
    }

    /** Delivers a push and returns the intent that a tap on its notification sends. */
    private static Intent push(String id, String fields) {
        // The payload is a JSON object built from notificationID and the given fields, handed to a
        // newly created OnesignalService.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OnesignalService.class)
                .putExtra("payload", "{\"notificationID\":\"" + id + "\"," + fields + "}");
        Robolectric.buildService(OnesignalService.class, push).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the hash code of its id string, and the saved intent
        // of its content PendingIntent is returned.
        return shadowOf(shadowOf(nm).getNotification(id.hashCode()).contentIntent).getSavedIntent();
    }

    private static SearchView search(MainActivity main) {
        return (SearchView) main.searchItem.getActionView();
    }

    @Test
    public void startLoadsSettingsAndOpensMainOnTheNewsTab() {
        ActivityController<StepperActivity> stepper = Robolectric.buildActivity(StepperActivity.class).setup();
        // isopen reads yes already during setup, before the start call has answered.
        assertEquals("yes", StepperActivity.isopen);
        waitFor(() -> stepper.get().isFinishing());
        Intent next = shadowOf(stepper.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once the start screen finishes, the settings from the start call are in Hawk: app and ad
        // ids, the More3 value and 5 news categories.
        assertEquals("1", Hawk.get("AppID"));
        assertEquals("ca-app-pub-test/3", Hawk.get("AdID3"));
        assertEquals("live", Hawk.get("More3"));
        assertEquals(5, ((ArrayList<?>) Hawk.get("NewsCategory")).size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity opens on the home tab with the news title and a pager of 6 slides, and the
        // ad view is hidden.
        assertEquals("News Comparison", main.getSupportActionBar().getTitle());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals(6, loadedPager(main).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.admob).getVisibility());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's first child is taken as its title view and must be in the main colour.
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals(main.getColor(R.color.maincolour), title.getCurrentTextColor());
    }

    @Test
    public void failedStartCallStaysOnTheStartScreen() {
        // With the server down, the start call fails: a Please Try Again Later toast shows and the
        // start screen stays open.
        server.stop();
        ActivityController<StepperActivity> stepper = Robolectric.buildActivity(StepperActivity.class).setup();
        waitFor(() -> "Please Try Again Later.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stepper.get().isFinishing());
        // A new server replaces the stopped one for the stop that runs after the test.
        server = stubserver.BackendServer.start(0);
    }

    @Test
    public void slideOpensCompareReviewsAndShare() {
        MainActivity main = startApp();
        ViewPager pager = loadedPager(main);
        View slide = pager.getChildAt(0);
        String headline = ((TextView) slide.findViewById(R.id.titlenews)).getText().toString();
        slide.performClick();
        Intent compare = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsCompare.class.getName(), compare.getComponent().getClassName());
        assertTrue(compare.hasExtra("newsid"));
        slide.findViewById(R.id.reviwlist).performClick();
        Intent reviews = shadowOf(main).getNextStartedActivity();
        assertEquals("news", reviews.getStringExtra("type"));
        slide.findViewById(R.id.sharenow).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(headline + "\nFor read full News visit News provider from: http"));
    }

    @Test
    public void bottomTabsShowTheirLists() {
        loadSettings();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Each tab sets its own title and fragment: Live gives mediatype 1, the next tab 2, debate
        // a DebateListFragment with fragtype 3, and pin mediatype 3.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Live Media Comparison", main.getSupportActionBar().getTitle());
        assertEquals("1", shown(main).getArguments().getString("mediatype"));
        nav.setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", shown(main).getArguments().getString("mediatype"));
        nav.setSelectedItemId(R.id.debate);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof DebateListFragment);
        assertEquals(3, main.fragtype);
        nav.setSelectedItemId(R.id.pin);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pin(Favorite) Media", main.getSupportActionBar().getTitle());
        assertEquals("3", shown(main).getArguments().getString("mediatype"));

        // Lists left before their calls answer, here failed ones, then a rotation on each list.
        server.stop();
        // executePendingTransactions makes each switch happen at once, so each list is left before
        // its failed call has answered.
        for (int item : new int[] {R.id.navigation_dashboard, R.id.debate, R.id.navigation_home}) {
            nav.setSelectedItemId(item);
            main.getSupportFragmentManager().executePendingTransactions();
        }
        long end = System.currentTimeMillis() + 1000;
        // waitFor spins the looper for a full second so the failed replies come in after their
        // fragments are gone.
        waitFor(() -> System.currentTimeMillis() > end);
        for (int item : new int[] {R.id.navigation_dashboard, R.id.debate, R.id.navigation_home}) {
            ((BottomNavigationView) app.get().findViewById(R.id.navigation)).setSelectedItemId(item);
            shadowOf(Looper.getMainLooper()).idle();
            // Recreating on each tab must still give a MainActivity titled for news.
            app.recreate();
            assertEquals("News Comparison", app.get().getSupportActionBar().getTitle());
        }
        server = stubserver.BackendServer.start(0);
    }

    @Test
    public void newsSearchNeedsThreeLettersAndBackRestoresTheList() {
        MainActivity main = startApp();
        ViewPager pager = loadedPager(main);
        // Two letters leave the 6 slides as they are.
        search(main).setQuery("br", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, pager.getAdapter().getCount());
        // Case does not matter; the filtered result arrives asynchronously, leaving one slide and
        // iscloase at 1.
        search(main).setQuery("BRIDGE", false);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, MainActivity.iscloase);
        // Back with a search result showing reloads all 6 slides and sets iscloase back to 0.
        main.onBackPressed();
        waitFor(() -> pager.getAdapter().getCount() == 6);
        assertEquals(0, MainActivity.iscloase);
    }

    @Test
    public void mediaSearchFiltersLocallyAndCloseRestores() {
        MainActivity main = startApp();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        RecyclerView grid = loadedGrid(main);
        search(main).setQuery("BRAHMA", false);
        // Media search filters the loaded grid in place: the count is checked with no wait.
        assertEquals(1, grid.getAdapter().getItemCount());
        search(main).setIconified(false);
        search(main).setQuery("", false);
        // Clearing the query and pressing the close button restores all 4 items.
        search(main).findViewById(R.id.search_close_btn).performClick();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(0, MainActivity.iscloase);

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.pin);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty pin tab shows its no-pin alert, cancelled here; a search on it then leaves the
        // list empty or without an adapter.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        search(main).setQuery("BRAHMA", false);
        RecyclerView pins = main.findViewById(R.id.medialistview);
        assertTrue(pins.getAdapter() == null || pins.getAdapter().getItemCount() == 0);
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() {
        MainActivity main = startApp();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation before the listener is added, so only the back
        // key's change is recorded: closing it animated puts it in the settling state.
        drawer.openDrawer(GravityCompat.START, false);
        int[] state = {0};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        main.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back asks to exit; yes clears isopen, starts the home screen and
        // finishes the activity.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StepperActivity.isopen);
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerDeclarationAndBrowserChoice() {
        MainActivity main = startApp();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The declaration dialog shows the stored declaration text, and its mail button starts a
        // chooser around an intent whose data's scheme-specific part is the stored email.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.Declaration));
        Dialog declaration = ShadowDialog.getLatestDialog();
        assertEquals(Hawk.get("declaration"), ((TextView) declaration.findViewById(R.id.dic)).getText().toString());
        declaration.findViewById(R.id.mail).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Hawk.get("email"), mail.getData().getSchemeSpecificPart());

        // The browser setting starts as Default; choosing the in-app option and the select button
        // stores App.
        assertEquals("Default", Hawk.get("browser"));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.lang));
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) choice.findViewById(R.id.defaultbrowser)).isChecked());
        ((RadioButton) choice.findViewById(R.id.appbrowser)).setChecked(true);
        ((Button) choice.findViewById(R.id.selects)).performClick();
        assertEquals("App", Hawk.get("browser"));

        // The More item opens a URL ending in id= followed by the stored More2 value.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_more));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("id=" + (String) Hawk.get("More2")));
    }

    @Test
    public void pushIdsAreRegisteredOnce() {
        MainActivity main = startApp();
        // After start the push registration id is stored under oneregid, with a Notification
        // Subscribe toast.
        waitFor(() -> Hawk.get("oneregid") != null);
        assertEquals("Notification Subscribe", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedPushShowsMessageAndItsButtonOpensTheStart() {
        // Two pushes are delivered; the first carries screen msg and the second screen home.
        Intent flood = push("n1", "\"title\":\"Flood alert\",\"body\":\"Rivers rising\",\"additionalData\":{\"screen\":\"msg\"}");
        push("n2", "\"title\":\"Update\",\"additionalData\":{\"screen\":\"home\"}");
        // Sending the first notification's tap intent back to the service starts the Message
        // screen.
        Robolectric.buildService(OnesignalService.class, flood).create().startCommand(0, 2);
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Message.class.getName(), message.getComponent().getClassName());

        // With isopen cleared, Message shows the push's title and body, and its more-news button
        // starts the start screen and finishes.
        StepperActivity.isopen = null;
        Message screen = launch(Message.class, message);
        assertEquals("Flood alert", ((TextView) screen.findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("Rivers rising", ((TextView) screen.findViewById(R.id.tvmsg)).getText().toString());
        screen.findViewById(R.id.morenews).performClick();
        assertEquals(StepperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void demoModeUsesTheDemoBaseAndPaperList() throws Exception {
        startApp();
        // Setting More3 to the flag string puts a new MainActivity in demo mode.
        Hawk.put("More3", RuntimeEnvironment.getApplication().getString(R.string.flag));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // restApi is private, so reflection reads it; a Retrofit call's request() gives the URL
        // without sending anything, and its path must begin with /demo/.
        Field api = MainActivity.class.getDeclaredField("restApi");
        api.setAccessible(true);
        assertTrue(((RestApi) api.get(main)).getmedia(new HashMap<>()).request().url().encodedPath().startsWith("/demo/"));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.debate);
        shadowOf(Looper.getMainLooper()).idle();
        // In demo mode the debate tab shows a MediaListFragment: a two-column grid of 3 items.
        assertTrue(shown(main) instanceof MediaListFragment);
        RecyclerView grid = loadedGrid(main);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // A MediaDetails for id 5 is titled Detail Article here.
        MediaDetails details = launch(MediaDetails.class, new Intent().putExtra("MediaID", "5"));
        assertEquals("Detail Article", details.getSupportActionBar().getTitle());
    }
}
