/*
 * Builds Ion GET requests for a URL, with or without query parameters, each returning a
 * ResponseFuture that parses the body as a JsonObject. getMapParams builds the query map for the
 * first overload from parallel name and value lists.
 */
package ricci.android.comandasocket.http

import android.content.Context
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import com.koushikdutta.ion.future.ResponseFuture

class Connections {

    companion object {
        private const val timeOut = 9000

        fun get(url: String?, context: Context, data: Map<String, List<String>>): ResponseFuture<JsonObject> {
            return Ion.with(context)
                .load("GET", url)
                .addQueries(data)
                .asJsonObject()
        }

        fun getMapParams(methods:ArrayList<String>, values:ArrayList<String>): Map<String, List<String>> {
            val dados = HashMap<String, List<String>>()
            var i = 0
            methods.forEach {
                // Pairs names and values by position as single-item lists. A repeated name keeps
                // its last value, and a values list shorter than methods throws.
                dados[methods[i]] = listOf(values[i])
                i++
            }
            return dados
        }


         fun get(url: String?, context: Context): ResponseFuture<JsonObject> {
            return Ion.with(context)
                .load("GET", url)
                .asJsonObject()
        }

    }
}
