// Stand-in for the chart library's LineDataSet (not served as a jar): entries and a line colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private int color = Color.BLUE;

    /**
     * The label is dropped here, while the library's data set keeps it and returns it from
     * getLabel.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * This and the setters below store nothing in this stub, so line style, circles, fill and axis
     * side are lost, unlike in the library.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setFillColor(int color) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }
}
