// Stand-in for MPAndroidChart's view-port handler (not served on Maven Central): the chart's
// content area, in px.
package c.c.a.a.j;

import android.graphics.RectF;

public class f_2 {
    public final RectF content = new RectF();
}
