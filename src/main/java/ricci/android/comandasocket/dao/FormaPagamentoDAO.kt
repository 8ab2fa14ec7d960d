/*
 * Reads and writes payment-method rows in the forma_pagamento table and hides rows whose
 * data_exclusao is set. Each public method opens a connection with the inherited abreConexao,
 * works through sqLiteDatabase and closes the connection in a finally block, so each call stands
 * alone. Reads pass a cursor to criaListaFormaPagamento or criaFormaPagamento, which map columns
 * into FormaPagamento objects. grava picks update or insert by the object's id. Errors are logged
 * and turned into null or empty results instead of being thrown.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log

import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.FormaPagamento

class FormaPagamentoDAO(context: Context?) : Banco(context) {
    companion object {
        const val tabela = "forma_pagamento"
    }

    /**
     * Maps the cursor's current row without moving the cursor, so the caller must position it
     * first. Returns null for a null cursor, for a cursor past its last row, or when any column
     * fails to read.
     */
    private fun criaFormaPagamento(cursor: Cursor?): FormaPagamento? {
        var formaPagamento: FormaPagamento? = null
        try {
            if (cursor == null) return null
            if (cursor.isAfterLast) return null
            val novo = FormaPagamento()
            novo.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            novo.descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
            novo.dataExclusao = cursor.getString(cursor.getColumnIndexOrThrow("data_exclusao"))
            novo.taxa = cursor.getDouble(cursor.getColumnIndexOrThrow("taxa"))
            formaPagamento = novo
        } catch (e: Exception) {
            Log.e("criaFormaPagamento", e.toString())
        }
        return formaPagamento
    }


    /**
     * Walks every row from the first one. A row that fails to map, or any other error, gives an
     * empty list, never a partial one.
     */
    private fun criaListaFormaPagamento(cursor: Cursor?): ArrayList<FormaPagamento> {
        try {
            if (cursor == null) return ArrayList()
            cursor.moveToFirst()
            val itens = ArrayList<FormaPagamento>()
            while (!cursor.isAfterLast) {
                itens.add(criaFormaPagamento(cursor)!!)
                cursor.moveToNext()
            }
            return itens
        } catch (e: Exception) {
            Log.e("criaListaFormaPagamento", e.toString())
        }
        return ArrayList()
    }

    fun buscaFormaPagamento(id: Int): FormaPagamento? {
        var formaPagamento: FormaPagamento? = null
        // An id of zero or below returns null without opening a connection.
        if (id > 0) {
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela WHERE ID = ? AND DATA_EXCLUSAO IS NULL", arrayOf(id.toString()))
                // On an empty result, moveToFirst leaves the cursor after the last row, and
                // criaFormaPagamento turns that into null.
                cursor.moveToFirst()
                formaPagamento = criaFormaPagamento(cursor)
                cursor.close()
            } catch (e: Exception) {
                Log.e("buscaFormaPagamento", e.toString())
                formaPagamento = null
            } finally {
                closeConnection()
            }
        }
        return formaPagamento
    }

    fun buscaTodos(): ArrayList<FormaPagamento> {
        var lista: ArrayList<FormaPagamento> = ArrayList()
        try {
            abreConexao()
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela WHERE data_exclusao IS NULL", null)
            lista = criaListaFormaPagamento(cursor)
            cursor.close()
        } catch (e: Exception) {
            Log.e("buscaTodos", e.toString())
            lista = ArrayList()
        } finally {
            closeConnection()
        }
        return lista
    }

    fun grava(forma: FormaPagamento?): Int? {
        var result: Int? = null
        if (forma == null) return null
        try {
            val valores = ContentValues()
            valores.put("descricao", forma.descricao)
            valores.put("taxa", forma.taxa)
            valores.put("data_exclusao", forma.dataExclusao)
            abreConexao()
            // An id above zero means an existing row. The result depends on the branch: update
            // gives the number of rows changed (for id 7 that is 1, or 0 if no row matches), and
            // insert gives the new row id, or -1 on failure. null means the call threw. A non-null
            // dataExclusao hides the row from both searches.
            if (forma.id > 0) {
                //atualiza
                result = sqLiteDatabase!!.update(tabela, valores, " id = ?", arrayOf(forma.id.toString()))
            } else {
                //insere
                result = sqLiteDatabase!!.insert(tabela, null, valores).toInt()
            }
        } catch (e: Exception) {
            Log.e("grava", e.toString())
        } finally {
            closeConnection()
        }
        return result
    }
}
