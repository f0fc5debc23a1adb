/*
 * Runs on the UI thread after a capture file is saved. It copies the file into the media store
 * through PreviewMe, then finishes the activity and returns the saved URI to the caller under the
 * image extra with RESULT_OK.
 */
package app.capture;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.example.myapplication.PreviewMe;

import java.io.IOException;

public class SaveResultRunnable implements Runnable {
    public final SaveRequest request;

    public SaveResultRunnable(SaveRequest saveRequest) {
        request = saveRequest;
    }

    @Override
    public void run() {

        try {
            // If saving throws IOException, the caller gets RESULT_CANCELED instead.
            request.previewMe.savedUri = PreviewMe.saveToMediaStore(request.previewMe, request.file, 0);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("image", request.previewMe.savedUri);
            Log.w("message", " after galleryAddPic uri: " + request.previewMe.savedUri);
            // The result must be set before finish so that it is delivered to the activity that
            // started this one.
            request.previewMe.setResult(Activity.RESULT_OK, returnIntent);
            request.previewMe.finish();
        } catch (IOException e) {
            Log.e("message", "Saving the photo failed", e);
            request.previewMe.setResult(Activity.RESULT_CANCELED);
            request.previewMe.finish();
        }
    }
}
