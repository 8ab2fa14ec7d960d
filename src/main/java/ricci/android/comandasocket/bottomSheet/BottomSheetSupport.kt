/*
 * Shows a support sheet with a close button, the app version and buttons for the help screen, a
 * video channel and the subscription screen, plus a hidden way into the script screen. Everything
 * is wired in init, which runs from onViewCreated and must come first, because it creates the
 * dialogs helper that alertSenha and validatePasswordClick use. Taps on the version label are
 * counted. Once there are enough, the script screen opens at once, or only after
 * validatePasswordClick accepts the typed password when a manager password is enabled and set in
 * ConfiguracoesHook.
 */
package ricci.android.comandasocket.bottomSheet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.configuracoes.ActivityBilling
import ricci.android.comandasocket.activities.configuracoes.ActivityScript
import ricci.android.comandasocket.activities.suporte.ActivitySuporte
import ricci.android.comandasocket.databinding.FragmentSupportBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.utils.Dialogs

class BottomSheetSupport : BottomSheetDialogFragment() {
    /**
     * Counts taps on the version label; it lives only as long as this instance and is not saved.
     */
    private var counter = 0
    lateinit var binding: FragmentSupportBinding
    private lateinit var dialogs: Dialogs

    fun init() {
        try {
            binding.btnClose.setOnClickListener { this.dismiss() }

            dialogs = Dialogs(requireContext())

            binding.configuracoesTvVersao.text = getString(R.string.versaoApp) + ": 1.6.9"

            binding.linearDuvidas.setOnClickListener {
                startActivity(Intent(context, ActivitySuporte::class.java))
            }

            binding.linearYoutube.setOnClickListener{ openYoutube() }
            // With an active subscription the subscribe button is hidden, but its click listener
            // is still set below.
            if (Configuracoes.assinaturaAtiva(context!!))
                binding.btnAssinar.visibility = View.GONE

            binding.btnAssinar.setOnClickListener {
                startActivity(Intent(context, ActivityBilling::class.java))
            }

            // Tapping the version label repeatedly opens the script screen
            binding.configuracoesTvVersao.setOnClickListener {
                // The first seven taps only count up from 0 to 7, so the eighth and every later
                // tap opens the script screen or the password prompt.
                if(counter == 7){
                    val hook = ConfiguracoesHook

                    // A password is asked for only when it is enabled and not empty; otherwise the
                    // screen opens with no check.
                    if (hook.configuracoes.pass.use && hook.configuracoes.pass.pass.isNotEmpty()) {
                        alertSenha(hook.configuracoes.pass.pass)
                    } else
                        startActivity(Intent(requireContext(), ActivityScript::class.java))
                }
                else
                    counter++
            }
        } catch (e: Exception) {
            context?.let { ShowToast.simpleToast(e.toString(), it) }
        }
    }

    private fun alertSenha(senhaConfig: String){
        try{
            dialogs.alertLayout(R.layout.alert_titulo_edt, getString(R.string.senha_gerencial), getString(R.string.msg_senha_gerencial), binding.root, false)
            dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)?.hint = getString(R.string.senha)

            val edtSenha = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            // Masks the typed text as a password.
            edtSenha?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            dialogs.setNegative(getString(R.string.voltar)){
                dialogs.cancelAd()
            }

            // If the field was not found, the non-null assertion throws and the catch below only
            // logs it.
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(edtSenha!!, this, senhaConfig, 8))

        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    private fun openYoutube() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"))
            startActivity(intent)
        } catch (e: Exception) {
            context?.let { ShowToast.simpleToast(e.toString(), it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSupportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Checks the typed password against senhaConfig. An empty field gets an error and focus,
         * and the check stops there. A match opens the script screen and closes the dialog through
         * the shared dialogs helper, and anything else marks the field as wrong. A null field only
         * shows a failure toast.
         */
        @JvmStatic fun validatePasswordClick(edtSenha: TextInputEditText?, support: BottomSheetSupport, senhaConfig: String, view: View) {
            if(edtSenha != null){
                if (edtSenha.text.isNullOrEmpty()) {
                    edtSenha.error = support.getString(R.string.campoInvalido)
                    edtSenha.requestFocus()
                    return
                }
                if (edtSenha.text.toString() == senhaConfig) {
                    support.startActivity(Intent(support.requireContext(), ActivityScript::class.java))
                    support.dialogs.cancelAd()
                } else {
                    edtSenha.error = support.getString(R.string.senhaInvalida)
                    edtSenha.requestFocus()
                }
            } else {
                ShowToast.simpleToast(support.getString(R.string.falhaOperacao), support.requireContext())
            }
        }
    }
}
