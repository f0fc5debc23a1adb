// Stand-in for MPAndroidChart's value-selected listener (not served on Maven Central); this
// stand-in has no touch handling, so it is never called.
package com.github.mikephil.charting.listener;

/**
 * Empty here, while the library's interface declares onValueSelected and onNothingSelected.
 */
public interface OnChartValueSelectedListener {
}
