/*
 * Reads a Gson element as one fixed type without throwing. Each method returns an empty or zero
 * default (empty array, false, 0.0, 0, 0L, empty object or empty string) when the element is null,
 * JSON null, or the wrong shape, and logs the exception in the last case. Callers can pass the
 * result of JsonObject.get straight in, since Gson returns null there for an absent key.
 */
package ricci.android.comandasocket.http

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class TrataJson {
    companion object {
        fun trataJsonArray(elemento:JsonElement?):JsonArray{
            if (elemento == null)
                return JsonArray()
            else {
                return try {
                    // asJsonArray throws IllegalStateException for anything that is not an array,
                    // and the catch turns that into an empty array.
                    if (!elemento.isJsonNull) elemento.asJsonArray else JsonArray()
                } catch (e: Exception) {
                    // Every method logs under this same tag, so the log does not show which type
                    // was requested.
                    Log.e("trataJsonString", e.toString())
                    JsonArray()
                }
            }
        }
        fun trataJsonBoolean(elemento:JsonElement?): Boolean {
            if (elemento == null)
                return false
            else {
                return try {
                    // A string primitive is parsed, so "true" in any letter case gives true, while
                    // other text or a number gives false.
                    if (!elemento.isJsonNull) elemento.asBoolean else false
                } catch (e: Exception) {
                    Log.e("trataJsonString", e.toString())
                    false
                }
            }
        }

        fun trataJsonDouble(elemento:JsonElement?): Double {
            if (elemento == null)
                return 0.0
            else {
                return try {
                    // A numeric string such as "12.5" also reads as 12.5. Non-numeric text throws
                    // NumberFormatException and falls back to 0.0.
                    if (!elemento.isJsonNull) elemento.asDouble else 0.0
                } catch (e: Exception) {
                    Log.e("trataJsonString", e.toString())
                    0.0
                }
            }
        }
        fun trataJsonInt(elemento:JsonElement?): Int {
            if (elemento == null)
                return 0
            else {
                return try {
                    // A fractional JSON number such as 2.7 comes back truncated to 2.
                    if (!elemento.isJsonNull) elemento.asInt else 0
                } catch (e: Exception) {
                    Log.e("trataJsonString", e.toString())
                    0
                }
            }
        }

        fun trataJsonLong(elemento:JsonElement?): Long {
            if (elemento == null)
                return 0
            else {
                return try {
                    if (!elemento.isJsonNull) elemento.asLong else 0
                } catch (e: Exception) {
                    Log.e("trataJsonString", e.toString())
                    0
                }
            }
        }

        fun trataJsonObjetct(elemento: JsonElement?): JsonObject {
            if (elemento == null)
                return JsonObject()
            else {
                return try {
                    if (!elemento.isJsonNull) elemento.asJsonObject else JsonObject()
                } catch (e: Exception) {
                    Log.e("trataJsonString", e.toString())
                    JsonObject()
                }
            }
        }

        fun trataJsonString(elemento: JsonElement?): String {
            if (elemento == null)
                return ""
            else {
                return try {
                    // A number or boolean comes back as its text, so 5 gives "5". An object throws
                    // and yields the empty string.
                    if (!elemento.isJsonNull) elemento.asString else ""
                } catch (e: Exception) {
                    Log.e("trataJsonString", e.toString())
                    ""
                }
            }
        }
    }
}
