/*
 * Runs the automatic daily backup as a WorkManager task. doWork calls criaBackup, which passes the
 * application context and a fixed backup name to BackupObject. In the completion callback it posts
 * a success toast to the main thread. Any exception thrown while criaBackup runs is caught in
 * doWork, which prints it and returns failure instead of success.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import ricci.android.comandasocket.R
import ricci.android.comandasocket.backup.BackupObject
import ricci.android.comandasocket.hooks.ShowToast

class BackupWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        return try {
            criaBackup()
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            ListenableWorker.Result.failure()
        }
    }

    private fun criaBackup() {
        BackupObject.criaBackup(
            applicationContext,
            "backup_diario_automatico",
        ) { _, _ ->
            val msgSucesso = applicationContext.getString(R.string.msgSucessoBackup)
            // doWork runs on a worker thread: the toast is shown from the main thread
            Handler(Looper.getMainLooper()).post {
                ShowToast.simpleToast(
                    msgSucesso,
                    applicationContext
                )
            }
        }
    }
}
