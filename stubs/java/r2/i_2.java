// Stand-in for the chart library's YAxis (not served as a jar): an axis with a side.
package r2;

public class i_2 extends a_2 {

    public enum a_2 { LEFT }

    public void g0(float spacePercent) {
    }
}
