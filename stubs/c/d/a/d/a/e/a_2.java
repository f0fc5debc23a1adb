// Stand-in for Play Core's review exception (Play Core 1.x is not served on Maven Central):
// a failed review request with its error code (-1: the Play Store service is not available).
package c.d.a.d.a.e;

public class a_2 extends RuntimeException {
    /** The error code. */
    public final int a;

    public a_2(int errorCode) {
        super("Review request failed with error code " + errorCode);
        this.a = errorCode;
    }
}
