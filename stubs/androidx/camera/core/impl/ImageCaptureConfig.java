// Stand-in for CameraX's image-capture config options (CameraX is not served on Maven Central).
package androidx.camera.core.impl;

public interface ImageCaptureConfig {
    /** Capture mode (0 favours quality); the stand-in always encodes at one quality. */
    Config.Option<Integer> OPTION_IMAGE_CAPTURE_MODE = new Config.Option<Integer>("camera.captureMode");
}
