// Stand-in for MPAndroidChart's entry base type (not served on Maven Central): a value.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    /**
     * Only a y value, while the library's Entry also carries an x value.
     */
    public Entry(float y) {
        this.y = y;
    }

    /** The value. */
    public float getY() {
        return y;
    }
}
