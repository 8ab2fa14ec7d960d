/*
 * Mutable report row with product id, description, integer quantity and a value, zero by default.
 */
package ricci.android.comandasocket.models.relatorios

class RelatorioProdMaisVendidosAnalitico {
    var descricao: String = ""
    var produtoId: Int = 0
    var quantidade: Int = 0
    var valor: Double = 0.0
}
