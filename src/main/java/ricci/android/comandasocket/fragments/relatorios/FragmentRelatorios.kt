/*
 * Shows a single-column list of nine report entries and opens the matching report activity when
 * one is tapped. After the view exists, init builds the Dialogs helper and reads the stored
 * configuration. If a password is enabled and non-empty, a password dialog opens first, and the
 * list is filled only after onValidateSenhaClick matches the typed text. Otherwise the list is
 * filled at once. Each tap goes through ConfiguracoesHook.verificaSenha before an Intent is
 * started, and dialogs is the shared state that the prompt, the cancel path and the validator all
 * use.
 */
package ricci.android.comandasocket.fragments.relatorios

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.relatorio.ActivityRelComandaFP
import ricci.android.comandasocket.activities.relatorio.ActivityRelEstoque
import ricci.android.comandasocket.activities.relatorio.ActivityRelLucroVendas
import ricci.android.comandasocket.activities.relatorio.ActivityRelMaisVendidos
import ricci.android.comandasocket.activities.relatorio.ActivityRelMaisVendidosAnalitico
import ricci.android.comandasocket.activities.relatorio.ActivityRelTotalComandas
import ricci.android.comandasocket.activities.relatorio.ActivityRelatorioLucroPorItem
import ricci.android.comandasocket.activities.relatorio.ActivityRelatorioVendasDiaSemana
import ricci.android.comandasocket.activities.relatorio.ActivityRelatorioVendasPorHora
import ricci.android.comandasocket.databinding.FragmentConfiguracoesBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.ItemConfiguracao
import ricci.android.comandasocket.recycler.RecyclerIntemConfiguracao
import ricci.android.comandasocket.utils.Dialogs

/**
 * Every private step catches its own exceptions and logs them with Log.e under the method's name,
 * so a failure leaves the screen empty or the dialog incomplete instead of crashing.
 */
class FragmentRelatorios : Fragment() {

    // - - - Atributos - - //
    lateinit var binding: FragmentConfiguracoesBinding
    /**
     * Assigned in init; alertSenha, onCancelSenhaClick and the companion validator all read it, so
     * touching it before init throws UninitializedPropertyAccessException.
     */
    lateinit var dialogs: Dialogs

    // - - - Inicia Layout - - //
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater without attaching to container; later
        // steps reach binding.root and binding.content.recycler through this field.
        binding = FragmentConfiguracoesBinding.inflate(layoutInflater)

        return binding.root

    }

    // - - - Metodo disparado após a criação do Layout - - //
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because both the password dialog and the recycler
        // setup need binding to be assigned.
        init()


    }

    // - - - Iniciando valores - - - //
    private fun init(){
        // Dialogs must be built before verificaSenha, since the password branch opens its dialog
        // through this instance.
        try {
            dialogs = Dialogs(requireContext())
            verificaSenha()
        }catch (e: Exception){
            Log.e("init", e.toString())
        }
    }

    // - - - Verifica senha - - //
    private fun verificaSenha(){
        try {
            val cfg: Configuracoes = ConfiguracoesHook.init(requireContext())

            // Both conditions are required: with use true but an empty password, the prompt is
            // skipped and the list is shown directly.
            if (cfg.pass.use && cfg.pass.pass.isNotEmpty()){
                alertSenha(cfg.pass.pass)
            }else {
                atualizaRecycler(crialIstaItens())
            }
        }catch (e:Exception){
            Log.e("verificaSenha", e.toString())
        }
    }

    // - - - Pede Senha - - //
    private fun alertSenha(senhaConfig: String){
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root,
                false
            )

            // Safe calls mean that if the dialog or its views are absent, the hint is simply not
            // set.
            dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)?.hint = getString(R.string.senha)

            val edt = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            // Masks the typed characters as a password.
            edt?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            // Back closes the prompt and leaves the screen, so the reports are never listed
            // without the password.
            dialogs.setNegative(getString(R.string.voltar)) { onCancelSenhaClick() }

            // Validation on the positive button is handed to ClickDispatcher with the field, this
            // fragment and the expected password. If the field was not found, edt!! throws, the
            // catch logs it, and the dialog has no positive action.
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(edt!!, this, senhaConfig, 10))


        }catch (e: Exception){
            Log.e("verificaSenha", e.toString())
        }
    }

    // - - Cancela dialog - - //
    private fun onCancelSenhaClick(){
        dialogs.cancelAd()
        // Runs after cancelAd so the dialog is gone before the host handles the back navigation.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    // - - - Trata click - - - //
    private fun trataClick(item: ItemConfiguracao?){
        try {

            // The launch is wrapped in a callback given to ConfiguracoesHook.verificaSenha; an
            // activity starts only if that hook invokes it.
            ConfiguracoesHook.verificaSenha(requireContext(), {

                if (item != null){
                    // These ids must match the ones set in crialIstaItens. For example, the entry
                    // built with id 6 opens ActivityRelEstoque, while a null item or an id outside
                    // 1–9 does nothing.
                    when (item.id){
                        1 -> { startActivity(Intent(requireContext(), ActivityRelTotalComandas::class.java)) }
                        2 -> { startActivity(Intent(requireContext(), ActivityRelMaisVendidosAnalitico::class.java)) }
                        3 -> { startActivity(Intent(requireContext(), ActivityRelComandaFP::class.java)) }
                        4 -> { startActivity(Intent(requireContext(), ActivityRelLucroVendas::class.java)) }
                        5 -> { startActivity(Intent(requireContext(), ActivityRelMaisVendidos::class.java)) }
                        6 -> { startActivity(Intent(requireContext(), ActivityRelEstoque::class.java)) }
                        7 -> { startActivity(Intent(requireContext(), ActivityRelatorioLucroPorItem::class.java)) }
                        8 -> { startActivity(Intent(requireContext(), ActivityRelatorioVendasPorHora::class.java)) }
                        9 -> { startActivity(Intent(requireContext(), ActivityRelatorioVendasDiaSemana::class.java)) }
                    }


                }

            })


        }catch (e: Exception){
            Log.e("trataClick", e.toString())
        }
    }

    // - - - Atualaiza Recycler - - //
    private fun atualizaRecycler(itens: ArrayList<ItemConfiguracao>?){
        try {

            // setHasFixedSize only tells RecyclerView that its size does not depend on the
            // adapter's contents.
            binding.content.recycler.setHasFixedSize(true)
            // A grid with a span count of 1 lays the entries out as a single column.
            val layoutManager = GridLayoutManager(requireContext(),1)
            binding.content.recycler.layoutManager = layoutManager
            // itens may be null when crialIstaItens failed. The click lambda ignores its first and
            // third arguments and forwards only the item.
            val adapter = RecyclerIntemConfiguracao(
                itens
            ) { _, item, _ -> trataClick(item)}
            binding.content.recycler.adapter = adapter

        }catch (e: Exception){
            Log.e("atualizaRecycler", e.toString())
        }
    }

    // - - - Cria lista - - //
    private fun crialIstaItens(): ArrayList<ItemConfiguracao>?{
        try {
            // Entries are added in display order, with ids 1 to 9 matching the branches in
            // trataClick. Entries 4 and 7 share the same icon.
            val itens: ArrayList<ItemConfiguracao> = ArrayList()

            var item = ItemConfiguracao()
            item.id = 1
            item.titulo = getString(R.string.vendas)
            item.descricao = getString(R.string.descVendas)
            item.imagem = R.drawable.ic_money
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 2
            item.titulo = getString(R.string.ProdMaisVendidosAnalitico)
            item.descricao = getString(R.string.descProdMaisVendidosAnalitico)
            item.imagem = R.drawable.ic_analytics
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 3
            item.titulo = getString(R.string.vendasPorFp)
            item.descricao = getString(R.string.descVendasPorFP)
            item.imagem = R.drawable.ic_payment
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 4
            item.titulo = getString(R.string.lucro_vendas)
            item.descricao = getString(R.string.descLucroVendas)
            item.imagem = R.drawable.ic_exchange
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 5
            item.titulo = getString(R.string.produtosMaisVendidos)
            item.descricao = getString(R.string.descProdMaisVendidos)
            item.imagem = R.drawable.ic_grafico
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 6
            item.titulo = getString(R.string.estoque)
            item.descricao = getString(R.string.descRelEstoque)
            item.imagem = R.drawable.ic_cart
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 7
            item.titulo = getString(R.string.lucro_por_item)
            item.descricao = getString(R.string.descRelLucroPorItem)
            item.imagem = R.drawable.ic_exchange
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 8
            item.titulo = getString(R.string.vendasPorHora)
            item.descricao = getString(R.string.descRelVendasPorHora)
            // This icon comes from the mipmap resources, not drawable, unlike the other entries.
            item.imagem = R.mipmap.ic_time_line
            itens.add(item)

            item = ItemConfiguracao()
            item.id = 9
            item.titulo = getString(R.string.vendasDiaSemana)
            item.descricao = getString(R.string.descVendasDiaSemana)
            item.imagem = R.drawable.ic_calendar
            itens.add(item)

            return itens

        }catch (e: Exception){
            Log.e("crialIstaItens", e.toString())
            // A failure while building returns null instead of a partial list, and
            // atualizaRecycler passes that null straight to the adapter.
            return null
        }
    }



    companion object {
        // -- - Valida senha - - //
        @JvmStatic
        fun onValidateSenhaClick(edt: TextInputEditText?, fragment: FragmentRelatorios, senhaConfig: String, view: View){
            // With no field to read, the user only sees a generic failure toast, and the dialog
            // stays open.
            if (edt == null) { ShowToast.simpleToast(fragment.getString(R.string.falhaOperacao), fragment.requireContext())
            }else {

                // An empty field is flagged with an error and refocused without comparing against
                // the password.
                if (edt.text.isNullOrEmpty()){
                    edt.error = fragment.getString(R.string.campoInvalido)
                    edt.requestFocus()
                } else {
                    // The comparison is exact and case-sensitive: a typed "abc " with a trailing
                    // space does not match "abc", so the dialog stays open with an error.
                    if (edt.text.toString() != senhaConfig){
                        edt.error = fragment.getString(R.string.senhaInvalida)
                        edt.requestFocus()
                    }else{
                        // On a match, the list is filled before the dialog is closed, through the
                        // fragment's private methods, which the companion object can reach.
                        fragment.atualizaRecycler(fragment.crialIstaItens())
                        fragment.dialogs.cancelAd()
                    }
                }
            }
        }
    }
}
