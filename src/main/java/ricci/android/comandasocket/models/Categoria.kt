/*
 * Mutable category record with id, description, emoji text and an optional dataExclusao.
 */
package ricci.android.comandasocket.models

class Categoria {
    var id:Int = 0
    var descricao:String = ""
    var dataExclusao: String? = null
    var emoji = ""
}
