/*
 * Wraps removal of one item as a no-argument callback that calls deleteProduto.
 */
package ricci.android.comandasocket.activities.comanda

import ricci.android.comandasocket.models.ItemComanda

class ActivityComandaRemoveItemAction(private val comanda: ActivityComanda, private val item: ItemComanda) :
    () -> Unit {
    override fun invoke() {
        comanda.deleteProduto(item)
    }
}
