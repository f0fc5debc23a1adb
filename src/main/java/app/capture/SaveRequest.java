package app.capture;

import android.net.Uri;
import android.util.Log;

import b.d.b.k2;

import com.example.myapplication.PreviewMe;

import java.io.File;

/**
 * Holds the activity and target file for one save. Both are fixed at construction.
 */
public class SaveRequest implements k2.k {

    public final PreviewMe previewMe;
    public final File file;

    public SaveRequest(PreviewMe previewMe, File file) {
        this.previewMe = previewMe;
        this.file = file;
    }

    @Override
    public void a(Uri savedUri) {
        previewMe.runOnUiThread(new SaveResultRunnable(this));
    }

    @Override
    public void b(Exception error) {
        Log.e("message", "Saving the photo failed", error);
    }

}
