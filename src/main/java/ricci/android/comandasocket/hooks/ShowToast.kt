/*
 * Shows short messages as toasts, keeping the last one so each new toast first cancels the
 * previous one and they never queue up. Both simpleToast overloads behave the same way; the older
 * one ignores its Toast argument.
 */
package ricci.android.comandasocket.hooks

import android.content.Context
import android.util.Log
import android.widget.Toast

object ShowToast {

    /**
     * Holds only the most recent toast shown, which cancelToast closes.
     */
    private var toast: Toast? = null

    private fun cancelToast() {
        try {
            toast?.cancel()
        } catch (e: Exception) {
            Log.e("cancelToasy", e.toString())
        }

    }

    @Deprecated(level = DeprecationLevel.WARNING, message ="Esse metodo foi substituido pelo metodo que não passa a toast por parametro.", replaceWith = ReplaceWith("simpleToast( txt: String, context: Context?)"))
    @Suppress("UNUSED_PARAMETER")
    fun simpleToast(t: Toast?, txt: String, context: Context?): Toast? {
        val result = if (context != null) {
            // Length picks the duration: 15 characters or more is LENGTH_LONG, 14 is LENGTH_SHORT.
            val dur = if (txt.length >= 15) {
                Toast.LENGTH_LONG
            } else {
                Toast.LENGTH_SHORT
            }
            cancelToast()
            val novo = Toast.makeText(context, txt, dur)
            novo.show()
            toast = novo
            novo
        } else null
        return result
    }

    fun simpleToast(txt: String, context: Context?): Toast? {
        val t = if (context != null) {
            // Same rule as the older overload: texts of at least 15 characters stay on screen
            // longer.
            val dur = if (txt.length >= 15) {
                Toast.LENGTH_LONG
            } else {
                Toast.LENGTH_SHORT
            }
            cancelToast()
            val novo = Toast.makeText(context, txt, dur)
            novo.show()
            toast = novo
            novo
        } else null
        return t
    }

}
