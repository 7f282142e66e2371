/*
 * Prints what a launch of the app shows, as one Robolectric test against the local backend server
 * that AppTestBase starts and whose address it puts in the api.base property. StepperActivity runs
 * first; once it is finishing, the intent it started builds MainActivity, and after the news pager
 * gets its adapter the title, selected tab and each slide's title, time and review count are
 * printed.
 */
package assamese.news.live_tv.aggregation;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the backend replacement server and the app from its launcher
 * in Robolectric, printing what the start screen and then MainActivity show.
 */
public class AppHost extends AppTestBase {
    @Test
    public void run() {
        System.out.println("Backend replacement server: " + System.getProperty("api.base"));
        ActivityController<StepperActivity> stepper = Robolectric.buildActivity(StepperActivity.class).setup();
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.progressbar_text);
        System.out.println("Start screen (StepperActivity): " + progress.getText());
        // Pumping the main looper lets the start call's answer arrive; only then has
        // StepperActivity started the MainActivity intent read next.
        waitFor(() -> stepper.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(stepper.get()).getNextStartedActivity()).setup().get();
        ViewPager pager = main.findViewById(R.id.newspager);
        waitFor(() -> pager.getAdapter() != null);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        System.out.println("MainActivity: " + main.getSupportActionBar().getTitle()
                + ", tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Every position is built straight from the adapter, so slides the pager has not
            // attached are read too, and each is destroyed after printing.
            View slide = (View) pager.getAdapter().instantiateItem(pager, i);
            System.out.println("  " + ((TextView) slide.findViewById(R.id.titlenews)).getText()
                    + " | " + ((TextView) slide.findViewById(R.id.newstime)).getText()
                    + " | " + ((TextView) slide.findViewById(R.id.totalreview)).getText());
            pager.getAdapter().destroyItem(pager, i, slide);
        }
    }
}
