/*
 * Zips the app's "database" file in memory, writes the archive through MediaStore into
 * Documents/ComandasBackup, and passes the stored file's filesystem path and name to a
 * caller-supplied callback. criaBackup drives this in order: zipFileAsBytes builds the bytes,
 * salvarNoMediaStore inserts and fills the MediaStore row, and getAbsolutePathFromUri reads back
 * the path. Every failure shows the same toast, posted to the main looper. agendaBackup registers
 * a unique daily WorkManager job for BackupWorker that starts at the next 05:00 and runs only
 * while charging with battery not low.
 */
package ricci.android.comandasocket.backup

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import ricci.android.comandasocket.R
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.utils.Uteis
import unnamed.BackupWorker

object BackupObject {
    /**
     * Queries only the DATA column of the row behind the uri. Returns null when the cursor is
     * null, has no rows or lacks that column. The use block closes the cursor even on the early
     * return.
     */
    private fun getAbsolutePathFromUri(uri: Uri, context: Context): String? {
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                if (columnIndex != -1) {
                    return it.getString(columnIndex)
                }
            }
        }
        return null
    }

    /**
     * Returns null when insert gives no uri, so criaBackup shows its failure toast. Otherwise it
     * writes all bytes to the new row, then resolves the row's path; the finally closes the stream
     * even if the write throws.
     */
    @Throws(IOException::class)
    private fun salvarNoMediaStore(context: Context, fileName: String, fileData: ByteArray): String? {
        val contentResolver: ContentResolver = context.applicationContext.contentResolver

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/zip") // Ajuste o tipo MIME conforme necessário
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/ComandasBackup") // Especifica a pasta destino
        }

        // The RELATIVE_PATH set above places the row under Documents/ComandasBackup on the
        // external volume.
        val collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val uri = contentResolver.insert(collection, values)

        return uri?.let {
            val outputStream: OutputStream? = contentResolver.openOutputStream(it)
            try {
                outputStream?.write(fileData)
                getAbsolutePathFromUri(it, context)
            } finally {
                outputStream?.close()
            }
        }
    }

    /**
     * Each path becomes an entry named only by its file name. ZipOutputStream throws on a repeated
     * entry name, so two files with the same name in different folders fail. A missing file makes
     * require throw IllegalArgumentException.
     */
    @Throws(IOException::class)
    private fun zipFileAsBytes(filePaths: Array<String>): ByteArray {
        val outputStream = ByteArrayOutputStream()

        ZipOutputStream(outputStream).use { zip ->
            for (filePath in filePaths) {
                val file = File(filePath)
                require(file.exists()) { "O arquivo não existe: $filePath" }

                FileInputStream(file).use { inputStream ->
                    zip.putNextEntry(ZipEntry(file.name))
                    inputStream.copyTo(zip)
                }
            }
        }
        // This is read after the use block has closed the ZipOutputStream, so the archive's
        // closing records are already in the buffer.
        return outputStream.toByteArray()
    }

    fun agendaBackup(context: Context) {
        // Obter o momento atual
        val calendarioAtual = Calendar.getInstance()

        // Especificar o horário para 5h da manhã
        val calendarioAlvo = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 5)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)

            // Se já passou das 5h de hoje, agendar para amanhã
            if (timeInMillis <= calendarioAtual.timeInMillis) {
                // The <= moves the target forward a day even when the target equals the current
                // instant.
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        // For example, at 14:30 the target is tomorrow at 05:00, giving a delay of 14.5 h =
        // 52,200,000 ms. At 03:00 the delay is 2 h = 7,200,000 ms.
        val initialDelay = calendarioAlvo.timeInMillis - calendarioAtual.timeInMillis

        val workRequest = PeriodicWorkRequest.Builder(BackupWorker::class.java, 1, TimeUnit.DAYS)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiresCharging(true)
                    .build()
            )
            .build()

        // Because the name is unique and the policy is UPDATE, calling this again replaces the
        // existing job's request instead of adding a second daily job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "BackupDiario",
            ExistingPeriodicWorkPolicy.UPDATE,
            workRequest
        )
    }

    /**
     * A null fileName defaults to database_<Uteis.dataAtual()>.zip. The callback gets (path, file
     * name) only on success; every failure shows the toast instead.
     */
    fun criaBackup(context: Context, fileName: String?, executeAfterBackup: (String, String) -> Unit) {
        val path = File(context.getDatabasePath("database").toString())
        if (!path.exists()) {
            Handler(Looper.getMainLooper()).post { ShowToast.simpleToast(context.getString(R.string.naoFoiPossivelSalvar), context) }
            return
        }

        val filenameDef = fileName ?: "database_${Uteis.dataAtual()}.zip"

        try {
            val source = arrayOf(path.path)
            val bytesToZip = zipFileAsBytes(source)
            val pathBackup = salvarNoMediaStore(context, filenameDef, bytesToZip)
            if (pathBackup != null) {
                executeAfterBackup(pathBackup, filenameDef)
            } else {
                Handler(Looper.getMainLooper()).post { ShowToast.simpleToast(context.getString(R.string.naoFoiPossivelSalvar), context) }
            }
        } catch (e: Exception) {
            // Also catches the IllegalArgumentException from zipFileAsBytes and IOExceptions from
            // MediaStore writes.
            Log.e("criaBackup", e.toString())
            Handler(Looper.getMainLooper()).post { ShowToast.simpleToast(context.getString(R.string.naoFoiPossivelSalvar), context) }
        }
    }
}
