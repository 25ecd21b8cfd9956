// Stand-in for the chart library's component base (not served as a jar): enabled flag, text size and typeface.
package r2;

import android.graphics.Typeface;

public class b_2 {

    public void g(boolean enabled) {
    }

    public void h(float textSize) {
    }

    public void i(Typeface typeface) {
    }
}
