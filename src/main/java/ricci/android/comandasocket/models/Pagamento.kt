/*
 * Mutable record with a companion calculaTotal that sums valor over a list of these records.
 */
package ricci.android.comandasocket.models

class Pagamento {
    var id: Int = 0
    var comandaId: Int = 0
    var data: String = ""
    var formaPagamento: FormaPagamento? = null
    var formaPagamentoId: Int? = 0
    var descricao: String? = null
    var valor: Double = 0.0

    companion object {
        fun calculaTotal(lista: ArrayList<Pagamento>?): Double {
            // A null or empty list returns 0.0, as does any exception during the sum; entries of
            // 5.0, 2.5 and 0.0 give 7.5.
            if (lista == null || lista.size == 0)
                return 0.0

            try {
                var total: Double = 0.0

                lista.forEach { i ->
                    total += i?.valor ?: 0.0
                }

                return total
            } catch (ex: Exception) {
                return 0.0
            }
        }

    }
}
