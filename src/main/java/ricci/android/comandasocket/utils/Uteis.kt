/*
 * Static helpers shared across the app: they open web and store links through a fixed order of
 * fallback packages, reset the activity stack to a given screen, format and compare dates and
 * currency, Base64-encode strings, and copy files into and out of ZIP archives. Every helper lives
 * in the companion object and keeps no state between calls, so they can be called in any order.
 * Most catch their own exceptions and report failure through a return value (false, an empty
 * string, the text "null" or null) or through a callback, instead of throwing to the caller.
 */
package ricci.android.comandasocket.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.DelicateCoroutinesApi
import ricci.android.comandasocket.activities.ActivityApresentacao
import ricci.android.comandasocket.activities.configuracoes.ActivityBilling

@Suppress("unused")
class Uteis {

    /**
     * Holds every helper so callers reach them as Uteis.name without creating an instance; none of
     * them reads or writes shared fields.
     */
    companion object {


        /**
         * Pads a single-digit value with a leading zero so clock parts keep two characters, e.g. 7
         * becomes "07" while 12 stays "12"; pegaHoraAtual relies on this.
         */
        private fun validaHora(time: Int): String {
            return try {
                if (time < 10) "0$time" else "$time"
            } catch (e: Exception) {
                Log.e("validaHora", e.toString())
                ""
            }
        }

        /**
         * Tries three intents in turn, each pinned to one browser package with setPackage;
         * startActivity throws when that package is absent or cannot handle the URI, which sends
         * control to the next catch. Returns true on the first launch that succeeds and false once
         * all three fail; it never returns null despite the nullable type.
         */
        fun abreNavegadorIntent(context: Context, site: String?): Boolean? {
            return try {
                val intentChrome = Intent(Intent.ACTION_VIEW)
                intentChrome.data = Uri.parse(site)
                intentChrome.setPackage("com.android.chrome")
                context.startActivity(intentChrome)

                true
            } catch (ex: Exception) {
                try {
                    val intentChrome = Intent(Intent.ACTION_VIEW)
                    intentChrome.data = Uri.parse(site)
                    intentChrome.setPackage("com.chrome.beta")
                    context.startActivity(intentChrome)
                    true
                } catch (ex2: Exception) {
                    try {
                        val intentFire = Intent(Intent.ACTION_VIEW)
                        intentFire.data = Uri.parse(site)
                        intentFire.setPackage("com.android.browser")
                        context.startActivity(intentFire)
                        true
                    } catch (exy: java.lang.Exception) {
                        Log.e("Erro: ", exy.toString())
                        false
                    }
                }
            }
        }

        /**
         * Same cascade as abreNavegadorIntent, but it starts with the store app's package, then
         * another platform package, then the stock browser, so the link can still open when the
         * store app is missing.
         */
        fun abrePlayStoreIntent(context: Context, texto: String?): Boolean? {
            return try {
                val intentChrome = Intent(Intent.ACTION_VIEW)
                intentChrome.data = Uri.parse(texto)
                intentChrome.setPackage("com.android.vending")
                context.startActivity(intentChrome)

                true
            } catch (ex: Exception) {
                try {
                    val intentChrome = Intent(Intent.ACTION_VIEW)
                    intentChrome.data = Uri.parse(texto)
                    intentChrome.setPackage("com.android.gms")
                    context.startActivity(intentChrome)
                    true
                } catch (ex2: Exception) {
                    try {
                        val intentFire = Intent(Intent.ACTION_VIEW)
                        intentFire.data = Uri.parse(texto)
                        intentFire.setPackage("com.android.browser")
                        context.startActivity(intentFire)
                        true
                    } catch (exy: java.lang.Exception) {
                        Log.e("Erro 18:", exy.toString())
                        false
                    }
                }
            }
        }

        /**
         * Unlike the other openers, the first attempt sets no package, so the system picks any app
         * that handles the URI; only if both unpinned attempts fail does it fall back to the
         * pinned browser packages.
         */
        fun abreYoutubeIntent(context: Context, site: String?): Boolean? {
            return try {
                val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(site))
                val webIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(site))
                // An ActivityNotFoundException here is retried with webIntent; any exception from
                // that retry escapes to the outer catch, which starts the pinned fallbacks.
                try {
                    context.startActivity(appIntent)
                } catch (ex: ActivityNotFoundException) {
                    context.startActivity(webIntent)
                }
                true
            } catch (ex: Exception) {
                try {
                    val intentChrome = Intent(Intent.ACTION_VIEW)
                    intentChrome.data = Uri.parse(site)
                    intentChrome.setPackage("com.android.chrome")
                    context.startActivity(intentChrome)
                    true
                } catch (ex2: Exception) {
                    try {
                        val intentFire = Intent(Intent.ACTION_VIEW)
                        intentFire.data = Uri.parse(site)
                        intentFire.setPackage("com.android.browser")
                        context.startActivity(intentFire)
                        true
                    } catch (exy: Exception) {
                        Log.e("Erro: ", exy.toString())
                        false
                    }
                }
            }
        }

        /**
         * Reparses a string from pattern into newPattern, e.g. "14:05" read with "HH:mm" and
         * written with "HH'h'mm" gives "14h05". Null or empty input and text that does not match
         * pattern both yield null.
         */
        fun converteData(data: String?, pattern: String, newPattern: String?): String? {
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            val dateFormat2 = SimpleDateFormat(newPattern, Locale.getDefault())
            return try {
                val date: Date? = data?.takeIf { it.isNotEmpty() }?.let { dateFormat.parse(it) }
                if (date != null) {
                    dateFormat2.format(date)
                } else null
            } catch (e: ParseException) {
                null
            }
        }

        /**
         * Encodes the UTF-8 bytes of s as Base64; Base64.DEFAULT inserts line breaks into long
         * output. decriptografa reverses it, and any failure here returns an empty string.
         */
        fun criptografa(s: String): String {
            return try {
                Base64.encodeToString(s.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            } catch (e: java.lang.Exception) {
                Log.e("criptografa", e.toString())
                ""
            }
        }

        /**
         * Formats the current moment with pattern in the device locale; on failure it returns the
         * four-character text "null", not a Kotlin null.
         */
        fun dataAtual(pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
            return try {
                val date = Date()
                val dateFormat = java.text.SimpleDateFormat(pattern, Locale.getDefault())
                dateFormat.format(date)
            } catch (e: java.lang.Exception) {
                Log.e("currentDateTime", e.toString())
                "null"
            }
        }

        /**
         * Same as dataAtual, with a date-only default pattern.
         */
        fun dataAtualFormat(pattern: String = "dd/MM/yyyy"): String? {
            return try {
                val date = Date()
                val dateFormat = java.text.SimpleDateFormat(pattern, Locale.getDefault())
                dateFormat.format(date)
            } catch (e: java.lang.Exception) {
                Log.e("currentDateTime", e.toString())
                "null"
            }
        }

        /**
         * Formats the date dia days before now: Calendar.add with -dia rolls over month and year
         * boundaries, so dia = 1 on the first of a month gives the last day of the previous month.
         * A negative dia moves forward instead.
         */
        fun dataAtualFormatMenosDia(pattern: String = "dd/MM/yyyy", dia: Int): String? {
            return try {
                val c = Calendar.getInstance()
                c.add(Calendar.DATE, -dia)
                val date = c.time
                val dateFormat = java.text.SimpleDateFormat(pattern, Locale.getDefault())
                dateFormat.format(date)
            } catch (e: java.lang.Exception) {
                Log.e("currentDateTime", e.toString())
                "null"
            }
        }


        /**
         * Base64-decodes s and builds a String from the bytes with the platform default charset;
         * malformed Base64 makes decode throw, which yields an empty string.
         */
        fun decriptografa(s: String): String {
            return try {
                String(Base64.decode(s, Base64.DEFAULT))
            } catch (e: java.lang.Exception) {
                Log.e("criptografa", e.toString())
                ""
            }
        }

        /**
         * Starts ActivityApresentacao as the root of a fresh task: NEW_TASK together with
         * CLEAR_TASK removes every activity already in the task, and finish also ends the calling
         * activity. Returns false only if launching throws.
         */
        @DelicateCoroutinesApi
        fun desconectar(activity: Activity): Boolean {
            return try {
                val intent = Intent(activity, ActivityApresentacao::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                true
            } catch (e: Exception) {
                Log.e("Desconectar", e.toString())
                false
            }
        }

        /**
         * Returns whole days from date2 to date1, positive when date1 is later. Both strings are
         * parsed with pattern; the millisecond difference is divided by 86,400,000 with integer
         * division, so 36 hours gives 1 and minus 36 hours gives -1. Returns 0 if either string is
         * null or empty or either parse fails.
         */
        fun diasEntre(date1: String?, date2: String?, pattern: String = "dd/MM/yyyy HH:mm:ss"): Long {
            var days: Long = 0

            if (!date1.isNullOrEmpty() && !date2.isNullOrEmpty()) {
                // Dashes in date2 become slashes so a dash-separated date2 can match the
                // slash-based default pattern; date1 gets no such conversion.
                val old = date2.replace("-", "/")
                val format = SimpleDateFormat(pattern, Locale.getDefault())

                try {
                    val d1: Date? = format.parse(date1)
                    val d2: Date? = format.parse(old!!)
                    if (d1 != null && d2 != null) {
                        days = (d1.time - d2.time) / (24 * 60 * 60 * 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return days
        }


        /**
         * Same task reset as desconectar, but it leaves ActivityBilling as the only activity.
         */
        fun fechaTudoAbreBilling(activity: Activity): Boolean {
            return try {
                val intent = Intent(activity, ActivityBilling::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                true
            } catch (e: Exception) {
                Log.e("Desconectar", e.toString())
                false
            }
        }

        /**
         * Formats valor as currency for the device's default locale, so the symbol and separators
         * depend on that locale. Returns "convert_error" if formatting throws.
         */
        fun formataValor(valor: Double): String {
            return try {
                val formatar = NumberFormat.getCurrencyInstance()
                return formatar.format(valor)
            } catch (e: Exception) {
                "convert_error"
            }
        }

        /**
         * Builds the current time as HH:mm:ss from the 24-hour calendar fields, e.g. 9 h, 5 min
         * and 30 s give "09:05:30"; returns an empty string on failure.
         */
        fun pegaHoraAtual(): String {
            return try {
                val calendar = Calendar.getInstance()
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                val secs = calendar[Calendar.SECOND]
                validaHora(hour) + ":" + validaHora(minute) + ":" + validaHora(secs)
            } catch (e: Exception) {
                Log.e("getCurrentHour", e.toString())
                ""
            }

        }

        /**
         * Extracts the archive read from fin into the app database file named "database". Each
         * non-directory entry is copied in 1024-byte chunks to that same file, and opening it
         * again truncates it, so with several entries only the last one's content remains. The
         * callback gets true and "Sucesso" once the stream ends, or false and the exception text
         * on any failure.
         */
        fun unzip(fin: InputStream, context: Context, callBack: (Boolean, String) -> Unit) {
            try {
                ZipInputStream(fin).use { zin ->
                var ze: ZipEntry? = null
                // nextEntry returns null after the last entry; the also block stores each entry in
                // ze for the loop body.
                while (zin.nextEntry.also { ze = it } != null) {
                    Log.v("Decompress", "Unzipping " + ze!!.name)
                    if (!ze!!.isDirectory) {
                        val fout = FileOutputStream(context.getDatabasePath("database"))
                        BufferedOutputStream(fout).use { bufout ->
                        val buffer = ByteArray(1024)
                        var read = 0
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one entry.
                        while (zin.read(buffer).also { read = it } != -1) {
                            bufout.write(buffer, 0, read)
                        }
                        bufout.close()
                        }
                        zin.closeEntry()
                        fout.close()
                    }
                }
                zin.close()
                }
                // Runs only when the loop finishes without an exception; by then the use blocks
                // have closed the streams.
                callBack(true, "Sucesso")
            } catch (e: java.lang.Exception) {
                Log.e("Decompress", "unzip", e)
                callBack(false, e.toString())
            }
        }

        /**
         * Copies the content of a zip stream to the file at pathDest and reports through callBack:
         * false with "Stream is null" for a null stream, false with the exception text on an
         * IOException or any other exception, otherwise true with an empty message.
         */
        fun unzipFileStream(
            inStream: InputStream?,
            pathDest: String,
            callBack: (Boolean, String) -> Unit
        ) {
            var destinationFilename = ""
            try {
                if (inStream != null) {
                    try {
                        val buffer = 1024

                        ZipInputStream(BufferedInputStream(inStream)).use { zipinput ->
                        var zipentry: ZipEntry?
                        var length: Int
                        val data = ByteArray(buffer)
                        var strUnzipFile: FileOutputStream
                        var strZipEntry = ""
                        // Directory entries are not skipped: each one opens and truncates
                        // pathDest, and a directory entry has no data, so it leaves the file empty
                        // if it comes last.
                        while (zipinput.nextEntry.also { zipentry = it } != null) {
                            // Every entry is written to the same destination path
                            strZipEntry = pathDest

                            destinationFilename = strZipEntry

                            //Unzip start
                            strUnzipFile = FileOutputStream(destinationFilename)
                            //read zip
                            strUnzipFile.use {
                            while (zipinput.read(data).also { length = it } != -1) {
                                strUnzipFile.write(data, 0, length)
                            }
                            strUnzipFile.close()
                            }
                            zipinput.closeEntry()
                        }
                        zipinput.close()
                        }
                    } catch (e: IOException) {
                        callBack(false, "$e")
                        // Returning here keeps the success callback below from also firing after a
                        // failure.
                        return
                    }
                    callBack(true, "")
                } else {
                    callBack(false, "Stream is null")
                }
            } catch (e: java.lang.Exception) {
                Log.e("unzipFileStream", e.toString())
                callBack(false, "$e")
            }
        }


        /**
         * Writes files[0] into a new ZIP archive at zipFile, named by the text after its last
         * slash, e.g. "/a/b/db.sqlite" becomes entry "db.sqlite"; a name without a slash is kept
         * whole. Returns false if the output cannot be opened, if copying throws, or if files is
         * empty, and in that last case a file is still created at zipFile.
         */
        fun zip(files: Array<String>, zipFile: String?): Boolean {
            val zos: ZipOutputStream
            try {
                // A path that cannot be opened returns false here, before the copy block is
                // entered.
                val fos = FileOutputStream(zipFile)
                val bos = BufferedOutputStream(fos)
                zos = ZipOutputStream(bos)
            } catch (e: java.lang.Exception) {
                Log.e("zip", e.toString())
                return false
            }


            try {
                val bufferSize = 1024
                // use closes zos on exit, which writes the archive's closing directory; without
                // that close the file would not be a readable ZIP.
                zos.use { zos ->
                    val buffer = ByteArray(bufferSize)
                    // Only the first file is added to the archive
                    if (files.isNotEmpty()) {

                        val compressedFile = files[0]
                        BufferedInputStream(
                            FileInputStream(
                                compressedFile
                            ), bufferSize
                        ).use { bis ->
                            val entryName =
                                compressedFile.substring(compressedFile.lastIndexOf("/") + 1)
                            val entry = ZipEntry(entryName)
                            zos.putNextEntry(entry)
                            var count: Int
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // source file.
                            while (bis.read(buffer, 0, bufferSize).also { count = it } != -1) {
                                zos.write(buffer, 0, count)
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.e("zip", e.toString())
                return false
            }

            return files.isNotEmpty()
        }
    }

}
