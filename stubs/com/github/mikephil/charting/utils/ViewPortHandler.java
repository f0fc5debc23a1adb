// Stand-in for MPAndroidChart's view-port handler (not served on Maven Central): the chart's
// content area, in px.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public RectF getContentRect() {
        return content;
    }
}
