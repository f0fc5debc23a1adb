// Stand-in for MPAndroidChart's pie data set (not served on Maven Central): entries, slice
// colours, slice space and the value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    public final List<PieEntry> entries;
    public final String label;
    /** Slice colours, by entry index (repeating). */
    public List<Integer> colors = new ArrayList<>();
    /** Space between slices, in px. */
    public float sliceSpace;
    /** The value-label formatter; null draws the plain value. */
    public IValueFormatter formatter;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Space between slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        // Any value is converted as given, while the library first limits the space to between 0
        // and 20 dp.
        sliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        this.formatter = formatter;
    }
}
