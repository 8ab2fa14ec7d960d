/*
 * Declares three constants, DELIVERY, LOCAL and RETIRADA, with ordinals 0 to 2.
 */
package ricci.android.comandasocket.utils.enum_

enum class TipoEntregaComanda {
    DELIVERY,
    LOCAL,
    RETIRADA
}
