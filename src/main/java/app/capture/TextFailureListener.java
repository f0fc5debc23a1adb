/*
 * Logs a debug message when text recognition fails; neither the exception nor the activity
 * argument is used.
 */
package app.capture;

import android.util.Log;

import com.example.myapplication.PreviewMe;

public class TextFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public TextFailureListener(PreviewMe previewMe) {
    }

    @Override
    public void onFailure(Exception e) {

        Log.d("Zorina","Text Recognization Failed");
    }

}
