/*
 * Mutable report row for one product: unit and total cost, unit and total value, a net figure and
 * a fractional quantity, all starting at zero or empty.
 */
package ricci.android.comandasocket.models.relatorios

class RelatorioLucroItem {
    var custo: Double = 0.0
    var custoTotal: Double = 0.0
    var descricao: String = ""
    var liquido: Double = 0.0
    var produtoId: Int = 0
    var quantidade: Double = 0.0
    var valor: Double = 0.0
    var valorTotal: Double = 0.0
}
