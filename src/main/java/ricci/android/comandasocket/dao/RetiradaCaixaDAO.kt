/*
 * Stores and lists cash withdrawals in the retirada_caixa table. criaRetirada maps one row to a
 * RetiradaCaixa, and criaListaRetirada loops it over a cursor. Each public method opens the
 * inherited connection, does one query or write, and closes it in finally. Failures are logged and
 * returned as null or false.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.RetiradaCaixa
import ricci.android.comandasocket.utils.Uteis

class RetiradaCaixaDAO(context: Context?) : Banco(context)  {
    var tabela = "retirada_caixa"

    /**
     * Returns null for a null cursor or for a failure partway through the loop, and closes the
     * cursor itself.
     */
    private fun criaListaRetirada(cursor: Cursor?): ArrayList<RetiradaCaixa>? {
        var result: ArrayList<RetiradaCaixa>? = null
        if (cursor != null) {
            try {
                val lista = ArrayList<RetiradaCaixa>()
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    lista.add(criaRetirada(cursor))
                    cursor.moveToNext()
                }
                cursor.close()
                result = lista
            } catch (e: Exception) {
                Log.e("criaListaRetirada", e.toString())
            }
        }
        return result
    }

    /**
     * Never returns null. Because value is reassigned only after apply completes, a null cursor or
     * a failed column read yields an empty RetiradaCaixa, so a bad row is kept as a default object
     * instead of being skipped.
     */
    private fun criaRetirada(cursor: Cursor?): RetiradaCaixa {
        var value = RetiradaCaixa()
        if (cursor == null){
            return value;
        }
        try {
            value = RetiradaCaixa().apply {
                id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
                data = cursor.getString(cursor.getColumnIndexOrThrow("data"))
                valor = cursor.getDouble(cursor.getColumnIndexOrThrow("valor"))
            }
        } catch (e: Exception) {
            Log.e("criaRetirada", e.toString())
        }
        return value
    }

    fun buscaPorId(id: Int): RetiradaCaixa? {
        try {
            abreConexao()
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela WHERE ID = ? AND DATA_EXCLUSAO IS NULL ORDER BY DESCRICAO ASC", arrayOf(id.toString()))
            cursor.moveToFirst()
            var value: RetiradaCaixa? = null
            if (!cursor.isAfterLast) {
                value = criaRetirada(cursor)
            }
            cursor.close()
            return value
        } catch (e: Exception) {
            Log.e("buscaProduto", e.toString())
            return null
        } finally {
            closeConnection()
        }
    }

    /**
     * Lists the newest entries first. The date range applies only when both bounds are non-empty,
     * and unlike buscaPorId, rows are not filtered on DATA_EXCLUSAO.
     */
    fun buscaTodos(filtros: FiltrosComanda): ArrayList<RetiradaCaixa>? {
        try {
            abreConexao()
            var query = "SELECT * FROM $tabela WHERE id > ? "
            var sahResult = arrayListOf<String>()
            sahResult.add("0")
            if (!(filtros.dataAberturaInicial.isNullOrEmpty()) && !(filtros.dataAberturaFinal.isNullOrEmpty())) {
                // BETWEEN compares the stored text inclusively, which follows time order because
                // grava writes data as yyyy-MM-dd HH:mm:ss. A final bound holding only the day
                // part sorts before that day's timed entries, so those entries are excluded.
                query += " AND DATA BETWEEN ? AND ? "
                sahResult.add(filtros.dataAberturaInicial!!)
                sahResult.add(filtros.dataAberturaFinal!!)
            }
            query += "  ORDER BY data desc "
            val cursor = sqLiteDatabase!!.rawQuery(query, sahResult.toTypedArray<String>())
            val lista = criaListaRetirada(cursor)
            cursor.close()
            return lista
        } catch (e: Exception) {
            Log.e("buscaProduto", e.toString())
            return null
        } finally {
            closeConnection()
        }
    }

    /**
     * Removes the row outright instead of setting a deletion date. It returns true only when at
     * least one row was deleted; a null connection or an error returns false.
     */
    fun excluir(id: Int): Boolean {
        return try {
            abreConexao()
            val integer: Int?
            val db = sqLiteDatabase
            val delete = db?.delete(tabela, " id = ?", arrayOf(id.toString()))
            integer = delete
            integer != null && integer > 0
        } catch (e: Exception) {
            Log.e("excluir", e.toString())
            false
        } finally {
            closeConnection()
        }
    }

    /**
     * The id is added only when it is above zero, so SQLite assigns one for new entries, and
     * CONFLICT_REPLACE replaces any conflicting row. data is always reset to the current time,
     * even on a replace. The result is the row id as Int (-1 on failure), or null on error.
     */
    fun grava(retirada: RetiradaCaixa?): Int? {
        if (retirada == null) {
            return null
        }
        return try {
            val values = ContentValues().apply {
                if (retirada.id > 0) {
                    put("id", retirada.id)
                }
                put("descricao", retirada.descricao)
                put("valor", retirada.valor)
                put("data", Uteis.dataAtualFormat("yyyy-MM-dd HH:mm:ss"))
            }
            abreConexao()
            val db = sqLiteDatabase
            val insertWithOnConflict = db?.let {
                db.insertWithOnConflict(tabela, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            insertWithOnConflict?.toInt()
        } catch (e: Exception) {
            Log.e("tableRetiradaCaixa", e.toString())
            null
        } finally {
            closeConnection()
        }
    }
}
