/*
 * Mutable holder of search criteria with no logic of its own: most fields are nullable and start
 * null, while ordem defaults to "CADASTRO" and the three busca flags start true, false and true.
 */
package ricci.android.comandasocket.models

class FiltrosComanda {
    var descricao:String? = null
    var ordem: String = "CADASTRO"
    var dataEncerramentoInicial: String? = null
    var dataEncerramentoFinal: String? = null
    var dataAberturaInicial: String? = null
    var dataAberturaFinal: String? = null
    var formaPagamentoId: Int? = null
    var formaPagamentoNull: Boolean? = null
    var descricaoProduto: String? = null
    var categoriaId: Int? = null
    var comandasAbertas: Boolean? = null
    var arquivadas: Boolean? = null
    var maisDeUmPagamento: Boolean? = null
    var buscaAbertas: Boolean = true
    var buscaEncerrado: Boolean = false
    var buscaTudo: Boolean = true
}
