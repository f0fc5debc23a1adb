// Stand-in for MPAndroidChart's chart data (not served on Maven Central): its data sets.
package c.c.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** The data sets. */
    public final List<c.c.a.a.g.a.d_2> i = new ArrayList<>();
}
