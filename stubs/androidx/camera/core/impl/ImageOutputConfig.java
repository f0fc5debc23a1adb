// Stand-in for CameraX's image-output config options (CameraX is not served on Maven Central).
package androidx.camera.core.impl;

import android.util.Size;

/**
 * Used as given, even when larger than the frame.
 */
public interface ImageOutputConfig {
    /** Target resolution: image analysis samples its frames down to it. */
    Config.Option<Size> OPTION_TARGET_RESOLUTION = new Config.Option<Size>("camera.targetResolution");
}
