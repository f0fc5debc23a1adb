// Stand-in for the image-stream library's view (not served on Maven Central): an empty view that
// carries the id `j`.
package h.a;

import android.content.Context;
import android.view.View;

public class c0 extends View {
    /** The id every image-stream view carries. */
    public static final int j = View.generateViewId();

    public c0(Context context) {
        super(context);
        setId(j);
    }
}
