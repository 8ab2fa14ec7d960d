// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what unnamed/GraficoGenerico.kt and the report bindings use.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The data given to BarChart.setData: one or more bar data sets. */
public class BarData {
    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
