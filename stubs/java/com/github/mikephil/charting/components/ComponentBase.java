// Stand-in for the chart library's component base (not served as a jar): enabled flag, text size and typeface.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class ComponentBase {

    /**
     * All three setters are ignored.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
