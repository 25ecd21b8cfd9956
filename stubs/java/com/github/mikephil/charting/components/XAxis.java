// Stand-in for the chart library's XAxis (not served as a jar): an axis with a position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /**
     * Ignored here; the library's XAxis keeps the position.
     */
    public void setPosition(XAxisPosition position) {
    }
}
