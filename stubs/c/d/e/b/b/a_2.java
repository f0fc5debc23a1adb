// Stand-in for ML Kit's recognized-text result (not served on Maven Central): holds the whole text.
package c.d.e.b.b;

public class a_2 {
    /** The whole recognized text. */
    public final String b;

    public a_2(String text) {
        this.b = text;
    }
}
