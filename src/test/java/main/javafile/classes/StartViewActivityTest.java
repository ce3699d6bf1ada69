/*
 * Checks, under Robolectric, the start screen's pager: each page shows its title with the matching
 * description, and the next button steps through the pages until the click on the last page opens
 * the image-selection screen. Pages are found by their title text, and the main looper is idled
 * after each page change so the pager can lay out and settle.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import selfie.app.core.utils.FixedSpeedScroller;

@RunWith(RobolectricTestRunner.class)
public class StartViewActivityTest {

    /**
     * JUnit builds a fresh instance per test, so each test gets its own resumed activity.
     */
    private final StartViewActivity activity = Robolectric.buildActivity(StartViewActivity.class).setup().get();

    /** The pager's page that shows the title, or null. */
    private View page(String title) {
        // Only pages the pager has already instantiated are searched; a miss returns null and the
        // caller then throws.
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            View child = activity.pager.getChildAt(i);
            TextView shown = child.findViewById(R.id.page_title);
            if (shown != null && shown.getText().toString().equals(title)) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void pagesShowTheTitlesAndDescriptions() {
        assertTrue(activity.titles.length > 1);
        for (int i = 0; i < activity.titles.length; i++) {
            activity.pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            TextView description = page(activity.titles[i]).findViewById(R.id.page_description);
            assertEquals(activity.descriptions[i], description.getText().toString());
        }
    }

    @Test
    public void nextWalksThePagesAtOneSpeedAndTheLastOpensTheHomeScreen() throws Exception {
        // The pager's private scroller is read by reflection so each step's scroll duration can be
        // checked.
        Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        Scroller scroller = (Scroller) field.get(activity.pager);
        for (int i = 1; i < activity.titles.length; i++) {
            activity.nextButton.performClick();
            assertEquals(i, activity.pager.getCurrentItem());
            assertEquals(FixedSpeedScroller.DURATION, scroller.getDuration());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With three titles, two clicks reach index 2 and start nothing; the next click opens the
        // home screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.nextButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
