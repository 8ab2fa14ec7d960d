/*
 * Plain mutable record of id, titulo, descricao and an Int imagem.
 */
package ricci.android.comandasocket.models

class ItemConfiguracao {
    var id: Int = 0
    var titulo: String = ""
    var descricao: String = ""
    var imagem: Int = 0
}
