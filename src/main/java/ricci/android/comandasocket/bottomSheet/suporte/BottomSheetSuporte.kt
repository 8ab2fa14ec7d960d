/*
 * Shows one support entry in a bottom sheet: a title, a description, a close button and one action
 * button whose text, visibility and listener code depend on the entry's id. onCreateView inflates
 * the binding first, and onViewCreated then fills it through mostraDados. Button clicks go to
 * BottomSheetSuporteClickListener, which gets the sheet and a number. The companion methods take
 * the sheet as a parameter and either dismiss it or open an outside intent. The entry survives
 * fragment re-creation because it is written to the saved state as Gson JSON and read back in
 * onCreate.
 */
package ricci.android.comandasocket.bottomSheet.suporte

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetSuporteBinding
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Suporte
import ricci.android.comandasocket.utils.Uteis
import support.listeners.BottomSheetSuporteClickListener

class BottomSheetSuporte(var suporte: Suporte) : BottomSheetDialogFragment() {

    /**
     * The framework re-creates fragments through a no-argument constructor. This entry has id 0,
     * so it falls to the else branch, and its null link hides the button unless onCreate restores
     * a saved entry.
     */
    constructor() : this(Suporte(0, "", "", null))

    /**
     * This is assigned only in onCreateView. Reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetSuporteBinding

    private fun mostraDados() {
        try {
            // The id picks the listener code. For example, id 2 passes 2, id 5 passes 1, and any
            // other id, such as 7, passes 3.
            when (suporte.id) {
                2 -> {
                    binding.botao.text = this.getString(R.string.abrir_link)
                    // With no link there is nothing to open, so the button is removed from the
                    // layout.
                    binding.botao.visibility = if (suporte.link == null) View.GONE else View.VISIBLE
                    binding.botao.setOnClickListener(BottomSheetSuporteClickListener(this, 2))
                }

                // Suporte 5 é o contato por WhatsApp
                5 -> {
                    binding.botao.text = this.getString(R.string.abrir_whatsapp)
                    // This button is shown even when the link is null, because it opens a fixed
                    // address instead of the entry's link.
                    binding.botao.visibility = View.VISIBLE
                    binding.botao.setOnClickListener(BottomSheetSuporteClickListener(this, 1))
                }

                else -> {
                    binding.botao.text = this.getString(R.string.abrir_link)
                    binding.botao.visibility = if (suporte.link == null) View.GONE else View.VISIBLE
                    binding.botao.setOnClickListener(BottomSheetSuporteClickListener(this, 3))
                }
            }

            binding.titulo.text = suporte.titulo
            binding.descricao.text = suporte.descricao
        } catch (e: Exception) {
            // Any failure here ends as a toast of the exception text, and the title and
            // description may be left unset.
            ShowToast.simpleToast(e.toString(), context)
        }
    }

    private fun openWhatsApp() {
        try {
            val format = "https://api.whatsapp.com/send?phone=+5500900000000"
            // ACTION_VIEW with an https URI lets the system choose the app that handles the
            // address.
            val mIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(format)
            )
            // If no app can handle the intent, this throws. The catch below turns that into a
            // toast only while the fragment still has a context.
            startActivity(mIntent)
        } catch (e: Exception) {
            context?.let { ShowToast.simpleToast(e.toString(), it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null, so the constructor's entry is kept. After
        // re-creation the JSON saved under "suporte" replaces it.
        savedInstanceState?.getString("suporte")?.let { suporte = Gson().fromJson(it, Suporte::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This uses the same key that onCreate reads, so the two must change together.
        outState.putString("suporte", Gson().toJson(suporte))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater rather than the parameter, and inflates
        // without attaching to the container.
        binding = BottomSheetSuporteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView has set binding.
        mostraDados()
        // Code 0 is the close action for every entry.
        binding.btnClose.setOnClickListener(BottomSheetSuporteClickListener(this, 0))
    }

    companion object {
        @JvmStatic fun onCloseClick(sheet: BottomSheetSuporte, view: View) {
            sheet.dismiss()
        }

        @JvmStatic fun onWhatsAppClick(sheet: BottomSheetSuporte, view: View) {
            // A detached sheet has no context, so the click is ignored.
            if (sheet.context != null) {
                sheet.openWhatsApp()
            }
        }

        @JvmStatic fun onVideoClick(sheet: BottomSheetSuporte, view: View) {
            // The link may be null here. The helper receives it as is.
            sheet.context?.let { ctx -> Uteis.abreYoutubeIntent(ctx, sheet.suporte.link) }
        }

        @JvmStatic fun onLinkClick(sheet: BottomSheetSuporte, view: View) {
            // This takes the same path as onVideoClick: both pass the entry's link to
            // Uteis.abreYoutubeIntent.
            sheet.context?.let { ctx -> Uteis.abreYoutubeIntent(ctx, sheet.suporte.link) }
        }
    }
}
