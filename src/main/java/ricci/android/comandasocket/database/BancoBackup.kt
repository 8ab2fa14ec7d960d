/*
 * Opens the SQLite file named by TabelasBackup.nomeBanco at schema version 1 and creates the
 * backup table when the file is first made. Callers run abreConexao before iniciaTransacao,
 * because the transaction helpers only act on the held sqLiteDatabase, and pair each
 * iniciaTransacao with one finalizaTransacao.
 */
package ricci.android.comandasocket.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

open class BancoBackup

(context: Context?) : SQLiteOpenHelper(context, TabelasBackup.nomeBanco, null, 1) {

    // Null until abreConexao runs; closeConnection closes it but keeps the reference, so abreConexao
    // opens it again.
    var sqLiteDatabase: SQLiteDatabase? = null

    // SQLiteOpenHelper calls this only when the file has no schema yet, so the CREATE runs once
    // per new file.
    override fun onCreate(db: SQLiteDatabase) {
        val sqlTabelaBackups = TabelasBackup.criaTabelaBackups

        db.execSQL(sqlTabelaBackups)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        atualizaBanco(db, oldVersion, newVersion)
    }

    private fun atualizaBanco(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    fun abreConexao(){
        // Reopens after closeConnection, because the closed reference stays non-null and only
        // isOpen tells it apart.
        if(sqLiteDatabase == null || !sqLiteDatabase!!.isOpen){
            sqLiteDatabase = this.writableDatabase
        }
    }

    fun closeConnection(){
        if(sqLiteDatabase != null) {
            if(sqLiteDatabase!!.isOpen) {
                sqLiteDatabase!!.close()
            }
        }
    }

    // Returns false without starting anything while abreConexao has never run.
    fun iniciaTransacao(): Boolean{

        if(sqLiteDatabase != null) {
            sqLiteDatabase!!.beginTransaction()
            return true
        }

        return false
    }

    // Returns true only for a commit; a rollback and a null connection both return false.
    fun finalizaTransacao(commit: Boolean): Boolean{
        if(sqLiteDatabase != null) {
            if (commit) {
                sqLiteDatabase!!.setTransactionSuccessful()
                sqLiteDatabase!!.endTransaction()
                return true
            } else
                sqLiteDatabase!!.endTransaction()
        }

        return false
    }
}
