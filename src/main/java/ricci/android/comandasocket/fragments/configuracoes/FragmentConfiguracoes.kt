/*
 * Shows a settings screen as a list of six entries, but first reads the stored configuration and,
 * when password protection is on with a non-empty password, puts a password dialog in front of the
 * list. The list is built only when no password is needed or when onValidarSenhaClick matches the
 * typed text. Taps on list entries are routed by id, either to one of five bottom sheets or to a
 * password-management activity. Each bottom sheet that opens also sets the host activity's result
 * to RESULT_OK. The order of setup matters: onViewCreated runs init, which creates dialogs before
 * verificaSenha, because the password path reads dialogs and binding.root.
 */
package ricci.android.comandasocket.fragments.configuracoes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.configuracoes.ActivitySenhaGerencial
import ricci.android.comandasocket.bottomSheet.BottomSheetSupport
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetControles
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetImpressao
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetPix
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetPorcentagemGarcom
import ricci.android.comandasocket.databinding.FragmentConfiguracoesBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.ItemConfiguracao
import ricci.android.comandasocket.recycler.RecyclerIntemConfiguracao
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs

class FragmentConfiguracoes : Fragment() {
    /**
     * Assigned in onCreateView. Any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentConfiguracoesBinding
    /**
     * Assigned in init. It holds the alert that alertSenha builds and that onValidarSenhaClick
     * closes.
     */
    lateinit var dialogs: Dialogs
    /**
     * This runs as a property initializer, so registration happens while the fragment is being
     * constructed, before it reaches CREATED, as AndroidX requires. It is launched only for the
     * entry with id 4.
     */
    private val registerForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        readResultCode(it)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is not
        // attached to a parent here.
        binding = FragmentConfiguracoesBinding.inflate(layoutInflater)
        return binding.root
    }
    private fun abreBottomSheetControles() {
        try {
            // With isCancelable false, neither back nor a tap outside dismisses the sheet, so the
            // sheet has to close itself.
            val bsDlgFrag = BottomSheetControles().apply {
                isCancelable = false
            }
            bsDlgFrag.show(childFragmentManager, "Controles")
            // The result is set right after show returns, so the caller gets RESULT_OK with the
            // "tela" extra whenever the activity finishes.
            setResultOk()
        } catch (e: Exception) {
            Log.e("abreBottomSheet",e.toString())
        }
    }
    /**
     * Follows the same pattern as abreBottomSheetControles and differs only in the sheet class and
     * the tag passed to childFragmentManager.
     */
    private fun abreBottomSheetSupport() {
        try {
            val bsDlgFrag = BottomSheetSupport().apply {
                isCancelable = false
            }
            bsDlgFrag.show(childFragmentManager, "Support")
            setResultOk()

        } catch (e: Exception) {
            Log.e("abreBottomSheetSupport",e.toString())
        }
    }
    private fun abreBottomSheetPorcentagemGarcom() {
        try {
            val bsDlgFrag = BottomSheetPorcentagemGarcom().apply {
                isCancelable = false
            }
            bsDlgFrag.show(childFragmentManager, "Garom")
            setResultOk()

        } catch (e: Exception) {
            Log.e("abreBottomSheet",e.toString())
        }
    }
    private fun abreBottomSheetPix() {
        try {
            val bsDlgFrag = BottomSheetPix().apply {
                isCancelable = false
            }
            bsDlgFrag.show(childFragmentManager, "pix")
            setResultOk()

        } catch (e: Exception) {
            Log.e("abreBottomSheet",e.toString())
        }
    }
    private fun abreBottomSheetImpressao() {
        try {
            val bsDlgFrag = BottomSheetImpressao().apply {
                isCancelable = false
            }
            bsDlgFrag.show(childFragmentManager, "Impressao")
            setResultOk()

        } catch (e: Exception) {
            Log.e("abreBottomSheet",e.toString())
        }
    }
    /**
     * editaSenha is the stored password that the typed text is compared against.
     */
    private fun alertSenha(editaSenha:String) {
        try {
            // The dialog built here is read back through dialogs.ad, so the findViewById lookups
            // below only succeed after alertLayout has created it.
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root,
                false,
            )
            dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)?.hint =
                getString(R.string.senha)
            val layoutInput: TextInputEditText? = dialogs.ad?.findViewById(R.id.alert_edt)
            // TYPE_TEXT_VARIATION_PASSWORD masks the characters as they are typed.
            layoutInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            dialogs.setNegative(getString(R.string.voltar)
            ) {
                dialogs.cancelAd()
                // Besides closing the dialog, this performs a back press on the activity, so the
                // user leaves without ever seeing the list.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The input, this fragment and editaSenha handed over here are the same values
            // onValidarSenhaClick takes.
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(layoutInput!!, this, editaSenha, 9))

        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * Each call replaces the layout manager and the adapter. A grid with one column lays the
     * entries out as a plain vertical list.
     */
    private fun atualizaRecycler(itens: ArrayList<ItemConfiguracao>?) {
        try {
            binding.content.recycler.setHasFixedSize(true)
            val layoutManager = GridLayoutManager(requireContext(), 1)
            binding.content.recycler.layoutManager = layoutManager
            // The click callback drops its first argument and passes the item and the action on to
            // trataClick.
            val recycler = RecyclerIntemConfiguracao(itens) { _, item, acao ->
                trataClick(item, acao)
            }
            binding.content.recycler.adapter = recycler
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }
    // the result of the password screen is read but not used
    private fun readResultCode(result: ActivityResult) {
        result.resultCode
    }

    /**
     * Entries are shown in list order (ids 1, 5, 2, 3, 4, 6) but dispatched by id in trataClick.
     * Reordering them leaves the routing unchanged as long as the ids stay the same. If any
     * getString throws, the method returns null instead of a partial list.
     */
    private fun crialIstaItens(): ArrayList<ItemConfiguracao>? {
        try {
            val lista = ArrayList<ItemConfiguracao>()
            //controles
            var item = ItemConfiguracao().apply {
                id = 1
                titulo = getString(R.string.controles)
                descricao = getString(R.string.descControles)
                imagem = R.drawable.ic_check_circle
            }
            lista.add(item)
            //porcentagem garcom
            item = ItemConfiguracao().apply {
                id = 5
                // Unlike the other entries, this title comes from the stored configuration rather
                // than a string resource, and it falls back to an empty string when that value is
                // null.
                titulo = ConfiguracoesHook.configuracoes.descPorcentagemGarcom ?: ""
                descricao = getString(R.string.descPorcentagemGarcom)
                imagem = R.drawable.ic_percent
            }
            lista.add(item)
            //Impressao
            item = ItemConfiguracao().apply {
                id = 2
                titulo = getString(R.string.impressao)
                descricao = getString(R.string.descImpressao)
                imagem = R.drawable.ic_printer
            }
            lista.add(item)
            //pix
            item = ItemConfiguracao().apply {
                id = 3
                titulo = getString(R.string.configs_pix)
                descricao = getString(R.string.descPix)
                imagem = R.drawable.ic_qr_scan
            }
            lista.add(item)
            //senha gerencial
            item = ItemConfiguracao().apply {
                id = 4
                titulo = getString(R.string.senha_gerencial)
                descricao = getString(R.string.descSenhaGerencial)
                imagem = R.drawable.ic_key
            }
            lista.add(item)
            //suporte
            item = ItemConfiguracao().apply {
                id = 6
                titulo = getString(R.string.suporte)
                descricao = getString(R.string.desc_suporte)
                imagem = R.drawable.ic_support
            }
            lista.add(item)
            return lista
        } catch (e: Exception) {
            Log.e("crialIstaItens", e.toString())
            return null
        }
    }
    /**
     * init runs here, not in onCreateView, so that binding is already set when the password dialog
     * uses binding.root.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
    private fun init() {
        try {
            dialogs = Dialogs(requireContext())
            verificaSenha()
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    private fun setResultOk() {
        try {
            val intent = Intent()
            // The caller can use the "tela" extra to tell that the result came from this settings
            // screen.
            intent.putExtra("tela", Constants.ABRE_TELA_CONFIGURACOES)
            requireActivity().setResult(Activity.RESULT_OK, intent)

        } catch (e: Exception) {
            Log.e("setResultOk", e.toString())
        }
    }
    private fun trataClick(item: ItemConfiguracao?, acao: Int) {
        try {
            // A null item or an id outside 1 to 6 does nothing. For example, tapping the entry
            // with id 4 launches ActivitySenhaGerencial, and its result comes back to
            // readResultCode. The acao argument is not used.
            when (item?.id) {
                1 -> abreBottomSheetControles()
                2 -> abreBottomSheetImpressao()
                3 -> abreBottomSheetPix()
                4 -> {
                    val intent = Intent(requireContext(), ActivitySenhaGerencial::class.java)
                    registerForActivityResult.launch(intent)
                }
                5 -> abreBottomSheetPorcentagemGarcom()
                6 -> abreBottomSheetSupport()
            }
        } catch (e: Exception) {
            Log.e("trataClick", e.toString())
        }
    }
    /**
    verifica se as opções estão protegidas por senha
     */
    private fun verificaSenha() {
       try {
           // The cases run like this: if use is false, the list is shown at once. If use is true
           // with an empty pass, the list is also shown. If use is true with pass "1234", the
           // dialog appears and the list waits for a matching entry.
           val config = ConfiguracoesHook.init(requireContext())
           if (config!!.pass.use ){
               if (config!!.pass.pass.length > 0){
                   alertSenha(config!!.pass.pass)
               }else{
                   //sem senha atualiza recycler
                   atualizaRecycler(crialIstaItens())
               }
           }else{
               //sem segurança atualiza recycler
               atualizaRecycler(crialIstaItens())
           }
       }catch (e: Exception){
           Log.e("verificaSenha", e.toString())
       }
    }

    companion object {
        /**
         * Input is checked in stages. A null field shows a failure toast. Empty text sets the
         * campoInvalido error. A mismatch sets senhaInvalida and leaves the dialog open. Only an
         * exact, case-sensitive match fills the list.
         */
        @JvmStatic fun onValidarSenhaClick(layoutInput: TextInputEditText?, fragment: FragmentConfiguracoes, editaSenha: String, view: View) {
            if (layoutInput != null) {
                if (!layoutInput.text.isNullOrEmpty()) {
                    if (layoutInput.text.toString() == editaSenha){
                        // The list is built first and the dialog closed after, so the settings are
                        // already in place when the dialog goes away.
                        fragment.atualizaRecycler(fragment.crialIstaItens())
                        fragment.dialogs.cancelAd()

                    }else{
                        layoutInput.error = fragment.getString(R.string.senhaInvalida)
                        // Moving focus back to the field lets the user retype without tapping it
                        // again.
                        layoutInput.requestFocus()

                    }
                } else {
                    layoutInput.error = fragment.getString(R.string.campoInvalido)
                    layoutInput.requestFocus()
                }

            }else{
                ShowToast.simpleToast(fragment.getString(R.string.falhaOperacao), fragment.requireContext())
            }
        }
    }
}
