/*
 * Plain mutable record; only data is nullable and starts null.
 */
package ricci.android.comandasocket.models

class RetiradaCaixa {
    var id: Int = 0
    var descricao: String = ""
    var valor: Double = 0.0
    var data: String? = null
}
