/*
 * Connects to the printer, then prints the text only if the connection succeeded, and posts the
 * outcome to the UI thread through PrintDispatchTask. Each async block is awaited at once, so the
 * steps run strictly in order. The two finish helpers share one body: they cancel the dialog ad
 * and report the result.
 */
package ricci.android.comandasocket.activities.comanda

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ricci.android.comandasocket.R
import ricci.android.comandasocket.utils.print.Printer

suspend fun CoroutineScope.asyncPrint(
    comanda: ActivityComanda,
    text: String,
    printText: String,
    qRCode: Bitmap? = null
) {
    var printed =
        async {
            comanda.conectaImpressora(text)
        }.await()

    if (printed) {
        printed =
            async {
                val enviado = comanda.imprime(printText)
                // The QR code's own print result is never checked, so it cannot change printed.
                qRCode?.let {
                    Printer.printSimpleText(comanda.getString(R.string.pague_com_pix))
                    comanda.printer.printQrCode(qRCode)
                }
                // The step reports whether the text was sent.
                enviado
            }.await()
    }

    comanda.runOnUiThread(PrintDispatchTask(comanda, printed))
}

internal fun finishPrinting(comanda: ActivityComanda, printed: Boolean) {
    comanda.dialogs.cancelAd()
    comanda.resultadoImpressao(printed)
}

internal fun finishImprimeItemFichaPrinting(
    comanda: ActivityComanda,
    printed: Boolean
) {
    comanda.dialogs.cancelAd()
    comanda.resultadoImpressao(printed)
}
