// Stand-in for ML Kit's text-recognition client factory (not served on Maven Central).
package c.d.a.c;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

public class a_2 {
    /** Returns a text recognizer (backed by the tesseract program). */
    public static c.d.e.b.b.b_2 m() {
        return new TextRecognizerImpl();
    }
}
