/*
 * Record whose four fields are all set through the constructor; only link may be null.
 */
package ricci.android.comandasocket.models

class Suporte(var id: Int, var titulo: String, var descricao: String, var link: String?) {
}
