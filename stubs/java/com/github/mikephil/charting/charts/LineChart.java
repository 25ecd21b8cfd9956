// Stand-in for the chart library's LineChart (not served as a jar): draws each data set as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import r2.e_2;
import r2.h_2;
import r2.i_2;
import s2.k_2;
import w2.f_2;

public class LineChart extends View {

    private final h_2 xAxis = new h_2();
    private final i_2 axisLeft = new i_2();
    private final i_2 axisRight = new i_2();
    private final e_2 legend = new e_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private k_2 data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h_2 getXAxis() {
        return xAxis;
    }

    public i_2 getAxisLeft() {
        return axisLeft;
    }

    public i_2 getAxisRight() {
        return axisRight;
    }

    public e_2 getLegend() {
        return legend;
    }

    public void setData(k_2 data) {
        this.data = data;
        invalidate();
    }

    public k_2 getData() {
        return data;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void s() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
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
        for (f_2 set : data.getDataSets()) {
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
