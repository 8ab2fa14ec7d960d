/*
 * Plain mutable record; only dataExclusao may be null, and it starts null.
 */
package ricci.android.comandasocket.models

class FormaPagamento {
    var id: Int = 0
    var descricao: String = ""
    var taxa: Double = 0.0
    var dataExclusao: String? = null
}
