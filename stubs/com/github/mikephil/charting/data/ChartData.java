// Stand-in for MPAndroidChart's chart data (not served on Maven Central): its data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private final List<IPieDataSet> dataSets = new ArrayList<>();

    /** The data sets. */
    public List<IPieDataSet> getDataSets() {
        return dataSets;
    }
}
