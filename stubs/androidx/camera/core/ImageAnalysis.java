// Stand-in for CameraX's ImageAnalysis (CameraX is not served on Maven Central): on bind it sends
// the camera's frame, as one plane of luminance bytes, to the analyzer on the analyzer's executor.
// The frame is sampled down to the config's target resolution when one is set.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.Size;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(MutableOptionsBundle config) {
        super(config);
    }

    /** Receives frames to analyse. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /** Builder over a config it keeps, so options set on the config later still apply. */
    public static class Builder {
        private final MutableOptionsBundle config;

        public Builder(MutableOptionsBundle config) {
            this.config = config;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(config);
        }
    }

    /** Sets the analyzer; it gets the frame now if bound, else once bound. */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        // This sends one frame on each call or bind, while CameraX streams frames continuously.
        send();
    }

    @Override
    public void attach(Bitmap frame) {
        super.attach(frame);
        send();
    }

    private void send() {
        final Bitmap seen = frame;
        final Analyzer to = analyzer;
        if (seen == null || to == null) {
            return;
        }
        executor.execute(() -> {
            ImageProxy image = luminance(seen);
            try {
                to.analyze(image);
            } finally {
                // The stub closes the image after analyze returns; in CameraX the analyzer must
                // close it itself.
                image.close();
            }
        });
    }

    /** The frame as a Y8 image: one byte of luminance (0..255) per pixel. */
    private ImageProxy luminance(Bitmap seen) {
        int width = seen.getWidth();
        int height = seen.getHeight();
        int[] argb = new int[width * height];
        seen.getPixels(argb, 0, width, 0, 0, width, height);
        Size size = config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
        int w = size != null ? size.getWidth() : width;
        int h = size != null ? size.getHeight() : height;
        byte[] y = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int c = argb[(row * height / h) * width + col * width / w];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                y[row * w + col] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
        // This is one Y8 plane, unlike CameraX's default of three YUV_420_888 planes.
        return new ImageProxy(new ImageProxy.FrameImage(ImageFormat.Y8, w, h,
                new ImageProxy.PlaneProxy(ByteBuffer.wrap(y), w, 1)), 0);
    }
}
