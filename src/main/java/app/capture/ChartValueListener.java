/*
 * Chart value-selection listener that keeps the fragment it was created with in a public final
 * field.
 */
package app.capture;

import com.example.myapplication.ThirdFragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartValueListener implements OnChartValueSelectedListener {

    public final ThirdFragment thirdFragment;

    public ChartValueListener(ThirdFragment thirdFragment) {

        this.thirdFragment = thirdFragment;
    }

}
