/*
 * Bottom sheet that toggles the waiter percentage and edits its value and description. Each change
 * is saved to Shareds storage and mirrored into ConfiguracoesHook.configuracoes. init loads the
 * switch, the input visibility and the value through carregaDados, then sets the description text,
 * and only after that attaches the listeners, so the initial values are not saved back. Every
 * in-memory update waits for its save helper to return true, and the input area is shown only
 * while the switch is on.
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
import ricci.android.comandasocket.databinding.BottomSheetPorcentagemGarcomBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds

class BottomSheetPorcentagemGarcom : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetPorcentagemGarcomBinding
    lateinit var dialogs: Dialogs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPorcentagemGarcomBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A single try wraps the whole setup. An exception is logged, and any listener not yet
     * attached stays missing.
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

            // If saving fails, the input area is hidden even though the switch shows on, and the
            // in-memory flag keeps its previous value.
            binding.switchPctGarcom.setOnCheckedChangeListener { _, b ->
                if (salvaSwitchs(getString(R.string.TAG_PCT_GARCOM), b)){
                    binding.textImputGarcom.visibility = if (b) View.VISIBLE else View.GONE
                    ConfiguracoesHook.configuracoes.porcentGarcom = b
                }else{
                    binding.textImputGarcom.visibility = View.GONE
                }
            }

            // The description is filled here, before its watcher below exists, so setting it does
            // not trigger a save.
            if (ConfiguracoesHook.configuracoes.descPorcentagemGarcom.isNullOrEmpty()){
                binding.edtPctGarcomDesc.setText(ConfiguracoesHook.configuracoes.descPorcentagemGarcom)
            }else{
                binding.edtPctGarcomDesc.setText(ConfiguracoesHook.configuracoes.descPorcentagemGarcom)
            }
            binding.edtPctGarcom.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (salvaValorPctGarcom(s.toString())){
                        // The raw text is what gets stored, while the configuration gets a number.
                        // Commas become dots, so "12,5" gives 12.5, and text that does not parse,
                        // such as "" or "12,5,0", gives 0.0.
                        ConfiguracoesHook.configuracoes.valPorcentGarcom = if (s.toString().replace(',', '.').toDoubleOrNull() != null && s.isNotEmpty()) s.toString().replace(',', '.').toDouble() else 0.0
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
            binding.edtPctGarcomDesc.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The description is stored untrimmed but kept trimmed in memory, so " 10% "
                    // is saved with its spaces and held as "10%".
                    if (salvaDescricaoPctGarcom(s.toString())){
                        ConfiguracoesHook.configuracoes.descPorcentagemGarcom = s.toString().trim()
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }

            })

        }catch (e:Exception){
            Log.e("init", e.toString())
        }

    }


    /**
     * Stores the text exactly as typed, with no parsing. True means putString did not throw; false
     * follows a logged error and a toast.
     */
    private fun salvaValorPctGarcom(s: String): Boolean {
        return try {
            Shareds(requireActivity()).putString(getString(R.string.TAG_VAL_PCT_GARCOM), s.toString())
            true
        }catch (e:Exception){
            Log.e("salvaValorPctGarcom", e.toString())
            ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), requireContext())
            false
        }
    }


    private fun salvaDescricaoPctGarcom(s: String): Boolean {
        return try {
            Shareds(requireActivity()).putString(getString(R.string.TAG_DESCRICAO_PORCENTAGEM_GARCOM), s.toString())
            true
        }catch (e:Exception){
            Log.e("salvaValorPctGarcom", e.toString())
            ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), requireContext())
            false
        }
    }


    /**
     * Returns true whenever putBoolean does not throw, even when the fragment has no context and
     * nothing is written. An exception is logged, shown as a toast and gives false.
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

    /**
     * The value is written from the Double, so 10.0 appears as "10.0". The switch listener and the
     * text watchers are attached later in init, so these assignments save nothing.
     */
    private fun carregaDados(){
        try {
            binding.switchPctGarcom.isChecked = ConfiguracoesHook.configuracoes.porcentGarcom
            binding.textImputGarcom.visibility = if (ConfiguracoesHook.configuracoes.porcentGarcom) View.VISIBLE else View.GONE
            binding.edtPctGarcom.setText(ConfiguracoesHook.configuracoes.valPorcentGarcom.toString())
        }catch (e:Exception){
            Log.e("carregaDados", e.toString())
        }
    }
}
