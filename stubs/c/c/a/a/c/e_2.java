// Stand-in for MPAndroidChart's legend (not served on Maven Central): keeps the placement settings
// the caller sets; this stand-in draws no legend.
package c.c.a.a.c;

public class e_2 {
    public int g;
    public int h;
    public int i;
    public boolean j = true;
}
