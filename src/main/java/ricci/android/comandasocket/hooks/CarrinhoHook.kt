/*
 * Keeps cart state shared across the app: an item list, the current comanda and one item built
 * from a product.
 */
package ricci.android.comandasocket.hooks

import java.util.ArrayList

import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Produto

object CarrinhoHook {
    var lista: ArrayList<ItemComanda>? = null
    var comanda: Comanda? = null
    var item: ItemComanda? =null

    fun setItem(produto: Produto) {
        item = ItemComanda.tranformaProdutoEmItem(produto)
    }

    /**
     * Clears the list and item but leaves comanda as it was.
     */
    fun reset() {
        lista = null
        item = null
    }
}
