/*
 * Mutable report row holding a product id, its description and a fractional quantity.
 */
package ricci.android.comandasocket.models.relatorios

class RelatorioMaisVendidos {
    var descricao: String = ""
    var produtoId: Int = 0
    var quantidade: Double = 0.0
}
