/*
 * Manages an SQLite database named "database" through Android's SQLiteOpenHelper. onCreate builds
 * the full current schema in one pass, while onUpgrade hands off to atualizaBanco, which replays
 * the numbered att migration steps from the stored version onward. Almost every migration
 * statement sits in its own try that logs and swallows failures, so the chain keeps going past a
 * statement that fails, such as adding a column that already exists. The shared sqLiteDatabase
 * field holds the connection: abreConexao fills it and closeConnection closes it. iniciaTransacao
 * and then finalizaTransacao run on that same field, so a connection must be open first.
 */
package ricci.android.comandasocket.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * The version is read from currentVersion when the helper is built. On first open,
 * SQLiteOpenHelper compares it with the stored version and calls onCreate or onUpgrade inside its
 * own transaction, then stores the new version.
 */
open class Banco(context: Context?) :
    SQLiteOpenHelper(context, "database", null, currentVersion) {

    /**
     * Shared connection used by the transaction methods. It is filled by abreConexao, or by
     * atualizaBanco with the handle onUpgrade passes in. closeConnection leaves the reference in
     * place but closed.
     */
    var sqLiteDatabase: SQLiteDatabase? = null

    /**
     * Rebuilds itens_comanda as a table that includes observacoes, by creating a copy, filling it,
     * then swapping names. Each statement has its own try, so a failure is logged and the next
     * statement still runs.
     */
    private fun att13(db: SQLiteDatabase?) {
        try {
            // IF NOT EXISTS lets the step run again without error when itens_comanda2 is already
            // there.
            db?.execSQL("CREATE TABLE IF NOT EXISTS itens_comanda2 ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, produto_id INTEGER REFERENCES produto (id),  comanda_id INTEGER REFERENCES comanda (id),  descricao  VARCHAR (150),  valor      DOUBLE (12, 2),  quantidade DOUBLE (4, 2),  observacoes varchar(200));")
        } catch (e: SQLiteException) {
            Log.e("att13", e.toString())
        } catch (e: Exception) {
            Log.e("att13", e.toString())
        }
        try {
            // id is copied along with the other columns, so copied rows keep their original ids.
            db?.execSQL("INSERT INTO itens_comanda2 (id,produto_id,comanda_id,descricao,valor,quantidade,observacoes)  select id,produto_id,comanda_id,descricao,valor,quantidade,observacoes from itens_comanda;")
        } catch (e: SQLiteException) {
            Log.e("att13", e.toString())
        } catch (e: Exception) {
            Log.e("att13", e.toString())
        }
        try {
            // The old table is renamed first so that the name itens_comanda is free for the next
            // rename. Its rows stay in itens_comanda_backup.
            db?.execSQL(" ALTER TABLE itens_comanda  RENAME TO itens_comanda_backup;")
        } catch (e: SQLiteException) {
            Log.e("att13", e.toString())
        } catch (e: Exception) {
            Log.e("att13", e.toString())
        }
        try {
            db?.execSQL(" ALTER TABLE itens_comanda2  RENAME TO itens_comanda;")
        } catch (e: SQLiteException) {
            Log.e("att13", e.toString())
        } catch (e: Exception) {
            Log.e("att13", e.toString())
        }
    }

    /**
     * Adds a custo column to both produto and itens_comanda.
     */
    private fun att14(db: SQLiteDatabase?) {
        try {
            // The default of 0.0 fills custo on rows that already exist, so old products read 0.0
            // rather than NULL.
            db?.execSQL(" ALTER TABLE produto ADD COLUMN custo DOUBLE(10,2) default 0.0;")
        } catch (e: SQLiteException) {
            Log.e("att14", e.toString())
        } catch (e: Exception) {
            Log.e("att14", e.toString())
        }
        try {
            db?.execSQL(" ALTER TABLE itens_comanda ADD COLUMN custo DOUBLE(10,2) default 0.0;")
        } catch (e: SQLiteException) {
            Log.e("att14", e.toString())
        } catch (e: Exception) {
            Log.e("att14", e.toString())
        }
    }

    /**
     * Adds data_entrega to existing item rows; they read NULL until written.
     */
    private fun att15(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE itens_comanda ADD COLUMN data_entrega text;")
        } catch (e: SQLiteException) {
            Log.e("att15", e.toString())
        } catch (e: Exception) {
            Log.e("att15", e.toString())
        }
    }

    /**
     * Adds tipo_entrega to comanda; existing rows read NULL.
     */
    private fun att16(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE comanda ADD COLUMN tipo_entrega text;")
        } catch (e: SQLiteException) {
            Log.e("att16", e.toString())
        } catch (e: Exception) {
            Log.e("att16", e.toString())
        }
    }

    private fun att17(db: SQLiteDatabase?) {
        try {
            db?.execSQL("CREATE TABLE IF NOT EXISTS adicionais ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (50), valor      DOUBLE (12, 2),  custo      DOUBLE (12, 2),  categoria_id INTEGER , data_exclusao VARCHAR (20) );")
        } catch (e: SQLiteException) {
            Log.e("att17", e.toString())
        } catch (e: Exception) {
            Log.e("att17", e.toString())
        }
        try {
            db?.execSQL("CREATE TABLE IF NOT EXISTS itens_comanda_adicionais ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,item_id INTEGER REFERENCES itens_comanda (id),  descricao VARCHAR (50), valor DOUBLE (12, 2),   custo DOUBLE (12, 2)  );")
        } catch (e: SQLiteException) {
            Log.e("att17", e.toString())
        } catch (e: Exception) {
            Log.e("att17", e.toString())
        }
    }

    /**
     * Adds troco to comanda with no default, so existing rows read NULL.
     */
    private fun att18(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE comanda ADD COLUMN troco DOUBLE(5,2);")
        } catch (e: SQLiteException) {
            Log.e("att18", e.toString())
        } catch (e: Exception) {
            Log.e("att18", e.toString())
        }
    }

    /**
     * Adds endereco_entrega to comanda. If the column already exists, ALTER raises an
     * SQLiteException, which is caught and logged.
     */
    private fun att19(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE comanda ADD COLUMN endereco_entrega text;")
        } catch (e: SQLiteException) {
            Log.e("att19", e.toString())
        } catch (e: Exception) {
            Log.e("att19", e.toString())
        }
    }

    /**
     * Runs the same statement as att19. Once the column exists, this ALTER raises and the catch
     * only logs it.
     */
    private fun att20(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE comanda ADD COLUMN endereco_entrega text;")
        } catch (e: SQLiteException) {
            Log.e("att20", e.toString())
        } catch (e: Exception) {
            Log.e("att20", e.toString())
        }
    }

    /**
     * Runs the same statement as att19 again, with the same caught error once the column exists.
     */
    private fun att21(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE comanda ADD COLUMN endereco_entrega text;")
        } catch (e: SQLiteException) {
            Log.e("att22", e.toString())
        } catch (e: Exception) {
            Log.e("att22", e.toString())
        }
    }

    /**
     * Adds nao_considera_estoque to produto with no default, so existing products read NULL.
     */
    private fun att23(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE produto ADD COLUMN nao_considera_estoque INTEGER;")
        } catch (e: SQLiteException) {
            Log.e("att23", e.toString())
        } catch (e: Exception) {
            Log.e("att23", e.toString())
        }
    }

    /**
     * Creates the script table; IF NOT EXISTS lets a rerun pass without error.
     */
    private fun att24(db: SQLiteDatabase?) {
        try {
            db?.execSQL("CREATE TABLE IF NOT EXISTS script ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, script VARCHAR (5000), data      VARCHAR (20) );")
        } catch (e: SQLiteException) {
            Log.e("att24", e.toString())
        } catch (e: Exception) {
            Log.e("att24", e.toString())
        }
    }

    /**
     * Moves payment data out of comanda into a new pagamentos table. The copy must come before the
     * two drops, because the insert reads valor_pago and forma_pagamento.
     */
    private fun att25(db: SQLiteDatabase?) {
        try {
            db?.execSQL("CREATE TABLE IF NOT EXISTS pagamentos ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, comanda_id INTEGER REFERENCES comanda (id),  forma_pagamento_id INTEGER REFERENCES forma_pagamento (id),  valor      DOUBLE (12, 2),  descricao      VARCHAR(200),  data      VARCHAR(15) );")
        } catch (e: SQLiteException) {
            Log.e("att25", e.toString())
        } catch (e: Exception) {
            Log.e("att25", e.toString())
        }
        try {
            // Example: a comanda row with id 7, forma_pagamento 0 and valor_pago 15.0 becomes a
            // pagamentos row with comanda_id 7, forma_pagamento_id NULL and valor 15.0, dated with
            // data_abertura. Mapping 0 to NULL keeps the row from pointing at forma_pagamento id
            // 0. Rows with valor_pago 0 or NULL are not copied.
            db?.execSQL(" insert into pagamentos (comanda_id, forma_pagamento_id, valor, data)  select id as comanda_id,  CASE forma_pagamento            WHEN 0                THEN null            ELSE  forma_pagamento  END  forma_pagamento_id,  valor_pago as valor, data_abertura as data  from comanda where valor_pago > 0;")
        } catch (e: SQLiteException) {
            Log.e("att25", e.toString())
        } catch (e: Exception) {
            Log.e("att25", e.toString())
        }
        try {
            // ALTER TABLE DROP COLUMN needs SQLite 3.35 or later. On an older engine the statement
            // throws, the catch logs it, and the column stays in place.
            db?.execSQL("alter table comanda drop column valor_pago;")
        } catch (e: SQLiteException) {
            Log.e("att25", e.toString())
        } catch (e: Exception) {
            Log.e("att25", e.toString())
        }
        try {
            db?.execSQL("alter table comanda drop column forma_pagamento;")
        } catch (e: SQLiteException) {
            Log.e("att25", e.toString())
        } catch (e: Exception) {
            Log.e("att25", e.toString())
        }
    }

    /**
     * Adds frete to comanda; existing rows read NULL.
     */
    private fun att26(db: SQLiteDatabase?) {
        try {
            db?.execSQL(" ALTER TABLE comanda ADD COLUMN frete DOUBLE(5,2); ")
        } catch (e: SQLiteException) {
            Log.e("att26", e.toString())
        } catch (e: Exception) {
            Log.e("att26", e.toString())
        }
    }

    /**
     * Adds taxa to forma_pagamento. Where the table was created by the fallback chain's CREATE,
     * taxa already exists, and the caught error is only logged.
     */
    private fun att27(db: SQLiteDatabase?) {
        try {
            db?.execSQL("alter table forma_pagamento add column taxa DOUBLE (4,2);")
        } catch (e: SQLiteException) {
            Log.e("att27", e.toString())
        } catch (e: Exception) {
            Log.e("att27", e.toString())
        }
    }

    /**
     * Adds an archive flag to comanda and a descricao column to pagamentos. The att25 CREATE
     * already includes descricao, so on those databases the second ALTER raises and is logged.
     */
    private fun att28(db: SQLiteDatabase?) {
        try {
            // The default of 0 gives every existing comanda a flag of 0 instead of NULL.
            db?.execSQL("alter table comanda add column arquivada INTEGER DEFAULT 0;")
        } catch (e: SQLiteException) {
            Log.e("att28", e.toString())
        } catch (e: Exception) {
            Log.e("att28", e.toString())
        }
        try {
            db?.execSQL("alter table pagamentos add column descricao VARCHAR(200);")
        } catch (e: SQLiteException) {
            Log.e("att28", e.toString())
        } catch (e: Exception) {
            Log.e("att28", e.toString())
        }

    }

    /**
     * Deletes add-on rows whose item_id has no matching itens_comanda row. The left join leaves
     * ic.descricao NULL in that case. An item that exists but has a NULL descricao also matches,
     * so its add-ons are deleted too.
     */
    private fun att29(db: SQLiteDatabase?) {
        try {
            db?.execSQL("delete from itens_comanda_adicionais where id in (select ica.id from itens_comanda_adicionais ica\n" +
                    "  left join itens_comanda ic on ic.id = ica.item_id\n" +
                    "  where ic.descricao is null); ")
        } catch (e: SQLiteException) {
            Log.e("att29", e.toString())
        } catch (e: Exception) {
            Log.e("att29", e.toString())
        }
    }

    private fun att30(db: SQLiteDatabase?) {
        try {
            // Both statements share one try, so if the CREATE throws, the seed insert is skipped.
            db?.execSQL("CREATE TABLE IF NOT EXISTS pass ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,pass VARCHAR (500), use VARCHAR (500) );")
            // id is left out, so SQLite assigns it as the rowid. Each run of this line adds one
            // row.
            db?.execSQL("insert into pass (use, pass) values (0,'');")
        } catch (e: SQLiteException) {
            Log.e("att30", e.toString())
        } catch (e: Exception) {
            Log.e("att30", e.toString())
        }
    }

    /**
     * Creates the retirada_caixa table with an AUTOINCREMENT id.
     */
    private fun att31(db: SQLiteDatabase?) {
        try {
            db?.execSQL("CREATE TABLE IF NOT EXISTS retirada_caixa ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, descricao      VARCHAR(200),  valor      DOUBLE (12, 2),  data      VARCHAR(15) );")
        } catch (e: SQLiteException) {
            Log.e("att31", e.toString())
        } catch (e: Exception) {
            Log.e("att31", e.toString())
        }
    }

    /**
     * Closes the connection only when it exists and is open, so calling this twice or before
     * abreConexao does nothing.
     */
    fun closeConnection() {
        sqLiteDatabase.let {
            if (it != null) {
                if (it.isOpen)
                    it.close()
            }
        }
    }

    /**
     * Opens a writable connection when none is held or the held one is closed. The first
     * writableDatabase call may itself run onCreate or onUpgrade, and it throws if the file cannot
     * be opened.
     */
    fun abreConexao() {
        sqLiteDatabase.let {
            if (it == null) {
                sqLiteDatabase = this.writableDatabase
            } else {
                if (!it.isOpen) {
                    sqLiteDatabase = this.writableDatabase
                }
            }
        }
    }

    /**
     * Brings the schema up to date from versaoAntiga. Versions 23 to 31 each run the steps from
     * their own number through att31 and return early. Any other value falls through to the base
     * block and then the whole chain. For example, 26 runs att26 to att31, while 12 runs
     * everything from the base block on. An outer try logs anything that escapes, including a
     * failure while opening.
     */
    fun atualizaBanco(banco: SQLiteDatabase?, versaoAntiga: Int, versaoNova: Int) {
        try {
            if (banco != null) {
                sqLiteDatabase = banco
            } else {
                abreConexao()
            }
            // With no connection available, the steps would all do nothing, so the method leaves
            // early.
            if (sqLiteDatabase == null)
                return
            // Each branch starts at the step numbered like the stored version, so that step and
            // every later one runs in order.
            when (versaoAntiga) {
                23 -> {
                    att23(sqLiteDatabase)
                    att24(sqLiteDatabase)
                    att25(sqLiteDatabase)
                    att26(sqLiteDatabase)
                    att27(sqLiteDatabase)
                    att28(sqLiteDatabase)
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                24 -> {
                    att24(sqLiteDatabase)
                    att25(sqLiteDatabase)
                    att26(sqLiteDatabase)
                    att27(sqLiteDatabase)
                    att28(sqLiteDatabase)
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                25 -> {
                    att25(sqLiteDatabase)
                    att26(sqLiteDatabase)
                    att27(sqLiteDatabase)
                    att28(sqLiteDatabase)
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                26 -> {
                    att26(sqLiteDatabase)
                    att27(sqLiteDatabase)
                    att28(sqLiteDatabase)
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                27 -> {
                    att27(sqLiteDatabase)
                    att28(sqLiteDatabase)
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                28 -> {
                    att28(sqLiteDatabase)
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                29 -> {
                    att29(sqLiteDatabase)
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                30 -> {
                    att30(sqLiteDatabase)
                    att31(sqLiteDatabase)
                    return
                }
                31 -> {
                    att31(sqLiteDatabase)
                    return
                }
            }



            // All these statements share one try, so the first failure skips the rest of the
            // block. For example, if produto already has categoria_id, codigo_barras and posicao
            // are never added here.
            try {
                sqLiteDatabase?.execSQL("CREATE TABLE IF NOT EXISTS categoria ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (50), emoji VARCHAR (2), data_exclusao VARCHAR (20) );")
                sqLiteDatabase?.execSQL(" ALTER TABLE produto  ADD COLUMN categoria_id INTEGER;")
                sqLiteDatabase?.execSQL(" ALTER TABLE produto  ADD COLUMN codigo_barras VARCHAR(200);")
                sqLiteDatabase?.execSQL(" ALTER TABLE produto  ADD COLUMN posicao integer;")
                // Gives each product without a position the same number as its id, so id 5 gets
                // posicao 5.
                sqLiteDatabase?.execSQL(" UPDATE produto  SET POSICAO = ID WHERE POSICAO IS NULL;")
                sqLiteDatabase?.execSQL(" ALTER TABLE comanda ADD COLUMN porcentagem_garcom DOUBLE(4,2);")
                sqLiteDatabase?.execSQL("CREATE TABLE IF NOT EXISTS forma_pagamento ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,  descricao VARCHAR (50), taxa DOUBLE (4, 2), data_exclusao VARCHAR (20));")
                sqLiteDatabase?.execSQL(" ALTER TABLE comanda ADD COLUMN desconto DOUBLE(6,2);")
                sqLiteDatabase?.execSQL(" ALTER TABLE itens_comanda ADD COLUMN observacoes varchar(200);")
                sqLiteDatabase?.execSQL(" ALTER TABLE comanda ADD COLUMN estoque INTEGER;")

            } catch (e: SQLiteException) {
                Log.e("else", e.toString())
            } catch (e: Exception) {
                Log.e("else", e.toString())
            }

            // Runs the full chain on databases older than 23, or on any version the when does not
            // list. There is no att22, so att21 is followed directly by att23.
            att13(sqLiteDatabase)
            att14(sqLiteDatabase)
            att15(sqLiteDatabase)
            att16(sqLiteDatabase)
            att17(sqLiteDatabase)
            att18(sqLiteDatabase)
            att19(sqLiteDatabase)
            att20(sqLiteDatabase)
            att21(sqLiteDatabase)
            att23(sqLiteDatabase)
            att24(sqLiteDatabase)
            att25(sqLiteDatabase)
            att26(sqLiteDatabase)
            att27(sqLiteDatabase)
            att28(sqLiteDatabase)
            att29(sqLiteDatabase)
            att30(sqLiteDatabase)
            att31(sqLiteDatabase)

        } catch (e: Exception) {
            Log.e("onUpgrade", e.toString())
        }
    }

    /**
     * Ends the transaction started by iniciaTransacao. With commit, it marks the transaction
     * successful before ending it, so the changes are kept, and returns true. Otherwise it ends
     * the transaction unmarked, which rolls it back, and returns false. It also returns false when
     * there is no connection.
     */
    fun finalizaTransacao(commit: Boolean): Boolean {
        sqLiteDatabase.let {
            if (it != null) {
                if (commit) {
                    sqLiteDatabase?.setTransactionSuccessful()
                    sqLiteDatabase?.endTransaction()
                    return true
                } else {
                    // Ending without setTransactionSuccessful discards every change since
                    // beginTransaction. Calling this with no open transaction makes Android throw
                    // IllegalStateException.
                    it.endTransaction()
                }
            }
        }
        return false
    }

    /**
     * Returns false and starts nothing when abreConexao has not filled the connection yet.
     */
    fun iniciaTransacao(): Boolean {
        sqLiteDatabase.let {
            if (it != null) {
                it.beginTransaction()
                return true
            }
        }
        return false
    }

    /**
     * Fresh installs get the current schema here and never run the att steps. A column added in a
     * new step must also be added here, or new and upgraded databases will differ. These calls
     * have no try, so a failure propagates and SQLiteOpenHelper rolls back its transaction.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS comanda (id INTEGER PRIMARY KEY UNIQUE NOT NULL,  descricao VARCHAR (50),  data_abertura VARCHAR (20),  data_encerramento VARCHAR (20),  arquivada INTEGER DEFAULT 0,  porcentagem_garcom DOUBLE(4,2), desconto DOUBLE(6,2),  tipo_entrega text,  endereco_entrega text,  frete DOUBLE(5,2),  troco DOUBLE(5,2));")
        db.execSQL("CREATE TABLE IF NOT EXISTS produto ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (150), valor DOUBLE (10, 2),  estoque INTEGER DEFAULT 0,  data_exclusao VARCHAR (20),  posicao INTEGER, codigo_barras VARCHAR(200), categoria_id INTEGER , nao_considera_estoque INTEGER , custo DOUBLE (10, 2) default 0.0 );")
        db.execSQL("CREATE TABLE IF NOT EXISTS itens_comanda (  id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL,produto_id INTEGER REFERENCES produto (id),  comanda_id INTEGER REFERENCES comanda (id),  descricao  VARCHAR (150),  valor      DOUBLE (12, 2),  data_entrega   text,  custo      DOUBLE (12, 2) DEFAULT 0.0,  quantidade DOUBLE (4, 2),  observacoes varchar(200));")
        db.execSQL("CREATE TABLE IF NOT EXISTS forma_pagamento ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,  descricao VARCHAR (50), taxa DOUBLE (4, 2), data_exclusao VARCHAR (20));")

        db.execSQL("CREATE TABLE IF NOT EXISTS categoria ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (50), emoji VARCHAR (2), data_exclusao VARCHAR (20) );")
        db.execSQL("CREATE TABLE IF NOT EXISTS adicionais ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, descricao VARCHAR (50), valor      DOUBLE (12, 2),  custo      DOUBLE (12, 2),  categoria_id INTEGER , data_exclusao VARCHAR (20) );")

        db.execSQL("CREATE TABLE IF NOT EXISTS itens_comanda_adicionais ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,item_id INTEGER REFERENCES itens_comanda (id),  descricao VARCHAR (50), valor DOUBLE (12, 2),   custo DOUBLE (12, 2)  );")

        db.execSQL("CREATE TABLE IF NOT EXISTS script ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, script VARCHAR (5000), data      VARCHAR (20) );")
        db.execSQL("CREATE TABLE IF NOT EXISTS pagamentos ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, comanda_id INTEGER REFERENCES comanda (id),  forma_pagamento_id INTEGER REFERENCES forma_pagamento (id),  valor      DOUBLE (12, 2),  descricao      VARCHAR(200),  data      VARCHAR(15) );")
        db.execSQL("CREATE TABLE IF NOT EXISTS pass ( id INTEGER PRIMARY KEY UNIQUE NOT NULL,pass VARCHAR (500), use VARCHAR (500) );")
        db.execSQL("CREATE TABLE IF NOT EXISTS retirada_caixa ( id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, descricao      VARCHAR(200),  valor      DOUBLE (12, 2),  data      VARCHAR(15) );")
        // Seeds the pass table with the same single row that att30 inserts on upgraded databases.
        db.execSQL("insert into pass (use, pass) values (0,'');")

    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is lower than currentVersion. It
     * stores the new version when this returns, even if some steps only logged errors.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // When the stored version is 28, the chain runs from its own branch, att28 through att31,
        // like every other version.
        if (oldVersion == 28) {
            // Both branches make the same call, so which steps run is decided only inside
            // atualizaBanco.
            atualizaBanco(db, oldVersion, newVersion)
        } else {
            atualizaBanco(db, oldVersion, newVersion)
        }
    }

    companion object {
        /**
         * Bumping this number makes SQLiteOpenHelper run onUpgrade on the next open. It is read
         * when the helper is built, so a change after construction affects only later instances.
         * With 32, a database stored at 31 runs only att31.
         */
        var currentVersion: Int = 32
    }

}
