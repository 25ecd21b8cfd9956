// Stand-in for the chart library's line data set interface (not served as a jar): entries and colour.
package w2;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface f_2 {

    List<Entry> getEntries();

    int getColor();
}
