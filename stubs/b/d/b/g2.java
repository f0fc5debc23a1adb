// Stand-in for CameraX's ImageAnalysis (CameraX is not served on Maven Central): on bind it sends
// the camera's frame, as one plane of luminance bytes, to the analyzer on the analyzer's executor.
// The frame is sampled down to the config's target resolution (z0.d) when one is set.
package b.d.b;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.Size;

import b.d.b.n3.k1;
import b.d.b.n3.z0;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public class g2 extends UseCase {
    private Executor executor;
    private a_2 analyzer;

    g2(k1 config) {
        super(config);
    }

    /** Receives frames to analyse. */
    public interface a_2 {
        void a(u2 image);
    }

    /** Builder over a config it keeps, so options set on the config later still apply. */
    public static class c_2 {
        private final k1 config;

        public c_2(k1 config) {
            this.config = config;
        }

        public g2 c() {
            return new g2(config);
        }
    }

    /** Sets the analyzer; it gets the frame now if bound, else once bound. */
    public void x(Executor executor, a_2 analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        send();
    }

    @Override
    public void attach(Bitmap frame) {
        super.attach(frame);
        send();
    }

    private void send() {
        final Bitmap seen = frame;
        final a_2 to = analyzer;
        if (seen == null || to == null) {
            return;
        }
        executor.execute(() -> {
            u2 image = luminance(seen);
            try {
                to.a(image);
            } finally {
                image.close();
            }
        });
    }

    /** The frame as a Y8 image: one byte of luminance (0..255) per pixel. */
    private u2 luminance(Bitmap seen) {
        int width = seen.getWidth();
        int height = seen.getHeight();
        int[] argb = new int[width * height];
        seen.getPixels(argb, 0, width, 0, 0, width, height);
        Size size = config.a(z0.d);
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
        return new u2(new l1(ImageFormat.Y8, w, h, new l1.a_2(ByteBuffer.wrap(y), w, 1)), 0);
    }
}
