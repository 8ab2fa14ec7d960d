/*
 * Mutable record with an explicit no-argument constructor; categoriaId and custo are nullable yet
 * start at 0, and dataExclusao starts null.
 */
package ricci.android.comandasocket.models

class Produto {
    var id: Int = 0
    var descricao: String = ""
    var valor: Double = 0.0
    var categoriaId: Int? = 0
    var categoria: Categoria? = null
    var codigoBarras: String? = null
    var custo: Double? = 0.0
    var estoque: Int = 0
    var naoConsideraEstoque: Boolean = false
    var posicao: Int = 0
    var dataExclusao: String? = null

    constructor()

}
