/*
 * Prints one ticket per whole unit of an item, reconnecting before each, then posts one combined
 * success flag to the UI thread.
 */
package ricci.android.comandasocket.activities.comanda

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.utils.print.TextoImpressao

suspend fun CoroutineScope.imprimeItemFicha(
    item: ItemComanda,
    comanda: ActivityComanda,
    text: String
) {
    var printed = false
    // toInt truncates, so 2.5 prints two tickets, and zero leaves printed false.
    val qtde = item.quantidade.toInt()
    var i = 0
    while (i < qtde) {
        // The Gson round-trip makes a copy, so the original item's quantity stays unchanged.
        val itemFicha = Gson().fromJson(Gson().toJson(item), ItemComanda::class.java)
        itemFicha.quantidade = 1.00
        val s =
            TextoImpressao.formataModeloPadraoItem(
                comanda,
                comanda.config,
                CarrinhoHook.comanda,
                itemFicha
            )
        val connected =
            async {
                comanda.conectaImpressora(text)
            }.await()
        // Imprime is skipped when not connected; with three tickets, a failure on the second keeps
        // printed false even if the third succeeds.
        printed = connected && comanda.imprime(s) && (i == 0 || printed)
        i++
    }

    comanda.runOnUiThread(PrintDispatchTask(comanda, printed, 1))
}
