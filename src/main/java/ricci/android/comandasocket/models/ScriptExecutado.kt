/*
 * Plain mutable record of id, script text and data string.
 */
package ricci.android.comandasocket.models

class ScriptExecutado {
    var id: Int = 0
    var script: String = ""
    var data: String = ""
}
