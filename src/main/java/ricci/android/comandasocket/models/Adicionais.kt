/*
 * Mutable holder with a description, valor, custo, categoriaId and its linked Categoria.
 */
package ricci.android.comandasocket.models

class Adicionais {
    var id = 0
    var categoriaId = 0
    var descricao = ""
    var valor: Double = 0.0
    var custo: Double = 0.0
    var dataExclusao: String? = null
    var categoria: Categoria? = null
}
