// Stand-in for MPAndroidChart's pie data-set interface (not served on Maven Central).
package c.c.a.a.g.a;

public interface d_2 {
    /** Sets the formatter for the value labels. */
    void O(c.c.a.a.e.c_2 formatter);
}
