// Stand-in for MPAndroidChart's pie entry (not served on Maven Central): a value with its label
// and colour.
package c.c.a.a.d;

public class h_2 extends e_2 {
    public final String label;
    public final int color;

    public h_2(float value, String label, int color) {
        super(value);
        this.label = label;
        this.color = color;
    }
}
