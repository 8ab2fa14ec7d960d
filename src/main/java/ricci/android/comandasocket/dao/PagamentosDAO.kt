/*
 * Stores the payments recorded against a comanda in the pagamentos table and loads them back with
 * their payment method attached. Reads go through criaListaPagamento and criaPagamento, which ask
 * a new FormaPagamentoDAO for the matching FormaPagamento on every row, so each loaded payment
 * costs one more query. Public methods open their own connection and close it in finally. The
 * exception is excluirTrans, which runs on a database handle the caller supplies. Failures are
 * logged and become null, false or an empty list.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Pagamento

/**
 * context is kept as a property so that criaPagamento can build a FormaPagamentoDAO.
 */
class PagamentosDAO(val context: Context?) : Banco(context) {
    companion object {
        const val tabela = "pagamentos"
    }

    /** Retorna uma lista de pagamentos a partir do cursor, tratando erros. */
    private fun criaListaPagamento(cursor: Cursor?): ArrayList<Pagamento> {
        // Starts from the first row. A row that fails to map, or any other error, gives an empty
        // list.
        return try {
            if (cursor == null) ArrayList<Pagamento>()
            else {
                cursor.moveToFirst()
                val itens = ArrayList<Pagamento>()
                while (!cursor.isAfterLast) {
                    itens.add(criaPagamento(cursor)!!)
                    cursor.moveToNext()
                }
                itens
            }
        } catch (e: Exception) {
            Log.e("criaListaAdicionais", e.toString())
            ArrayList()
        }
    }

    /** Monta um objeto Pagamento a partir do cursor, tratando erros. */
    private fun criaPagamento(cursor: Cursor?): Pagamento? {
        return try {
            if (cursor == null || cursor.isAfterLast) null
            else Pagamento().apply {
                id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                data = cursor.getString(cursor.getColumnIndexOrThrow("data"))
                valor = cursor.getDouble(cursor.getColumnIndexOrThrow("valor"))
                comandaId = cursor.getInt(cursor.getColumnIndexOrThrow("comanda_id"))
                formaPagamentoId = cursor.getInt(cursor.getColumnIndexOrThrow("forma_pagamento_id"))
                descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
                // A null formaPagamentoId becomes 0, which buscaFormaPagamento rejects, so
                // formaPagamento stays null. A payment method that is missing or has data_exclusao
                // set also gives null, and the row still loads.
                formaPagamento = FormaPagamentoDAO(context)
                        .buscaFormaPagamento(formaPagamentoId ?: 0)
            }
        } catch (e: Exception) {
            Log.e("criaPagamento", e.toString())
            null
        }
    }

    /**
     * Returns null for an id of zero or below, when no row matches, and on any error.
     */
    fun buscaPagamento(id: Int): Pagamento? {
        var item: Pagamento? = null
        if (id > 0) {
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery(
                    "SELECT * FROM $tabela WHERE ID = ? AND DATA_EXCLUSAO IS NULL",
                    arrayOf(id.toString())
                )
                cursor.moveToFirst()
                item = criaPagamento(cursor)
                cursor.close()
            } catch (e: Exception) {
                Log.e("buscaPagamento", e.toString())
                item = null
            } finally {
                closeConnection()
            }
        }
        return item
    }

    /**
     * Unlike buscaPagamento, this query does not filter on data_exclusao. It returns every row for
     * the comanda, highest id first, and sends comandaId in its string form.
     */
    fun buscaTodos(comandaId: Int?): ArrayList<Pagamento> {
        var lista = ArrayList<Pagamento>()
        try {
            abreConexao()
            val cursor = sqLiteDatabase!!.rawQuery(
                "SELECT * FROM $tabela WHERE comanda_id = ? order by id desc",
                arrayOf(comandaId.toString())
            )
            lista = criaListaPagamento(cursor)
            cursor.close()
        } catch (e: Exception) {
            Log.e("buscaTodos", e.toString())
            lista = ArrayList()
        } finally {
            closeConnection()
        }
        return lista
    }

    /**
     * Deletes the row outright. Returns true only when at least one row was deleted.
     */
    fun excluir(id: Int): Boolean {
        var result = false
        try {
            abreConexao()
            val linhas = sqLiteDatabase?.delete(
                tabela,
                " id = ?",
                arrayOf(id.toString())
            )
            result = linhas != null && linhas > 0
        } catch (e: Exception) {
            Log.e("excluir", e.toString())
        } finally {
            closeConnection()
        }
        return result
    }

    /**
     * Neither opens nor closes a connection, so the caller owns dbTrans and any transaction on it
     * and decides when to commit. A null handle gives false.
     */
    fun excluirTrans(id: Int, dbTrans: SQLiteDatabase?): Boolean {
        var result = false
        try {
            val linhas = dbTrans?.delete(
                tabela,
                " id = ?",
                arrayOf(id.toString())
            )
            result = linhas != null && linhas > 0
        } catch (e: Exception) {
            Log.e("excluir", e.toString())
        }
        return result
    }

    fun grava(item: Pagamento?): Int? {
        var id: Int? = null
        if (item == null) return null
        try {
            val valores = ContentValues().apply {
                put("comanda_id", item.comandaId)
                put("forma_pagamento_id", item.formaPagamentoId)
                put("valor", item.valor)
                put("descricao", item.descricao)
                put("data", item.data)
            }
            abreConexao()
            // For an existing id the result is the count of updated rows (1 for a found row, not
            // the id). Otherwise it is the new row id from insert, or -1 if the insert fails. null
            // means an exception was thrown.
            id = if (item.id > 0) sqLiteDatabase!!.update(
                tabela,
                valores,
                " id = ?",
                arrayOf(item.id.toString())
            )
            else sqLiteDatabase!!.insert(tabela, null, valores).toInt()
        } catch (e: Exception) {
            Log.e("grava", e.toString())
        } finally {
            closeConnection()
        }
        return id
    }
}
