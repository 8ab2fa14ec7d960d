/*
 * Shows a text code as a QR image in a bottom sheet, or a no-code message when no image can be
 * made. The code lives in codigo, is written to the saved state and read back in onCreate. A sheet
 * the system re-creates through the no-argument constructor therefore has its code again before
 * onViewCreated draws it with mostraQR.
 */
package ricci.android.comandasocket.bottomSheet

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetQrCodeBinding
import ricci.android.comandasocket.hooks.Sizes

class BottomSheetQrCode(var codigo: String) : BottomSheetDialogFragment() {

    /**
     * Needed for system re-creation; it starts with an empty code, which onCreate replaces from
     * the saved state when one exists.
     */
    constructor() : this("")

    lateinit var binding: BottomSheetQrCodeBinding

    private fun mostraQR() {
        try {
            var lp: ViewGroup.LayoutParams = binding.imagemQrcode.layoutParams
            // The view becomes a square of Sizes.maxWidth, and the 400 by 400 bitmap below is
            // scaled to fit it.
            lp.height = Sizes.maxWidth
            lp.width = Sizes.maxWidth
            binding.imagemQrcode.layoutParams = lp

            binding.tvCodigo.visibility = View.GONE
            binding.imagemQrcode.visibility = View.VISIBLE

            val barcodeEncoder = BarcodeEncoder()
            val bitmap: Bitmap = barcodeEncoder.encodeBitmap(codigo, BarcodeFormat.QR_CODE, 400, 400)
            binding.imagemQrcode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // Any failure, such as an empty code rejected by the encoder, hides the image and
            // shows the no-code message instead.
            binding.imagemQrcode.visibility = View.GONE
            binding.tvCodigo.visibility = View.VISIBLE
            binding.tvCodigo.text = getString(R.string.codigo_pix_nao_informado)
            Log.e("mostraQR", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("codigo")?.let { codigo = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("codigo", codigo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetQrCodeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mostraQR()

        binding.btnClose.setOnClickListener{ dismiss() }
    }
}
