// Stand-in for the chart library's axis base (not served as a jar): keeps the range, limit lines and formatter.
package r2;

import java.util.ArrayList;
import java.util.List;

import t2.d_2;

public class a_2 extends b_2 {

    private float axisMinimum;
    private float axisMaximum;
    private final List<g_2> limitLines = new ArrayList<>();
    private d_2 valueFormatter;

    public void l(float lineLength, float spaceLength, float phase) {
    }

    public void J(boolean enabled) {
    }

    public void I(boolean enabled) {
    }

    public void K(boolean enabled) {
    }

    public void L(boolean enabled) {
    }

    public void N(int count, boolean force) {
    }

    public void H(float min) {
        axisMinimum = min;
    }

    public void G(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void F() {
        limitLines.clear();
    }

    public void j(g_2 limitLine) {
        limitLines.add(limitLine);
    }

    public List<g_2> getLimitLines() {
        return limitLines;
    }

    public void Q(d_2 formatter) {
        valueFormatter = formatter;
    }

    public d_2 getValueFormatter() {
        return valueFormatter;
    }
}
