package app.capture;

import android.util.Log;

import com.example.myapplication.PreviewMe;

/**
 * Logs a fixed message. The exception is neither logged nor rethrown.
 */
public class TextFailureListener implements c.d.a.b.l.d_2 {

    public TextFailureListener(PreviewMe previewMe) {
    }

    @Override
    public void b(Exception e) {

        Log.d("Zorina","Text Recognization Failed");
    }

}
