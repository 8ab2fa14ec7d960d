/*
 * Mutable report row pairing a payment method and its id with a payment count and value.
 */
package ricci.android.comandasocket.models.relatorios

import ricci.android.comandasocket.models.FormaPagamento

class RelatorioComandaFP {
    var formaPagamento = FormaPagamento()
    var formaPagamentoId: Int = 0
    var qtdPagamentos: Int = 0
    var valor: Double = 0.0
}
