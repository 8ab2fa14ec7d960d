package ricci.android.comandasocket.activities.comanda

import kotlin.jvm.internal.Ref

/**
 * Runnable that completes a print for ActivityComanda, writing into the shared printed flag.
 */
class PrintDispatchTask(
    val comanda: ActivityComanda,
    val printed: Ref.BooleanRef,
    val action: Int,
) : Runnable {
    override fun run() {
        // 0 finishes the async print, any other value the item ticket print
        when (action) {
            0 -> AsyncPrint.finishPrinting(comanda, printed)
            else -> ImprimeItemFicha.finishPrinting(comanda, printed)
        }
    }
}
