/*
 * Reads and writes add-on rows in the "adicionais" table through the connection managed by Banco.
 * Each public method calls abreConexao, uses sqLiteDatabase, and closes the connection in a
 * finally block, so a failure still releases it. Rows count as active only while data_exclusao is
 * NULL, and every read filters on that. Cursor rows become Adicionais through criaAdicional, which
 * also looks up the category through a separate CategoriaDAO. Errors are logged and become null,
 * false or an empty list instead of being thrown.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Adicionais

class AdicionaisDAO(val context: Context?) : Banco(context) {
    companion object {
        /**
         * buscaTodos, buscaTodosPorItem and grava use this name. buscaAdicional and excluirTrans
         * write their table names out literally.
         */
        const val tabela = "adicionais"
    }


    /**
     * Maps only the current row and never moves the cursor. A null cursor, or one past its last
     * row, gives null. A missing column throws inside the try and also gives null.
     */
    private fun criaAdicional(cursor: Cursor?): Adicionais? {
        return try {
            cursor?.takeUnless {
                it.isAfterLast
            }?.let{
                Adicionais().also{ adicional ->
                    adicional.id= it.getInt(it.getColumnIndexOrThrow("id"))
                    adicional.descricao= it.getString(it.getColumnIndexOrThrow("descricao"))
                    adicional.valor= it.getDouble(it.getColumnIndexOrThrow("valor"))
                    adicional.custo= it.getDouble(it.getColumnIndexOrThrow("custo"))
                    adicional.categoriaId= it.getInt(it.getColumnIndexOrThrow("categoria_id"))
                    adicional.dataExclusao= it.getString(it.getColumnIndexOrThrow("data_exclusao"))
                    // This runs a second lookup for every mapped row. It stays null when the
                    // category is missing or soft-deleted, even if categoriaId is set.
                    adicional.categoria = CategoriaDAO(context).buscaPorId(adicional.categoriaId)
                }
            }
        } catch (e: Exception) {
            Log.e("criaAdicional", e.toString())
            return null
        }
    }

    /**
     * A null cursor gives an empty list. A row that fails to map makes the whole list fail (an
     * empty list). An empty result skips the loop because moveToFirst leaves the
     * cursor after its last row.
     */
    private fun criaListaAdicionais(cursor: Cursor?): ArrayList<Adicionais> {
        cursor ?: return arrayListOf()

        return try {
            cursor.moveToFirst()
            val listaAdicionais = ArrayList<Adicionais>().also {  retorno ->
                while (!cursor.isAfterLast) {
                    retorno.add(criaAdicional(cursor)!!)
                    cursor.moveToNext()
                }
            }

            listaAdicionais
        } catch (e: Exception) {
            Log.e("criaListaAdicionais", e.toString())
            arrayListOf()
        }
    }

    fun buscaAdicional(id: Int): Adicionais? {
        // A non-positive id, such as 0 on an unsaved add-on, returns null without opening the
        // database.
        return id.takeIf { it > 0 }?.let {
            try {
                abreConexao()

                val cursor = sqLiteDatabase!!.rawQuery(
                    "SELECT * FROM adicionais WHERE ID = ? AND DATA_EXCLUSAO IS NULL", arrayOf("$it")
                )
                // On an empty result, moveToFirst leaves the cursor past its end, so criaAdicional
                // returns null.
                cursor.moveToFirst()
                val adicional = criaAdicional(cursor)
                cursor.close()
                adicional
            } catch (e: Exception) {
                Log.e("buscaAdicional", e.toString())
                null
            } finally {
                // This runs after the result is computed, including on the error path.
                closeConnection()
            }
        }
    }

    fun buscaTodos(categoriaId: Int?): ArrayList<Adicionais> {
        return try {
            abreConexao()
            // A null or non-positive categoriaId lists every active add-on. For example, 3 keeps
            // only rows with categoria_id = 3.
            val sql = if ( categoriaId?.takeIf { it > 0 } != null){"SELECT * FROM $tabela WHERE data_exclusao IS NULL   and categoria_id = $categoriaId"} else {"SELECT * FROM $tabela WHERE data_exclusao IS NULL "}
            val cursor = sqLiteDatabase!!.rawQuery(sql, null)
            // criaListaAdicionais does not close the cursor, so the caller closes it here.
            val lista = this.criaListaAdicionais(cursor)
            cursor.close()
            lista
        } catch (e: Exception) {
            Log.e("buscaTodos", e.toString())
            arrayListOf()
        } finally {
            closeConnection()
        }
    }

    fun buscaTodosPorItem(itenId: Int): ArrayList<Adicionais> {
        return try {
            abreConexao()
            // The list is filtered by item_id rather than by category.
            val sql = "SELECT * FROM $tabela WHERE data_exclusao IS NULL and item_id = $itenId"
            val cursor = sqLiteDatabase!!.rawQuery(sql, null)
            val lista = this.criaListaAdicionais(cursor)
            cursor.close()
            lista
        } catch (e: Exception) {
            Log.e("buscaTodos", e.toString())
            arrayListOf()
        } finally {
            closeConnection()
        }
    }

    /**
     * This uses the caller's database handle and never opens or closes the connection, so it can
     * run inside a transaction the caller controls. It deletes from itens_comanda_adicionais by
     * item_id, not from adicionais.
     */
    fun excluirTrans(id: Int, sqLiteDatabase: SQLiteDatabase?): Boolean {
        var resultado: Int? = null
        try {
            resultado = sqLiteDatabase?.delete(
                "itens_comanda_adicionais", " item_id = ?", arrayOf("$id"))
        } catch (e: Exception) {
            Log.e("excluir", e.toString())
        }

        // Returns true only if at least one row was removed. Zero rows, an exception or a null
        // handle all give false.
        return resultado?.takeIf { it > 0 }?.let { true } ?: false
    }

    fun grava(item: Adicionais?): Int? {
        // A null item returns null before any connection is opened.
        item ?: return null

        return try {
            // The id is left out of the values. An update targets it through the WHERE clause, and
            // an insert gets its id from the table.
            val contentValues = ContentValues().also {
                it.put("descricao", item.descricao)
                it.put("valor", item.valor)
                it.put("categoria_id", item.categoriaId)
                it.put("data_exclusao", item.dataExclusao)
                it.put("custo", item.custo)
            }

            abreConexao()

            // The result means different things on each branch. An update returns the number of
            // rows changed, so saving id 4 returns 1, not 4. An insert returns the new row id, or
            // -1 on failure.
            var retorno = if (item.id > 0) {
                sqLiteDatabase!!.update(tabela, contentValues, " id = ?", arrayOf("${item.id}"))
            } else {
                sqLiteDatabase!!.insert(tabela, null, contentValues).toInt()
            }

            retorno
        } catch (e: Exception) {
            Log.e("grava", e.toString())
            null
        } finally {
            closeConnection()
        }

    }

}
