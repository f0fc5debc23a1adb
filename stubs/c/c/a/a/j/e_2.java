// Stand-in for MPAndroidChart's utilities (not served on Maven Central).
package c.c.a.a.j;

import android.content.res.Resources;

public class e_2 {
    /** dp to px, with the system display density. */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
