// Stand-in for MPAndroidChart's pie data-set interface (not served on Maven Central).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IPieDataSet {
    /** Sets the formatter for the value labels. */
    void setValueFormatter(IValueFormatter formatter);
}
