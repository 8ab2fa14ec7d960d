package ricci.android.comandasocket.activities.comanda

/**
 * Runnable that completes a print for ActivityComanda on the UI thread with the printed result.
 */
class PrintDispatchTask(
    val comanda: ActivityComanda,
    val printed: Boolean,
    val action: Int = 0,
) : Runnable {
    override fun run() {
        // 0 finishes the async print, any other value the item ticket print
        when (action) {
            0 -> finishPrinting(comanda, printed)
            else -> finishImprimeItemFichaPrinting(comanda, printed)
        }
    }
}
