/*
 * Each test runs one screen against the stub backend and checks what its answers put on screen,
 * from list counts and row texts to the intents and dialogs a tap produces. Most run the start
 * screen first through startApp or loadSettings, so stored settings exist before a list opens. The
 * private helpers switch tabs and wait for an exact item count, lay lists out so rows can be
 * fetched, fill rating dialogs and pump the main looper.
 */
package assamese.news.live_tv.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import assamese.news.live_tv.aggregation.model.medialist.DataItem;

/** The media, pin, debate, media-detail, news-compare and review-list screens as the app joins them. */
public class ListsTest extends AppTestBase {

    /**
     * MainActivity.userid is static, so a login set by one test would carry into the next;
     * clearing it after each keeps the logged-out tests logged out.
     */
    @After
    public void logOut() {
        MainActivity.userid = null;
    }

    @Test
    public void liveTabShowsTypeOneGridAndLanguagePickerReloadsIt() {
        MainActivity main = startApp();
        RecyclerView grid = tab(main, R.id.navigation_dashboard, R.id.medialistview, 4);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Brahmaputra Live", text(row(grid, 0), R.id.name));

        // The dropdown must hold 3 languages first; choosing English reloads the grid, so the wait
        // is for the count to fall from 4 to 1.
        pick(main.findViewById(R.id.lang), 3, "English");
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Northeast Today TV", text(row(grid, 0), R.id.name));

        // A tap on a row starts MediaDetails with the media id as a string extra, here "3" for the
        // one English item.
        row(grid, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("MediaID"));
    }

    @Test
    public void pinnedMediaShowsOnPinTabAndUnpinningEmptiesIt() {
        MainActivity main = startApp();
        RecyclerView grid = tab(main, R.id.navigation_dashboard, R.id.medialistview, 4);
        // Pinning stores a list of DataItem objects in Hawk under pinedmedia; one tap gives one
        // entry, the media with id "1".
        row(grid, 0).findViewById(R.id.pinmedia).performClick();
        assertEquals("Pinned", ShadowToast.getTextOfLatestToast());
        List<DataItem> pinned = Hawk.get("pinedmedia");
        assertEquals(1, pinned.size());
        assertEquals("1", pinned.get(0).getMediaId());

        RecyclerView pins = tab(main, R.id.pin, R.id.medialistview, 1);
        assertEquals("Brahmaputra Live", text(row(pins, 0), R.id.name));
        // Unpinning the last entry empties the stored list, and after the looper runs the tab
        // shows a dialog saying no media is pinned.
        row(pins, 0).findViewById(R.id.pinmedia).performClick();
        idle();
        assertEquals("Unpinned", ShadowToast.getTextOfLatestToast());
        assertTrue(((List<?>) Hawk.get("pinedmedia")).isEmpty());
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have not pin any media", shadowOf(empty).getTitle().toString());

        // Its positive button sends the user back to the Live tab, which loads its four items
        // again.
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertTrue(nav.getMenu().findItem(R.id.navigation_dashboard).isChecked());
        RecyclerView live = main.findViewById(R.id.medialistview);
        waitFor(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 4);
    }

    @Test
    public void debateTabSwitchesLanguageAndRatesADebateWhenLoggedIn() {
        // A stored user_id before start is what this test relies on to count as logged in; the
        // logged-out debate test stores none.
        Hawk.put("user_id", "1");
        MainActivity main = startApp();
        RecyclerView grid = tab(main, R.id.debate, R.id.debatelistview, 2);
        assertEquals("Is the new flood relief fund enough?", text(row(grid, 0), R.id.debatename));

        // Only two language entries exist here; after the pick the grid is checked with no further
        // wait, still holding 2 debates but a different first title.
        pick(main.findViewById(R.id.lang), 2, "English");
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Can tea exports survive rising costs?", text(row(grid, 0), R.id.debatename));

        row(grid, 0).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("Can tea exports survive rising costs?", text(rating, R.id.titel));
        // Four stars submitted: the server's reply shows a Review added alert and closes the
        // rating dialog.
        submit(rating, 4);
        assertEquals("Review added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(rating.isShowing());
        row(grid, 0).performClick();
        submitWithoutStar();
    }

    @Test
    public void debateTapWhenLoggedOutOpensLogin() {
        MainActivity main = startApp();
        RecyclerView grid = tab(main, R.id.debate, R.id.debatelistview, 2);
        row(grid, 1).performClick();
        assertEquals("Please Login First...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mediaDetailsShowsMediaAndTakesAReview() {
        MainActivity.userid = "1";
        // A NewsCompare for news 1 is created without being resumed, its progress dialog
        // cancelled, and it is destroyed once its list has an adapter, all before MediaDetails
        // opens.
        loadSettings();
        ActivityController<NewsCompare> left = Robolectric.buildActivity(NewsCompare.class, new Intent().putExtra("newsid", "1")).create();
        ShadowDialog.getLatestDialog().cancel();
        RecyclerView loaded = left.get().findViewById(R.id.newslist);
        waitFor(() -> loaded.getAdapter() != null);
        left.destroy();
        MediaDetails details = launch(MediaDetails.class, new Intent().putExtra("MediaID", "3"));
        // The progress text is read straight after launch, before waitFor gives the detail call
        // time to answer.
        assertEquals("Loading Media Detail...", text(ShadowDialog.getLatestDialog(), R.id.progressbar_text));
        waitFor(() -> text(details, R.id.medianame).length() > 0);
        assertEquals("Northeast Today TV", text(details, R.id.medianame));
        assertEquals("Assam", text(details, R.id.mediastate));
        assertEquals("English", text(details, R.id.medialang));
        assertEquals("3.5", text(details, R.id.rattext));
        assertEquals(3.5f, ((RatingBar) details.findViewById(R.id.mediarat)).getRating(), 0.01);
        RecyclerView links = details.findViewById(R.id.mediago);
        assertEquals(2, links.getAdapter().getItemCount());
        assertEquals("Live stream", ((TextView) row(links, 0).findViewById(R.id.mediabutton)).getText().toString());

        details.findViewById(R.id.addmedia).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Five stars are posted for media 3 while logged in through the static userid.
        submit(rating, 5);
        assertEquals("Review added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(rating.isShowing());
        details.findViewById(R.id.addmedia).performClick();
        submitWithoutStar();
        // A fresh details screen for the same media then shows 4.0 instead of the starting 3.5, so
        // the posted review reached the server's rating.
        assertEquals("4.0", text(mediaDetails("3"), R.id.rattext));

        // View reviews starts ReviewList with type media and the same MediaID extra.
        details.findViewById(R.id.viewreview).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ReviewList.class.getName(), next.getComponent().getClassName());
        assertEquals("media", next.getStringExtra("type"));
        assertEquals("3", next.getStringExtra("MediaID"));
    }

    @Test
    public void newsCompareListsVersionsAndRatesReviewsAndReadsThem() {
        MainActivity.userid = "1";
        loadSettings();
        NewsCompare compare = launch(NewsCompare.class, new Intent().putExtra("newsid", "1"));
        RecyclerView list = compare.findViewById(R.id.newslist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // The first row's rate button opens a dialog titled with that row's headline; three stars
        // are posted.
        row(list, 0).findViewById(R.id.ratenews).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("Assam Assembly passes flood relief bill", text(rating, R.id.titel));
        submit(rating, 3);
        assertEquals("Review added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        row(list, 0).findViewById(R.id.ratenews).performClick();
        submitWithoutStar();
        // A second NewsCompare for the same news reloads the list, and its first row now shows 4
        // Review.
        RecyclerView again = launch(NewsCompare.class, new Intent().putExtra("newsid", "1")).findViewById(R.id.newslist);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        assertEquals("4 Review", text(row(again, 0), R.id.totalreview));

        // Each row carries its own review type: the second row sends type hindi and id 2.
        row(list, 1).findViewById(R.id.viewreviews).performClick();
        Intent reviews = shadowOf(compare).getNextStartedActivity();
        assertEquals(ReviewList.class.getName(), reviews.getComponent().getClassName());
        assertEquals("hindi", reviews.getStringExtra("type"));
        assertEquals("2", reviews.getStringExtra("MediaID"));

        // With the browser setting Default, Read opens the story through an ACTION_VIEW intent to
        // its URL.
        Hawk.put("browser", "Default");
        row(list, 0).findViewById(R.id.readnews).performClick();
        Intent view = shadowOf(compare).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/story/1", view.getDataString());

        // With App, no activity starts; the story loads in a WebView that is the first child of a
        // shown dialog's content view.
        Hawk.put("browser", "App");
        row(list, 2).findViewById(R.id.readnews).performClick();
        assertNull(shadowOf(compare).getNextStartedActivity());
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/story/3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void reviewListLoadsTheNextPageWhenScrolledToTheEnd() {
        ReviewList reviews = reviewList("1");
        RecyclerView list = reviews.findViewById(R.id.reviewlist);
        // The first page brings 10 reviews; the pause shows no more arrive on their own, and fewer
        // than 10 rows are attached, so the end of the list is not yet reached.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        pause();
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() < 10);
        // Scrolling far past the end triggers the next page, which adds 2 for 12 in all.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void reviewListWithoutReviewsSaysSo() {
        reviewList("2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No Review Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void debateSearchIsCaseInsensitiveAndTheLanguageSwitchStillWorksAfterIt() {
        MainActivity main = startApp();
        RecyclerView grid = tab(main, R.id.debate, R.id.debatelistview, 2);
        // The upper-case METRO matches one debate, so the filter ignores case; an empty query
        // brings back both.
        search(main, "METRO");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Should Guwahati build a metro rail?", text(row(grid, 0), R.id.debatename));
        search(main, "");
        assertEquals(2, grid.getAdapter().getItemCount());
        pick(main.findViewById(R.id.lang), 2, "English");
        assertEquals("Can tea exports survive rising costs?", text(row(grid, 0), R.id.debatename));
    }

    @Test
    public void addReviewWhenLoggedOutSendsToLogin() {
        loadSettings();
        MediaDetails details = mediaDetails("1");
        details.findViewById(R.id.addmedia).performClick();
        assertEquals("Please Login First...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    /**
     * Opens MediaDetails for an id and returns only once the media name text is filled, that is,
     * once the detail call has answered.
     */
    private MediaDetails mediaDetails(String id) {
        MediaDetails details = launch(MediaDetails.class, new Intent().putExtra("MediaID", id));
        waitFor(() -> text(details, R.id.medianame).length() > 0);
        return details;
    }

    private ReviewList reviewList(String id) {
        loadSettings();
        return launch(ReviewList.class, new Intent().putExtra("type", "media").putExtra("MediaID", id));
    }

    /**
     * Selects a bottom tab, runs the looper so the fragment switch happens, then finds the list by
     * id and waits for exactly count items; any other final count times out after ten seconds.
     */
    private static RecyclerView tab(MainActivity main, int item, int list, int count) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        idle();
        RecyclerView grid = main.findViewById(list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        return grid;
    }

    /**
     * Waits for the dropdown to hold count entries, picks name as a tap would, and checks that the
     * field's hint now shows it.
     */
    private static void pick(AutoCompleteTextView lang, int count, String name) {
        waitFor(() -> lang.getAdapter().getCount() == count);
        pick(lang, name);
        idle();
        assertEquals(name, lang.getHint().toString());
    }

    /**
     * Sets the toolbar search text without submitting it; the idle lets the app's query-change
     * handling run.
     */
    private static void search(MainActivity main, String query) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        idle();
    }

    /**
     * Sets the star count, presses submit and waits for the alert that the server's reply brings.
     */
    private static void submit(Dialog rating, int stars) {
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(stars);
        rating.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** A new rating dialog submitted untouched: the star check holds and nothing is posted. */
    private static void submitWithoutStar() {
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btnSubmit).performClick();
        // The pause leaves time for any reply that would close the dialog, so the still-showing
        // check has weight.
        pause();
        assertEquals("Plase Select Star for Review. ", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());
    }

    /**
     * Fetches a row's view after a full layout; a position with no bound holder, such as one below
     * the 1920-pixel height, makes the itemView access throw.
     */
    private static View row(RecyclerView list, int pos) {
        layout(list);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Exact measure specs force a 1080 by 1920 size, so a RecyclerView creates and binds its
     * visible rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A real 300 ms sleep lets server replies, which come on other threads, post their results;
     * the idle then runs them.
     */
    private static void pause() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
