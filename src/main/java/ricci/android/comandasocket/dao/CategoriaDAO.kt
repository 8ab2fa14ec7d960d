/*
 * Reads and writes categories in the "categoria" table, using soft deletion through data_exclusao.
 * Each public method opens the connection, queries or writes, and closes it in finally. Rows are
 * mapped by criaCategoria and lists by criaListaCategoria. AdicionaisDAO calls buscaPorId once per
 * add-on row, so a soft-deleted category shows up there as a null categoria. grava both inserts
 * and updates through a conflict-replacing insert.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Categoria

class CategoriaDAO(context: Context?) : Banco(context) {

    /**
     * This does not check isAfterLast, so callers must position the cursor on a row first.
     */
    private fun criaCategoria(cursor: Cursor?): Categoria? {
      cursor ?: return null

      return try {
         Categoria().also {
              it.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
              it.descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
              it.emoji = cursor.getString(cursor.getColumnIndexOrThrow("emoji"))
              it.dataExclusao = cursor.getString(cursor.getColumnIndexOrThrow("data_exclusao"))

          }

       } catch (e: Exception) {
          Log.e("criaCategoria", e.toString())
          null
      }
    }

    /**
     * A null cursor gives null. This method closes the cursor itself. A row that fails to map
     * makes the result null.
     */
    private fun criaListaCategoria(cursor: Cursor?): ArrayList<Categoria>? {
        cursor ?: return null

        return try {
            ArrayList<Categoria>().also { listaRetorno ->
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    listaRetorno.add(criaCategoria(cursor)!!)
                    cursor.moveToNext()
                }

                cursor.close()
            }

        } catch (e: Exception) {
            Log.e("criaListaCategoria", e.toString())
            null
        }

    }

    fun buscaPorId(id: Int): Categoria? {
        try {
            abreConexao()

            val selectionArgs = arrayOf("$id")

            // A soft-deleted or missing id yields an empty cursor. The takeUnless below then
            // returns null.
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM categoria WHERE ID = ? AND DATA_EXCLUSAO IS NULL " +
                    "ORDER BY DESCRICAO ASC", selectionArgs)
            cursor.moveToFirst()
            val categoria = cursor.takeUnless {
                it.isAfterLast
            }?.let {
                criaCategoria(cursor)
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

    fun buscaTodos(): ArrayList<Categoria>? {
        try {
            abreConexao()
           // Only active categories are returned, sorted alphabetically by descricao.
           val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM categoria WHERE DATA_EXCLUSAO IS " +
                   "NULL ORDER BY DESCRICAO ASC", null)
            val lista = this.criaListaCategoria(cursor)
            cursor.close()
            return lista

        } catch (e: Exception) {
            Log.e("buscaProduto", e.toString())
            return null
        } finally {
            closeConnection()
        }
    }

    fun grava(categoria: Categoria?): Int? {
        // A null category returns null before any connection is opened.
        categoria ?: return null

        return try {
            val itemValues =  ContentValues().also {
                // Without a positive id, the category is inserted as new. With one,
                // CONFLICT_REPLACE rewrites the whole row for that id, and any column not written
                // here comes back empty.
                if (categoria.id > 0) {
                    it.put("id", categoria.id)
                }

                it.put("descricao", categoria.descricao)
                it.put("emoji", categoria.emoji)
                // Saving a category with dataExclusao set is how it drops out of buscaPorId and
                // buscaTodos.
                it.put("data_exclusao", categoria.dataExclusao)

            }

            abreConexao()
            // This returns the row id that was written, -1 on failure, or null when sqLiteDatabase
            // is null.
            val idInserido = sqLiteDatabase?.insertWithOnConflict("categoria", null, itemValues, SQLiteDatabase.CONFLICT_REPLACE)
            idInserido?.toInt()

        } catch (e: Exception) {
            Log.e("categoria", e.toString())
            null
        } finally {
            closeConnection()
        }
    }
}
