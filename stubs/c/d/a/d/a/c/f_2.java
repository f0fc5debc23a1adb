// Stand-in for Play Core's internal logger (Play Core 1.x is not served on Maven Central):
// formats its message and writes it to the Android log under its tag.
package c.d.a.d.a.c;

import android.util.Log;
import java.util.Locale;

public class f_2 {
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    /** Logs an informational message, e.g. d("requestInAppReview (%s)", "green.app"). */
    public void d(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    /** Logs an error message. */
    public void b(String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }
}
