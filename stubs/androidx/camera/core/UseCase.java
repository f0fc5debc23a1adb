// Stand-in for CameraX's use-case base class (CameraX is not served on Maven Central): what the
// preview, image capture and image analysis share.
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.camera.core.impl.MutableOptionsBundle;

public abstract class UseCase {
    public final MutableOptionsBundle config;
    /** The frame the bound camera sees; null while unbound. */
    protected volatile Bitmap frame;

    protected UseCase(MutableOptionsBundle config) {
        this.config = config;
    }

    /** Called by the provider: on bind with the camera's frame, on unbind with null. */
    public void attach(Bitmap frame) {
        this.frame = frame;
    }
}
