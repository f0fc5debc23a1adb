// Stand-in for MPAndroidChart's value formatter (not served on Maven Central).
package c.c.a.a.e;

public interface c_2 {
    /** The label drawn for the value of entry in data set dataSetIndex. */
    String a(float value, c.c.a.a.d.e_2 entry, int dataSetIndex, c.c.a.a.j.f_2 viewPortHandler);
}
