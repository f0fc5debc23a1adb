// Stand-in for CameraX's image metadata (CameraX is not served on Maven Central).
package androidx.camera.core;

/**
 * In CameraX this is an interface that also gives a timestamp.
 */
public class ImageInfo {
    private final int rotationDegrees;

    ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    /** Degrees to turn the image clockwise to see it upright. */
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
