// Stand-in for MPAndroidChart's pie data (not served on Maven Central): one data set.
package com.github.mikephil.charting.data;

public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        getDataSets().add(dataSet);
    }
}
