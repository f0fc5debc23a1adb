// Stand-in for MPAndroidChart's colour templates (not served on Maven Central).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** A default colour. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
