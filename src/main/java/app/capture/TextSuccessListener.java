package app.capture;

import android.util.Log;

import com.example.myapplication.PreviewMe;

/**
 * The constructor argument is ignored. Successful results are only logged.
 */
public class TextSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public TextSuccessListener(PreviewMe previewMe) {

    }

    @Override
    public void onSuccess(Object visionText) {

        Log.w("message", " TEXT DETECTED CAMERA:  " + ((c.d.e.b.b.a_2) visionText).b);
    }

}
