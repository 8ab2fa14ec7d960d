/*
 * Holds the SQL text for the main database: a name constant and a CREATE TABLE IF NOT EXISTS
 * statement for each table, plus one-off statements that change an existing schema. The atualiza_1
 * to atualiza_4 statements rebuild itens_comanda and must run in number order.
 * inserePagamentosNovos moves payment data out of comanda and has to run before the two drop
 * statements remove its source columns.
 */
package ricci.android.comandasocket.database

object Tabelas{

    const val nomeBanco = "database"

    //TABELA PRODUTO
    const val tabelaProduto = "produto"
    /**
     * SQLite gives DOUBLE (n, m) columns REAL affinity and ignores the sizes, so values are
     * neither rounded to two places nor capped. VARCHAR lengths are likewise not enforced.
     */
    const val criaTAbelaProduto = "CREATE TABLE IF NOT EXISTS produto ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (150), valor DOUBLE (10, 2),  estoque INTEGER DEFAULT 0,  data_exclusao VARCHAR (20),  posicao INTEGER, codigo_barras VARCHAR(200), categoria_id INTEGER , nao_considera_estoque INTEGER , custo DOUBLE (10, 2) default 0.0 );"

    //TABELA ITENS COMANDA
    const val tabelaItensComanda = "itens_comanda"
    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
     */
    const val criaTabelaItensComanda = "CREATE TABLE IF NOT EXISTS itens_comanda (  id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL,produto_id INTEGER REFERENCES produto (id),  comanda_id INTEGER REFERENCES comanda (id),  descricao  VARCHAR (150),  valor      DOUBLE (12, 2),  data_entrega   text,  custo      DOUBLE (12, 2) DEFAULT 0.0,  quantidade DOUBLE (4, 2),  observacoes varchar(200));"

    //TABELA SCRIPT
    const val tabelaScript = "script"
    const val criaTabelaScript = "CREATE TABLE IF NOT EXISTS script ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, script VARCHAR (5000), data      VARCHAR (20) );"

    //TABELA CATEGORIA
    const val tabelaCategoria = "categoria"
    const val criaTabelaCategoria = "CREATE TABLE IF NOT EXISTS categoria ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (50), emoji VARCHAR (2), data_exclusao VARCHAR (20) );"

    //TABELA COMANDA
    const val tabelaComanda = "comanda"
    const val criaTabelaComanda = "CREATE TABLE IF NOT EXISTS comanda (id INTEGER PRIMARY KEY UNIQUE NOT NULL,  descricao VARCHAR (50),  data_abertura VARCHAR (20),  data_encerramento VARCHAR (20),  arquivada INTEGER DEFAULT 0,  porcentagem_garcom DOUBLE(4,2), desconto DOUBLE(6,2),  tipo_entrega text,  endereco_entrega text,  frete DOUBLE(5,2),  troco DOUBLE(5,2));"


    //TABELA ADICIONAIS
    const val tabelaAdicionais = "adicionais"
    const val criaTabelaAdicionais = "CREATE TABLE IF NOT EXISTS adicionais ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (50), valor      DOUBLE (12, 2),  custo      DOUBLE (12, 2),  categoria_id INTEGER , data_exclusao VARCHAR (20) );"

    //TABELA FORMA PAGAMENTO
    const val tabelaFormaPagamento = "forma_pagamento"
    const val criaTAbelaFormaPagamento = "CREATE TABLE IF NOT EXISTS forma_pagamento ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,  descricao VARCHAR (50), taxa DOUBLE (4, 2), data_exclusao VARCHAR (20));"

    //TABELA ITENS COMANDA ADICIONAIS
    const val tabelaItensComandaAdicionais = "itens_comanda_adicionais"
    const val criaTabelaItensComandaAdicionais = "CREATE TABLE IF NOT EXISTS itens_comanda_adicionais ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,item_id INTEGER REFERENCES itens_comanda (id),  descricao VARCHAR (50), valor DOUBLE (12, 2),   custo DOUBLE (12, 2)  );"

    //TABELA PAGAMENTOS
    const val tabelaPagamentos = "pagamentos"
    const val criaTabelaPagamentos = "CREATE TABLE IF NOT EXISTS pagamentos ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, comanda_id INTEGER REFERENCES comanda (id),  forma_pagamento_id INTEGER REFERENCES forma_pagamento (id),  valor      DOUBLE (12, 2),  descricao      VARCHAR(200),  data      VARCHAR(15) );"

    //TABELA RETIRADA CAIXA
    const val tableRetiradaCaixa = "retirada_caixa"
    const val criaTabelaRetiradaCaixa = "CREATE TABLE IF NOT EXISTS retirada_caixa ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, descricao      VARCHAR(200),  valor      DOUBLE (12, 2),  data      VARCHAR(15) );"

    //TABELA PASS
    const val tablePass = "pass"
    const val criaTabelaPass = "CREATE TABLE IF NOT EXISTS pass ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,pass VARCHAR (500), use VARCHAR (500) );"
    /**
     * id is left out, so SQLite assigns it as the rowid.
     */
    const val insertFirstPass = "insert into pass (use, pass) values (0,'');"

    const val tabelaItensComanda2 = "itens_comanda2"
    /**
     * Unlike criaTabelaItensComanda, this copy has no data_entrega or custo columns, so the
     * rebuilt itens_comanda lacks them.
     */
    const val atualiza_1_criaTabelaItensComanda2 = "CREATE TABLE IF NOT EXISTS itens_comanda2 ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, produto_id INTEGER REFERENCES produto (id),  comanda_id INTEGER REFERENCES comanda (id),  descricao  VARCHAR (150),  valor      DOUBLE (12, 2),  quantidade DOUBLE (4, 2),  observacoes varchar(200));"
    /**
     * id is copied along with the other columns, so copied rows keep their original ids.
     */
    const val atualiza_2_insertItensComanda = "INSERT INTO itens_comanda2 (id,produto_id,comanda_id,descricao,valor,quantidade,observacoes)  select id,produto_id,comanda_id,descricao,valor,quantidade,observacoes from itens_comanda;"
    /**
     * The old table must give up the itens_comanda name before step 4 can take it. Its rows stay
     * in itens_comanda_backup.
     */
    const val atualiza_3_alter_name = " ALTER TABLE itens_comanda  RENAME TO itens_comanda_backup;"
    const val atualiza_4_alter_name = " ALTER TABLE itens_comanda2  RENAME TO itens_comanda;"

    /**
     * Existing comanda rows read 0 in the new column because of the DEFAULT.
     */
    const val addColunaArquivadaComanda = "alter table comanda add column arquivada INTEGER DEFAULT 0;"

    const val criaTriggerAttProduto = "CREATE TRIGGER atualiza_categoria         AFTER DELETE            ON TEXTOS      FOR EACH ROWBEGIN    UPDATE tipo       SET tipo_cod = 0     WHERE old.TEM_COD = tipo.TIPO_COD;END;"

    /**
     * Rows that already exist get null descricao, as this ADD COLUMN has no default.
     */
    const val addColunaDescricaoPagParcial = "alter table pagamentos add column descricao VARCHAR(200);"
    /**
     * Copies one pagamentos row per comanda whose valor_pago is above 0; rows with 0 or null are
     * skipped. Example: comanda 7 with forma_pagamento 0 and valor_pago 25.0 yields comanda_id 7,
     * forma_pagamento_id null, valor 25.0, data taken from data_abertura.
     */
    const val inserePagamentosNovos: String = " insert into pagamentos (comanda_id, forma_pagamento_id, valor, data) "+
            " select id as comanda_id, "+
            " CASE forma_pagamento "+
            "           WHEN 0 "+
            "               THEN null "+
            "           ELSE  forma_pagamento "+
            " END  forma_pagamento_id, "+
            " valor_pago as valor, "+
            "data_abertura as data  from comanda where valor_pago > 0;"
    /**
     * Run only after inserePagamentosNovos, because it reads both columns that this and the next
     * statement drop.
     */
    const val deletaColunaValorPago = "alter table comanda drop column valor_pago;"
    const val deletaColunaFormaPagamento = "alter table comanda drop column forma_pagamento;"

    /**
     * The left join leaves ic.descricao null when no itens_comanda row has the add-on's item_id,
     * and also when the matching item's descricao is null. Both cases are deleted. Example: an
     * add-on with item_id 40 and no item 40 is removed.
     */
    const val deletaAdicionaisErrados = "delete from itens_comanda_adicionais where id in (select ica.id from itens_comanda_adicionais ica\n" +
            "  left join itens_comanda ic on ic.id = ica.item_id\n" +
            "  where ic.descricao is null); "

    /**
     * Rows added before this change read null taxa, since the column has no default.
     */
    const val addTaxaNaTabelaFormaPagamento = "alter table forma_pagamento add column taxa DOUBLE (4,2);"


}
