// Stand-in for MPAndroidChart's pie data set (not served on Maven Central): entries, slice
// colours, slice space and the value formatter.
package c.c.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class g_2 implements c.c.a.a.g.a.d_2 {
    public final List<h_2> entries;
    public final String label;
    /** Slice colours, by entry index (repeating). */
    public List<Integer> a = new ArrayList<>();
    /** Space between slices, in px. */
    public float m;
    /** The value-label formatter; null draws the plain value. */
    public c.c.a.a.e.c_2 formatter;

    public g_2(List<h_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public void O(c.c.a.a.e.c_2 formatter) {
        this.formatter = formatter;
    }
}
