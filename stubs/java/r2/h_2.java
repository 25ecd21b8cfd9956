// Stand-in for the chart library's XAxis (not served as a jar): an axis with a position.
package r2;

public class h_2 extends a_2 {

    public enum a_2 { BOTTOM }

    public void U(a_2 position) {
    }
}
