// Stand-in for CameraX's take-picture-to-file task (CameraX is not served on Maven Central): writes
// the capture's frame as a JPEG to the output options, then tells the callback on its executor.
package b.d.b;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Executor;

public class h0 implements Runnable {
    private final k2 capture;
    private final k2.l options;
    private final Executor executor;
    private final k2.k callback;

    public h0(k2 capture, k2.l options, Executor executor, k2.k callback) {
        this.capture = capture;
        this.options = options;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Uri saved = options.write(k2.jpeg(capture.frame));
            executor.execute(() -> callback.a(saved));
        } catch (IOException | RuntimeException e) {
            executor.execute(() -> callback.b(e));
        }
    }
}
