// Stand-in for MPAndroidChart's chart description (not served on Maven Central); not drawn here.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    /** Whether the description is drawn. */
    public void setEnabled(boolean enabled) {
        // The flag is stored, but nothing reads it.
        this.enabled = enabled;
    }
}
