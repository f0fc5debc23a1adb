/*
 * Callback for saving a capture to a file. On success it posts a SaveResultRunnable to PreviewMe's
 * UI thread, which reads back this object's activity and file; on failure it only logs the error.
 */
package app.capture;

import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.example.myapplication.PreviewMe;

import java.io.File;

public class SaveRequest implements ImageCapture.OnImageSavedCallback {

    public final PreviewMe previewMe;
    public final File file;

    public SaveRequest(PreviewMe previewMe, File file) {
        this.previewMe = previewMe;
        this.file = file;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        // The follow-up work sets the activity's result and finishes it, so it is posted to the UI
        // thread rather than run on whichever thread delivered this callback.
        previewMe.runOnUiThread(new SaveResultRunnable(this));
    }

    @Override
    public void onError(ImageCaptureException error) {
        Log.e("message", "Saving the photo failed", error);
    }

}
