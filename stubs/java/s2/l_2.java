// Stand-in for the chart library's LineDataSet (not served as a jar): entries and a line colour.
package s2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import r2.i_2;
import w2.f_2;

public class l_2 implements f_2 {

    private final List<Entry> entries;
    private int color = Color.BLUE;

    public l_2(List<Entry> entries, String label) {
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

    public void R0(int color) {
        this.color = color;
    }

    public void g1(float lineLength, float spaceLength, float phase) {
    }

    public void b1(float lineLength, float spaceLength, float phase) {
    }

    public void f1(float width) {
    }

    public void h1(float radius) {
    }

    public void j1(boolean enabled) {
    }

    public void i1(boolean enabled) {
    }

    public void U0(float size) {
    }

    public void c1(boolean enabled) {
    }

    public void S0(float width) {
    }

    public void T0(float size) {
    }

    public void e1(Drawable drawable) {
    }

    public void d1(int color) {
    }

    public void Q0(i_2.a_2 dependency) {
    }
}
