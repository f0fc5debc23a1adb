// Stand-in for CameraX's image-output config options (CameraX is not served on Maven Central).
package b.d.b.n3;

import android.util.Size;

public interface z0 {
    /** Target resolution: image analysis samples its frames down to it. */
    q0.a_2<Size> d = new q0.a_2<Size>("camera.targetResolution");
}
