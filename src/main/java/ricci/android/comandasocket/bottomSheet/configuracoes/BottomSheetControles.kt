/*
 * Presents the app's on/off settings as a bottom sheet dialog sized to 80% of the screen height,
 * with one switch per setting. When the view is created, carregaDados copies the current values
 * from the shared in-memory object ConfiguracoesHook.configuracoes into the switches. Only after
 * that does init attach a BottomSheetControlesCheckListener to each switch. The companion's toggle
 * handlers receive the fragment, save the new value through salvaSwitchs under a key taken from a
 * string resource, and update the in-memory object only when that save reports success. Four
 * settings need an active subscription; otherwise their switch is turned back off and an upgrade
 * alert is shown.
 */
package ricci.android.comandasocket.bottomSheet.configuracoes

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import bottomsheet.listeners.BottomSheetControlesCheckListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetControlesBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds

/**
 * Holds no setting values of its own; the switches mirror the fields of
 * ConfiguracoesHook.configuracoes, and the companion handlers write changes back to both storage
 * and that object.
 */
class BottomSheetControles() : BottomSheetDialogFragment() {

    /**
     * Assigned in init only when the fragment has a context; the subscription-gated handlers use
     * it to show the upgrade alert.
     */
    lateinit var dialogs : Dialogs
    /**
     * Assigned in onCreateView, so nothing may read it before the view exists; the companion
     * handlers reach the switches through it.
     */
    lateinit var binding : BottomSheetControlesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter; the
        // single-argument inflate does not attach to container, and the returned root becomes the
        // sheet's content.
        binding = BottomSheetControlesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // *** SETANDO O TAMANHO DO BOTTOMSHEET PARA 80% DO CELULAR *** //
        dialog?.let { dialog ->
            val screenHeight = resources.displayMetrics.heightPixels
            // The height is a fixed fraction of the display height in pixels, truncated to Int: a
            // 2400-pixel screen gives 1920.
            val desiredHeight = (screenHeight * 0.8).toInt()
            // The window's layout params are read, changed and assigned back, because the window
            // applies a new height only when the params are set again; if the window is null,
            // nothing changes.
            val attributes = dialog.window?.attributes
            attributes?.height = desiredHeight
            dialog.window?.attributes = attributes
        }

        init()
    }

    /**
     * Any exception here is only logged, so a failure partway through leaves the remaining
     * switches without listeners.
     */
    private fun init(){
        try {
            // When the fragment has no context, dialogs stays unassigned.
            context?.let { dialogs = Dialogs(it) }
            binding.btnClose.setOnClickListener { onCloseClicked(this, it) } // ** FECHA O BOTTOM SHEET ** //

            // Must run before the listeners below are attached. Setting isChecked fires a change
            // listener, so loading values after that point would run every handler and write each
            // setting back to storage.
            carregaDados()

            // Each switch gets its own listener built with this fragment and an integer code. The
            // fifteen switches use the codes 0 to 14 once each, so a new switch needs an unused
            // code.
            binding.switchTotalItem.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 12))
            binding.switchEstoque.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 13))
            binding.switchCodigoBarra.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 14))

            binding.switchModoClaro.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 0))
            binding.switchSequencialComanda.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 1))
            binding.switchAddMaisProdutos.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 2))
            binding.switchCategorias.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 3))
            binding.switchAddItemRepetido.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 4))
            binding.switchTipoEntrega.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 5))
            binding.switchExiberPorcentagemNaComanda.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 6))
            binding.switchFpFechar.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 7))
            binding.switchSomaFrete.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 8))
            binding.switchOrdenaProdutosCategoriaComanda.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 9))
            binding.switchLandiscape.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 10))
            binding.switchEstornarComanda.setOnCheckedChangeListener(BottomSheetControlesCheckListener(this, 11))

        }catch (e : Exception){ Log.e("init", e.toString()) }
    }

    /**
     * Copies fifteen booleans from the shared settings object into the switches, reading memory
     * only and not storage. If a read throws, the switches not yet set keep their current state
     * and the error is logged.
     */
    private fun carregaDados(){
        try {
            binding.switchEstoque.isChecked                           = ConfiguracoesHook.configuracoes.controlaEstoque
            binding.switchCodigoBarra.isChecked                       = ConfiguracoesHook.configuracoes.iniciaCodigoBarras
            binding.switchCategorias.isChecked                        = ConfiguracoesHook.configuracoes.utilizaCategorias
            binding.switchTotalItem.isChecked                         = ConfiguracoesHook.configuracoes.totalItemComanda
            binding.switchEstornarComanda.isChecked                   = ConfiguracoesHook.configuracoes.estornaComanda
            binding.switchAddItemRepetido.isChecked                   = ConfiguracoesHook.configuracoes.addItemRepetido
            binding.switchSequencialComanda.isChecked                 = ConfiguracoesHook.configuracoes.sequencialComanda
            binding.switchTipoEntrega.isChecked                       = ConfiguracoesHook.configuracoes.tipoEntrega
            binding.switchOrdenaProdutosCategoriaComanda.isChecked    = ConfiguracoesHook.configuracoes.ordenProdutosCategoria
            binding.switchAddMaisProdutos.isChecked                   = ConfiguracoesHook.configuracoes.adicionaMaisProdutos
            binding.switchExiberPorcentagemNaComanda.isChecked        = ConfiguracoesHook.configuracoes.exibePorcentagemNaComanda
            binding.switchLandiscape.isChecked                        = ConfiguracoesHook.configuracoes.usarEmLandiscape
            binding.switchSomaFrete.isChecked                         = ConfiguracoesHook.configuracoes.somaFreteTotalComanda
            binding.switchFpFechar.isChecked                          = ConfiguracoesHook.configuracoes.obrigaFPFecharComanda
            binding.switchModoClaro.isChecked                         = ConfiguracoesHook.configuracoes.modoClaro
        }catch (e : Exception){Log.e("carregaDados", e.toString())}
    }

    /**
     * Saves one flag under the given key and returns true unless the write throws; the toggle
     * handlers use this result to decide whether to update memory. On an exception it logs, shows
     * a failure toast when a context is available, and returns false.
     */
    private fun salvaSwitchs(tag : String, status : Boolean): Boolean{
        return try {
            // A new Shareds helper is built on each call from the current context; when there is
            // no context, the let block is skipped.
            context?.let { Shareds(it).putBoolean(tag, status) }
            true
        }catch (e : Exception){
            Log.e("salvaSwitchs", e.toString())
            context?.let { ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), it) }
            false
        }
    }

    /**
     * Handlers are static and take the fragment as a parameter, so as members of the same class
     * they can use its private salvaSwitchs, binding and dialogs. Each handler without a gate
     * follows one pattern: resolve the storage key from a string resource, save, then set the
     * matching field.
     */
    companion object{
        /**
         * If the save fails, the field keeps its old value while the switch itself stays in its
         * new position.
         */
        @JvmStatic fun onObrigaFPFecharToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_OBRIGA_FP_FECHAR_COMANDA)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.obrigaFPFecharComanda = b
            }
        }

        /**
         * Same save-then-set pattern for the light-mode flag; this handler only stores the flag
         * and does not apply a theme.
         */
        @JvmStatic fun onModoClaroToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_FORCA_MODO_CLARO)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.modoClaro = b
            }
        }

        @JvmStatic fun onSomaFreteToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_SOMA_FRETE_TOTAL_COMANDA)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.somaFreteTotalComanda = b
            }
        }

        @JvmStatic fun onAddItemRepetidoToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_ADD_ITEM_REPETIDO)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.addItemRepetido = b
            }
        }

        @JvmStatic fun onTotalItemComandaToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_TOTAL_ITEM_COMANDA)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.totalItemComanda = b
            }
        }

        /**
         * Gated by subscription: without an active subscription the switch is forced off, an alert
         * is shown, and nothing is written to storage or memory. requireContext throws if the
         * fragment is not attached.
         */
        @JvmStatic fun onOrdenaProdutosCategoriaToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            if (!Configuracoes.assinaturaAtiva(controles.requireContext())){
                // Changing isChecked in code fires this switch's change listener again, this time
                // with false.
                controles.binding.switchOrdenaProdutosCategoriaComanda.isChecked = false
                val titulo = controles.getString(R.string.ativar_assinatura)
                val mensagem = controles.getString(R.string.msgAlertAtivaPro)

                // Uses dialogs, which init assigns only when a context existed; the alert is
                // attached to the sheet's root view.
                controles.dialogs
                    .alertAssinarPro(R.layout.alert_titulo_texto, titulo, mensagem, controles.binding.root, false)
            }else{
                // With an active subscription, the handler follows the usual save-then-set
                // pattern.
                val tag = controles.getString(R.string.TAG_ORDENA_PRODUTOS_CATEGORIA)
                if (controles.salvaSwitchs(tag, b)){
                    ConfiguracoesHook.configuracoes.ordenProdutosCategoria = b
                }
            }
        }

        /**
         * Same subscription gate as onOrdenaProdutosCategoriaToggled, applied to
         * switchEstornarComanda and the estornaComanda field.
         */
        @JvmStatic fun onEstornaComandaToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            if (!Configuracoes.assinaturaAtiva(controles.requireContext())){
                controles.binding.switchEstornarComanda.isChecked = false
                val titulo = controles.getString(R.string.ativar_assinatura)
                val mensagem = controles.getString(R.string.msgAlertAtivaPro)

                controles.dialogs
                    .alertAssinarPro(R.layout.alert_titulo_texto, titulo, mensagem, controles.binding.root, false)
            }else{
                val tag = controles.getString(R.string.TAG_ESTORNA_COMANDA)
                if (controles.salvaSwitchs(tag, b)){
                    ConfiguracoesHook.configuracoes.estornaComanda = b
                }
            }
        }

        /**
         * Same gate for stock control: switchEstoque is turned back off without a subscription,
         * and otherwise the flag is saved under TAG_CONTROLA_ESTOQUE.
         */
        @JvmStatic fun onControlaEstoqueToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            if (!Configuracoes.assinaturaAtiva(controles.requireContext())){
                controles.binding.switchEstoque.isChecked = false
                val titulo = controles.getString(R.string.ativar_assinatura)
                val mensagem = controles.getString(R.string.msgAlertAtivaPro)
                
                controles.dialogs
                    .alertAssinarPro(R.layout.alert_titulo_texto, titulo, mensagem, controles.binding.root, false)
            }else{
                val tag = controles.getString(R.string.TAG_CONTROLA_ESTOQUE)

                if(controles.salvaSwitchs(tag, b)){
                    ConfiguracoesHook.configuracoes.controlaEstoque = b
                }
            }
        }

        /**
         * Not gated; the value is saved under TAG_INICIA_CODIGO_BARRAS and copied to
         * iniciaCodigoBarras only after a successful save.
         */
        @JvmStatic fun onIniciaCodigoBarrasToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_INICIA_CODIGO_BARRAS)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.iniciaCodigoBarras = b
            }
        }

        @JvmStatic fun onExibePorcentagemToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_EXIBE_PORCENTAGEM_NA_COMANDA)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.exibePorcentagemNaComanda = b
            }
        }

        @JvmStatic fun onAdicionaMaisProdutosToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_ADD_MAIS_PRODUTOS)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.adicionaMaisProdutos = b
            }
        }

        @JvmStatic fun onTipoEntregaToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_TIPO_ENTREGA)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.tipoEntrega = b
            }
        }

        private fun onCloseClicked(controles: BottomSheetControles, it: View) {
            controles.dismiss()
        }

        @JvmStatic fun onUtilizaCategoriasToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_UTILIZA_CATEGORIAS)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.utilizaCategorias = b
            }
        }

        /**
         * Gated landscape setting; it only stores the flag and does not change the screen
         * orientation here.
         */
        @JvmStatic fun onUsarLandiscapeToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            if (!Configuracoes.assinaturaAtiva(controles.requireContext())){
                controles.binding.switchLandiscape.isChecked = false
                val titulo = controles.getString(R.string.ativar_assinatura)
                val mensagem = controles.getString(R.string.msgAlertAtivaPro)
                
                controles.dialogs
                    .alertAssinarPro(R.layout.alert_titulo_texto, titulo, mensagem, controles.binding.root, false)
            }else{
                val tag = controles.getString(R.string.TAG_USAR_LANDISCAPE)
                if (controles.salvaSwitchs(tag, b)){
                    ConfiguracoesHook.configuracoes.usarEmLandiscape = b
                }
            }
        }

        /**
         * Like the other handlers, a failed save leaves sequencialComanda unchanged.
         */
        @JvmStatic fun onSequencialComandaToggled(controles: BottomSheetControles, button: CompoundButton, b: Boolean) {
            val tag = controles.getString(R.string.TAG_SEQUENCIAL_COMANDA)
            if (controles.salvaSwitchs(tag, b)){
                ConfiguracoesHook.configuracoes.sequencialComanda = b
            }
        }

    }
}
