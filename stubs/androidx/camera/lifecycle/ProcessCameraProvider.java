// Stand-in for CameraX's camera provider (CameraX is not served on Maven Central). The one camera
// it offers faces back and sees the image file named by the system property "green.camera.image",
// or, without it (or if that file does not decode), a plain grey 640x480 frame.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessCameraProvider {
    public static final String IMAGE_PROPERTY = "green.camera.image";

    private final List<UseCase> bound = new ArrayList<UseCase>();

    /** A provider, ready at once: the returned future is already done. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        // Already done; CameraX's future completes once initialisation finishes.
        future.set(new ProcessCameraProvider());
        return future;
    }

    /** Binds the use cases to the camera the selector picks; they see its frame from now on. */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (!selector.selects(CameraSelector.LENS_FACING_BACK)) {
            throw new IllegalArgumentException("No camera matches the selector");
        }
        Bitmap frame = frame();
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            useCase.attach(frame);
        }
    }

    /** Unbinds all use cases. */
    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.attach(null);
        }
        bound.clear();
    }

    /** What the camera sees now. */
    public static Bitmap frame() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path != null) {
            Bitmap image = BitmapFactory.decodeFile(path);
            if (image != null) {
                return image;
            }
            Log.w("Camera", "Cannot decode " + path + "; showing a plain frame");
        }
        int[] pixels = new int[640 * 480];
        Arrays.fill(pixels, 0xFF808080);
        return Bitmap.createBitmap(pixels, 640, 480, Bitmap.Config.ARGB_8888);
    }
}
