// Stand-in for CameraX's image proxy (CameraX is not served on Maven Central): an image (l1) from
// the camera with its rotation.
package b.d.b;

import android.media.Image;

public class u2 {
    private final l1 image;
    private final a_2 info;

    public u2(l1 image, int rotationDegrees) {
        this.image = image;
        this.info = new a_2(rotationDegrees);
    }

    /** What is known about the image. */
    public static class a_2 {
        private final int rotationDegrees;

        a_2(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
        }

        /** Degrees to turn the image clockwise to see it upright. */
        public int d() {
            return rotationDegrees;
        }
    }

    public a_2 B() {
        return info;
    }

    /** The planes. */
    public l1.a_2[] s() {
        return image.getPlanes();
    }

    /** The media image. */
    public Image j0() {
        return image;
    }

    public void close() {
        image.close();
    }
}
