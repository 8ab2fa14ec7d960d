/*
 * Mutable record tied to an item through itemId, carrying description, valor and custo.
 */
package ricci.android.comandasocket.models

class AdicionaisItemComanda {
    var id = 0
    var itemId = 0
    var descricao = ""
    var valor: Double = 0.0
    var custo: Double = 0.0
}
