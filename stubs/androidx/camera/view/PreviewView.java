// Stand-in for CameraX's PreviewView (CameraX is not served on Maven Central): a view that shows
// the bound camera's frame as a bitmap.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/**
 * An ImageView here; CameraX's PreviewView is a FrameLayout showing a live stream.
 */
public class PreviewView extends ImageView {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows each frame it gets; the preview calls it on the main thread (binding runs there). */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return this::setImageBitmap;
    }
}
