/*
 * Wraps one SharedPreferences file, named by the myPrefs string resource and opened in private
 * mode, behind typed getters and writers. Every method reopens the file by name, catches any
 * exception, logs it and returns a fallback instead of throwing. On failure, getters return their
 * initial value and writers return false. A missing key gets a per-method default: true, false, 0,
 * 1, 0 or an empty string. A value must be read with the same type it was written with; a mismatch
 * throws inside the try and yields the fallback.
 */
package ricci.android.comandasocket.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import ricci.android.comandasocket.R

class Shareds(private val activity: Context) {

    fun getBoolean(tag: String?): Boolean {
        // A missing key yields true, but any exception yields this initial false, so false does
        // not mean the key is absent.
        var retorno = false
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            retorno = prefs.getBoolean(tag, true)
        } catch (e: Exception) {
            Log.e("Shared 7: ", e.toString())
        }
        return retorno
    }


    fun getBooleanDefaultFalse(tag: String?): Boolean {
        var retorno = false
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            retorno = prefs.getBoolean(tag, false)
        } catch (e: Exception) {
            Log.e("Shared 7: ", e.toString())
        }
        return retorno
    }

    /**
     * Both a missing key and a read failure give 0, so a caller cannot tell them apart.
     */
    fun getInt(tag: String?): Int {
        var retorno = 0
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            retorno = prefs.getInt(tag, 0)
        } catch (e: Exception) {
            Log.e("Shared 5: ", e.toString())
        }
        return retorno
    }

    /**
     * Both a missing key and a read failure give 1 here.
     */
    fun getIntUm(tag: String?): Int {
        var retorno = 1
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            retorno = prefs.getInt(tag, 1)
        } catch (e: Exception) {
            Log.e("Shared 5: ", e.toString())
        }
        return retorno
    }

    fun getLong(tag: String?): Long {
        var retorno = 0L
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            retorno = prefs.getLong(tag, 0)
        } catch (e: Exception) {
            Log.e("Shared 5: ", e.toString())
        }
        return retorno
    }

    fun getString(tag: String?): String {
        var retorno = ""
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            // toString turns the nullable result into a non-null String, and a missing key gives
            // the empty default.
            retorno = prefs.getString(tag, "").toString()
        } catch (e: Exception) {
            Log.e("Shared 4: ", e.toString())
        }
        return retorno
    }

    /**
     * The result is true once the write is queued by apply. apply does not report disk errors
     * back.
     */
    fun putBoolean(tag: String?, valor: Boolean): Boolean {
        var retorno = false
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove(tag)
            editor.putBoolean(tag, valor).apply()
            retorno = true
        } catch (e: Exception) {
            Log.e("Shared 3: ", e.toString())
        }
        return retorno
    }

    fun putInt(tag: String?, valor: Int): Boolean {
        // The result stays true unless something in the try throws. On failure, the exception text
        // is also shown to the user in a long Toast.
        var retorno = true
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putInt(tag, valor)
            editor.apply()
            editor.commit()
        } catch (e: Exception) {
            Log.e("Shared 2: ", e.toString())
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show()
            retorno = false
        }
        return retorno
    }

    fun putLong(tag: String?, valor: Long?): Boolean {
        var retorno = true
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            val editor = prefs.edit()
            // A null valor throws at the non-null assertion, which is caught. Nothing is written,
            // a Toast shows the error and the method returns false.
            editor.putLong(tag, valor!!)
            editor.apply()
            editor.commit()
        } catch (e: Exception) {
            Log.e("Shared 2: ", e.toString())
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show()
            retorno = false
        }
        return retorno
    }

    fun putString(tag: String?, valor: String?): Boolean {
        var retorno = false
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove(tag)
            editor.putString(tag, valor).apply()
            retorno = true
        } catch (e: Exception) {
            Log.e("Shared 1: ", e.toString())
        }
        return retorno
    }

    /**
     * The result is true once the removal is queued. Removing a key that does not exist still
     * returns true.
     */
    fun remove(tag: String?): Boolean {
        var retorno = false
        try {
            val prefs = activity.getSharedPreferences(activity.getString(R.string.myPrefs), Context.MODE_PRIVATE)
            prefs.edit().remove(tag).apply()
            retorno = true
        } catch (e: Exception) {
            Log.e("Shared 1: ", e.toString())
        }
        return retorno
    }
}
