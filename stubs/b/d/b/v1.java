// Stand-in for CameraX's camera filter (CameraX is not served on Maven Central).
package b.d.b;

public interface v1 {
    /** Whether a camera with this lens facing passes the filter. */
    boolean a(int lensFacing);
}
