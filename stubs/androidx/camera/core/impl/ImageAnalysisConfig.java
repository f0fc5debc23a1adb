// Stand-in for CameraX's image-analysis config options (CameraX is not served on Maven Central).
package androidx.camera.core.impl;

public interface ImageAnalysisConfig {
    /** Backpressure strategy (0 keeps only the latest frame); the stand-in sends one frame per bind. */
    Config.Option<Integer> OPTION_BACKPRESSURE_STRATEGY = new Config.Option<Integer>("camera.backpressureStrategy");
}
