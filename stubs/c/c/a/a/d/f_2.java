// Stand-in for MPAndroidChart's pie data (not served on Maven Central): one data set.
package c.c.a.a.d;

public class f_2 extends c_2 {
    public f_2(g_2 dataSet) {
        i.add(dataSet);
    }
}
