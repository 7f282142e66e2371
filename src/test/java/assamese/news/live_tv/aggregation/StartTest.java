package assamese.news.live_tv.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class StartTest extends AppTestBase {
    @Test
    public void startLoadsSettingsAndOpensMainOnTheNewsTab() {
        ActivityController<StepperActivity> stepper = Robolectric.buildActivity(StepperActivity.class).setup();
        assertEquals("yes", StepperActivity.isopen);
        waitFor(() -> stepper.get().isFinishing());
        Intent next = shadowOf(stepper.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Hawk.get("AppID"));
        assertEquals("ca-app-pub-test/3", Hawk.get("AdID3"));
        assertEquals("live", Hawk.get("More3"));
        assertEquals(5, ((ArrayList<?>) Hawk.get("NewsCategory")).size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("News Comparison", main.getSupportActionBar().getTitle());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        ViewPager pager = main.findViewById(R.id.newspager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(6, pager.getAdapter().getCount());
    }
}
