// Stand-in for MPAndroidChart's PieChart (not served on Maven Central): keeps what it is given and
// draws it plainly: one arc per entry in its data set's colour, each value's label from the data
// set's formatter, and the centre text. No animation, touch, legend or description drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData data;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private boolean drawSlicesUnderHole;
    private boolean drawMarkers;
    private int entryLabelColor = Color.WHITE;
    private float holeRadius = 50f; // percent of the radius
    private float centerTextSize = Utils.convertDpToPixel(12);
    private float entryLabelTextSize = Utils.convertDpToPixel(13);
    private final float valueTextSize = Utils.convertDpToPixel(13);
    private OnChartValueSelectedListener listener;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts any ChartData, where the library's PieChart takes PieData; onDraw draws nothing
     * unless the first data set is a PieDataSet.
     */
    public void setData(ChartData data) { this.data = data; invalidate(); }
    public void setCenterText(CharSequence text) { this.centerText = text == null ? "" : text; }
    public void setDrawSliceText(boolean enabled) { this.drawEntryLabels = enabled; }
    public void setDrawEntryLabels(boolean enabled) { this.drawEntryLabels = enabled; }
    /**
     * Stored only: onDraw never reads it, so it changes nothing here, unlike the library, where it
     * changes how the slices meet the hole.
     */
    public void setDrawSlicesUnderHole(boolean enabled) { this.drawSlicesUnderHole = enabled; }
    /**
     * Stored only: this stub never draws markers.
     */
    public void setDrawMarkers(boolean enabled) { this.drawMarkers = enabled; }
    public void setEntryLabelColor(int color) { this.entryLabelColor = color; }
    public void setHoleRadius(float percent) { this.holeRadius = percent; }
    /** Size in dp. */
    public void setCenterTextSize(float dp) { this.centerTextSize = Utils.convertDpToPixel(dp); }
    /** Size in dp. */
    public void setEntryLabelTextSize(float dp) { this.entryLabelTextSize = Utils.convertDpToPixel(dp); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    /** Kept only: this chart has no touch handling. */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.listener = listener; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty() || !(data.getDataSets().get(0) instanceof PieDataSet)) {
            return;
        }
        PieDataSet set = (PieDataSet) data.getDataSets().get(0);
        viewPort.getContentRect().set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = Math.min(viewPort.getContentRect().width(), viewPort.getContentRect().height()) / 2f;
        float cx = viewPort.getContentRect().centerX();
        float cy = viewPort.getContentRect().centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float hole = radius * holeRadius / 100f;

        float total = 0f;
        for (PieEntry entry : set.entries) {
            total += Math.max(entry.getY(), 0f);
        }
        if (total <= 0f || radius <= 0f) {
            return;
        }
        List<Integer> colors = set.colors;
        float gap = (float) Math.toDegrees(set.sliceSpace / radius);

        // the slices
        float angle = 270f; // start at the top, clockwise
        paint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < set.entries.size(); k++) {
            float sweep = Math.max(set.entries.get(k).getY(), 0f) / total * 360f;
            paint.setColor(colors == null || colors.isEmpty()
                    ? ColorTemplate.getHoloBlue() : colors.get(k % colors.size()));
            if (sweep > gap) {
                canvas.drawArc(circle, angle + gap / 2f, sweep - gap, true, paint);
            }
            angle += sweep;
        }
        if (hole > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        // the value labels (and entry labels when enabled), in the middle of each slice
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = (radius + hole) / 2f;
        angle = 270f;
        for (int k = 0; k < set.entries.size(); k++) {
            PieEntry entry = set.entries.get(k);
            float sweep = Math.max(entry.getY(), 0f) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            String text = set.formatter != null
                    ? set.formatter.getFormattedValue(entry.getY(), entry, 0, viewPort) : String.valueOf(entry.getY());
            if (text != null && !text.isEmpty()) {
                // Value labels are always white here, while the library colours them with the data
                // set's value text colour.
                paint.setColor(Color.WHITE);
                paint.setTextSize(valueTextSize);
                canvas.drawText(text, x, y, paint);
            }
            if (drawEntryLabels && entry.label != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize);
                canvas.drawText(entry.label, x, y + entryLabelTextSize, paint);
            }
            angle += sweep;
        }

        // the centre text
        if (centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(centerTextSize);
            canvas.drawText(centerText.toString(), cx, cy + centerTextSize / 3f, paint);
        }
    }
}
