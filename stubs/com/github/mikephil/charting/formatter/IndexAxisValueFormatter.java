// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what unnamed/GraficoGenerico.kt and the report bindings use.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Names the x axis positions 0, 1, 2, ... after the given labels (xAxis.valueFormatter = ...). */
public class IndexAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    /** The label at the index nearest to value, or "" outside the list. */
    public String getFormattedValue(float value) {
        int i = Math.round(value);
        return i >= 0 && i < values.size() ? values.get(i) : "";
    }
}
