/*
 * Robolectric tests of the compare tabs. TabFragment's pager holds two product pages and a compare
 * page. Switching to the compare page makes its listener copy both product pages' scores into
 * CompareFragment's views, with 100 shown as N/A. The second test repeats this after the activity
 * is recreated, checking that the pager uses the pages the fragment manager restored.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.capture.CompareFragment;
import green.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    // Job 8: the compare page shows both product scores (N/A for 100) under the three tab titles.
    @Test
    public void comparePageShowsBothScores() {
        MainActivity main = MainActivityTest.launch();
        main.findViewById(R.id.compare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // TabFragment is the nav host's primary navigation fragment once the compare button has
        // navigated to it.
        TabFragment tab = (TabFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        int[] titles = {R.string.product1, R.string.product2, R.string.compare};
        for (int i = 0; i < 3; i++) {
            assertEquals(main.getString(titles[i]), tab.tabLayout.getTabAt(i).getText().toString());
        }
        // Scores are set directly on the product pages before switching, so the compare page must
        // read them at switch time. 3.456 prints as 3.46 through %.2f, and 100, the no-ingredients
        // score, prints as N/A.
        tab.firstFragment.score = 3.456;
        tab.secondFragment.score = 100;
        // Moving to position 2 fires the page listener that fills the compare views, and the idle
        // lets that switch complete.
        tab.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is built with String.format under the default locale, the same
        // formatting the view's text is compared against.
        assertEquals(String.format(" %.2f/5", 3.46), tab.compareFragment.firstScoreView.getText().toString());
        assertEquals("N/A", tab.compareFragment.secondScoreView.getText().toString());
    }

    // After a rotation the pager shows the pages the fragment manager restored; their scores reach the compare page.
    @Test
    public void comparePageReadsRestoredPagesAfterRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.compare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, so the fragment manager restores
        // TabFragment and its pages from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TabFragment tab = (TabFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
        // position, so these lookups reach the restored page instances.
        String page = "android:switcher:" + R.id.pager + ":";
        ((ThirdFragment) tab.getChildFragmentManager().findFragmentByTag(page + 0)).score = 2.5;
        ((ThirdFragment) tab.getChildFragmentManager().findFragmentByTag(page + 1)).score = 100;
        tab.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The compare page is also found by its tag, showing that the scores reached the restored
        // instance the pager displays.
        CompareFragment compare = (CompareFragment) tab.getChildFragmentManager().findFragmentByTag(page + 2);
        assertEquals(String.format(" %.2f/5", 2.5), compare.firstScoreView.getText().toString());
        assertEquals("N/A", compare.secondScoreView.getText().toString());
    }
}
