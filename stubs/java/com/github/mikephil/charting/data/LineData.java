// Stand-in for the chart library's LineData (not served as a jar): a list of line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> sets) {
        dataSets = new ArrayList<>(sets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public void removeDataSet(int index) {
        if (index >= 0 && index < dataSets.size()) {
            dataSets.remove(index);
        }
    }

    public void clearValues() {
        dataSets.clear();
    }

    public void addDataSet(ILineDataSet set) {
        dataSets.add(set);
    }

    /**
     * Empty here; the library's version recalculates the minimum and maximum.
     */
    public void notifyDataChanged() {
    }
}
