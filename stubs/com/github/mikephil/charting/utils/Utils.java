// Stand-in for MPAndroidChart's utilities (not served on Maven Central).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    /** dp to px, with the system display density. */
    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init call, while the library returns dp unchanged until it is given a
        // Context.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
