// Stand-in for Play Core's task completion source (Play Core 1.x is not served on Maven Central):
// owns the task it completes.
package c.d.a.d.a.g;

public class n<T> {
    /** The task this source completes. */
    public final r<T> a = new r<>();
}
