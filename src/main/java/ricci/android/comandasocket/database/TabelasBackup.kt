/*
 * Holds the file name and creation SQL for the database that BancoBackup opens and creates its
 * backup table in.
 */
package ricci.android.comandasocket.database

object TabelasBackup{

    const val nomeBanco = "database_backup.db"

    const val tabelaBackup = "backup"
    const val criaTabelaBackups = "CREATE TABLE IF NOT EXISTS backup ( id INTEGER PRIMARY KEY UNIQUE NOT NULL, nome VARCHAR (50), data VARCHAR (25), caminho VARCHAR (500));"

}
