// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what unnamed/GraficoGenerico.kt and the report bindings use.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** The x axis settings GraficoGenerico sets: label formatter, granularity and grid lines. */
public class XAxis {
    private IndexAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean drawGridLines = true;

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getGranularity() {
        return granularity;
    }

    /** Labels are drawn every max(1, granularity) bars. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Vertical lines between the bars. */
    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
}
