// Stand-in for the chart library's value formatter (not served as a jar): turns an axis value into a label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /**
     * Abstract here, while the library gives a default for it.
     */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
