// Stand-in for ML Kit's text-recognition client factory (not served on Maven Central).
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

public class TextRecognition {
    /** Returns a text recognizer (backed by the tesseract program). */
    public static TextRecognizer getClient() {
        return new TextRecognizerImpl();
    }
}
