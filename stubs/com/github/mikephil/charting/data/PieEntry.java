// Stand-in for MPAndroidChart's pie entry (not served on Maven Central): a value with its label
// and an object it carries (here its colour).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public final String label;
    public final Object data;

    public PieEntry(float value, String label, Object data) {
        super(value);
        this.label = label;
        this.data = data;
    }
}
