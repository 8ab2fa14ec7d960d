package ricci.android.comandasocket.utils.print

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.io.ByteArrayOutputStream

/**
 * Turns a bitmap into the ESC/POS raster command (GS v 0) that thermal printers take. init keeps
 * the bitmap; printDraw encodes it, one bit per pixel, dark pixels printed.
 */
object PrintImage {
    private var bitmap: Bitmap? = null

    // The Pix QR code, small enough for a 58 mm printer (384 dots a line).
    fun getQRCode(codigo: String): Bitmap? = try {
        BarcodeEncoder().encodeBitmap(codigo, BarcodeFormat.QR_CODE, 250, 250)
    } catch (e: Exception) {
        null
    }

    fun init(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun printDraw(): ByteArray {
        val bmp = bitmap ?: return ByteArray(0)
        val bytesPerLine = (bmp.width + 7) / 8
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x1D, 0x76, 0x30, 0x00))
        out.write(byteArrayOf((bytesPerLine % 256).toByte(), (bytesPerLine / 256).toByte()))
        out.write(byteArrayOf((bmp.height % 256).toByte(), (bmp.height / 256).toByte()))
        for (y in 0 until bmp.height) {
            for (b in 0 until bytesPerLine) {
                var byte = 0
                for (bit in 0 until 8) {
                    val x = b * 8 + bit
                    if (x < bmp.width) {
                        val c = bmp.getPixel(x, y)
                        val luminancia = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
                        if (Color.alpha(c) > 127 && luminancia < 128) byte = byte or (0x80 shr bit)
                    }
                }
                out.write(byte)
            }
        }
        return out.toByteArray()
    }
}
