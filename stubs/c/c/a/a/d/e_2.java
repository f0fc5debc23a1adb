// Stand-in for MPAndroidChart's entry base type (not served on Maven Central): a value.
package c.c.a.a.d;

public class e_2 {
    /** The value. */
    public float j;

    public e_2(float value) {
        this.j = value;
    }
}
