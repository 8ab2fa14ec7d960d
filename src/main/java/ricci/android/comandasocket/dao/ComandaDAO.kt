/*
 * Reads and writes comanda rows, their item rows and each item's adicionais rows in SQLite, and
 * builds Comanda, ItemComanda and AdicionaisItemComanda objects from cursors. Loading nests:
 * criaComanda pulls the comanda's items and payments, and criaItenComanda pulls each item's
 * product and adicionais, so reading one comanda sets off several further queries. Query and write
 * methods open the inherited connection themselves and close it in finally, and the nested lookups
 * they call do the same. For items and whole comandas, the variant chosen by cEstoque or trans
 * also rewrites produto.estoque inside iniciaTransacao/finalizaTransacao; the other variant leaves
 * stock alone. buscaGenerica and buscaGenericaTotal build the same filtered SQL, so a page of
 * results and its count agree.
 */
package ricci.android.comandasocket.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.AdicionaisItemComanda
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.ItemComanda

/**
 * sqLiteDatabase and the abreConexao, closeConnection, iniciaTransacao and finalizaTransacao
 * helpers come from Banco; context is also handed to PagamentosDAO, ProdutoDAO and AdicionaisDAO
 * when related rows are read or deleted.
 */
class ComandaDAO(val context: Context?): Banco(context) {

    /**
     * Several queries below spell table names inline ("comanda", "ITENS_COMANDA", "pagamentos",
     * "produto"), so renaming a table means changing those strings as well as these constants.
     */
    companion object {
        const val tabela = "comanda"
        const val tabelaItens = "itens_comanda"
        const val tabelaAdicionaisItens = "itens_comanda_adicionais"
    }

    /**
     * Maps the row the cursor currently points at and never moves it, so the caller must position
     * it first; an exhausted cursor gives null, and any read or nested lookup that throws also
     * gives null after logging.
     */
    private fun criaComanda(cursor: Cursor?): Comanda?{
        var comanda: Comanda? = null

        if(cursor != null) {
            try {
                if(cursor.isAfterLast) return null

                comanda = Comanda()
                comanda.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                comanda.troco = cursor.getDouble(cursor.getColumnIndexOrThrow("troco"))
                comanda.frete = cursor.getDouble(cursor.getColumnIndexOrThrow("frete"))
                comanda.descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
                comanda.tipoEntrega = cursor.getString(cursor.getColumnIndexOrThrow("tipo_entrega"))
                comanda.dataAbertura = cursor.getString(cursor.getColumnIndexOrThrow("data_abertura"))
                // isNull is checked first so that a SQL NULL in porcentagem_garcom or desconto
                // stays null in the model instead of being read as a number.
                comanda.valPorcentagemGarcom = if(cursor.isNull(cursor.getColumnIndexOrThrow("porcentagem_garcom"))) null else cursor.getDouble(cursor.getColumnIndexOrThrow("porcentagem_garcom"))
                comanda.desconto = if(cursor.isNull(cursor.getColumnIndexOrThrow("desconto"))) null else cursor.getDouble(cursor.getColumnIndexOrThrow("desconto"))
                comanda.dataEncerramento = cursor.getString(cursor.getColumnIndexOrThrow("data_encerramento"))
                // Each comanda costs a further query for its items, ordered by the
                // ordenProdutosCategoria setting, and every item in turn queries its product and
                // its adicionais.
                comanda.itens = buscaItensComanda(comanda.id, ConfiguracoesHook.configuracoes.ordenProdutosCategoria)
                comanda.enderecoEntrega = cursor.getString(cursor.getColumnIndexOrThrow("endereco_entrega")) ?: ""
                // arquivada is stored as an integer, and only the value 1 counts as true; grava
                // writes the Boolean back into the same column.
                comanda.arquivada = cursor.getInt(cursor.getColumnIndexOrThrow("arquivada")) == 1
                // A new PagamentosDAO is created per comanda to load that comanda's payments.
                comanda.pagamentos = PagamentosDAO(context).buscaTodos(comanda.id)
            }catch (ex: Exception){
                // Null signals a failed mapping; criaListaComanda's !! turns it into an exception
                // there.
                comanda = null
                Log.e("criaComanda", ex.toString())
            }
        }

        return comanda
    }

    /**
     * A row that could not be mapped gives an empty list, and so does a null or empty cursor,
     * since moveToFirst on no rows leaves isAfterLast true.
     */
    private fun criaListaComanda(cursor: Cursor?): ArrayList<Comanda>{
        var lista: ArrayList<Comanda>

        try {
            if(cursor != null){
                cursor.moveToFirst()
                lista = ArrayList()
                while(!cursor.isAfterLast){
                    // criaComanda reads the row the loop has just moved to, so moveToNext must
                    // stay after the add.
                    lista.add(criaComanda(cursor)!!)
                    cursor.moveToNext()
                }
            }else{
                lista = ArrayList()
            }
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("criaListaComanda", ex.toString())
        }

        return lista
    }

    fun buscaTodos(): ArrayList<Comanda>{
        var lista: ArrayList<Comanda>

        try {
            abreConexao()
            // Only rows whose DATA_EXCLUSAO is NULL are listed; buscaComanda and buscaGenerica do
            // not apply this condition.
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM comanda WHERE DATA_EXCLUSAO IS NULL", null)
            lista = criaListaComanda(cursor)
            cursor.close()
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("buscaTodos", ex.toString())
        }finally {
            closeConnection()
        }

        return lista
    }

    fun buscaComanda(id: Int): Comanda?{
        var comanda: Comanda? = null

        // Ids of zero or below return null without touching the database.
        if(id > 0){
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM comanda WHERE ID = ? ", arrayOf(id.toString()))
                // moveToFirst is required because criaComanda reads the current row; when no row
                // matches, the cursor is after the last row and criaComanda returns null.
                cursor.moveToFirst()
                comanda = criaComanda(cursor)
                cursor.close()
            }catch (ex: Exception){
                comanda = null
                Log.e("buscaComanda", ex.toString())
            }finally {
                closeConnection()
            }
        }

        return comanda
    }

    /**
     * Deletes every row with a positive id from pagamentos, the item table, the adicionais table
     * and the comanda table, in that order, inside one transaction whose outcome flag is retorno.
     */
    fun deletaTudo(): Boolean{
        var retorno = false

        try {
            abreConexao()
            iniciaTransacao()

            // The null checks only test that sqLiteDatabase was present, since delete returns a
            // count; a table that had no rows still yields 0 and lets the chain continue.
            if(sqLiteDatabase?.delete("pagamentos", " id > ? ", arrayOf("0")) != null) {
                if (sqLiteDatabase?.delete(tabelaItens, " id > ? ", arrayOf("0"))!= null) {
                    if(sqLiteDatabase?.delete(tabelaAdicionaisItens, " id > ? ", arrayOf("0"))!= null){
                        if(sqLiteDatabase?.delete(tabela, " id > ? ", arrayOf("0"))!= null){
                            retorno = true
                        }
                    }
                }
            }
        }catch (ex: Exception){
            Log.e("deletaTudo", ex.toString())
        }finally {
            finalizaTransacao(retorno)
            closeConnection()
        }

        return retorno
    }

    /**
     * Removes the comanda, its payments, its items and their adicionais in one transaction,
     * without touching product stock; it works on the object passed in, so its pagamentos and
     * itens lists decide what is removed besides the rows matched by comanda_id.
     */
    private fun excluiComandaNoTrans(comanda: Comanda?): Boolean{
        var deletou = false

        if(comanda != null){
            try {
                abreConexao()
                iniciaTransacao()

                // Payments are removed through PagamentosDAO on this DAO's open database so they
                // share the transaction; a null payment falls back to id 0.
                if(comanda.pagamentos != null && comanda.pagamentos?.isNotEmpty()!!) {
                    comanda.pagamentos!!.forEach { pag ->
                        val p = PagamentosDAO(context).excluirTrans(pag?.id ?: 0, sqLiteDatabase)
                        if (!p) {
                            // Returning from inside try still runs finally, so finalizaTransacao
                            // receives deletou as false and the connection is closed.
                            return false
                        }
                    }
                }

                // The adicionais of every listed item are removed by item id; the Boolean results
                // of these calls are not checked.
                if(comanda.itens != null && comanda.itens?.isNotEmpty()!!){
                    comanda.itens!!.forEach {
                        AdicionaisDAO(context).excluirTrans(it?.id ?: 0, sqLiteDatabase)
                    }
                }

                // All item rows of the comanda go in one statement, matched by comanda_id rather
                // than by the item list.
                val del = sqLiteDatabase!!.delete(tabelaItens, " comanda_id = ?", arrayOf(comanda.id.toString()))

                // delete returns a row count, so a comanda with no items (count 0) still goes on
                // to the comanda row; success then requires that exactly this comanda row existed.
                if(del >= 0){
                    val c = sqLiteDatabase!!.delete(tabela, " id = ? ", arrayOf(comanda.id.toString()))
                    if(c > 0){
                        deletou = true
                    }
                }
            }catch (ex: Exception){
                deletou = false
                Log.e("excluiComandaNoTrans", ex.toString())
            }finally {
                finalizaTransacao(deletou)
                closeConnection()
            }
        }

        return deletou
    }

    /**
     * Stock-restoring deletion: it expects a comanda freshly loaded by buscaComanda, gives back
     * each item's quantity to its product, removes items and adicionais, then the comanda row, all
     * in one transaction that ends with deletou as its flag.
     */
    private fun excluiComandaTrans(comanda: Comanda?): Boolean{
        var deletou = false

        if(comanda != null){
            try {
                abreConexao()
                iniciaTransacao()

                // Any payment that excluirTrans reports as not removed ends the method with false;
                // finally then runs with deletou still false.
                if(comanda.pagamentos != null && comanda.pagamentos?.isNotEmpty()!!) {
                    comanda.pagamentos!!.forEach { pag ->
                        val p = PagamentosDAO(context).excluirTrans(pag?.id ?: 0, sqLiteDatabase)
                        if (!p) {
                            return false
                        }
                    }
                }

                // adicionais rows are removed before their items, by each item's id; a null item
                // uses id 0.
                if(comanda.itens != null && comanda.itens?.isNotEmpty()!!){
                    comanda.itens!!.forEach {
                        AdicionaisDAO(context).excluirTrans(it?.id ?: 0, sqLiteDatabase)
                    }
                }

                if (comanda.itens != null) {
                    if (comanda.itens!!.size > 0) {
                        // Every item carries its own product snapshot loaded before any update, so
                        // two items of the same product see the same starting estoque; devolvido
                        // accumulates what has already been returned per product id so later
                        // writes include earlier ones.
                        val devolvido = HashMap<String, Double>()
                        comanda.itens!!.forEach { i ->
                            if (i!!.produto != null) {
                                val contVal = ContentValues()

                                if (i.produto != null) {
                                    if (!i.produto!!.naoConsideraEstoque) {
                                        // Example: product 5 with estoque 10 appears in two items
                                        // of quantity 2 and 3; the first writes 10 + 0 + 2 = 12
                                        // and records 2, the second writes 10 + 2 + 3 = 15.
                                        val jaDevolvido = devolvido[i.produto!!.id.toString()] ?: 0.0
                                        contVal.put("estoque", i.produto!!.estoque + jaDevolvido + i.quantidade)
                                        devolvido[i.produto!!.id.toString()] = jaDevolvido + i.quantidade
                                    } else {
                                        // Products flagged naoConsideraEstoque have their estoque
                                        // written as 0 instead of being increased.
                                        contVal.put("estoque", 0)
                                    }
                                } else {
                                    contVal.put("estoque", 0)
                                }

                                // A product row that is not updated makes the whole method return
                                // false; the item row is only removed after its product was
                                // updated.
                                val up = sqLiteDatabase?.update("produto", contVal, " id = ?", arrayOf(i.produto!!.id.toString()))
                                if (up!! > 0) {
                                    // Each item row is removed by its own id.
                                    val del = sqLiteDatabase!!.delete(tabelaItens, " id = ? ", arrayOf(i.id.toString()))
                                    if (del > 0) {
                                        deletou = true
                                    } else {
                                        deletou = false
                                    }
                                } else {
                                    deletou = false
                                    // Early return from the forEach lambda exits
                                    // excluiComandaTrans itself, so later items are not processed
                                    // and finally receives false.
                                    return false
                                }
                            } else {
                                deletou = false
                                return false
                            }
                        }
                    }
                }

                // After the loop deletou holds the outcome of the most recent item delete; a
                // comanda without items skips straight to deleting its own row.
                if(deletou || comanda.itens == null || comanda.itens?.isEmpty() == true) {
                    val del = sqLiteDatabase!!.delete(tabela, " id = ? ", arrayOf(comanda.id.toString()))
                    deletou = del > 0
                }
            }catch (ex: Exception){
                deletou = false
                Log.e("excluiComandaTrans", ex.toString())
            }finally {
                finalizaTransacao(deletou)
                closeConnection()
            }
        }

        return deletou
    }

    /**
     * trans true reloads the comanda by id so items, products and payments reflect the database
     * before stock is given back; trans false deletes using the object exactly as passed and
     * leaves stock alone.
     */
    fun excluiComanda(comanda: Comanda?, trans: Boolean): Boolean{
        var deletou = false

        if(comanda != null){
            try {
                deletou = if (trans) {
                    val c = buscaComanda(comanda.id)
                    excluiComandaTrans(c)
                } else {
                    excluiComandaNoTrans(comanda)
                }
            }catch (ex: Exception){
                Log.e("excluiComanda", ex.toString())
            }
        }

        return deletou
    }

    /**
     * Next comanda number: reads the row with the highest id, parses its descricao as an integer,
     * adds 1 and left-pads to six digits with zeros.
     */
    fun buscaSequencial(): String {
        var sequencial = ""

        try {
            abreConexao()
            val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabela ORDER BY ID DESC LIMIT 1 ", null)
            cursor.moveToFirst()
            // criaComanda also loads that row's items and payments, though only descricao is used
            // here.
            val comanda = criaComanda(cursor)
            cursor.close()

            val intString = if (comanda?.descricao != null) comanda.descricao?.toIntOrNull() else null

            // Example: descricao "000041" parses to 41 and gives "000042"; an empty table, a null
            // descricao or a non-numeric descricao such as "Mesa 4" gives "000001", as does any
            // exception.
            sequencial = if (intString == null) {
                "1".padStart(6, '0')
            } else {
                "${intString + 1}".padStart(6, '0')
            }
        }catch (ex: Exception){
            sequencial = "1".padStart(6, '0')
            Log.e("buscaComanda", ex.toString())
        }finally {
            closeConnection()
        }

        return sequencial
    }

    /**
     * Counts the comandas matching the filters with the same joins and conditions as buscaGenerica
     * but without ORDER BY or LIMIT; any failure returns 0.
     */
    fun buscaGenericaTotal(filtros: FiltrosComanda): Int {
        var total = 0

        try {
            abreConexao()
            // Joining items and payments repeats a comanda once per matching combination, which is
            // why the count is of distinct c.id; the produto join is added only when a category
            // filter needs PR.
            var sql = if(filtros.categoriaId != null) "SELECT  count(distinct c.id) as total  FROM $tabela C  LEFT JOIN ITENS_COMANDA IC ON IC.COMANDA_ID = C.ID  LEFT JOIN PAGAMENTOS P ON P.COMANDA_ID = C.ID  LEFT JOIN PRODUTO PR ON PR.id = IC.PRODUTO_ID" else "SELECT  count(distinct c.id) as total  FROM $tabela C  LEFT JOIN ITENS_COMANDA IC ON IC.COMANDA_ID = C.ID  LEFT JOIN PAGAMENTOS P ON P.COMANDA_ID = C.ID "
            // The always-true C.ID > 0 condition gives every later clause a WHERE to attach to
            // with AND; args must receive values in the same order as the ? placeholders are
            // appended.
            sql += " WHERE C.ID > ? "
            val args = ArrayList<String>()
            args.add("0")

            // A date range applies only when both bounds are non-empty; with one bound missing,
            // that date filter is dropped entirely.
            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                sql += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                args.add(filtros.dataAberturaInicial!!)
                args.add(filtros.dataAberturaFinal!!)
            }

            if (!filtros.dataEncerramentoInicial.isNullOrEmpty() && !filtros.dataEncerramentoFinal.isNullOrEmpty()) {
                sql += " AND C.DATA_ENCERRAMENTO BETWEEN ? AND ? "
                args.add(filtros.dataEncerramentoInicial!!)
                args.add(filtros.dataEncerramentoFinal!!)
            }

            if (filtros.arquivadas != null) {
                sql += " AND C.ARQUIVADA = ? "

                if (filtros.arquivadas == true) {
                    args.add("1")
                } else {
                    args.add("0")
                }
            }

            // The text is trimmed, uppercased and wrapped in %, and the column is uppercased too,
            // so the match is a case-insensitive substring search: "  pizza " becomes "%PIZZA%".
            // The clauses that start with AND rely on the trailing space of the clause before
            // them.
            if (!filtros.descricao.isNullOrEmpty()) {
                sql += "AND UPPER(C.DESCRICAO) LIKE ? "
                args.add("%" + filtros.descricao.toString().trim().uppercase() + "%")
            }

            if (!filtros.descricaoProduto.isNullOrEmpty()) {
                sql += "AND UPPER(IC.DESCRICAO) LIKE ? "
                args.add("%" + filtros.descricaoProduto.toString().trim().uppercase() + "%")
            }

            // With buscaTudo false, only one of buscaAbertas or buscaEncerrado being set adds a
            // condition; both set or both unset leaves comandas of either state in.
            if (!filtros.buscaTudo) {
                if (filtros.buscaAbertas && !filtros.buscaEncerrado) {
                    sql += " AND C.DATA_ENCERRAMENTO IS NULL "
                }

                if (!filtros.buscaAbertas && filtros.buscaEncerrado) {
                    sql += " AND C.DATA_ENCERRAMENTO IS NOT NULL "
                }
            }

            if (filtros.categoriaId != null) {
                sql += "AND PR.CATEGORIA_ID = ? "
                args.add(filtros.categoriaId.toString())
            }

            // A correlated subquery counts payment rows per comanda, independent of the P join.
            if (filtros.maisDeUmPagamento == true) {
                sql+= "AND (select count (*) from pagamentos where comanda_id = C.id) > 1 "
            }

            // formaPagamentoNull takes precedence over formaPagamentoId; because P is left-joined,
            // IS NULL also matches comandas with no payment row at all.
            if(filtros.formaPagamentoNull != null) {
                sql += if(filtros.formaPagamentoNull!!) {
                    "AND P.FORMA_PAGAMENTO_ID IS NULL "
                }else {
                    "AND P.FORMA_PAGAMENTO_ID IS NOT NULL "
                }
            }else if(filtros.formaPagamentoId != null && filtros.formaPagamentoId!! > 0) {
                sql += "AND P.FORMA_PAGAMENTO_ID =  ? "
                args.add(filtros.formaPagamentoId.toString())
            }
            val cursor = sqLiteDatabase!!.rawQuery(sql, args.toTypedArray())
            cursor.moveToFirst()
            total = cursor.getInt(0)
            cursor.close()
        }catch (ex: Exception){
            Log.e("buscaTodos", ex.toString())
            total = 0
        }finally {
            closeConnection()
        }

        return total
    }

    /**
     * Lists comandas matching the filters, each fully loaded through criaListaComanda; with an
     * offset the result is one page of at most 6 rows, and any failure gives an empty list.
     */
    fun buscaGenerica(filtros: FiltrosComanda, offset: Int? = null): ArrayList<Comanda>{
        var lista: ArrayList<Comanda>

        try {
            abreConexao()
            // distinct C.* collapses the duplicates produced by joining items and payments, so
            // each comanda appears once per page. Filters below must stay in step with
            // buscaGenericaTotal for counts and pages to match.
            var sql = if(filtros.categoriaId != null) "SELECT distinct C.* FROM $tabela C  LEFT JOIN ITENS_COMANDA IC ON IC.COMANDA_ID = C.ID  LEFT JOIN PAGAMENTOS P ON P.COMANDA_ID = C.ID LEFT JOIN PRODUTO PR ON PR.id = IC.PRODUTO_ID" else "SELECT distinct C.* FROM $tabela C  LEFT JOIN ITENS_COMANDA IC ON IC.COMANDA_ID = C.ID  LEFT JOIN PAGAMENTOS P ON P.COMANDA_ID = C.ID"
            sql += " WHERE C.ID > ? "
            val args = ArrayList<String>()
            args.add("0")

            if (!filtros.dataAberturaInicial.isNullOrEmpty() && !filtros.dataAberturaFinal.isNullOrEmpty()) {
                sql += " AND C.DATA_ABERTURA BETWEEN ? AND ? "
                args.add(filtros.dataAberturaInicial!!)
                args.add(filtros.dataAberturaFinal!!)
            }

            if (!filtros.dataEncerramentoInicial.isNullOrEmpty() && !filtros.dataEncerramentoFinal.isNullOrEmpty()) {
                sql += " AND C.DATA_ENCERRAMENTO BETWEEN ? AND ? "
                args.add(filtros.dataEncerramentoInicial!!)
                args.add(filtros.dataEncerramentoFinal!!)
            }

            if (filtros.arquivadas != null) {
                sql += " AND C.ARQUIVADA = ? "

                if (filtros.arquivadas == true) {
                    args.add("1")
                } else {
                    args.add("0")
                }
            }

            if (!filtros.descricao.isNullOrEmpty()) {
                sql += "AND UPPER(C.DESCRICAO) LIKE ? "
                args.add("%" + filtros.descricao.toString().trim().uppercase() + "%")
            }

            if (!filtros.descricaoProduto.isNullOrEmpty()) {
                sql += "AND UPPER(IC.DESCRICAO) LIKE ? "
                args.add("%" + filtros.descricaoProduto.toString().trim().uppercase() + "%")
            }

            if (!filtros.buscaTudo) {
                if (filtros.buscaAbertas && !filtros.buscaEncerrado) {
                    sql += " AND C.DATA_ENCERRAMENTO IS NULL "
                }

                if (!filtros.buscaAbertas && filtros.buscaEncerrado) {
                    sql += " AND C.DATA_ENCERRAMENTO IS NOT NULL "
                }
            }

            if (filtros.categoriaId != null) {
                sql += "AND PR.CATEGORIA_ID = ? "
                args.add(filtros.categoriaId.toString())
            }

            if (filtros.maisDeUmPagamento == true) {
                sql+= "AND (select count (*) from pagamentos where comanda_id = C.id) > 1 "
            }

            if(filtros.formaPagamentoNull != null) {
                sql += if(filtros.formaPagamentoNull!!) {
                    "AND P.FORMA_PAGAMENTO_ID IS NULL "
                }else {
                    "AND P.FORMA_PAGAMENTO_ID IS NOT NULL "
                }
            }else if(filtros.formaPagamentoId != null && filtros.formaPagamentoId!! > 0) {
                sql += "AND P.FORMA_PAGAMENTO_ID =  ? "
                args.add(filtros.formaPagamentoId.toString())
            }

            // CADASTRO sorts by insertion id and ASC or DESC by description; any other ordem adds
            // no ORDER BY, leaving row order up to SQLite, which makes paging order unpredictable.
            if(filtros.ordem == "CADASTRO") {
                sql +=  " ORDER BY C.ID ASC "
            }else if(filtros.ordem == "ASC") {
                sql += " ORDER BY C.DESCRICAO ASC "
            }else if(filtros.ordem == "DESC") {
                sql += " ORDER BY C.DESCRICAO DESC "
            }

            // offset is a row count: offset 12 returns rows 13 to 18 of the filtered result.
            if (offset != null) {
                sql += " LIMIT 6 OFFSET ? "
                args.add(offset.toString())
            }

            val cursor = sqLiteDatabase!!.rawQuery(sql, args.toTypedArray())
            lista = criaListaComanda(cursor)
            cursor.close()
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("buscaTodos", ex.toString())
        }finally {
            closeConnection()
        }

        return lista
    }

    /**
     * Builds the list from the first row onward; a row that fails to map raises through the !! and
     * the whole result becomes an empty list.
     */
    fun criaListaItensComanda(cursor: Cursor?): ArrayList<ItemComanda>{
        var lista: ArrayList<ItemComanda>

        try {
            if(cursor != null){
                cursor.moveToFirst()
                lista = ArrayList()
                while(!cursor.isAfterLast){
                    lista.add(criaItenComanda(cursor)!!)
                    cursor.moveToNext()
                }
            }else{
                lista = ArrayList()
            }
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("criaListaItensComanda", ex.toString())
        }

        return lista
    }

    /**
     * Maps the current row to an ItemComanda and loads its product and adicionais; an exhausted
     * cursor or any failure yields null.
     */
    private fun criaItenComanda(cursor: Cursor?): ItemComanda?{
        var comanda: ItemComanda? = null

        if(cursor != null) {
            try {
                if(cursor.isAfterLast) return null

                comanda = ItemComanda()
                comanda.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                comanda.comandaId = cursor.getInt(cursor.getColumnIndexOrThrow("comanda_id"))
                comanda.produtoId = cursor.getInt(cursor.getColumnIndexOrThrow("produto_id"))
                comanda.descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
                comanda.observacoes = cursor.getString(cursor.getColumnIndexOrThrow("observacoes"))
                comanda.valor = cursor.getString(cursor.getColumnIndexOrThrow("valor")).toDouble()
                comanda.custo = cursor.getString(cursor.getColumnIndexOrThrow("custo"))?.toDoubleOrNull()
                comanda.quantidade = cursor.getString(cursor.getColumnIndexOrThrow("quantidade")).toDouble()
                // The product is fetched by ProdutoDAO at read time, giving each item its own
                // snapshot of estoque that the stock-restoring deletes later build on.
                comanda.produto = ProdutoDAO(context).buscaProduto(comanda.produtoId)
                comanda.dataEntrega = cursor.getString(cursor.getColumnIndexOrThrow("data_entrega"))
                comanda.adicionais = buscaAdicionaisItemComanda(comanda.id)
            }catch (ex: Exception){
                comanda = null
                Log.e("criaItenComanda", ex.toString())
            }
        }

        return comanda
    }

    /**
     * The INNER JOIN on produto leaves out items whose produto_id has no product row;
     * ordenaCategoria sorts by category id, otherwise items come in insertion order.
     */
    private fun buscaItensComanda(comandaId: Int, ordenaCategoria: Boolean): ArrayList<ItemComanda> {
        var lista: ArrayList<ItemComanda>

        try {
            abreConexao()
            val sql = "SELECT i.* FROM $tabelaItens i " +
                    "INNER JOIN produto p on p.id = i.produto_id " +
                    "WHERE COMANDA_ID = ? " +
                    if(ordenaCategoria) " order by p.categoria_id ASC " else " order by i.id ASC "
            val cursor = sqLiteDatabase!!.rawQuery(sql, arrayOf(comandaId.toString()))
            lista = criaListaItensComanda(cursor)
            cursor.close()
            closeConnection()
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("buscaPorDescricao", ex.toString())
        }finally {
            closeConnection()
        }

        return lista
    }

    /**
     * custo falls back to 0.0 when missing, unlike an item's custo which stays null.
     */
    private fun criaAdicionalItenComanda(cursor: Cursor?): AdicionaisItemComanda?{
        var adicional: AdicionaisItemComanda? = null

        if(cursor != null) {
            try {
                if(cursor.isAfterLast) return null

                adicional = AdicionaisItemComanda()
                adicional.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                adicional.itemId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                adicional.descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"))
                adicional.valor = cursor.getString(cursor.getColumnIndexOrThrow("valor")).toDouble()
                adicional.custo = cursor.getString(cursor.getColumnIndexOrThrow("custo"))?.toDoubleOrNull() ?: 0.0
            }catch (ex: Exception){
                adicional = null
                Log.e("criaAdicionalItem", ex.toString())
            }
        }

        return adicional
    }

    /**
     * Same shape as criaListaItensComanda: one unmappable adicional empties the whole list.
     */
    private fun criaListaAdicionaisItensComanda(cursor: Cursor?): ArrayList<AdicionaisItemComanda>{
        var lista: ArrayList<AdicionaisItemComanda>

        try {
            if(cursor != null){
                cursor.moveToFirst()
                lista = ArrayList()
                while(!cursor.isAfterLast){
                    lista.add(criaAdicionalItenComanda(cursor)!!)
                    cursor.moveToNext()
                }
            }else{
                lista = ArrayList()
            }
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("criaListaAdicComanda", ex.toString())
        }

        return lista
    }

    /**
     * Loads all adicionais rows attached to one item id; no ordering is applied.
     */
    private fun buscaAdicionaisItemComanda(itemId: Int): ArrayList<AdicionaisItemComanda> {
        var lista: ArrayList<AdicionaisItemComanda>

        try {
            abreConexao()
            val sql = "SELECT * FROM $tabelaAdicionaisItens i  WHERE item_id = ?"
            val cursor = sqLiteDatabase!!.rawQuery(sql, arrayOf(itemId.toString()))
            lista = criaListaAdicionaisItensComanda(cursor)
            cursor.close()
            closeConnection()
        }catch (ex: Exception){
            lista = ArrayList()
            Log.e("buscaPorDescricao", ex.toString())
        }finally {
            closeConnection()
        }

        return lista
    }

    fun buscaItemComanda(idComanda: Int, idProduto: Int): ItemComanda? {
        var comanda: ItemComanda? = null

        if(idComanda > 0 && idProduto > 0){
            try {
                abreConexao()
                // When the same product was added more than once, only the first matching row is
                // mapped; this lookup drives the duplicate check in the item save methods.
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabelaItens WHERE COMANDA_ID = ? AND PRODUTO_ID = ?  ", arrayOf(idComanda.toString(), idProduto.toString()))
                cursor.moveToFirst()
                comanda = criaItenComanda(cursor)
                cursor.close()
                closeConnection()
            }catch (ex: Exception){
                comanda = null
                Log.e("buscaItemComanda", ex.toString())
            }finally {
                closeConnection()
            }
        }

        return comanda
    }

    /**
     * Looks an item up by its own id; ids of zero or below return null, which the save methods
     * treat as "insert".
     */
    fun buscaItemComandaId(id: Int): ItemComanda? {
        var comanda: ItemComanda? = null

        if(id > 0){
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabelaItens WHERE ID = ?  ", arrayOf(id.toString()))
                cursor.moveToFirst()
                comanda = criaItenComanda(cursor)
                cursor.close()
                closeConnection()
            }catch (ex: Exception){
                comanda = null
                Log.e("buscaItemComanda", ex.toString())
            }finally {
                closeConnection()
            }
        }

        return comanda
    }

    /**
     * Looks an adicional up by its own id; ids of zero or below return null without a query.
     */
    fun buscaAdicionalItemId(id: Int): AdicionaisItemComanda? {
        var comanda: AdicionaisItemComanda? = null

        if(id > 0){
            try {
                abreConexao()
                val cursor = sqLiteDatabase!!.rawQuery("SELECT * FROM $tabelaAdicionaisItens WHERE ID = ?  ", arrayOf(id.toString()))
                cursor.moveToFirst()
                comanda = criaAdicionalItenComanda(cursor)
                cursor.close()
                closeConnection()
            }catch (ex: Exception){
                comanda = null
                Log.e("buscaAdicionalItemId", ex.toString())
            }finally {
                closeConnection()
            }
        }

        return comanda
    }

    /**
     * Saves an adicional inside a transaction: an existing id is updated, otherwise a row is
     * inserted. The result is the updated row count or the new row id from insert.
     */
    private fun gravaAdicionalItemTrans(adicional: AdicionaisItemComanda?): Int?{
        var res: Int? = null

        if(adicional != null) {
            val i = adicional.id.toString()

            try {
                val contVal = ContentValues()
                contVal.put("descricao", adicional.descricao)
                contVal.put("valor", adicional.valor)
                contVal.put("custo", adicional.custo)
                contVal.put("item_id", adicional.itemId)

                // The lookup runs before abreConexao because buscaAdicionalItemId opens and closes
                // the connection on its own.
                val b = buscaAdicionalItemId(adicional.id)

                abreConexao()
                iniciaTransacao()

                if(b != null){
                    res = sqLiteDatabase!!.update(tabelaAdicionaisItens, contVal, " id = ?", arrayOf(i))
                }else{
                    res = sqLiteDatabase!!.insert(tabelaAdicionaisItens, null, contVal).toInt()
                }
            }catch (ex: Exception){
                Log.e("gravaItem", ex.toString())
                res = null
            }finally {
                // res is null only when an exception was thrown, so the flag reflects whether the
                // statement ran, not how many rows it changed.
                finalizaTransacao(res != null)
                closeConnection()
            }
        }

        return res
    }

    /**
     * cEstoque picks the variant that also writes the product's estoque in the same transaction;
     * repetido allows several rows for one product in a comanda.
     */
    fun gravaItem(item: ItemComanda?, cEstoque: Boolean, repetido: Boolean): Int? {
        var res: Int? = null

        if(item != null) {
            try {
                res = if(cEstoque) gravaItemTrans(item, repetido) else gravaItemNoTrans(item, repetido)
            }catch (ex: Exception){
                Log.e("gravaItem", ex.toString())
                res = null
            }
        }

        return res
    }

    /**
     * Same insert-or-update as gravaAdicionalItemTrans, without a transaction.
     */
    private fun gravaAdicionalItemNoTrans(adicional: AdicionaisItemComanda?): Int? {
        var res: Int? = null

        if(adicional != null) {
            val i = adicional.id.toString()

            try {
                val contVal = ContentValues()
                contVal.put("descricao", adicional.descricao)
                contVal.put("valor", adicional.valor)
                contVal.put("custo", adicional.custo)
                contVal.put("item_id", adicional.itemId)

                val b = buscaAdicionalItemId(adicional.id)

                abreConexao()
                if(b != null){
                    res = sqLiteDatabase!!.update(tabelaAdicionaisItens, contVal, " id = ? ", arrayOf(i))
                }else{
                    res = sqLiteDatabase!!.insert(tabelaAdicionaisItens, null, contVal).toInt()
                }
            }catch (ex: Exception){
                Log.e("gravaItem", ex.toString())
                res = null
            }finally {
                closeConnection()
            }
        }

        return res
    }

    /**
     * cEstoque only chooses whether the save is wrapped in a transaction; adicionais never touch
     * product stock.
     */
    fun gravaAdicionalItem(item: AdicionaisItemComanda?, cEstoque: Boolean): Int? {
        var res: Int? = null

        if(item != null) {
            try {
                res = if(cEstoque) gravaAdicionalItemTrans(item) else gravaAdicionalItemNoTrans(item)
            }catch (ex: Exception){
                Log.e("gravaItem", ex.toString())
                res = null
            }
        }

        return res
    }

    /**
     * Deletes one adicional by id in its own transaction, with the delete count deciding the flag.
     */
    fun deletaAdicionaisItemComandaTrans(item: AdicionaisItemComanda?): Boolean{
        var deletou = false

        if(item != null) {
            try {
                abreConexao()
                iniciaTransacao()

                val i = sqLiteDatabase!!.delete(tabelaAdicionaisItens, " id = ?", arrayOf(item.id.toString()))
                deletou = i > 0

                if(i > 0){
                    deletou = true
                }
            } catch (ex: Exception) {
                Log.e("buscaItemComanda", ex.toString())
            } finally {
                finalizaTransacao(deletou)
                closeConnection()
            }
        }

        return deletou
    }

    /**
     * Deletes one adicional by id; true only when a row was removed.
     */
    fun deletaAdicionaisItemComandaNoTrans(item: AdicionaisItemComanda?): Boolean {
        var deletou = false

        if(item != null) {
            try {
                abreConexao()

                val i = sqLiteDatabase!!.delete(tabelaAdicionaisItens, " id = ?  ", arrayOf(item.id.toString()))

                if(i > 0){
                    deletou = true
                }
            } catch (ex: Exception) {
                Log.e("deletaAdicionaisIt", ex.toString())
            } finally {
                closeConnection()
            }
        }

        return deletou
    }

    /**
     * cEstoque only chooses the transactional or plain delete; stock is not changed for
     * adicionais.
     */
    fun deletaAdicionalItemComanda(item: AdicionaisItemComanda?, cEstoque: Boolean): Boolean {
        var deletou = false

        if(item != null) {
            try {
                deletou = if(cEstoque) deletaAdicionaisItemComandaTrans(item) else deletaAdicionaisItemComandaNoTrans(item)
            } catch (ex: Exception) {
                Log.e("deletaItemComanda", ex.toString())
            }
        }

        return deletou
    }

    /**
     * Removes every item row of this comanda with this product, then adds the item's quantity back
     * to the product, both in one transaction; the adicionais rows are not removed here.
     */
    fun deletaItemComandaTrans(item: ItemComanda?): Boolean{
        var deletou = false

        if(item != null) {
            try {
                abreConexao()
                iniciaTransacao()

                // Matching by comanda and product means repeated rows of the same product are all
                // deleted, though only this item's quantity is given back.
                val i = sqLiteDatabase!!.delete(tabelaItens, " COMANDA_ID = ? AND PRODUTO_ID = ?  ", arrayOf(item.comandaId.toString(), item.produtoId.toString()))
                deletou = i > 0

                if(i > 0){
                    val contVal = ContentValues()

                    if (item.produto != null) {
                        if (!item.produto!!.naoConsideraEstoque) {
                            // Example: estoque 5 and quantidade 2 writes 7; a product flagged
                            // naoConsideraEstoque is written as 0.
                            contVal.put("estoque", item.produto!!.estoque + item.quantidade)
                        } else {
                            contVal.put("estoque", 0)
                        }
                    } else {
                        contVal.put("estoque", 0)
                    }

                    // A null produto throws here through !!, so the catch sets deletou false and
                    // the deletion is not kept as a success.
                    val up = sqLiteDatabase?.update("produto", contVal, " id = ?", arrayOf(item.produto!!.id.toString()))
                    deletou = up!! > 0
                }
            } catch (ex: Exception) {
                deletou = false
                Log.e("buscaItemComanda", ex.toString())
            } finally {
                finalizaTransacao(deletou)
                closeConnection()
            }
        }

        return deletou
    }

    /**
     * Removes every item row of this comanda with this product, without touching stock or
     * adicionais.
     */
    fun deletaItemComandaNoTrans(item: ItemComanda?): Boolean {
        var deletou = false

        if(item != null) {
            try {
                abreConexao()

                val i = sqLiteDatabase!!.delete(tabelaItens, " COMANDA_ID = ? AND PRODUTO_ID = ?  ", arrayOf(item.comandaId.toString(), item.produtoId.toString()))

                if(i > 0){
                    deletou = true
                }
            } catch (ex: Exception) {
                Log.e("buscaItemComanda", ex.toString())
            } finally {
                closeConnection()
            }
        }

        return deletou
    }

    /**
     * Both values of repetido lead to the *Repetido deletes, which remove the single row by item
     * id together with its adicionais; cEstoque decides whether the product's stock is given back.
     */
    fun deletaItemComanda(item: ItemComanda?, cEstoque: Boolean, repetido: Boolean): Boolean {
        var deletou = false

        if(item != null) {
            try {
                deletou = if(repetido) {
                    if(cEstoque) deletaItemComandaTransRepetido(item) else deletaItemComandaNoTransRepetido(item)
                } else {
                    if(cEstoque) deletaItemComandaTransRepetido(item) else deletaItemComandaNoTransRepetido(item)
                }
            } catch (ex: Exception) {
                Log.e("deletaItemComanda", ex.toString())
            }
        }

        return deletou
    }

    /**
     * Saves an item without transaction or stock change: an existing id is updated, otherwise a
     * row is inserted, and the result is the row count or the new row id.
     */
    fun gravaItemNoTrans(item: ItemComanda?, repetido: Boolean): Int? {
        var res: Int? = null

        if(item != null) {
            try {
                val contVal = ContentValues()
                contVal.put("descricao", item.descricao)
                contVal.put("valor", item.valor)
                contVal.put("quantidade", item.quantidade)
                contVal.put("comanda_id", item.comandaId)
                contVal.put("produto_id", item.produtoId)
                contVal.put("observacoes", item.observacoes)
                contVal.put("custo", item.custo)
                contVal.put("data_entrega", item.dataEntrega)

                // With repetido false, a new item (id 0 or below) for a product already in the
                // comanda is refused: the thrown exception makes the method return null, e.g.
                // adding product 7 to comanda 3 a second time.
                if(!repetido) {
                    if (item.id <= 0 && buscaItemComanda(item.comandaId, item.produtoId) != null) throw Exception()
                }

                val i = item.id.toString()

                // An id that is positive but no longer in the table falls through to insert, and
                // the stored row gets a new id.
                val b = buscaItemComandaId(item.id)

                abreConexao()
                // The lookups above ran before abreConexao because each opens and closes the
                // connection itself.
                if(b != null){
                    res = sqLiteDatabase!!.update(tabelaItens, contVal, " id = ? ", arrayOf(i))
                }else{
                    res = sqLiteDatabase!!.insert(tabelaItens, null, contVal).toInt()
                }
            }catch (ex: Exception){
                Log.e("gravaItem", ex.toString())
                res = null
            }finally {
                closeConnection()
            }
        }

        return res
    }

    /**
     * Saves an item and writes the product's estoque in one transaction; deletou is the
     * transaction's success flag and is only set once both writes touched a row.
     */
    fun gravaItemTrans(item: ItemComanda?, repetido: Boolean): Int? {
        var res: Int? = null
        var deletou = false

        if(item != null) {
            try {
                val contVal = ContentValues()
                contVal.put("descricao", item.descricao)
                contVal.put("valor", item.valor)
                contVal.put("quantidade", item.quantidade)
                contVal.put("comanda_id", item.comandaId)
                contVal.put("produto_id", item.produtoId)
                contVal.put("observacoes", item.observacoes)
                contVal.put("custo", item.custo)
                contVal.put("data_entrega", item.dataEntrega)

                if(!repetido) {
                    if (item.id <= 0 && buscaItemComanda(item.comandaId, item.produtoId) != null) throw Exception()
                }

                val i = item.id.toString()

                val b = buscaItemComandaId(item.id)

                abreConexao()
                iniciaTransacao()

                if(b != null){
                    res = sqLiteDatabase!!.update(tabelaItens, contVal, " id = ?", arrayOf(i))
                }else{
                    res = sqLiteDatabase!!.insert(tabelaItens, null, contVal).toInt()
                }

                // insert gives -1 when it fails and update gives 0 when no row matched; in both
                // cases stock is not written and the transaction flag stays false.
                if(res > 0){
                    val contVal2 = ContentValues()
                    // The value written is the estoque already held on item.produto, so the caller
                    // must have adjusted it for this item before saving; a null produto throws and
                    // the result becomes null.
                    contVal2.put("estoque", item.produto!!.estoque)
                    val up = sqLiteDatabase!!.update("produto", contVal2, " id =? ", arrayOf(item.produto!!.id.toString()))

                    if (up > 0) {
                        deletou = true
                    } else {
                        // When the product row was not updated, the caller receives 0 and the
                        // transaction flag stays false.
                        res = up
                    }
                }
            }catch (ex: Exception){
                Log.e("gravaItem", ex.toString())
                res = null
            }finally {
                finalizaTransacao(deletou)
                closeConnection()
            }
        }

        return res
    }

    /**
     * Inserts a comanda when its id is 0 or below and returns the new row id; otherwise updates
     * that id and returns the count of rows changed, which is 0 if the id is not present.
     */
    fun grava(comanda: Comanda?): Int?{
        var res: Int? = null

        if(comanda != null) {
            try {
                val contVal = ContentValues()
                contVal.put("descricao", comanda.descricao)
                contVal.put("data_abertura", comanda.dataAbertura)
                contVal.put("data_encerramento", comanda.dataEncerramento)
                contVal.put("porcentagem_garcom", comanda.valPorcentagemGarcom)
                contVal.put("desconto", comanda.desconto)
                contVal.put("tipo_entrega", comanda.tipoEntrega)
                contVal.put("endereco_entrega", comanda.enderecoEntrega ?: "")
                contVal.put("troco", comanda.troco)
                contVal.put("frete", comanda.frete)
                // enderecoEntrega is stored as an empty string when null, matching how criaComanda
                // reads it back.
                contVal.put("arquivada", comanda.arquivada)

                val i = comanda.id.toString()

                if(comanda.id > 0){
                    abreConexao()
                    res = sqLiteDatabase!!.update(tabela, contVal, " id = ?", arrayOf(i))
                }else{
                    abreConexao()
                    res = sqLiteDatabase!!.insert(tabela, null, contVal).toInt()
                }
            }catch (ex: Exception){
                Log.e("grava", ex.toString())
                res = null
            }finally {
                closeConnection()
            }
        }

        return res
    }

    /**
     * Removes the item's adicionais, then the item row itself, by item id and without stock
     * changes; the result reflects only whether the item row was removed.
     */
    fun deletaItemComandaNoTransRepetido(item: ItemComanda?): Boolean {
        var de = false

        if(item != null) {
            try {
                abreConexao()

                sqLiteDatabase!!.delete(tabelaAdicionaisItens, " item_id = ? ", arrayOf(item.id.toString()))
                de = sqLiteDatabase!!.delete(tabelaItens, " id = ? ", arrayOf(item.id.toString())) > 0
            } catch (ex: Exception) {
                Log.e("buscaItemComanda", ex.toString())
            } finally {
                closeConnection()
            }
        }

        return de
    }

    /**
     * Removes one item by id with its adicionais and gives its quantity back to the product, all
     * in one transaction that only counts as successful when the product row is updated.
     */
    fun deletaItemComandaTransRepetido(item: ItemComanda?): Boolean {
        var deletou = false

        if(item != null) {
            try {
                abreConexao()
                iniciaTransacao()

                // The adicionais delete is required to remove at least one row only when the item
                // says it has adicionais; a list that is empty or null skips it.
                if (item.adicionais != null && item.adicionais?.size!! > 0) {
                    val du = sqLiteDatabase!!.delete(tabelaAdicionaisItens, " item_id = ?  ", arrayOf(item.id.toString()))

                    if(du < 1){
                        // Returning inside try still runs finally, so the transaction ends with
                        // deletou false and the connection is closed.
                        return false
                    }
                }

                val i = sqLiteDatabase!!.delete(tabelaItens, " id = ?  ", arrayOf(item.id.toString()))

                if (i < 1) {
                    return false
                }

                val contVal = ContentValues()
                // Stock is only increased when a product is present and not flagged
                // naoConsideraEstoque; otherwise estoque is written as 0.
                val exixteQuantidade = if (item.produto != null) !item.produto!!.naoConsideraEstoque else false

                if (exixteQuantidade) {
                    // Example: estoque 4 with quantidade 1.5 writes 5.5; the snapshot on
                    // item.produto is used, so it should be the product as last read from the
                    // database.
                    contVal.put("estoque", item.produto!!.estoque + item.quantidade)
                } else {
                    contVal.put("estoque", 0)
                }

                // A null produto throws here through !!, which is caught and leaves deletou false.
                val up = sqLiteDatabase?.update("produto", contVal, " id = ?", arrayOf(item.produto!!.id.toString()))
                deletou = up!! > 0
            } catch (ex: Exception) {
                Log.e("buscaItemComanda", ex.toString())
            } finally {
                finalizaTransacao(deletou)
                closeConnection()
            }
        }

        return deletou
    }
}
