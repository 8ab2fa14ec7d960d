/*
 * Keeps the list of backup records (name, date and path) in the "backup" table of the database
 * managed by BancoBackup. Every public method opens the connection, runs one statement, and closes
 * it in finally. Reads map rows through criaBackup, and lists are built by criaListaBackup. Saving
 * goes through insertWithOnConflict with CONFLICT_REPLACE, so a single method handles both new and
 * existing records. Errors are logged and become null or false.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import ricci.android.comandasocket.database.BancoBackup
import ricci.android.comandasocket.models.Backup

class BackupDAO(context: Context?) : BancoBackup(context) {

    /**
     * Unlike criaAdicional, this does not check isAfterLast, so callers must have the cursor on a
     * row. Reading past the end throws and yields null.
     */
    private fun criaBackup(cursor: Cursor?): Backup? {
        cursor?: return null

        return try {
            Backup().also {
                it.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                it.nome = cursor.getString(cursor.getColumnIndexOrThrow("nome"))
                it.data = cursor.getString(cursor.getColumnIndexOrThrow("data"))
                it.caminho = cursor.getString(cursor.getColumnIndexOrThrow("caminho"))
            }
        } catch (e: Exception) {
            Log.e("criaBackup", e.toString())
            null
        }
    }

    /**
     * A null cursor gives null here, not an empty list. This method closes the cursor itself. A
     * row that fails to map makes the result null.
     */
    private fun criaListaBackup(cursor: Cursor?): ArrayList<Backup>? {
        cursor ?: return null

        return try {
            ArrayList<Backup>().also { listaRetorno ->
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    listaRetorno.add(criaBackup(cursor)!!)
                    cursor.moveToNext()
                }

                cursor.close()
            }

        } catch (e: Exception) {
            Log.e("criaListaCategoria", e.toString())
            null
        }

    }

    fun buscaPorId(id: Int): Backup? {
        try {
            abreConexao()

            val selectionArgs = arrayOf("$id")

            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM backup WHERE ID = ?", selectionArgs)
            cursor.moveToFirst()
            // This guards an empty result, because criaBackup would otherwise read past the end.
            // With no match, the method returns null.
            val categoria = cursor.takeUnless {
                it.isAfterLast
            }?.let {
               criaBackup(cursor)
            }

            cursor.close()
            return categoria

        } catch (e: Exception) {
            Log.e("buscaProduto", e.toString())
            return null
        } finally {
            closeConnection()
        }
    }

    fun buscaTodos(): ArrayList<Backup>? {
        return try {
            abreConexao()
            // Rows are ordered by the stored value of the data column, newest first when that
            // value sorts chronologically.
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM backup ORDER BY DATA DESC", null)
            val lista = this.criaListaBackup(cursor)
            cursor.close()
            lista
        } catch (e: Exception) {
            Log.e("buscaTodos", e.toString())
            null
        } finally {
            closeConnection()
        }
    }


    /**
     * Unlike excluirTrans in AdicionaisDAO, this opens and closes its own connection. It returns
     * true only when at least one row was deleted.
     */
    fun excluir(id: Int): Boolean {
        return try {
            abreConexao()
            val resultado = sqLiteDatabase?.delete("backup", " id = ?",
                arrayOf(id.toString()))
            resultado?.takeIf { it > 0 }?.let { true } ?: false
        } catch (e: Exception) {
            Log.e("excluir", e.toString())
            false
        } finally {
            closeConnection()
        }
    }

    fun grava(backup: Backup?): Int? {
        backup ?: return null

        return try {
            val itemValues =  ContentValues().also {
                // The id is written only when positive. Otherwise the row is inserted as a new
                // record.
                if (backup.id > 0) {
                    it.put("id", backup.id)
                }

                it.put("nome", backup.nome)
                it.put("data", backup.data)
                it.put("caminho", backup.caminho)

            }

            abreConexao()
            // CONFLICT_REPLACE deletes any row that conflicts on a unique key and inserts this
            // one. The row id of the inserted row is returned, -1 on failure, or null when
            // sqLiteDatabase is null.
            val idInserido = sqLiteDatabase?.insertWithOnConflict("backup", null, itemValues, SQLiteDatabase.CONFLICT_REPLACE)
            idInserido?.toInt()

        } catch (e: Exception) {
            Log.e("grava", e.toString())
            null
        } finally {
            closeConnection()
        }
    }
}
