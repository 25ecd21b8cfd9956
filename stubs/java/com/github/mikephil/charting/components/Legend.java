// Stand-in for the chart library's Legend (not served as a jar): layout settings are ignored.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Each enum keeps one value; the library's have several.
     */
    public enum LegendForm { NONE }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendVerticalAlignment { TOP }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }
}
