// Stand-in for CameraX's Preview (CameraX is not served on Maven Central): shows the bound camera's
// frame through its surface provider (a PreviewView's).
package b.d.b;

import android.graphics.Bitmap;

import b.d.b.n3.k1;

public class c3 extends UseCase {
    private d_2 surfaceProvider;

    c3(k1 config) {
        super(config);
    }

    /** Where the preview shows the frame. */
    public interface d_2 {
        void a(Bitmap frame);
    }

    /** Builder over a config it keeps. */
    public static class b_2 {
        private final k1 config;

        public b_2(k1 config) {
            this.config = config;
        }

        public c3 c() {
            return new c3(config);
        }
    }

    /** Sets the surface provider; it shows the frame now if bound, else once bound. */
    public void z(d_2 provider) {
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
            surfaceProvider.a(frame);
        }
    }
}
