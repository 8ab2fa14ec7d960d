/*
 * Fills a bar chart from label and value pairs. Each pair's position becomes the bar's x value and
 * its Int becomes the height, and the labels are mapped back onto those positions on the x axis. A
 * null colour list falls back to the seven-colour palette.
 */
package unnamed

import android.graphics.Color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

private val colorsGraphic = listOf(
    Color.rgb(255, 99, 132),
    Color.rgb(54, 162, 235),
    Color.rgb(75, 192, 192),
    Color.rgb(255, 206, 86),
    Color.rgb(153, 102, 255),
    Color.rgb(255, 159, 64),
    Color.rgb(99, 255, 132)
)

fun setupBarChart(
    barChart: BarChart,
    vendas: List<Pair<String, Int>>,
    chartName: String,
    colors: List<Int>?
) {
    // The x value is the list index, so [("A",5),("B",8)] gives bars at x=0 and x=1 with heights 5
    // and 8.
    val entries = vendas.mapIndexed { index, valor ->
        BarEntry(index.toFloat(), valor.second.toFloat())
    }

    val dataSet = BarDataSet(entries, chartName)
    dataSet.colors = colors ?: colorsGraphic

    val data = BarData(dataSet)
    barChart.data = data
    barChart.description.isEnabled = false
    barChart.setFitBars(true)
    barChart.animateY(1000)

    // Configurar os rótulos do eixo X
    val labels = vendas.map { it.first }
    barChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
    // A granularity of 1 keeps axis labels on whole indices, so each label lines up with exactly
    // one bar.
    barChart.xAxis.granularity = 1f
    barChart.xAxis.setDrawGridLines(false)

    barChart.invalidate()
}
