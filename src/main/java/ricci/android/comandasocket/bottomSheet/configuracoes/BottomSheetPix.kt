/*
 * Bottom sheet that edits the Pix key and whether its QR code is printed. Each change is written
 * both to Shareds storage and to the shared ConfiguracoesHook.configuracoes object. onViewCreated
 * calls init, which fills the fields from that object through carregaDados before it attaches any
 * listener, so loading the current values does not write them back. Turning the switch on is
 * refused while Configuracoes.assinaturaAtiva reports no active subscription.
 */
package ricci.android.comandasocket.bottomSheet.configuracoes

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetPixBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds

class BottomSheetPix : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetPixBinding
    lateinit var dialogs:Dialogs
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPixBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * Everything runs inside one try, so an exception at any step is logged and the listeners
     * after that step are never attached.
     */
    private fun init(){
        try {
            context?.let {
                dialogs = Dialogs(it)
            }

            binding.btnClose.setOnClickListener {
                dismiss()
            }

            carregaDados()
            // The in-memory setting changes only when salvaSwitchs reports success, which keeps it
            // in step with what was stored.
            binding.switchImprimeQrPix.setOnCheckedChangeListener { _, b ->
                if (!Configuracoes.assinaturaAtiva(requireContext())){
                    // Without an active subscription the switch is forced back off and nothing is
                    // saved, whichever way it was flipped.
                    binding.switchImprimeQrPix.isChecked = false
                    dialogs.alertAssinarPro(
                        R.layout.alert_titulo_texto,
                        getString(R.string.ativar_assinatura),
                        getString(R.string.msgAlertAtivaPro),
                        binding.root, false
                    )
                }else{

                    if (salvaSwitchs(getString(R.string.TAG_IMPRIME_QR_PIX), b)){
                        ConfiguracoesHook.configuracoes.imprimeQRPix = b
                    }
                }
            }

            // Each edit is saved as it is typed. The text is stored trimmed in Shareds but kept
            // untrimmed in the configuration object.
            binding.edtPix.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (salvaPix(s.toString())){
                        ConfiguracoesHook.configuracoes.pix = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    if (salvaPix(s.toString())){
                        ConfiguracoesHook.configuracoes.pix = s.toString()
                    }
                }

            })
        }catch (e:Exception){
            Log.e("init", e.toString())
        }
    }

    /**
     * Returns true whenever putBoolean does not throw, including when the fragment has no context
     * and nothing is written. On an exception it logs, shows a toast and returns false.
     */
    private fun salvaSwitchs(tag:String, status:Boolean): Boolean {
        return try {
            context?.let { Shareds(it).putBoolean(tag, status) }
            true
        }catch (e:Exception){
            Log.e("salvaSwitchs", e.toString())
            context?.let { ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), it) }
            false
        }
    }
    private fun carregaDados(){
        try {
            binding.edtPix.setText(ConfiguracoesHook.configuracoes.pix)
            binding.switchImprimeQrPix.isChecked = ConfiguracoesHook.configuracoes.imprimeQRPix
        }catch (e:Exception){
            Log.e("carregaDados", e.toString())
        }
    }

    /**
     * An empty or null value deletes the stored key instead of saving an empty string, and the
     * result then comes from remove. Any other value is trimmed, stored, and gives true.
     */
    private fun salvaPix(s: String?): Boolean {
        return try {
            if (s.isNullOrEmpty()){
                Shareds(requireContext()).remove(getString(R.string.TAG_CODIGO_PIX))
            }else{
                Shareds(requireContext()).putString(getString(R.string.TAG_CODIGO_PIX), s.toString().trim())
                true
            }
        }catch (e:Exception){
            Log.e("salvaPix", e.toString())
            ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), requireContext())
            false
        }
    }
}
