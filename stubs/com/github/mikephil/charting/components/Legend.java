// Stand-in for MPAndroidChart's legend (not served on Maven Central): keeps the placement settings
// the caller sets; this stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public int g;
    public int h;
    public int i;
    public boolean j = true;
}
