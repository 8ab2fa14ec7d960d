/*
 * Builds sales and stock reports from the local SQLite database. Each public busca/select method
 * builds a SQL string and a matching list of bind arguments from a FiltrosComanda (or a category
 * id), then opens the connection inherited from Banco and runs rawQuery. Most of them pass the
 * cursor to a private criaLista* helper, which walks it row by row through a matching cria* row
 * mapper. Every public method closes the connection in a finally block, so each call opens and
 * closes its own connection. Failures become either null or an empty list depending on the method,
 * so callers must handle both.
 */
package ricci.android.comandasocket.dao

import android.content.Context
import android.database.Cursor
import android.util.Log

import java.util.ArrayList

import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.models.relatorios.RelatorioComandaFP
import ricci.android.comandasocket.models.relatorios.RelatorioLucroItem
import ricci.android.comandasocket.models.relatorios.RelatorioMaisVendidos
import ricci.android.comandasocket.models.relatorios.RelatorioProdMaisVendidosAnalitico
import ricci.android.comandasocket.models.relatorios.RelatorioVendasDiaSemana

/**
 * Gets abreConexao, closeConnection and sqLiteDatabase from Banco. The context is kept as a
 * property so the row mappers can create FormaPagamentoDAO and ProdutoDAO instances on the same
 * context.
 */
class RelatoriosDAO(val context: Context?) : Banco(context) {

    /**
     * A row that fails to parse, or an exception while walking the cursor, makes the whole
     * result null.
     */
    private fun criaListaMaisVendidos(cursor: Cursor): ArrayList<RelatorioMaisVendidos>? {
        var lista: ArrayList<RelatorioMaisVendidos>? = null
        try {
            // On an empty cursor, moveToFirst leaves isAfterLast true. The loop then never runs,
            // and the result is an empty list rather than null.
            cursor.moveToFirst()
            lista = ArrayList()
            while (!cursor.isAfterLast) {
                val item = criaMaisVendidos(cursor)
                // criaMaisVendidos reports a bad row by returning null. The !! turns that into an
                // exception so the catch below aborts the whole list.
                lista.add(item!!)
                cursor.moveToNext()
            }
        } catch (ex: Exception) {
            Log.e("criaListaMaisVendidos", ex.toString())
            return null
        }
        return lista
    }

    /**
     * Unlike the other list builders, this one never returns null. A null cursor or an exception
     * while walking yields an empty list, and a bad row adds a blank item because its mapper never
     * fails.
     */
    private fun criaListaProdMaisVendidosAnalitico(cursor: Cursor?): ArrayList<RelatorioProdMaisVendidosAnalitico> {
        var lista: ArrayList<RelatorioProdMaisVendidosAnalitico> = ArrayList()
        if (cursor != null) {
            try {
                cursor.moveToFirst()
                lista = ArrayList()
                while (!cursor.isAfterLast) {
                    val item = criaRelatorioProdMaisVendidosAnalitico(cursor)
                    lista.add(item)
                    cursor.moveToNext()
                }
            } catch (ex: java.lang.Exception) {
                Log.e("MaisVendidosAnalitico", ex.toString())
                return ArrayList()
            }
        }
        return lista
    }

    /**
     * Each row mapped here also triggers a FormaPagamentoDAO lookup inside criaRelatorioComandaFP.
     * A failed lookup or a bad column makes that row null, and the !! below then discards the
     * whole list.
     */
    private fun criaListaRelatorioComandaFP(cursor: Cursor): ArrayList<RelatorioComandaFP>? {
        var lista: ArrayList<RelatorioComandaFP>? = null
        try {
            cursor.moveToFirst()
            lista = ArrayList()
            while (!cursor.isAfterLast) {
                val item = criaRelatorioComandaFP(cursor)
                lista.add(item!!)
                cursor.moveToNext()
            }
        } catch (ex: Exception) {
            Log.e("criaListaRelComandaFP", ex.toString())
            return null
        }
        return lista
    }

    /**
     * Shared by the weekday and hour reports. It never returns null: an exception while walking
     * resets to an empty list, and a bad row becomes a blank RelatorioVendasDiaSemana instead of
     * stopping the loop.
     */
    private fun criaListaRelatorioDiaSemana(cursor: Cursor): ArrayList<RelatorioVendasDiaSemana> {
        var lista = ArrayList<RelatorioVendasDiaSemana>()
        try {
            cursor.moveToFirst()
            lista = ArrayList()
            while (!cursor.isAfterLast) {
                val item = criaRelatorioDiaSemana(cursor)
                lista.add(item)
                cursor.moveToNext()
            }
        } catch (ex: java.lang.Exception) {
            Log.e("criaListaRelatorioDiaSe", ex.toString())
            lista = ArrayList()
        }
        return lista
    }

    /**
     * Same contract as the other nullable builders: any row that criaRelatorioLucroItem cannot map
     * makes the whole result null.
     */
    private fun criaListaRelatorioLucroItem(cursor: Cursor): ArrayList<RelatorioLucroItem>? {
        var lista: ArrayList<RelatorioLucroItem>? = null
        try {
            cursor.moveToFirst()
            lista = ArrayList()
            while (!cursor.isAfterLast) {
                val item = criaRelatorioLucroItem(cursor)
                lista.add(item!!)
                cursor.moveToNext()
            }
        } catch (ex: Exception) {
            Log.e("criaListaRelComandaFP", ex.toString())
            return null
        }
        return lista
    }

    /**
     * Expects the aliases descricao, produto_id and QTD from buscaProdutosMaisVendidos.
     * getColumnIndexOrThrow throws when an alias is missing, and that turns into a null return.
     * QTD is read as a double because it is a SUM of quantities.
     */
    private fun criaMaisVendidos(cursor: Cursor): RelatorioMaisVendidos? {
        var item: RelatorioMaisVendidos? = null
        try {
            item = RelatorioMaisVendidos()
            val colunaDescricao = cursor.getColumnIndexOrThrow("descricao")
            item.descricao = cursor.getString(colunaDescricao)
            val colunaProdutoId = cursor.getColumnIndexOrThrow("produto_id")
            item.produtoId = cursor.getInt(colunaProdutoId)
            val colunaQtd = cursor.getColumnIndexOrThrow("QTD")
            item.quantidade = cursor.getDouble(colunaQtd)
        } catch (ex: Exception) {
            Log.e("criaMaisVendidos", ex.toString())
            return null
        }
        return item
    }

    /**
     * Reads the grouped payment row (method id, summed valor, payment count) and then attaches the
     * full FormaPagamento for that id.
     */
    private fun criaRelatorioComandaFP(cursor: Cursor): RelatorioComandaFP? {
        var comandaFP: RelatorioComandaFP? = null
        try {
            comandaFP = RelatorioComandaFP()

            val colunaFormaPagamentoId =
                cursor.getColumnIndexOrThrow("forma_pagamento_id")
            comandaFP.formaPagamentoId = cursor.getInt(colunaFormaPagamentoId)

            val colunaValor = cursor.getColumnIndexOrThrow("valor")
            comandaFP.valor = cursor.getDouble(colunaValor)

            val colunaQtd = cursor.getColumnIndexOrThrow("qtd")
            comandaFP.qtdPagamentos = cursor.getInt(colunaQtd)

            // This is one extra database query per report row. If the lookup returns null, an
            // empty FormaPagamento stands in, so formaPagamento is set on every item this method
            // returns.
            val formaPagamento = FormaPagamentoDAO(context).buscaFormaPagamento(comandaFP.formaPagamentoId)
                ?: FormaPagamento()
            formaPagamento.let {
                // A missing method and one stored with an empty description both end up showing
                // the fixed fallback text.
                if (it.descricao.length == 0) {
                    it.descricao = "Forma de pagamento não informada."
                }
                comandaFP.formaPagamento = it
            }

        } catch (ex: Exception) {
            Log.e("criaRelatorioComandaFP", ex.toString())
            return null
        }
        return comandaFP
    }

    /**
     * Never returns null. Any failure yields a freshly built RelatorioVendasDiaSemana, so the
     * calling loop still adds an entry for that row.
     */
    private fun criaRelatorioDiaSemana(cursor: Cursor): RelatorioVendasDiaSemana {
        var item = RelatorioVendasDiaSemana()
        try {
            item = RelatorioVendasDiaSemana()

            val colunaDescricao =
                cursor.getColumnIndexOrThrow("descricao")
            item.descricao = cursor.getString(colunaDescricao)

            val colunaQuantidade =
                cursor.getColumnIndexOrThrow("qtd")

            // qtd comes from COUNT in both the weekday and hour queries, so it is read as an int.
            item.quantidade = cursor.getInt(colunaQuantidade)

        } catch (ex: Exception) {
            Log.e("criaRelatorioDiaSemana", ex.toString())
            item = RelatorioVendasDiaSemana()
        }
        return item
    }

    /**
     * Maps one grouped row from buscaLucroPorItem. Every listed alias must be present, or the item
     * is dropped as null.
     */
    private fun criaRelatorioLucroItem(cursor: Cursor): RelatorioLucroItem? {
        lateinit var item: RelatorioLucroItem
        try {
            item = RelatorioLucroItem()
            val colunaProdutoId = cursor.getColumnIndexOrThrow(
                "produto_id"
            )
            item.produtoId = cursor.getInt(colunaProdutoId)

            val colunaDescricao = cursor.getColumnIndexOrThrow(
                "descricao"
            )
            item.descricao = cursor.getString(colunaDescricao)

            val colunaValor = cursor.getColumnIndexOrThrow(
                "valor"
            )
            item.valor = cursor.getDouble(colunaValor)

            val colunaCusto = cursor.getColumnIndexOrThrow(
                "custo"
            )
            item.custo = cursor.getDouble(colunaCusto)

            val colunaQtd = cursor.getColumnIndexOrThrow(
                "quantidade"
            )
            item.quantidade = cursor.getDouble(colunaQtd)

            val colunaValorTotal = cursor.getColumnIndexOrThrow(
                "valorTotal"
            )
            item.valorTotal = cursor.getDouble(colunaValorTotal)

            val colunaCustoTotal = cursor.getColumnIndexOrThrow(
                "custoTotal"
            )
            item.custoTotal = cursor.getDouble(colunaCustoTotal)

            // Profit is worked out here rather than in SQL. For example, valorTotal 50.0 and
            // custoTotal 30.0 give liquido 20.0.
            item.liquido = item.valorTotal - item.custoTotal

        } catch (ex: Exception) {
            Log.e("criaRelatorioComandaFP", ex.toString())
            return null
        }
        return item
    }

    /**
     * A null cursor, or one already past its last row, returns a blank item without reading
     * anything. A mapping failure also returns a blank item instead of null.
     */
    private fun criaRelatorioProdMaisVendidosAnalitico(cursor: Cursor?): RelatorioProdMaisVendidosAnalitico {
        var item = RelatorioProdMaisVendidosAnalitico()

        if (cursor != null && !cursor.isAfterLast) {
            try {
                item = RelatorioProdMaisVendidosAnalitico()
                val colunaProdutoId = cursor.getColumnIndexOrThrow("produto_id")
                item.produtoId = cursor.getInt(colunaProdutoId)

                val colunaDescricao = cursor.getColumnIndexOrThrow("DESCRICAO")
                // A NULL description from the database becomes an empty string.
                item.descricao = cursor.getString(colunaDescricao) ?: ""

                val colunaQuantidade = cursor.getColumnIndexOrThrow("TOTAL")
                item.quantidade = cursor.getInt(colunaQuantidade)

                val colunaValor = cursor.getColumnIndexOrThrow("VALOR")
                item.valor = cursor.getDouble(colunaValor)
            } catch (ex: java.lang.Exception) {
                Log.e("cMaisVendidosAnalitico", ex.toString())
                return RelatorioProdMaisVendidosAnalitico()
            }
        }
        return item
    }

    /**
     * Groups item lines by product, description, unit price and unit cost. The same product sold
     * at two prices therefore appears as two rows. Totals are the unit value times the summed
     * quantity. For example, valor 10 and custo 6 over lines of 2 and 3 give quantidade 5,
     * valorTotal 50 and custoTotal 30. Returns null on any failure.
     */
    fun buscaLucroPorItem(filtros: FiltrosComanda):ArrayList<RelatorioLucroItem>? {
        var lista: ArrayList<RelatorioLucroItem>? = null
        try {
            abreConexao()
            val sql = mutableListOf<String>()
            val whereArgs = ArrayList<String>()
            var query = "" +
                    " SELECT  I.produto_id, I.descricao, i.valor, i.custo, sum(i.quantidade) as quantidade, (i.custo * sum(i.quantidade)) as custoTotal," +
                    "(i.valor * sum(i.quantidade)) as valorTotal " +
                    " FROM itens_comanda I " +
                    " INNER JOIN produto P ON I.produto_id = P.id" +
                    " INNER JOIN comanda C ON I.comanda_id = c.id"

            // condição sempre verdadeira para encadear os filtros com AND
            sql.add(" WHERE P.ID > ?")
            whereArgs.add("0")

            // The filter text is trimmed, uppercased and wrapped in %, so it matches anywhere in
            // the uppercased product description. For example, " coca " binds "%COCA%".
            if (!filtros.descricao.isNullOrEmpty()) {
                sql.add("AND UPPER(P.DESCRICAO) LIKE ? ")
                whereArgs.add("%${filtros.descricao.toString().trim().uppercase()}%")
            }

            if (filtros.categoriaId != null) {
                sql.add("AND P.CATEGORIA_ID = ? ")
                whereArgs.add("${filtros.categoriaId}")
            }
            // The date range is applied only when both ends are non-empty; a single date is
            // ignored. BETWEEN is inclusive and compares against the stored values, so both bounds
            // must use the same format as DATA_ABERTURA.
            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                sql.add(" AND C.DATA_ABERTURA BETWEEN ? AND ? ")
                whereArgs.add(filtros.dataAberturaInicial!!)
                whereArgs.add(filtros.dataAberturaFinal!!)
            }
            // Fragments are concatenated in insertion order, and that order must match whereArgs.
            // The first fragment carries the WHERE keyword, so it has to stay first.
            if(sql.count() > 0)
                sql.forEach {
                    query += it
                }

            query += " GROUP BY  I.produto_id,I.descricao, i.valor, i.custo "
            // If abreConexao left no database, the !! throws here, and the catch returns null
            // after finally closes the connection.
            val db = this.sqLiteDatabase!!
            val cursor = db.rawQuery(query, whereArgs.toTypedArray())

            cursor.moveToFirst()
            lista = criaListaRelatorioLucroItem(cursor)
            // The cursor is closed before finally closes the connection, and the list has already
            // been copied out of it.
            cursor.close()

        } catch (ex: java.lang.Exception) {
            Log.e("buscaTodos", ex.toString())
            return null
        } finally {
            closeConnection()
        }
        return lista
    }

    /**
     * Ranks products by total quantity sold, highest first, grouped by item description and
     * product id. The connection is opened only after the query text is built. Returns null on any
     * failure.
     */
    fun buscaProdutosMaisVendidos(filtros: FiltrosComanda): ArrayList<RelatorioMaisVendidos>? {
        var lista: ArrayList<RelatorioMaisVendidos>? = null
        try {
            val whereArgs = ArrayList<String>()
            var query = ""

            // The produto and categoria joins are added only when a category filter exists,
            // because the CAT.ID condition below refers to them. Without a category, only items
            // and comandas are read.
            if (filtros.categoriaId != null) {
                query =
                        " SELECT I.DESCRICAO, I.PRODUTO_ID, SUM(QUANTIDADE) AS QTD " +
                        " FROM itens_comanda I " +
                        " INNER JOIN comanda C ON C.ID = I.COMANDA_ID " +
                        " INNER JOIN produto P ON P.ID = I.PRODUTO_ID " +
                        " LEFT JOIN categoria CAT ON CAT.ID = P.CATEGORIA_ID "
            } else {
                query =
                        " SELECT I.DESCRICAO, I.PRODUTO_ID, SUM(QUANTIDADE) AS QTD " +
                        " FROM itens_comanda I " +
                        " INNER JOIN comanda C ON C.ID = I.COMANDA_ID "
            }
            // Binding 0 here excludes lines with zero or negative quantity. It also gives every
            // later AND clause a WHERE to attach to.
            query += " WHERE I.QUANTIDADE > ?"
            whereArgs.add("0")

            if (filtros.categoriaId != null) {
                query += " AND CAT.ID = ? "
                whereArgs.add("${filtros.categoriaId}")
            }

            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                query += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                whereArgs.add(filtros.dataAberturaInicial!!)
                whereArgs.add(filtros.dataAberturaFinal!!)
            }
            query += " GROUP BY I.DESCRICAO, I.PRODUTO_ID "
            query += " ORDER BY QTD DESC "
            abreConexao()
            val db = this.sqLiteDatabase!!
            val cursor = db.rawQuery(query, whereArgs.toTypedArray())
            cursor.moveToFirst()
            lista = criaListaMaisVendidos(cursor)
            cursor.close()
        } catch (ex: java.lang.Exception) {
            Log.e("buscaMaisVendidos", ex.toString())
            return null
        } finally {
            closeConnection()
        }
        return lista
    }

    /**
     * Per-product quantity and revenue, where VALOR is the sum of unit value times quantity.
     * Results are ordered by quantity descending, with description breaking ties. Both date ranges
     * can apply together, each only when both of its ends are set.
     */
    fun buscaProdutosMaisVendidosAnalitico(filtros: FiltrosComanda): ArrayList<RelatorioProdMaisVendidosAnalitico>? {
        var lista: ArrayList<RelatorioProdMaisVendidosAnalitico>? = null

        try {
            abreConexao()
            val whereArgs = ArrayList<String>()
            var sql = "" +
                    " SELECT i.produto_id, I.DESCRICAO DESCRICAO, SUM(I.QUANTIDADE) TOTAL, SUM(I.VALOR*I.QUANTIDADE) VALOR " +
                    " FROM itens_comanda I " +
                    " INNER JOIN COMANDA C ON C.ID = I.COMANDA_ID INNER JOIN PRODUTO P ON P.ID = I.PRODUTO_ID" +
                    " WHERE I.ID > ?"
            whereArgs.add("0")

            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                sql += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                whereArgs.add(filtros.dataAberturaInicial!!)
                whereArgs.add(filtros.dataAberturaFinal!!)
            }

            // With comandasAbertas true, open comandas have no closing date, so this second range
            // is applied to DATA_ABERTURA instead. It is combined with AND, so both ranges must
            // hold.
            if (!filtros.dataEncerramentoInicial.isNullOrEmpty() && !filtros.dataEncerramentoFinal.isNullOrEmpty()) {
                if (filtros.comandasAbertas == true)
                    sql += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                else
                    sql += " AND C.DATA_ENCERRAMENTO BETWEEN ? AND ? "

                whereArgs.add(filtros.dataEncerramentoInicial!!)
                whereArgs.add(filtros.dataEncerramentoFinal!!)
            }

            // The elvis operator binds tighter than >, so this reads (formaPagamentoId ?: 0) > 0
            // and only positive ids filter. Because of the IN subquery, a comanda with any payment
            // in that method contributes all its items, even if other methods paid part of it.
            if (filtros.formaPagamentoId != null && filtros.formaPagamentoId ?: 0 > 0) {
                sql += " AND C.ID IN (SELECT PA.COMANDA_ID FROM PAGAMENTOS PA WHERE PA.FORMA_PAGAMENTO_ID = ?) "
                whereArgs.add("${filtros.formaPagamentoId}")
            }

            if (filtros.categoriaId != null && filtros.categoriaId ?: 0 > 0) {
                sql += " AND P.CATEGORIA_ID = ? "
                whereArgs.add("${filtros.categoriaId}")
            }
            // Restricts results to comandas that have not been closed. This is in addition to the
            // date handling above.
            if (filtros.comandasAbertas == true) {
                sql += " AND C.DATA_ENCERRAMENTO is null "
            }
            sql += "  GROUP BY i.produto_id, I.DESCRICAO " +
                    " ORDER BY TOTAL DESC, I.DESCRICAO;"

            val db = this.sqLiteDatabase!!
            val cursor = db.rawQuery(sql, whereArgs.toTypedArray())
            cursor.moveToFirst()
            lista = criaListaProdMaisVendidosAnalitico(cursor)
            cursor.close()

        } catch (ex: Exception) {
            Log.e("buscaTodos", ex.toString())
            return null
        } finally {
            closeConnection()
        }
        return lista
    }

    /**
     * Totals payments per payment method: SUM(VALOR) and the number of payments. For example,
     * payments of 30 and 20 in method 1 give valor 50 and qtd 2. Returns null on any failure.
     */
    fun buscaVendasFormaPagamento(filtros: FiltrosComanda): ArrayList<RelatorioComandaFP>? {
        var lista: ArrayList<RelatorioComandaFP>? = null
        try {
            abreConexao()
            val sql = mutableListOf<String>()
            val whereArgs = ArrayList<String>()
            var query =
                    " SELECT  P.FORMA_PAGAMENTO_ID, SUM(P.VALOR) as valor , count (P.id) as qtd " +
                    "FROM pagamentos P " +
                    " INNER JOIN COMANDA C ON C.ID = P.COMANDA_ID"

            sql.add(" WHERE P.ID > ?")
            whereArgs.add("0")

            if (!filtros.descricao.isNullOrEmpty()) {
                // Unlike the product reports, the description filter here matches the comanda
                // description.
                sql.add("AND UPPER(C.DESCRICAO) LIKE ? ")
                whereArgs.add("%${filtros.descricao.toString().trim().uppercase()}%")
            }

            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                // The opening-date bounds from the filter are compared against the payment's own
                // DATA column, not the comanda's opening date.
                sql.add(" AND P.DATA BETWEEN ? AND ? ")
                whereArgs.add(filtros.dataAberturaInicial!!)
                whereArgs.add(filtros.dataAberturaFinal!!)
            }

            if (sql.count() > 0)
                sql.forEach {
                    query += it
                }
            // Appended after the fragments, so it depends on the WHERE supplied by the first
            // fragment. Payments with zero or negative value are left out of both the sum and the
            // count.
            query += " AND P.VALOR > 0 "
            query += " GROUP BY P.FORMA_PAGAMENTO_ID "

            val db = this.sqLiteDatabase!!
            val cursor = db.rawQuery(query, whereArgs.toTypedArray())
            cursor.moveToFirst()
            lista = criaListaRelatorioComandaFP(cursor)
            cursor.close()

        } catch (ex: java.lang.Exception) {
            Log.e("buscaTodos", ex.toString())
            return null
        } finally {
            closeConnection()
        }
        return lista
    }

    /**
     * Lists products that are not soft-deleted (DATA_EXCLUSAO is null), lowest stock first,
     * optionally limited to one category. Row mapping is done by ProdutoDAO.criaListaProduto.
     * Failures give an empty list, never null.
     */
    fun relatorioEstoqueProduto(categoria: Int?): ArrayList<Produto> {
        var lista = ArrayList<Produto>()
        try {
            this.abreConexao()
            var query = "SELECT * FROM produto WHERE DATA_EXCLUSAO IS NULL AND ID > ? "
            val whereArgs = ArrayList<String>()
            whereArgs.add("0")
            // With a category, the whole query text is replaced rather than appended to. The id
            // becomes the second bind argument, after the 0 anchor.
            categoria?.let {
                query = "SELECT * FROM produto WHERE DATA_EXCLUSAO IS NULL AND ID > ?  AND CATEGORIA_ID = ? "
                whereArgs.add("$it")
            }
            query += " ORDER BY estoque asc"
            val cursor = this.sqLiteDatabase!!.rawQuery(query, whereArgs.toTypedArray())
            lista = ProdutoDAO(context).criaListaProduto(cursor)
            cursor.close()
        } catch (ex: java.lang.Exception) {
            Log.e("buscaProduto", ex.toString())
            lista = ArrayList()
        } finally {
            this.closeConnection()
        }
        return lista
    }

    /**
     * Counts comandas per weekday of data_abertura. strftime('%w') returns '0' for Sunday through
     * '6' for Saturday, and that is mapped to Portuguese day names. A comanda opened on a Friday
     * yields '5' and counts under 'Sexta'.
     */
    fun selectVendasDiaSemana(filtros: FiltrosComanda): ArrayList<RelatorioVendasDiaSemana>? {
        var lista = ArrayList<RelatorioVendasDiaSemana>()
        try {
            this.abreConexao()
            var query =
                    "SELECT " +
                    "    CASE strftime('%w', data_abertura) " +
                    "       WHEN '0' THEN 'Domingo' " +
                    "       WHEN '1' THEN 'Segunda' " +
                    "       WHEN '2' THEN 'Terça' " +
                    "       WHEN '3' THEN 'Quarta' " +
                    "       WHEN '4' THEN 'Quinta' " +
                    "       WHEN '5' THEN 'Sexta' " +
                    "       WHEN '6' THEN 'Sábado' " +
                    "   END AS descricao, " +
                    "   COUNT(c.id) AS qtd " +
                    " FROM comanda c " +
                    " WHERE " +
                    "    c.id > ? "
            val whereArgs = ArrayList<String>()
            whereArgs.add("0")

            // The base text is rebuilt unchanged before the LIKE clause is added. The description
            // argument therefore becomes the second bind value, right after the id anchor.
            if (!filtros.descricao.isNullOrEmpty()) {
                query =
                        "SELECT " +
                        "    CASE strftime('%w', data_abertura) " +
                        "       WHEN '0' THEN 'Domingo' " +
                        "       WHEN '1' THEN 'Segunda' " +
                        "       WHEN '2' THEN 'Terça' " +
                        "       WHEN '3' THEN 'Quarta' " +
                        "       WHEN '4' THEN 'Quinta' " +
                        "       WHEN '5' THEN 'Sexta' " +
                        "       WHEN '6' THEN 'Sábado' " +
                        "   END AS descricao, " +
                        "   COUNT(c.id) AS qtd " +
                        " FROM comanda c " +
                        " WHERE " +
                        "    c.id > ? "
                query += " AND UPPER(C.DESCRICAO) LIKE ? "
                whereArgs.add("%${filtros.descricao.toString().trim().uppercase()}%")
            }

            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                query += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                whereArgs.add(filtros.dataAberturaInicial!!)
                whereArgs.add(filtros.dataAberturaFinal!!)
            }
            // Grouping and ordering use the weekday number, not the name, so rows run from Domingo
            // to Sábado.
            query +=
                    " GROUP BY " +
                    "    strftime('%w', data_abertura) " +
                    " ORDER BY " +
                    "    strftime('%w', data_abertura);"

            val cursor = this.sqLiteDatabase!!.rawQuery(query, whereArgs.toTypedArray())
            cursor.moveToFirst()
            lista = criaListaRelatorioDiaSemana(cursor)
            cursor.close()
        } catch (ex: java.lang.Exception) {
            // Unlike the busca methods, a failure here is not logged; the caller only receives
            // null.
            return null
        } finally {
            this.closeConnection()
        }
        return lista
    }

    /**
     * Counts comandas per hour of opening. RelatorioVendasDiaSemana is reused: descricao holds the
     * hour and quantidade the count. For example, a comanda opened at 19:45 falls under "19".
     */
    fun selectVendasPorHora(filtros: FiltrosComanda): ArrayList<RelatorioVendasDiaSemana>? {
        var lista = ArrayList<RelatorioVendasDiaSemana>()
        try {
            this.abreConexao()

            var query =
                    " select  " +
                    "strftime('%H', data_abertura) as descricao, " +
                    "count(c.id) as qtd " +
                    " from comanda c " +
                    " WHERE " +
                    " c.id > ? "
            val whereArgs = ArrayList<String>()
            whereArgs.add("0")

            // As in the weekday report, the base query is rebuilt before LIKE is appended, keeping
            // the bind order as anchor, then description, then dates.
            if (!filtros.descricao.isNullOrEmpty()) {
                query =
                        " select  " +
                        "strftime('%H', data_abertura) as descricao, " +
                        "count(c.id) as qtd " +
                        " from comanda c " +
                        " WHERE " +
                        " c.id > ? "
                query += " AND UPPER(C.DESCRICAO) LIKE ? "
                whereArgs.add("%${filtros.descricao.toString().trim().uppercase()}%")
            }

            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                query += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                whereArgs.add(filtros.dataAberturaInicial!!)
                whereArgs.add(filtros.dataAberturaFinal!!)
            }
            // strftime('%H') yields two-digit hours "00" to "23", so sorting descricao as text
            // ascending is also chronological.
            query +=
                    " GROUP BY " +
                    "    strftime('%H', data_abertura) " +
                    " ORDER BY " +
                    "    descricao asc;"

            val cursor = this.sqLiteDatabase!!.rawQuery(query, whereArgs.toTypedArray())
            cursor.moveToFirst()
            lista = criaListaRelatorioDiaSemana(cursor)
            cursor.close()
        } catch (ex: java.lang.Exception) {
            // Errors are swallowed without a log entry and surface as null.
            return null
        } finally {
            this.closeConnection()
        }
        return lista
    }
}
