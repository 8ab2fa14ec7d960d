/*
 * Mutable totals holder for a report: an integer comanda count plus Double amounts for discounts,
 * garcom percentage, delivery, local, paid, remaining and withdrawals, all starting at zero.
 */
package ricci.android.comandasocket.models.relatorios

class RelatorioTotalComandas {
    var descontos: Double = 0.0
    var pctGarcom: Double = 0.0
    var totalComandas: Int = 0
    var valorDelivery: Double = 0.0
    var valorLocal: Double = 0.0
    var valorPago: Double = 0.0
    var valorRestante: Double = 0.0
    var valorRetirada: Double = 0.0
    var valorRetiradaCaixa: Double = 0.0
    var valorTotal: Double = 0.0
}
