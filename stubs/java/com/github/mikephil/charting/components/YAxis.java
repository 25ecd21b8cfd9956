// Stand-in for the chart library's YAxis (not served as a jar): an axis with a side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    /**
     * Ignored here; the library's YAxis keeps the percent.
     */
    public void setSpaceTop(float percent) {
    }
}
