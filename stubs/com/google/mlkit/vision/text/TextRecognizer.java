// Stand-in for ML Kit's text recognizer type (not served on Maven Central): the client the app asks for.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    /** Recognizes the text in the image; the task gives the result or fails saying why. */
    Task<Text> process(InputImage image);
}
