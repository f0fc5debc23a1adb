/*
 * Formats chart values as percentages with one decimal place and grouped thousands, and leaves
 * zero, negative and NaN values unlabelled.
 */
package app.capture;

import com.example.myapplication.ThirdFragment;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentValueFormatter implements IValueFormatter {

    public DecimalFormat formatter;

    public PercentValueFormatter(ThirdFragment thirdFragment) {
        formatter = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // In an English locale, 12.345 gives 12.3% and 1234.5 gives 1,234.5%, while 0 or NaN fail
        // the test and give an empty string.
        if (value > 0.0f) {
            return formatter.format(value) + "%";
        } else {
            return "";
        }
    }
}
