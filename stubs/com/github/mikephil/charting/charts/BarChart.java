// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what unnamed/GraficoGenerico.kt and the report bindings use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.List;
import java.util.Locale;

/**
 * A plain bar chart view: one bar per entry, heights scaled to the largest value, the value above
 * each bar, the x axis label (from the axis' IndexAxisValueFormatter) under it, and the data set's
 * label with its first colour as a legend at the bottom. Bound from the report layouts by
 * ActivityRelatorioVendasPorHoraBinding / ActivityRelatorioVendasDiaSemanaBinding and filled by
 * GraficoGenerico.setupBarChart.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private BarData data;
    private boolean fitBars;
    private int animationMillisY;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(dp(1));
    }

    public BarData getData() {
        return data;
    }

    /** Replaces the data and redraws. */
    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Wider bars (80% of each slot instead of 60%). */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
        invalidate();
    }

    /**
     * Kept only: the bars are always drawn at full height, so a still picture taken at any moment
     * shows the data.
     */
    public void animateY(int durationMillis) {
        animationMillisY = durationMillis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        List<BarDataSet> sets = data.getDataSets();
        int slots = 0;
        float maxY = 0f;
        for (BarDataSet set : sets) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                slots = Math.max(slots, Math.max(i, Math.round(entries.get(i).getX())) + 1);
                maxY = Math.max(maxY, entries.get(i).getY());
            }
        }
        if (slots == 0) {
            return;
        }
        if (maxY <= 0f) {
            maxY = 1f;
        }

        float margin = dp(8);
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        float slotWidth = (right - left) / slots;

        // Legend: the first data set's label after a square of its first colour.
        float legendSize = sp(12);
        String legend = sets.get(0).getLabel();
        if (legend != null && !legend.isEmpty()) {
            textPaint.setTextSize(legendSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            barPaint.setColor(sets.get(0).getColors().get(0));
            canvas.drawRect(left, bottom - legendSize, left + legendSize, bottom, barPaint);
            canvas.drawText(legend, left + legendSize * 1.5f, bottom - textPaint.descent(), textPaint);
            bottom -= legendSize + margin;
        }

        // X labels: shrunk to fit a slot (down to 7sp), then thinned out if still too wide.
        IndexAxisValueFormatter formatter = xAxis.getValueFormatter();
        String[] labels = new String[slots];
        float widest = 0f;
        textPaint.setTextSize(sp(12));
        for (int i = 0; i < slots; i++) {
            labels[i] = formatter != null ? formatter.getFormattedValue(i) : String.valueOf(i);
            widest = Math.max(widest, textPaint.measureText(labels[i]));
        }
        float labelSize = sp(12);
        if (widest > slotWidth * 0.8f) {
            labelSize = Math.max(sp(7), labelSize * slotWidth * 0.8f / widest);
        }
        textPaint.setTextSize(labelSize);
        float widestNow = widest * labelSize / sp(12);
        int step = Math.max(1, Math.round(xAxis.getGranularity()));
        step = Math.max(step, (int) Math.ceil(widestNow / (slotWidth * 0.9f)));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelBaseline = bottom - textPaint.descent();
        for (int i = 0; i < slots; i += step) {
            canvas.drawText(labels[i], left + slotWidth * (i + 0.5f), labelBaseline, textPaint);
        }
        bottom -= labelSize + margin / 2;

        // Room for the values written above the bars.
        float valueSize = Math.min(sp(11), Math.max(sp(7), slotWidth * 0.45f));
        top += valueSize + margin / 2;
        float height = Math.max(0f, bottom - top);

        canvas.drawLine(left, bottom, right, bottom, linePaint);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int i = 1; i < slots; i++) {
                canvas.drawLine(left + slotWidth * i, top, left + slotWidth * i, bottom, linePaint);
            }
        }

        float barWidth = slotWidth * (fitBars ? 0.8f : 0.6f) / sets.size();
        textPaint.setTextSize(valueSize);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<Integer> colors = set.getColors();
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                int slot = Math.round(e.getX());
                float barLeft = left + slotWidth * slot + (slotWidth - barWidth * sets.size()) / 2
                        + barWidth * s;
                float barTop = bottom - height * Math.max(0f, e.getY()) / maxY;
                barPaint.setColor(colors.get(i % colors.size()));
                canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, barPaint);
                canvas.drawText(formatValue(e.getY()), barLeft + barWidth / 2,
                        barTop - margin / 4 - textPaint.descent(), textPaint);
            }
        }
    }

    private static String formatValue(float value) {
        return value == Math.rint(value)
                ? String.valueOf((long) value)
                : String.format(Locale.getDefault(), "%.1f", value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
