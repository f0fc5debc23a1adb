/*
 * Robolectric tests of MainActivity's main flows: start-up, the drawer's language switch,
 * home-button navigation, the toolbar menu and back handling. The static launch and
 * currentDestination helpers are shared with the other test classes in this package, which open
 * the same activity through them before driving their own screens. Every test starts from a fresh
 * launch, and the default locale is put back after each one.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.capture.IngredientDatabase;
import com.google.android.material.navigation.NavigationView;
import green.app.R;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity through create, start and resume. Idling the main looper
     * afterwards lets navigation and other posted start-up work finish before callers inspect
     * views.
     */
    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The nav host is found by its container id, and the current destination's id is what callers
     * compare against the graph's screen ids. The call throws a NullPointerException if there is
     * no destination yet.
     */
    static int currentDestination(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    /**
     * A language switch can leave the JVM default locale changed. Restoring US after every test
     * keeps later tests, whose expected strings are English, independent of run order.
     */
    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    /** Job 1: the first screen, the loaded table, the analytics event and the failed review. */
    @Test
    public void startShowsHomeAndLoadsIngredients() {
        MainActivity activity = launch();
        assertEquals(activity.findViewById(R.id.toolbar), findToolbar(activity));
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertEquals(R.id.FirstFragment, currentDestination(activity));
        // The rating read back for "paraben" shows the table was filled during start-up.
        assertEquals(3, new IngredientDatabase(activity).findIngredient("paraben").ingredientRating);
        // a second creation (a restart or rotation) loads the table anew, without duplicates
        long rows = DatabaseUtils.queryNumEntries(new IngredientDatabase(activity).getReadableDatabase(), "Ingredients");
        // A second launch on the same application runs the load again against the existing
        // database, and the unchanged row count shows no duplicates were added.
        launch();
        assertEquals(rows, DatabaseUtils.queryNumEntries(new IngredientDatabase(activity).getReadableDatabase(), "Ingredients"));
        // The first entry under the FirebaseAnalytics tag must mention select_content.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("select_content"));
        // reviewInfo stays null because the review request does not succeed in this environment.
        assertNull(activity.reviewInfo);
    }

    static Toolbar findToolbar(MainActivity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    /** Job 2: a drawer language item restarts the activity in that language with a toast. */
    @Test
    public void drawerItemRestartsInSpanish() {
        MainActivity activity = launch();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction invokes the item's listener as a tap would. The activity is then
        // expected to finish and start a fresh copy of itself.
        navigationView.getMenu().performIdentifierAction(R.id.nav_spanish, 0);

        assertTrue(activity.isFinishing());
        assertEquals("Español activado!", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns the restart intent. Launching a new activity from it
        // checks that the new language reaches both the inflated button text and the resources'
        // configuration.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity restarted = launch(restart);
        assertEquals("Comparar dos productos",
                ((Button) restarted.findViewById(R.id.compare)).getText().toString());
        assertEquals("es", restarted.getResources().getConfiguration().locale.getLanguage());
    }

    /** Job 3: each home button leads to its screen. */
    @Test
    public void homeButtonsNavigate() {
        // Each pair is a home button id and the destination it must reach. A fresh activity per
        // pair makes every click start from the first screen.
        int[][] cases = {{R.id.compare, R.id.TabFragment}, {R.id.analyze1, R.id.ThirdFragment},
                {R.id.check, R.id.SecondFragment}};
        for (int[] c : cases) {
            MainActivity activity = launch();
            activity.findViewById(c[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], currentDestination(activity));
        }
    }

    /** Job 9: Send shares a screenshot through the FileProvider; analyze adds a ThirdFragment. */
    @Test
    public void menuSendAndAnalyze() {
        MainActivity activity = launch();
        activity.findViewById(R.id.analyze1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = findToolbar(activity);

        toolbar.getMenu().performIdentifierAction(R.id.Send, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("green.app.provider", view.getData().getAuthority());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().getPath().endsWith(".jpg"));

        // The analyze item adds a ThirdFragment through a transaction put on the activity's back
        // stack, so exactly one entry appears there.
        toolbar.getMenu().performIdentifierAction(R.id.analyze, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        boolean added = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            added |= f instanceof ThirdFragment;
        }
        assertTrue(added);
    }

    /** Job 9: back with the drawer open closes it and pops a screen (the nav host's first), then finishes. */
    @Test
    public void backClosesOpenDrawerAndPopsOrFinishes() {
        MainActivity activity = launch();
        activity.findViewById(R.id.analyze1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findToolbar(activity).getMenu().performIdentifierAction(R.id.analyze, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Three rounds of open-then-back. The first two each close the drawer and pop one screen
        // while the activity stays open. The third finds nothing left to pop and finishes the
        // activity, leaving its back stack empty.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (boolean finishes : new boolean[]{false, false, true}) {
            // Opening without animation makes the drawer open at once, so back always meets an
            // open drawer.
            drawer.openDrawer(Gravity.START, false);
            activity.onBackPressed();
            // Twenty 50 ms steps advance one second of clock time. computeScroll is called at each
            // step to drive the drawer's closing motion, which is otherwise advanced during
            // drawing; without this, isDrawerOpen could still report true.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            assertEquals(finishes, activity.isFinishing());
        }
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
