// Stand-in for CameraX's Preview (CameraX is not served on Maven Central): shows the bound camera's
// frame through its surface provider (a PreviewView's).
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.camera.core.impl.MutableOptionsBundle;

public class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview(MutableOptionsBundle config) {
        super(config);
    }

    /** Where the preview shows the frame. */
    public interface SurfaceProvider {
        /**
         * CameraX's provider answers surface requests; here it gets a finished bitmap once per
         * bind or provider change.
         */
        void showFrame(Bitmap frame);
    }

    /** Builder over a config it keeps. */
    public static class Builder {
        private final MutableOptionsBundle config;

        public Builder(MutableOptionsBundle config) {
            this.config = config;
        }

        public Preview build() {
            return new Preview(config);
        }
    }

    /** Sets the surface provider; it shows the frame now if bound, else once bound. */
    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        show();
    }

    @Override
    public void attach(Bitmap frame) {
        super.attach(frame);
        show();
    }

    private void show() {
        if (surfaceProvider != null && frame != null) {
            surfaceProvider.showFrame(frame);
        }
    }
}
