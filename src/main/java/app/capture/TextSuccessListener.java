/*
 * Logs the full recognized text on success; the raw result is cast to an ML Kit Text, so any other
 * result type throws ClassCastException.
 */
package app.capture;

import android.util.Log;

import com.example.myapplication.PreviewMe;
import com.google.mlkit.vision.text.Text;

public class TextSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public TextSuccessListener(PreviewMe previewMe) {

    }

    @Override
    public void onSuccess(Object visionText) {

        Log.w("message", " TEXT DETECTED CAMERA:  " + ((Text) visionText).getText());
    }

}
