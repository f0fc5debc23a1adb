// Stand-in for MPAndroidChart's chart description (not served on Maven Central); not drawn here.
package c.c.a.a.c;

public class c_2 {
    /** Whether the description is enabled. */
    public boolean a = true;
}
