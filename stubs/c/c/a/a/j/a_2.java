// Stand-in for MPAndroidChart's colour templates (not served on Maven Central).
package c.c.a.a.j;

import android.graphics.Color;

public class a_2 {
    /** A default colour. */
    public static final int a = Color.rgb(51, 181, 229);
}
