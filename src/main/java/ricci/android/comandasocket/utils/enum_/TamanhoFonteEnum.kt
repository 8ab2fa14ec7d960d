/*
 * Declares two constants, NORMAL and GRANDE, with ordinals 0 and 1.
 */
package ricci.android.comandasocket.utils.enum_

enum class TamanhoFonteEnum {
    NORMAL,
    GRANDE;
}
