/*
 * Robolectric tests that drive the login, add-news and add-media screens through their views. They
 * check what ends up in Hawk, toasts, alert dialogs and the main screen's pager and grid. Each
 * test starts from AppTestBase's startApp or launch helpers and uses waitFor to poll until
 * asynchronous replies have landed. The private helpers follow intents out of activities, fill
 * fields, add batch items and count rows. logOut runs after every test to clear the static user
 * id.
 */
package assamese.news.live_tv.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 10-12: Google login, adding a news batch and adding a medium, with their rules. */
public class AccountTest extends AppTestBase {
    @After
    public void logOut() {
        // userid is static and outlives each activity. Without this reset, one test's login would
        // leave the next tests signed in.
        MainActivity.userid = null;
    }

    /**
     * Pops the next intent the activity started and checks its target class. If nothing was
     * started, next is null and the call fails with a NullPointerException.
     */
    private static Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Passes the menu item to onNavigationItemSelected just as a tap would, then checks which
     * activity that started.
     */
    private static Intent fromDrawer(MainActivity main, int itemId, Class<?> expected) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(menu.findItem(itemId));
        return started(main, expected);
    }

    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Clicking sign-in must start an activity for result with request code 100. The test then
     * feeds back RESULT_OK with name, email, id and photo extras, and the given email may be empty
     * to provoke a refusal.
     */
    private static LoginActivity signIn(LoginActivity login, String email) {
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // Drops the recorded sign-in intent, so that later started() calls see only what the login
        // screen starts after the result.
        shadowOf(login).clearNextStartedActivities();
        Intent data = new Intent().putExtra("name", "Maya Gogoi").putExtra("email", email)
                .putExtra("id", "g-42").putExtra("photo", "http://localhost/users/maya.png");
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, data);
        return login;
    }

    /**
     * Logs in as user 1 through Hawk, grants storage permission and opens AddNews from the drawer.
     * It returns only after the media name suggestions hold seven entries, so later picks from
     * that list can find their item.
     */
    private AddNews openAddNews() {
        Hawk.put("user_id", "1");
        MainActivity main = startApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddNews add = launch(AddNews.class, fromDrawer(main, R.id.add_news, AddNews.class));
        AutoCompleteTextView media = add.findViewById(R.id.medianame);
        waitFor(() -> media.getAdapter().getCount() == 7);
        return add;
    }

    /**
     * The description is derived as "About " plus the title. fromList true picks the media name
     * from the suggestions; false types it, which also passes the media name check.
     */
    private static void addItem(AddNews add, String link, String title, String media, boolean fromList) {
        text(add, R.id.newslink, link);
        text(add, R.id.newstitel, title);
        text(add, R.id.newsdisc, "About " + title);
        if (fromList) {
            pick(add.findViewById(R.id.medianame), media);
        } else {
            text(add, R.id.medianame, media);
        }
        add.findViewById(R.id.addtolist).performClick();
    }

    /**
     * Number of pending items in the batch list on the AddNews screen.
     */
    private static int rows(AddNews add) {
        return ((RecyclerView) add.findViewById(R.id.newslistdata)).getAdapter().getItemCount();
    }

    /**
     * Message of the most recent AlertDialog, or null when none has been shown.
     */
    private static String latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void loginRegistersTheAccountAndShowsTheSignedInDrawer() {
        // Starts logged out, because logOut cleared userid after the previous test.
        MainActivity main = startApp();
        assertNull(MainActivity.userid);
        LoginActivity login = launch(LoginActivity.class, fromDrawer(main, R.id.login_user, LoginActivity.class));
        // Opening login from the drawer finishes the main screen.
        assertTrue(main.isFinishing());
        signIn(login, "maya@example.com");
        waitFor(login::isFinishing);
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        // The backend's reply is expected to give this account the id 4, which is stored along
        // with the name, email and image from the sign-in result.
        assertEquals("4", Hawk.get("user_id"));
        assertEquals("Maya Gogoi", Hawk.get("name"));
        assertEquals("maya@example.com", Hawk.get("email"));
        assertEquals("http://localhost/users/maya.png", Hawk.get("image"));
        Intent home = started(login, MainActivity.class);
        // Login hands back to main with islogin "yes". Launching that intent must load the stored
        // id into the static userid.
        assertEquals("yes", home.getStringExtra("islogin"));

        MainActivity signedIn = launch(MainActivity.class, home);
        assertEquals("4", MainActivity.userid);
        NavigationView nav = signedIn.findViewById(R.id.nav_view);
        // When signed in, the drawer offers add_news, drops login_user, and shows the stored name
        // and email in its header.
        assertNotNull(nav.getMenu().findItem(R.id.add_news));
        assertNull(nav.getMenu().findItem(R.id.login_user));
        View header = nav.getHeaderView(0);
        assertEquals("Maya Gogoi", ((TextView) header.findViewById(R.id.usernames)).getText().toString());
        assertEquals("maya@example.com", ((TextView) header.findViewById(R.id.usermail)).getText().toString());
    }

    @Test
    public void pickedImageGoesWithTheItem() throws Exception {
        AddNews add = openAddNews();
        // A 4 by 4 PNG is written to the cache, so the picker result points at a real, decodable
        // file.
        File photo = new File(add.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.findViewById(R.id.uploadimg).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After the pick, the upload button's label shows a file name containing EasyImage_.
        assertTrue(((TextView) add.findViewById(R.id.uploadimg)).getText().toString().contains("EasyImage_"));
        pick(add.findViewById(R.id.category), "Sports");
        addItem(add, "https://example.com/a", "Stadium opens", "Valley Herald", false);
        // An item added after the pick keeps both an image file, which must exist, and a non-empty
        // image string.
        assertTrue(add.addnewslist.get(0).getImgfile().exists());
        assertFalse(add.addnewslist.get(0).getNewsimage().isEmpty());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStoresNoUser() {
        startApp();
        // A null intent launches login directly, and the empty email makes the reply fail.
        LoginActivity login = signIn(launch(LoginActivity.class, null), "");
        // The server's msg is toasted. No user id reaches Hawk, and the screen stays open without
        // starting anything.
        waitFor(() -> "Email required".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Hawk.get("user_id"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cancelAndBackReturnToMain() {
        startApp();
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.cancel).performClick();
        // Cancel returns to main with islogin "yes", while the back key returns with "no"; both
        // finish the login screen.
        assertEquals("yes", started(login, MainActivity.class).getStringExtra("islogin"));
        assertTrue(login.isFinishing());
        LoginActivity back = launch(LoginActivity.class, null);
        back.onBackPressed();
        assertEquals("no", started(back, MainActivity.class).getStringExtra("islogin"));
        assertTrue(back.isFinishing());
    }

    @Test
    public void loggedOutAddActionAsksForLogin() {
        MainActivity main = startApp();
        // When logged out, the toolbar's extra action toasts a prompt, starts login and finishes
        // main.
        main.onOptionsItemSelected(main.othericon);
        assertEquals("Please Login First...", ShadowToast.getTextOfLatestToast());
        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void addNewsPostsTheBatchAndTheNewsIsListed() {
        AddNews add = openAddNews();
        AutoCompleteTextView category = add.findViewById(R.id.category);
        // A throwaway ListView over the category adapter gives indexed access to its four entries.
        ListView categories = new ListView(add);
        categories.setAdapter(category.getAdapter());
        assertEquals(4, categories.getCount());
        assertEquals("Politics", categories.getItemAtPosition(0));
        assertEquals("Health", categories.getItemAtPosition(3));
        assertEquals("Brahmaputra Live", ((AutoCompleteTextView) add.findViewById(R.id.medianame)).getAdapter().getItem(0));

        pick(category, "Politics");
        addItem(add, "https://example.com/a", "River port plan approved", "Brahmaputra Live", true);
        assertEquals("News Added Successfully", ShadowToast.getTextOfLatestToast());
        // Once the first item is in, the category field is locked, so every item in a batch shares
        // one category.
        assertFalse(category.isEnabled());
        addItem(add, "https://example.com/b", "Port plan gets the nod", "Valley Herald", false);
        assertEquals(2, rows(add));

        // Submitting the two-item batch shows the "News added" alert, empties the list, and
        // unlocks and clears the category field.
        add.findViewById(R.id.submit).performClick();
        waitFor(() -> "News added".equals(latestAlert()));
        assertEquals(0, rows(add));
        assertTrue(category.isEnabled());
        assertEquals("", category.getText().toString());

        MainActivity main = launch(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.newspager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        // The pager shows seven pages. A search for "river port" with reset false narrows it to
        // the one title that contains both words, since "Port plan gets the nod" lacks "river".
        main.main.NewsList("river port", true, false);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals("River port plan approved",
                ((TextView) pager.getChildAt(0).findViewById(R.id.titlenews)).getText().toString());
    }

    @Test
    public void addNewsChecksTheFieldsInOrder() {
        AddNews add = openAddNews();
        View addToList = add.findViewById(R.id.addtolist);
        // Each pass taps add-to-list, expects the toast for the first field still failing and no
        // new row, then fixes only that field. The link is first set to text that is not a URL to
        // reach the proper-link check.
        String[] expected = {"Please Select News Category", "Please Insert News Link", "Please Insert Proper Link",
                "Please Insert News Titel", "Please Insert News Description", "Please Insert Media Name"};
        Runnable[] fixes = {
                () -> pick(add.findViewById(R.id.category), "Sports"),
                () -> text(add, R.id.newslink, "not a link"),
                () -> text(add, R.id.newslink, "https://example.com/a"),
                () -> text(add, R.id.newstitel, "Title"),
                () -> text(add, R.id.newsdisc, "Description"),
                () -> text(add, R.id.medianame, "Valley Herald")};
        for (int i = 0; i < expected.length; i++) {
            addToList.performClick();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            assertEquals(0, rows(add));
            fixes[i].run();
        }
        // Once all six checks pass, the item is added.
        addToList.performClick();
        assertEquals(1, rows(add));
    }

    @Test
    public void submitNeedsTwoItemsAndDeleteRemovesARow() {
        AddNews add = openAddNews();
        pick(add.findViewById(R.id.category), "Business");
        addItem(add, "https://example.com/a", "Tea auction opens", "Dainik Asom Barta", true);
        add.findViewById(R.id.submit).performClick();
        // A one-item batch is refused with an alert and stays in the list.
        assertTrue(latestAlert().startsWith("Please insert minimum two"));
        // Idling the main looper lets the dialog and pending list updates run before rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(add));

        addItem(add, "https://example.com/b", "Tea auction begins", "Valley Herald", false);
        RecyclerView list = add.findViewById(R.id.newslistdata);
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting row 0 removes the first item, so the second item's title moves to position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        assertEquals(1, rows(add));
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tea auction begins", ((TextView) row.findViewById(R.id.newstitle)).getText().toString());

        MainActivity main = launch(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.newspager);
        // Six pages here, against seven after the two-item submit in the batch test, shows that
        // the refused submit and the deleted row posted nothing.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
    }

    @Test
    public void addMediaSavesItAndItShowsInItsLanguageList() {
        Hawk.put("user_id", "1");
        MainActivity main = startApp();
        AddMedia add = launch(AddMedia.class, fromDrawer(main, R.id.add_media, AddMedia.class));
        AutoCompleteTextView language = add.findViewById(R.id.medialanguage);
        // Three languages load at first. Choosing paper reloads two, and choosing live brings back
        // three, so the language list depends on the media type.
        waitFor(() -> language.getAdapter().getCount() == 3);
        text(add, R.id.medianame, "Valley Live");
        add.findViewById(R.id.paper).performClick();
        waitFor(() -> language.getAdapter().getCount() == 2);
        add.findViewById(R.id.live).performClick();
        waitFor(() -> language.getAdapter().getCount() == 3);
        pick(language, "English");
        text(add, R.id.mediadesc, "A new English channel.");
        add.findViewById(R.id.submit).performClick();
        // A successful submit finishes AddMedia and toasts "Media added".
        waitFor(add::isFinishing);
        assertEquals("Media added", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // Idles the looper so the tab switch takes effect before the dashboard's views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView lang = main.findViewById(R.id.lang);
        waitFor(() -> lang.getAdapter().getCount() == 3);
        RecyclerView grid = main.findViewById(R.id.medialistview);
        // Five media show unfiltered. Picking English leaves two, and the newly added one is
        // second.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        pick(lang, "English");
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Valley Live", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.name)).getText().toString());
    }
}
