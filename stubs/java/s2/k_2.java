// Stand-in for the chart library's LineData (not served as a jar): a list of line data sets.
package s2;

import java.util.ArrayList;
import java.util.List;

import w2.f_2;

public class k_2 {

    private final List<f_2> dataSets;

    public k_2(List<f_2> sets) {
        dataSets = new ArrayList<>(sets);
    }

    public List<f_2> getDataSets() {
        return dataSets;
    }

    public void u(int index) {
        if (index >= 0 && index < dataSets.size()) {
            dataSets.remove(index);
        }
    }

    public void e() {
        dataSets.clear();
    }

    public void a(f_2 set) {
        dataSets.add(set);
    }

    public void t() {
    }
}
