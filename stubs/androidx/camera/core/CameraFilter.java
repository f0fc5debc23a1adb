// Stand-in for CameraX's camera filter (CameraX is not served on Maven Central).
package androidx.camera.core;

/**
 * CameraX's filter takes a list of camera infos; this one tests a single facing.
 */
public interface CameraFilter {
    /** Whether a camera with this lens facing passes the filter. */
    boolean accepts(int lensFacing);
}
