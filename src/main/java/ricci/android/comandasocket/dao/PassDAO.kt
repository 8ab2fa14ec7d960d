/*
 * Keeps pass records whose pass and use columns are stored encrypted through CryptoUtils under
 * CryptoUtils.scrk. buscaPorId decrypts a row into a Pass, and grava encrypts the fields before
 * writing. Each method opens and closes its own connection. A missing row or any error yields an
 * empty Pass rather than null.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log

import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Pass

import unnamed.CryptoUtils

class PassDAO(val context: Context?) : Banco(context) {
    companion object {
        const val tabela = "pass"
    }

    /**
     * Returns a new empty Pass when the cursor is null or any read or decrypt fails. use is true
     * only when the decrypted text is exactly "1".
     */
    private fun criaPass(cursor: Cursor?): Pass {
        val item = Pass()
        try {
            if (cursor == null) return item
            item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            item.pass = CryptoUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("pass")), CryptoUtils.scrk)
            item.use = CryptoUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("use")), CryptoUtils.scrk) == "1"
        } catch (e: Exception) {
            Log.e("criaPass", e.toString())
            return Pass()
        }
        return item
    }

    fun buscaPorId(id: Int): Pass {
        var item = Pass()
        try {
            abreConexao()
            // Unlike the other DAOs, this query has no data_exclusao filter.
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela WHERE ID = ? ", arrayOf(id.toString()))
            cursor.moveToFirst()
            if (!cursor.isAfterLast) {
                item = criaPass(cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("buscaPorId", e.toString())
            item = Pass()
        } finally {
            closeConnection()
        }
        return item
    }

    fun grava(pass: Pass): Int? {
        var result: Int? = null
        try {
            val valores = ContentValues()
            valores.put("pass", CryptoUtils.encrypt(pass.pass, CryptoUtils.scrk))
            // use is stored as an encrypted "1" or "0", and a null use counts as "0".
            valores.put("use", CryptoUtils.encrypt(if (pass.use == true) "1" else "0", CryptoUtils.scrk))
            abreConexao()
            // update returns the number of changed rows, and insert returns the new id, or -1 on
            // failure.
            result = if (pass.id > 0) {
                //atualiza
                sqLiteDatabase!!.update(tabela, valores, " id = ?", arrayOf(pass.id.toString()))
            } else {
                //insere
                sqLiteDatabase!!.insert(tabela, null, valores).toInt()
            }
        } catch (e: Exception) {
            Log.e("grava", e.toString())
        } finally {
            closeConnection()
        }
        return result
    }
}
