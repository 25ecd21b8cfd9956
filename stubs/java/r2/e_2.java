// Stand-in for the chart library's Legend (not served as a jar): layout settings are ignored.
package r2;

public class e_2 extends b_2 {

    public enum c_2 { NONE }

    public enum d_2 { CENTER }

    public enum g_2 { TOP }

    public void H(c_2 form) {
    }

    public void I(d_2 alignment) {
    }

    public void J(g_2 alignment) {
    }
}
