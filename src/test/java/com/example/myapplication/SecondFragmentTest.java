/*
 * Robolectric tests of the ingredient look-up screen reached through the home check button. A
 * typed name and each fixed ingredient button open a dialog whose text shows the upper-case name,
 * the rating label and a link. lookUp drives one look-up and returns the dialog's text, opening
 * the screen on its first use in each test.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import green.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {

    /**
     * This field is set on the first lookUp call. JUnit builds a new test instance for each test,
     * so every test gets its own launch.
     */
    MainActivity activity;

    String lookUp(int button, String typed) {
        if (activity == null) {
            activity = MainActivityTest.launch();
            activity.findViewById(R.id.check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) activity.findViewById(R.id.ingredient_name)).setText(typed);
        // The text is set before the click so the button's handler can read it. The latest
        // dialog's custom view must be a TextView holding the result, or the cast fails.
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        return shown.getText().toString();
    }

    /** Job 4: a fixed button shows the rating label and the link. */
    @Test
    public void buttonShowsRatingAndLink() {
        String text = lookUp(R.id.ingredient1, "");
        assertTrue(text, text.contains("PARABEN --> " + activity.getString(R.string.toxic)));
        assertTrue(text.contains("https://pubchem.ncbi.nlm.nih.gov/"));
        assertEquals("", ((EditText) activity.findViewById(R.id.ingredient_name)).getText().toString());
    }

    /** The typed look-up: trimmed and matched without case; no match; a rating below 2 has no label. */
    @Test
    public void typedLookUpRules() {
        // Worked trace: "  TRICLOSAN " is trimmed to "TRICLOSAN" and still matches the stored
        // name, which is shown upper-case with the high label. The third fixed button needs no
        // typed text.
        assertTrue(lookUp(R.id.ok, "  TRICLOSAN ").contains("TRICLOSAN --> " + activity.getString(R.string.high)));
        assertTrue(lookUp(R.id.ingredient3, "").contains("GLYCOLIC ACID --> " + activity.getString(R.string.medium)));
        assertTrue(lookUp(R.id.ok, "no such thing").contains(activity.getString(R.string.noMatch)));
        // For water nothing follows the arrow before the line break, which is how a missing label
        // shows.
        assertTrue(lookUp(R.id.ok, "water").contains("WATER --> \n"));
    }
}
