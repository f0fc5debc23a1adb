// Stand-in for Play Core's in-app review service (Play Core 1.x is not served on Maven Central).
// The service lives in the Play Store app; there is none here, so the connection `b` is null.
package c.d.a.d.a.e;

import android.content.Context;

public class j {
    /** The review logger (writes to the Android log). */
    public static final c.d.a.d.a.c.f_2 a = new c.d.a.d.a.c.f_2("PlayCore");

    /** The connection to the Play Store's review service: always null (no Play Store here). */
    public final c.d.a.d.a.c.p b = null;

    /** The package name the review is requested for. */
    public final String c_4;

    public j(Context context) {
        this.c_4 = context.getPackageName();
    }
}
