// Stand-in for the chart library's value formatter (not served as a jar): turns an axis value into a label.
package t2;

import r2.a_2;

public abstract class d_2 {

    public abstract String a(float value, a_2 axis);
}
