// Stand-in for ML Kit's text recognizer type (not served on Maven Central): the client the app asks for.
package c.d.e.b.b;

import com.google.android.gms.tasks.Task;

public interface b_2 {
    /** Recognizes the text in the image; the task gives the result or fails saying why. */
    Task<a_2> a(c.d.e.b.a.a_2 image);
}
