/*
 * Runnable that calls dismissAndReport with printedFlag, casting activity to
 * ActivityRelLucroVendas when mode is 0 and to ActivityRelTotalComandas otherwise.
 */
package ricci.android.comandasocket.activities.relatorio

import androidx.appcompat.app.AppCompatActivity

class AsyncPrintRunnable(
    val activity: AppCompatActivity,
    val printedFlag: Boolean,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> dismissAndReport(activity as ActivityRelLucroVendas, printedFlag)
            else -> dismissAndReport(activity as ActivityRelTotalComandas, printedFlag)
        }
    }
}
