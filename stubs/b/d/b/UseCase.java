// Stand-in for CameraX's use-case base class (CameraX is not served on Maven Central): what the
// preview (c3), image capture (k2) and image analysis (g2) share.
package b.d.b;

import android.graphics.Bitmap;

import b.d.b.n3.k1;

public abstract class UseCase {
    public final k1 config;
    /** The frame the bound camera sees; null while unbound. */
    protected volatile Bitmap frame;

    protected UseCase(k1 config) {
        this.config = config;
    }

    /** Called by the provider: on bind with the camera's frame, on unbind with null. */
    public void attach(Bitmap frame) {
        this.frame = frame;
    }
}
