// Stand-in for the chart library's LimitLine (not served as a jar): a value and its label.
package r2;

public class g_2 extends b_2 {

    public enum a_2 { LEFT_TOP }

    private final float limit;
    private final String label;

    public g_2(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void t(int width) {
    }

    public void j(float lineLength, float spaceLength, float phase) {
    }

    public void r(a_2 position) {
    }

    public void s(int color) {
    }
}
