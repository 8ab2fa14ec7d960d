/*
 * Keeps a script table that holds a text and a date per record. confirmaTabela creates the table
 * when it is absent, and grava inserts or updates one ScriptExecutado, with each call opening and
 * closing the inherited connection.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.util.Log
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.ScriptExecutado

class ScriptDAO(val context: Context?) : Banco(context) {
    /**
     * Because of IF NOT EXISTS, repeated calls leave an existing table and its rows as they are;
     * errors are only logged.
     */
    fun confirmaTabela() {
        try {
            abreConexao()
            val queryCriar = "CREATE TABLE IF NOT EXISTS script ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, script VARCHAR (5000), data      VARCHAR (20) );"
            sqLiteDatabase?.execSQL(queryCriar)
        } catch (e: Exception) {
            Log.e("grava", e.toString())
        } finally {
            closeConnection()
        }
    }

    /**
     * When item.id is above zero, this updates that row and returns the number of rows changed.
     * Otherwise it returns the new row id from insert, and any error gives null.
     */
    fun grava(item: ScriptExecutado): Int? {
        return try {
            val values = ContentValues()
            values.put("data", item.data)
            values.put("script", item.script)
            abreConexao()
            if (item.id > 0) {
                sqLiteDatabase!!.update(tabela, values, " id = ?", arrayOf(item.id.toString()))
            } else {
                sqLiteDatabase!!.insert(tabela, null, values).toInt()
            }
        } catch (e: Exception) {
            Log.e("grava", e.toString())
            null
        } finally {
            closeConnection()
        }
    }

    companion object{
        const val tabela = "script"
    }
}
