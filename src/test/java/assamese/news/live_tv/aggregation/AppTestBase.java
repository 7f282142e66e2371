package assamese.news.live_tv.aggregation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Starts the backend replacement for each test and waits for the app's async calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("api.base", "http://localhost:" + server.port() + "/");
        MainActivity.iscloase = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the start screen, which stores the settings, and drops the MainActivity intent it starts. */
    protected static void loadSettings() {
        ActivityController<StepperActivity> stepper = Robolectric.buildActivity(StepperActivity.class).setup();
        waitFor(() -> shadowOf(stepper.get()).getNextStartedActivity() != null);
    }

    /** Launches the start screen and returns the MainActivity that it opens. */
    protected MainActivity startApp() {
        loadSettings();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks an entry of the dropdown the way a tap on it does: text set without filtering, then the click. */
    protected static void pick(AutoCompleteTextView field, String entry) {
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        int pos = 0;
        while (!entry.equals(list.getItemAtPosition(pos))) {
            pos++;
        }
        field.setText(entry, false);
        field.getOnItemClickListener().onItemClick(list, null, pos, pos);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
