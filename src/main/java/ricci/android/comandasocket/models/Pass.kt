/*
 * Plain mutable record; id starts at 1 rather than 0.
 */
package ricci.android.comandasocket.models

class Pass{
    var id: Int = 1
    var pass: String = ""
    var use: Boolean = false
}
