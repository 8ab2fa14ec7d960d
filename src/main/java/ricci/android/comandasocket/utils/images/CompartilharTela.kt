/*
 * Captures a view into a bitmap, saves it as a PNG file and opens a share chooser for that file.
 * compartilharTela is the only public entry point. It builds the file name, calls makeScreenShot,
 * and passes the bitmap to saveScreenShot. saveScreenShot writes through MediaStore on API 29 and
 * above, or to an app-specific file exposed by a FileProvider on older versions. The resulting Uri
 * goes to compartilhaImagem. Each step logs its own exceptions and returns null instead of
 * throwing, and a null result ends the chain without sharing.
 */
package ricci.android.comandasocket.utils.images

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ricci.android.comandasocket.R
import ricci.android.comandasocket.utils.Uteis

class CompartilharTela {

    companion object {

        /**
         * Executa o compartilhar um IMAGEM
         *
         */
        private fun compartilhaImagem(context: Context, screenShotUri: Uri) {
            try {
                // The first apply fills in the intent, and the second launches a chooser around
                // that same intent, which is available there as this.
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, screenShotUri)
                }.apply {
                    context.startActivity(
                        Intent.createChooser(
                            this,
                            context.getString(R.string.compartilhar)
                        )
                    )
                }
            } catch (e: Exception) {
                // If startActivity fails, the failure is only logged, so the caller gets no signal
                // that nothing was shared.
                Log.e("compartilhaImagem", e.toString())
            }
        }

        private fun makeScreenShot(view: View): Bitmap? {
            val fundoOriginal = view.background
            return try {
                // The white background is set only for the capture, and transparent areas
                // come out white in the PNG.
                view.setBackgroundColor(Color.WHITE)
                // If the view has not been laid out, its width or height is 0, createBitmap
                // throws, and the method returns null.
                val screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(screenshot)
                view.draw(canvas)

                screenshot
            } catch (ex: Exception) {
                Log.e("View.makeScreenShot", ex.toString())
                null
            } finally {
                // This runs after the bitmap is produced and also on failure, so the visible view
                // never keeps the capture background.
                view.background = fundoOriginal
            }
        }


        /**
         * Salvar a imagem em /storage/emulated/0/Android/data/<pacote>/files/shots
         */
        private fun salvaIMagemAndroidAntigos(
            context: Context,
            bitmap: Bitmap,
            filename: String
        ): Uri? {
            try {

                // If getExternalFilesDir returns null because storage is unavailable, the !!
                // operator throws, the catch below handles it, and the method returns null.
                val filePath = context.getExternalFilesDir(null)!!.absolutePath +
                        "${File.separator}shots${File.separator}$filename"

                val file = File(filePath)

                if (file.parentFile?.exists() == false) {
                    // mkdir creates only the shots level, because getExternalFilesDir has already
                    // created the files directory above it.
                    file.parentFile?.mkdir()
                }

                // If the name already exists, createNewFile returns false and the stream below
                // truncates the file, so two captures in the same second overwrite each other.
                file.createNewFile()

                val stream = FileOutputStream(file)

                // The authority must match a FileProvider declared as the package name plus
                // ".provider". Otherwise getUriForFile throws and no Uri is returned. The content
                // Uri lets the receiving app read a file that is private to this app.
                val foto = FileProvider.getUriForFile(
                    context, "${context.applicationContext.packageName}.provider", file
                )

                stream.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }

                stream.flush()
                stream.close()

                return foto

            } catch (e: Exception) {
                Log.e("salvaIMagemAndroidAnt.", e.toString())
            }
            return null
        }

        /**
         * Salvar a imagem em /storage/emulated/0/Pictures/ricci.android.comandasocket/shots
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun salvaImagemAndroidQ(
            bitmap: Bitmap,
            filename: String,
            resolver: ContentResolver
        ): Uri? {
            return try {

                val folderName = "${File.separator}ricci.android.comandasocket${File.separator}shots"

                val contentValues = ContentValues()

                contentValues.apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + folderName
                    )
                }

                // insert returns null if the MediaStore row cannot be created, and the let is then
                // skipped.
                val uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                )

                uri?.let {
                    val stream = resolver.openOutputStream(uri)

                    stream?.use {

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        // This is a non-local return from the inline lambdas that ends the whole
                        // function, and use still closes the stream before it leaves.
                        return uri

                    }

                }

                // Reached only when the Uri or its output stream is null.
                null

            } catch (e: IOException) {
                Log.e("salvaImagemAndroidQ", e.toString())
                null
            } catch (e: Exception) {
                Log.e("salvaImagemAndroidQ", e.toString())
                null
            }
        }

        private fun saveScreenShot(bitmap: Bitmap, context: Context, filename: String): Uri? {
            return try {
                when {
                    // Build.VERSION_CODES.Q is API 29, the level where RELATIVE_PATH inserts into
                    // MediaStore are available.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        salvaImagemAndroidQ(bitmap, filename, context.contentResolver)
                    }
                    else -> {
                        salvaIMagemAndroidAntigos(context, bitmap, filename)
                    }
                }
            } catch (e: Exception) {
                Log.e("saveScreenShot", e.toString())
                null
            }
        }


        fun compartilharTela(context: Context, root: View) {

            try {

                // The pattern puts underscores between the date and time fields and a space
                // between the two groups, so the file name contains a space.
                val filename = "screenshot_${Uteis.dataAtual("yyyy_MM_dd HH_mm_ss")}.png"

                val screenShootResult = makeScreenShot(root)

                // A null bitmap or a null Uri stops here without any message to the user.
                screenShootResult?.let { bitmap ->
                    saveScreenShot(bitmap, context, filename)?.let {
                        compartilhaImagem(context, it)
                    }
                }

            } catch (e: Exception) {
                Log.e("shareScreenShootResult", e.toString())
            }

        }

    }


}
