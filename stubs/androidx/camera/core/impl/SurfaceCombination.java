// Stand-in for CameraX's surface combination (CameraX is not served on Maven Central): which
// surface configs can stream together. The app only makes empty ones.
package androidx.camera.core.impl;

/**
 * Empty, while CameraX's version holds configs and checks support.
 */
public class SurfaceCombination {
}
