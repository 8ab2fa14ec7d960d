/*
 * Mutable line record plus two companion helpers: calculaTotal prices an item including its
 * adicionais, and tranformaProdutoEmItem builds a one-unit item copying a Produto's descricao,
 * valor, id and custo.
 */
package ricci.android.comandasocket.models

import android.util.Log

class ItemComanda {
    var id: Int = 0
    var checked: Boolean = false
    var comandaId = 0
    var descricao: String = ""
    var quantidade: Double = 0.0
    var valor: Double = 0.0
    var produtoId = 0
    var produto: Produto? = null
    var adicionais: ArrayList<AdicionaisItemComanda>? = null
    var adiconaisVisiveis = false
    var custo: Double? = 0.0
    var observacoes: String? = null
    var dataEntrega: String? = null

    companion object{
        fun calculaTotal(item: ItemComanda?):Double{
            try {
                var total: Double = 0.0
                if (item != null) {
                    total += item.quantidade * item.valor
                    // Each adicional's valor is multiplied by the item's quantidade, so quantidade
                    // 2, valor 10 and one adicional of 3 give 2*10 + 3*2 = 26; a null item gives
                    // 0.0.
                    if (item.adicionais != null && (item.adicionais?.size ?: 0) > 0) {
                        item.adicionais?.forEach { adicional ->
                            total += (adicional?.valor ?: 0.0) * item.quantidade
                        }
                    }
                }

                return total
            } catch (ex: Exception) {
                Log.e("calculaTotal", ex.toString())
                return 0.0
            }
        }

        fun tranformaProdutoEmItem(produto: Produto): ItemComanda {
            val item: ItemComanda = ItemComanda()
            item.descricao = produto.descricao
            item.valor = produto.valor
            item.quantidade = 1.0
            item.produtoId = produto.id
            item.produto = produto
            item.custo = produto.custo
            return item
        }
    }
}
