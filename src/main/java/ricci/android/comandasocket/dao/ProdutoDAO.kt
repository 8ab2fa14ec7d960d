/*
 * Reads and writes rows of the produto SQLite table through the connection inherited from Banco,
 * and maps each row to a Produto in criaProduto. Each public call opens the connection with
 * abreConexao, runs one query or write, and closes it in finally. The lookups skip rows whose
 * data_exclusao is set. Errors are logged and returned as null or an empty list instead of being
 * thrown.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Produto

class ProdutoDAO(val context: Context?) : Banco(context) {

    /**
     * Maps the cursor's current row to a Produto without moving the cursor, so callers must
     * position it first. It returns null when the cursor is null, already past the last row, or
     * any column read fails.
     */
    private fun criaProduto(cursor: Cursor?): Produto? {
        var produto: Produto? = null
        if (cursor != null) {
          try{
            if (!cursor.isAfterLast) {
                val item = Produto()
                item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                item.descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
                item.dataExclusao = cursor.getString(cursor.getColumnIndexOrThrow("data_exclusao"))
                item.valor = cursor.getString(cursor.getColumnIndexOrThrow("valor")).toDouble()
                item.custo = cursor.getString(cursor.getColumnIndexOrThrow("custo"))?.toDoubleOrNull()
                item.estoque = cursor.getInt(cursor.getColumnIndexOrThrow("estoque"))
                item.posicao = cursor.getInt(cursor.getColumnIndexOrThrow("posicao"))
                item.codigoBarras = cursor.getString(cursor.getColumnIndexOrThrow("codigo_barras"))
                item.categoriaId = cursor.getInt(cursor.getColumnIndexOrThrow("categoria_id"))
                item.naoConsideraEstoque = cursor.getInt(cursor.getColumnIndexOrThrow("nao_considera_estoque")) == 1
                if(item.categoriaId != null){
                    // Opens a separate CategoriaDAO lookup for each row that has a categoria id,
                    // so reading n products makes up to n extra queries.
                    item.categoria = CategoriaDAO(context).buscaPorId(item.categoriaId!!)
                }
                if(item.custo  == null){
                    item.custo = 0.0
                }
                produto = item
            }
            }catch (e: Exception){
            Log.e("criaProduto", e.toString())
          }
        }
        return produto
    }

    /**
     * Returns the non-deleted product with this id. An id of zero or less returns null without
     * running a query, as do no match and any error.
     */
    fun buscaProduto(id: Int): Produto? {
        var produto: Produto? = null
        if(id > 0) {
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela WHERE ID = ? AND DATA_EXCLUSAO IS NULL", arrayOf(id.toString()))
                cursor.moveToFirst()
                produto = criaProduto(cursor)
                cursor.close()
            } catch (e: Exception) {
                Log.e("buscaProduto", e.toString())
                produto = null
            } finally {
                closeConnection()
            }
        }
        return produto
    }

    /**
     * Works like buscaProduto but matches on codigo_barras. An empty string returns null without a
     * query, and if several rows share the code, only the first row returned is used.
     */
    fun buscaProdutoBarras(barras: String): Produto? {
        var produto: Produto? = null
        if(barras.length > 0) {
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela WHERE codigo_barras = ? AND DATA_EXCLUSAO IS NULL", arrayOf(barras))
                cursor.moveToFirst()
                produto = criaProduto(cursor)
                cursor.close()
            } catch (e: Exception) {
                Log.e("buscaProdutoBarras", e.toString())
                produto = null
            } finally {
                closeConnection()
            }
        }
        return produto
    }



    /**
     * Always returns a list, which is empty on any failure, including a row that criaProduto
     * could not read.
     */
    fun buscaTodos(categoria: Int?, descricao: String?, ordem: String = "ASC"): ArrayList<Produto> {
        var lista: ArrayList<Produto> = ArrayList()
        try {
            abreConexao()
            // The always-true ID > 0 gives every later filter a WHERE clause to extend with AND.
            // Its "0" must stay first in sahResult because the arguments bind to the ? marks in
            // order.
            var query = "SELECT * FROM $tabela WHERE DATA_EXCLUSAO IS NULL AND ID > ? "
            var sahResult = arrayListOf("0")
            if(categoria != null){
                // Replaces the base query and restarts the argument list, so categoria 3 with
                // descricao "cafe" ends with the arguments "0", "3", "%CAFE%".
                query = "SELECT * FROM $tabela WHERE DATA_EXCLUSAO IS NULL AND ID > ?  AND CATEGORIA_ID = ? "
                sahResult = arrayListOf("0")
                sahResult.add(categoria.toString())
            }

            if(descricao != null && descricao.isNotEmpty()){
                // Both the column and the pattern are upper-cased, so the match ignores case, and
                // the surrounding % signs match the text anywhere in the description.
                query += " AND UPPER(DESCRICAO) LIKE ? "
                sahResult.add("%${descricao.uppercase()}%")
            }

            // ordem only selects one of these fixed clauses and is never inserted into the SQL
            // itself. An unknown value such as "X" falls back to ID ASC.
            query +=" ORDER BY  " + when(ordem){
                "SELECAO" -> " POSICAO ASC "
                "ASC" -> " DESCRICAO ASC "
                "DESC" -> " DESCRICAO DESC "
                "VALOR_ASC" -> " VALOR ASC "
                "VALOR_DESC" -> " VALOR DESC "
                else -> " ID ASC "
            }
            val cursor = sqLiteDatabase!!.rawQuery(query, sahResult.toTypedArray<String>())
            lista = criaListaProduto(cursor)
            cursor.close()
        } catch (e: Exception) {
            Log.e("buscaProduto", e.toString())
            lista = ArrayList()
        } finally {
            closeConnection()
        }
        return lista
    }

    /**
     * Starts from the first row whatever the cursor's position. The !! turns an unreadable row
     * into an exception, which discards the rows already collected.
     */
    fun criaListaProduto(cursor: Cursor?): ArrayList<Produto> {
        if(cursor != null){
          try{
            cursor.moveToFirst()
            val listaResult: ArrayList<Produto> = ArrayList()
            while (!cursor.isAfterLast) {
                listaResult.add(criaProduto(cursor)!!)
                cursor.moveToNext()
            }
            return listaResult
        }catch (e: Exception) {
              Log.e("criaListaProduto", e.toString())
          }
        }
        return arrayListOf()
    }

    /**
     * When produto.id is above zero, this updates that row and returns the number of rows changed.
     * Otherwise it inserts and returns the new row id, which is -1 when insert fails. A product
     * saved with dataExclusao set is no longer found by the busca methods here.
     */
    fun grava(produto: Produto?): Int? {
        var result: Int? = null
        if(produto != null) {
            try {
                val values = ContentValues()
                values.put("descricao", produto.descricao)
                values.put("valor", produto.valor)
                values.put("data_exclusao", produto.dataExclusao)
                values.put("estoque", produto.estoque)
                values.put("posicao", produto.posicao)
                values.put("codigo_barras", produto.codigoBarras)
                values.put("categoria_id", produto.categoriaId)
                values.put("custo", produto.custo)
                values.put("nao_considera_estoque", produto.naoConsideraEstoque)
                abreConexao()
                result = if (produto.id > 0) {
                    sqLiteDatabase!!.update("produto", values, " id = ?", arrayOf(produto.id.toString()))
                } else {
                    sqLiteDatabase!!.insert("produto", null, values).toInt()
                }
            } catch (e: Exception) {
                Log.e("grava", e.toString())
                return null
            } finally {
                closeConnection()
            }
        }
        return result
    }

    companion object{
        const val tabela = "produto"
    }
}
