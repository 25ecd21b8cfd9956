// Stand-in for the chart library's LineChart (not served as a jar): draws each data set as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * This and the next three setters do nothing; the library applies grid, touch and description
     * settings.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // Unlike the library, ranges are not worked out from the data: both axes need a set
        // maximum above the minimum, which default to 0, or nothing is drawn.
        float xMin = xAxis.getAxisMinimum();
        float xRange = xAxis.getAxisMaximum() - xMin;
        float yMin = axisLeft.getAxisMinimum();
        float yRange = axisLeft.getAxisMaximum() - yMin;
        if (xRange <= 0f || yRange <= 0f) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            paint.setColor(set.getColor());
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1);
                Entry b = entries.get(i);
                canvas.drawLine((a.getX() - xMin) / xRange * width,
                        height - (a.getY() - yMin) / yRange * height,
                        (b.getX() - xMin) / xRange * width,
                        height - (b.getY() - yMin) / yRange * height, paint);
            }
        }
    }
}
