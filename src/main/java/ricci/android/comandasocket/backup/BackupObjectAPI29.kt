/*
 * Zips the app's "database" file with Uteis.zip into the app's external Documents directory as
 * database_<Uteis.dataAtual()>.zip, then passes the full archive path and file name to the
 * callback. A missing database, a directory that can't be created, a false zip result or any
 * exception each show the same toast directly on the calling thread and skip the callback.
 */
package ricci.android.comandasocket.backup

import android.app.Activity
import android.os.Environment
import android.util.Log
import java.io.File
import ricci.android.comandasocket.R
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.utils.Uteis

object BackupObjectAPI29 {
    fun criaBackup(activity: Activity, executeAfterBackup: (String, String) -> Unit) {
        try {
            val path = File(activity.getDatabasePath("database").toString())
            if (!path.exists()) {
                ShowToast.simpleToast(activity.getString(R.string.naoFoiPossivelSalvar), activity)
                return
            }
            val documentsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val backupDir = File(documentsDir.toString())

            // The directory is created with its parents when absent. If mkdirs reports false, the
            // backup stops before zipping.
            if (!backupDir.exists()) {
                val createDir = backupDir.mkdirs()
                if (!createDir) {
                    ShowToast.simpleToast(activity.getString(R.string.naoFoiPossivelSalvar), activity)
                    return
                }
            }

            val filename = "database_${Uteis.dataAtual()}.zip"
            // The full path built here is both the zip target and the first callback argument.
            val back = backupDir.path + File.separator + filename
            val source = arrayOf(path.path)
            val zipped = Uteis.zip(source, back)
            if (zipped) {
                executeAfterBackup(back, filename)
            } else {
                ShowToast.simpleToast(activity.getString(R.string.naoFoiPossivelSalvar), activity)
            }
        } catch (e: Exception) {
            Log.e("criaBackup", e.toString())
            ShowToast.simpleToast(activity.getString(R.string.naoFoiPossivelSalvar), activity)
        }
    }

}
