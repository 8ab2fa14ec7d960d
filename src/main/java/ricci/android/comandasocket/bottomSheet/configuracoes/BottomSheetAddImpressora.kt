/*
 * A bottom sheet where the user enters a printer's name and MAC address. When it opens, it
 * pre-fills both fields from values stored through Shareds. The keys for those values are string
 * resources. Saving checks both fields and writes the name, the MAC and a type of 1 back to
 * Shareds. It then closes the sheet and hands a matching DeviceBluetooth to the callback. The
 * companion functions give outside click handling a way to trigger saving or closing.
 */
package ricci.android.comandasocket.bottomSheet.configuracoes

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bottomsheet.listeners.BottomSheetAddImpressoraClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetAddImpressoraBinding
import ricci.android.comandasocket.models.DeviceBluetooth
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds

class BottomSheetAddImpressora(val callBack: (DeviceBluetooth) -> Unit): BottomSheetDialogFragment() {

    /**
     * Fragments need a no-argument constructor so the framework can re-instantiate them. With this
     * constructor the callback is a no-op lambda.
     */
    constructor() : this({})

    lateinit var binding: BottomSheetAddImpressoraBinding
    lateinit var dialogs: Dialogs

    /**
     * Returns null when the fragment has no context or when any stored read throws. The resource
     * string is used as the preference key.
     */
    private fun buscaImpressora():DeviceBluetooth? {

        return try {
            val modelo = this.context?.let { Shareds(it) }?.run {
                DeviceBluetooth().apply {
                    this.mac = getString(getString(R.string.TAG_IMPRESSORA_MAC))
                    this.nome = getString(getString(R.string.TAG_IMPRESSORA_NOME))
                    this.tipo = getInt(getString(R.string.TAG_IMPRESSORA_TIPO))
                }
            }
            modelo

        } catch (e: Exception) {
            Log.e("buscaImpressora", e.toString())
            null
        }
    }

    private fun carregaDados(){
        try {

            val modelo = buscaImpressora()

            // Fields are filled only when a stored name exists and is non-empty. The MAC is copied
            // as-is even if it is blank.
            if (modelo != null && modelo.nome.isNotEmpty()){
                binding.edtImpressora.setText(modelo.nome)
                binding.edtMacMpressora.setText(modelo.mac)
            }


        }catch (e: Exception){
            Log.e("carregaDados",e.toString())
        }
    }

    private fun init(){
        try {

            // Without a context, dialogs stays uninitialized, so later reads of it would throw.
            context?.let { dialogs = Dialogs(it) }

            // Tag 1 marks the close button and tag 0 the save button.
            binding.btnClose.setOnClickListener(BottomSheetAddImpressoraClickListener(this, 1))

            carregaDados()

            binding.btnSalvar.setOnClickListener(BottomSheetAddImpressoraClickListener(this, 0))

        }catch (e: Exception){
            Log.e("init",e.toString())
        }
    }

    private fun salvar(){

        try {

            // The name is checked before the MAC. Only the first empty field gets the error and
            // focus, and nothing is saved.
            if (binding.edtImpressora.text.isNullOrEmpty()){
                binding.edtImpressora.error = getString(R.string.campoInvalido)
                binding.edtImpressora.requestFocus()
                return
            }


            if (binding.edtMacMpressora.text.isNullOrEmpty()){
                binding.edtMacMpressora.error = getString(R.string.campoInvalido)
                binding.edtMacMpressora.requestFocus()
                return
            }

            // requireActivity throws if the fragment is detached. The catch below then logs it,
            // and nothing is dismissed or reported.
            val retorno = Shareds(requireActivity()).run {
                this.putString(getString(R.string.TAG_IMPRESSORA_NOME),binding.edtImpressora.text.toString().trim())
                this.putInt(getString(R.string.TAG_IMPRESSORA_TIPO),1)
                this.putString(getString(R.string.TAG_IMPRESSORA_MAC),binding.edtMacMpressora.text.toString().trim())


                   DeviceBluetooth().apply {
                       this.nome = binding.edtImpressora.text.toString().trim()
                       this.mac = binding.edtMacMpressora.text.toString().trim()
                       this.tipo = 1
                   }
            }

            // The sheet is dismissed before the callback runs. The callback receives the same
            // trimmed values that were stored.
            dismiss()
            callBack(retorno)

        }catch (e: Exception){
            Log.e("carregaDados",e.toString())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, and its root becomes the
        // sheet's view.
        binding = BottomSheetAddImpressoraBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists so that binding is initialized.
        // A sheet re-created by the system has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss() else init()
    }

    companion object {
        /**
         * These give outside code a static path to the private salvar and to dismiss.
         */
        @JvmStatic fun onPositiveClick(impressora: BottomSheetAddImpressora, view: View) { impressora.salvar() }
        @JvmStatic fun onNegativeClick(impressora: BottomSheetAddImpressora, view: View) { impressora.dismiss() }
    }
}
