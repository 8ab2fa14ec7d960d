/*
 * Lists closed comandas that match filters on description, product description, closing date and
 * time range, payment method and a more-than-one-payment flag, loading them from ComandaDAO in
 * pages as the grid scrolls. A search from offset 0 checks the filters, keeps a copy of them in
 * filtrosPagina, stores the total count in maxLista and builds a new adapter; later offsets reuse
 * that copy and append rows. Row actions from RecyclerComandas open the comanda screen, edit the
 * description, delete it (behind an optional management password) or reverse the closing. All
 * dialogs share one Dialogs instance, and the companion handlers take the fragment explicitly and
 * act on its current dialog. init needs the binding from onCreateView, so it runs from
 * onViewCreated.
 */
package ricci.android.comandasocket.fragments.comandasFechadas

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import ricci.android.comandasocket.activities.adicionais.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.FragmentFechadasBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.recycler.RecyclerComandas
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.enum_.TipoComandaEnum

/**
 * Fragment that shows closed comandas, with its filter panel, paged grid and the dialogs for each
 * row action.
 */
class ComandasFechadasFragment : Fragment() {

    /**
     * Null until the first atualizaRecycler call and replaced by a new adapter on every search
     * from offset 0; the scroll listener and the companion handlers all read it.
     */
    var recyclerComanda: RecyclerComandas? = null
    private lateinit var binding: FragmentFechadasBinding
    private lateinit var dialogs: Dialogs
    private lateinit var filtros: FiltrosComanda
    private lateinit var config: Configuracoes
    /**
     * True while the filter panel is collapsed; only ocultaFiltros flips it.
     */
    private var hided = false
    /**
     * Number of grid columns; the default 3 is replaced in init by the saved setting and changed
     * again by confirmAlteraVisualizacao.
     */
    private var count = 3
    /**
     * Total number of matching rows from the last search at offset 0; paging stops once the
     * adapter holds this many items.
     */
    var maxLista = 0
    /**
     * Copy of filtros taken when a search starts, so later pages use the same criteria even if the
     * user edits the fields meanwhile; while null, page requests return early.
     */
    private var filtrosPagina: FiltrosComanda? = null

    /**
     * Activity Result launchers must be registered before the fragment is created, so both are
     * property initializers; this one is launched by buscaFormaPag and the other by
     * trataClickComanda.
     */
    private val resultFormaPagamento =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ComandasFechadasResultListener(this, 0))
    private val activityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ComandasFechadasResultListener(this, 1))

    /**
     * With a comanda the title asks to change it and the field starts with its description; with
     * null the title is for a new comanda and the field starts empty. Save goes through
     * ClickDispatcher with the comanda, the field and the row position.
     */
    private fun alertAddComanda(comanda: Comanda?, pos: Int) {
        try {
            val msg =
                if (comanda != null) getStringLocal(R.string.alterarComanda) else getStringLocal(
                    R.string.novaComanda
                )
            dialogs.alertLayout(
                R.layout.alert_titulo_edt, msg, null, binding.fragmentFechadasConstraint,
                false
            )
            // alertLayout must have created dialogs.ad; if it is null the exception is caught and
            // logged before any button is set.
            val layout: EditText? = dialogs.ad!!.findViewById(R.id.alert_edt)
            layout?.setText(comanda?.descricao ?: "")
            dialogs.setNegative(getStringLocal(R.string.cancelar),
                ComandasFechadasClickListener(this, 0))
            dialogs.setPositive(getStringLocal(R.string.salvar),
                ClickDispatcher(comanda, layout, this, pos, 10))
        } catch (e: Exception) {
            Log.e("alertAddComanda", "$e")
        }
    }

    /**
     * Opens a number-only field holding the current column count; the confirm button passes that
     * field to confirmAlteraVisualizacao.
     */
    private fun alertAlteraVIsualizacao() {
        try {
            val msg = getStringLocal(R.string.alterarVisualizacao)
            val msg2 = getStringLocal(R.string.msgGrid)
            dialogs.alertLayout(R.layout.alert_titulo_edt, msg, msg2, binding.fragmentFechadasConstraint,
                true
            )
            val layout: EditText? = dialogs.ad!!.findViewById(R.id.alert_edt)
            val layoutTip: TextInputLayout? = dialogs.ad!!.findViewById(R.id.alert_tip)
            layout?.inputType = InputType.TYPE_CLASS_NUMBER
            layout?.setText(count.toString())
            layoutTip?.hint = getStringLocal(R.string.comandasPorLinha)
            dialogs.setNegative(getStringLocal(R.string.cancelar),
                ComandasFechadasClickListener(this, 1))
            dialogs.setPositive(getStringLocal(R.string.alterar),
                { confirmAlteraVisualizacao(layout, this) })
        } catch (e: Exception) {
            Log.e("alertAlteraVIsualizacao", "$e")
        }
    }

    private fun alertEstornaItem(comanda: Comanda, pos: Int) {
        try {
            var msg = getStringLocal(R.string.msgEstornarComanda)
            // Every "@" in the template is replaced by the description, so a template "X @ Y" with
            // description "Mesa 4" reads "X Mesa 4 Y".
            msg = msg.replace("@", comanda.descricao)
            val msg2 = getStringLocal(R.string.estornarComanda)
            dialogs.alertLayout(R.layout.alert_titulo_texto, msg2, msg, binding.fragmentFechadasConstraint,
                true
            )
            dialogs.setNegative(getStringLocal(R.string.cancelar),
                ComandasFechadasClickListener(this, 4))
            dialogs.setPositive(
                getStringLocal(R.string.estornar),
                ComandaFechadaClickListener(comanda, this, pos))
        } catch (e: Exception) {
            Log.e("alertExcluiComanda", "$e")
        }
    }

    /**
     * Confirmation dialog for deletion, reached directly or after the password check; the text is
     * built the same way as in alertEstornaItem.
     */
    private fun alertExcluiComanda(comanda: Comanda, pos: Int) {
        try {
            var msg = getStringLocal(R.string.msgExcluirComanda)
            msg = msg.replace("@", comanda.descricao)
            val msg2 = getStringLocal(R.string.excluirComanda)
            dialogs.alertLayout(R.layout.alert_titulo_texto, msg2, msg, binding.fragmentFechadasConstraint,
                true
            )
            dialogs.setNegative(getStringLocal(R.string.cancelar),
                ComandasFechadasClickListener(this, 2))
            dialogs.setPositive(
                getStringLocal(R.string.excluir),
                ComandaFechadaClickListener(this, comanda, pos))
        } catch (e: Exception) {
            Log.e("alertExcluiComanda", "$e")
        }
    }

    /**
     * Asks for the management password before a deletion; the entered text is checked by the
     * handler wired through ClickDispatcher with the field, the comanda and its position.
     */
    private fun alertSenha(comanda: Comanda, pos: Int) {
        try {
            val msg2 = getString(R.string.senha_gerencial)
            val msg = getString(R.string.msg_senha_gerencial)
            dialogs.alertLayout(R.layout.alert_titulo_edt, msg2, msg, binding.root)
            (dialogs.ad?.findViewById(R.id.alert_tip) as TextInputLayout?)?.hint =
                getString(R.string.senha)
            val edt =
                dialogs.ad?.findViewById(R.id.alert_edt) as TextInputEditText?
            edt?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegative(getString(R.string.voltar),
                ComandasFechadasClickListener(this, 3))
            dialogs.setPositive(
                getString(R.string.validar),
                ClickDispatcher(edt, this, comanda, pos, 9))
        } catch (e: Exception) {
            Log.e("verificaSenha", "$e")
        }
    }

    /**
     * Each call builds a new GridLayoutManager with count columns and a new adapter over itens;
     * row clicks come back through the lambda to trataClickComanda.
     */
    private fun atualizaRecycler(itens: ArrayList<Comanda>) {
        try {
            binding.fragmentFechadasRecycler.setHasFixedSize(false)
            val layoutManager = GridLayoutManager(getContext(), count)
            binding.fragmentFechadasRecycler.layoutManager = layoutManager
            recyclerComanda = RecyclerComandas(
                itens,
                TipoComandaEnum.FECHADAS.ordinal,
                { pos: Int, obj: Comanda, acao: Int ->
                    trataClickComanda(
                        obj,
                        acao,
                        pos
                    )
                })

            binding.fragmentFechadasRecycler.adapter = recyclerComanda
            // Old listeners are removed first so repeated searches do not stack several listeners
            // that would each request the next page.
            binding.fragmentFechadasRecycler.clearOnScrollListeners()
            binding.fragmentFechadasRecycler.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        // carrega a próxima página ao se aproximar do fim da lista
                        val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                        if (recyclerComanda != null) {
                            val c = recyclerComanda?.itemCount!!
                            if (visibleItemCount + 5 >= c && c < maxLista) {
                                buscaComandas(c)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("atualizaRecycler", "$e")
                    }
                }
            })
            // An empty result hides the grid and shows the no-records text instead.
            if (itens.size > 0) mostraMsg(null)
            else mostraMsg(getStringLocal(R.string.nenhumRegistroEncontrado))
        } catch (e: java.lang.Exception) {
            Log.e("atualizaRecycler", "$e")
        }
    }

    /**
     * offSet 0 starts a new search from the current field values; any other value loads the next
     * page from filtrosPagina and appends it.
     */
    fun buscaComandas(offSet: Int) {
        try {
            filtros.buscaTudo = false
            filtros.buscaEncerrado = true
            filtros.buscaAbertas = false
            // The fields are read into filtros on every call, but page requests use filtrosPagina,
            // so these values only take effect on the next search from offset 0.
            filtros.descricao = binding.fragmentFechadasEdtDescricao.text.toString().trim()
            filtros.descricaoProduto = binding.edtDescricaoProduto.text.toString().trim()
            val sIni = binding.filtroData.bindding().edtDataDe.text
            val sFin = binding.filtroData.bindding().edtDataAte.text
            val sIniHor = binding.filtroData.bindding().edtDataDeHora.text
            val sFinHor = binding.filtroData.bindding().edtDataAteHora.text
            // A date bound is used only when its hour is filled; otherwise the default from a
            // fresh FiltrosComanda applies. The start gets ":00" and the end ":59" so the whole
            // final minute is included: hour 14:30 gives a start of "<date> 14:30:00" and an end
            // of "<date> 14:30:59".
            if (!sIniHor.isNullOrEmpty())
                filtros.dataEncerramentoInicial = Uteis.converteData(
                    "$sIni $sIniHor:00",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )
            else filtros.dataEncerramentoInicial = FiltrosComanda().dataEncerramentoInicial
            if (!sFinHor.isNullOrEmpty())
                filtros.dataEncerramentoFinal = Uteis.converteData(
                    "$sFin $sFinHor:59",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )
            else filtros.dataEncerramentoFinal = FiltrosComanda().dataEncerramentoFinal
            // A new search is refused when the description is empty and either date bound is
            // empty; product description, payment method or the checkbox alone are not enough.
            if (offSet == 0 && (filtros.descricao.isNullOrEmpty()) && ((filtros.dataEncerramentoInicial.isNullOrEmpty()) || (filtros.dataEncerramentoFinal.isNullOrEmpty()))) {
                ShowToast.simpleToast(getString(R.string.informeUmFiltro), requireContext())
            } else {
                if (offSet == 0) {
                    // Serializing and parsing with Gson gives a separate copy, so later edits to
                    // filtros do not change the paging criteria.
                    filtrosPagina = Gson().fromJson(Gson().toJson(filtros), FiltrosComanda::class.java)
                    val dao = ComandaDAO(this.requireContext())
                    // The total count is read first so the scroll listener knows when to stop
                    // asking for pages.
                    maxLista = dao.buscaGenericaTotal(filtros)
                    val dao2 = ComandaDAO(this.requireContext())
                    atualizaRecycler(dao2.buscaGenerica(filtros, offSet))
                } else {
                    val dao = ComandaDAO(this.requireContext())
                    // Returns from buscaComandas when no search has been run yet.
                    val itens = dao.buscaGenerica(filtrosPagina ?: return, offSet)
                    // Only a non-empty page is appended; an empty one leaves the list as it is.
                    if (itens?.size!! > 0)
                        recyclerComanda!!.addItens(itens)
                }
            }
        } catch (e: Exception) {
            Log.e("buscaComandas", "$e")
        }
    }

    /**
     * Opens the payment method screen in selection mode; the chosen method comes back through the
     * resultFormaPagamento launcher.
     */
    private fun buscaFormaPag() {
        try {
            resultFormaPagamento.launch(Intent(requireContext(), ActivityFormaPagamento::class.java)
                .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
        } catch (e: Exception) {
            Log.e("formaPaga", "$e")
        }
    }

    private fun criaMenu() {
        try {
            // Tied to viewLifecycleOwner, so the provider is removed with the view. It adds no
            // items itself and returns true only for action_altera_grade, leaving other items to
            // other handlers.
            activity?.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.action_altera_grade)
                        alertAlteraVIsualizacao()
                    return menuItem.itemId == R.id.action_altera_grade
                }
            }, viewLifecycleOwner)
        } catch (e: Exception) {
            Log.e("criaMenu", "$e")
        }
    }

    /**
     * Returns an empty string when detached, so callbacks that arrive late do not throw from
     * getString.
     */
    private fun getStringLocal(id: Int): String {
        return if (context != null) getString(id) else ""
    }

    /**
     * config must be loaded before any handler reads config.pass or controlaEstoque, and filtros
     * must exist before the checkbox listener writes to it; count is read here so the first grid
     * gets the saved column number.
     */
    private fun init() {
        try {
            criaMenu()
            config = ConfiguracoesHook.init(requireContext())
            filtros = FiltrosComanda()
            filtros.buscaEncerrado = true
            filtros.buscaAbertas = false
            count = Configuracoes.getCountExibicao(requireContext())

            binding.fragmentFechadasBtnBuscar.setOnClickListener(ComandasFechadasClickListener(this, 5))
            binding.includeFp.btnFormaPag.setOnClickListener(ComandasFechadasClickListener(this, 6))
            binding.includeFp.btnLimpa.setOnClickListener(ComandasFechadasClickListener(this, 7))
            binding.btnOcultar.setOnClickListener(ComandasFechadasClickListener(this, 8))
            // The checkbox writes straight into filtros, so it only affects the next search from
            // offset 0.
            binding.checkMaisUmPagamento.setOnCheckedChangeListener { button, b -> onMaisUmPagamentoChecked(this, button, b) }
        } catch (e: Exception) {
            Log.e("init", "$e")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment attaches the returned root itself.
        binding = FragmentFechadasBinding.inflate(layoutInflater)
        dialogs = Dialogs(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Clears the payment method filter and its text and hides the clear button; takes effect on
     * the next search.
     */
    private fun limpaFP() {
        try {
            filtros.formaPagamentoId = null
            binding.includeFp.let {
                it.edtFormaPag.setText("")
                it.btnLimpa.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("formaPaga", "$e")
        }
    }

    /**
     * null shows the grid and hides the message; any other text hides the grid and shows that
     * text. Nothing happens once the view or context is gone.
     */
    private fun mostraMsg(string: String?) {
        if (view != null && context != null) {
            try {
                if (string == null) {
                    binding.let {
                        it.fragmentFechadasRecycler.visibility = View.VISIBLE
                        it.fragmentFechadasTvSemDado.visibility = View.GONE
                    }
                } else {
                    binding.let {
                        it.fragmentFechadasRecycler.visibility = View.GONE
                        it.fragmentFechadasTvSemDado.visibility = View.VISIBLE
                        it.fragmentFechadasTvSemDado.text = string
                    }
                }
            } catch (e: Exception) {
                Log.e("mostraMsg", "$e")
            }
        }
    }

    /**
     * Toggles the filter panel and turns the arrow button 180 degrees while the panel is
     * collapsed.
     */
    private fun ocultaFiltros() {
        try {
            if (hided) {
                hided = false
                binding.let {
                    it.linearFiltros.visibility = View.VISIBLE
                    it.btnOcultar.rotation = 0f
                }
            } else {
                hided = true
                binding.let {
                    it.btnOcultar.rotation = 180f
                    it.linearFiltros.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), context)
        }
    }

    private fun trataClickComanda(comanda: Comanda, acao: Int, pos: Int) {
        try {
            // Opening a comanda sends its id and row position; the position comes back in the
            // result so that row can be removed.
            if (acao == Constants.REQUEST_SELECIONA_ITEM) {
                activityResult.launch(Intent(requireContext(), ActivityComanda::class.java)
                    .putExtra("comanda", comanda.id)
                    .putExtra("posicao", pos))
            }else if (acao == Constants.REQUEST_EDITA_ITEM) {
                alertAddComanda(comanda, pos)
            } else if (acao == Constants.REQUEST_APAGA_ITEM) {
                // Deletion passes through verificaSenha, which decides whether the password step
                // is needed. Action codes other than these four are ignored.
                verificaSenha(comanda, pos)
            } else if (acao == Constants.REQUEST_ESTORNA_ITEM) {
                alertEstornaItem(comanda, pos)
            }
        } catch (e: Exception) {
            Log.e("trataClickSelecProduto", "$e")
        }
    }

    /**
     * Parses the "forma" extra as a FormaPagamento JSON; only ABRE_TELA_FORMA_PAGTO is handled,
     * setting the filter id and showing the clear button. A result without that extra changes
     * nothing.
     */
    private fun trataRetorno(acao: Int, data: Intent?) {
        try {
            if (data != null && data.hasExtra("forma")) {
                val formaPagamento =
                    Gson().fromJson(data.getStringExtra("forma"), FormaPagamento::class.java)
                when (acao) {
                    Constants.ABRE_TELA_FORMA_PAGTO -> {
                        binding.includeFp.let {
                            it.edtFormaPag.setText(formaPagamento.descricao)
                            it.btnLimpa.visibility = View.VISIBLE
                        }
                        filtros.formaPagamentoId = formaPagamento.id
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", "$e")
        }
    }
    /**
     * A comanda that returns with no closing date has been reopened and no longer belongs in this
     * list, so its row is removed. A missing position reads as -1 and is ignored.
     */
    private fun trataRetorno( data: Intent?) {
        try {
            if(data != null) {
                if (data.hasExtra("comanda") && data.hasExtra("posicao")) {
                    val comanda = Gson().fromJson(data.getStringExtra("comanda"), Comanda::class.java)
                    val pos = data.getIntExtra("posicao", -1)
                    if (pos >= 0) {
                        if (comanda.dataEncerramento.isNullOrEmpty()) //remove da tela de fechadas
                            recyclerComanda?.removePosicao(pos, comanda.id)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", "$e")
        }
    }

    private fun verificaSenha(comanda: Comanda, pos: Int) {
        try {
            // The password step runs only when the password is enabled and not empty; otherwise
            // deletion is confirmed directly.
            if (config.pass.use && config.pass.pass.isNotEmpty()) {
                alertSenha(comanda, pos)
            } else {
                alertExcluiComanda(comanda, pos)
            }
        } catch (e: Exception) {
            Log.e("verificaSenha", "$e")
        }
    }

    /**
     * Handlers here take the fragment as a parameter and reach its private members, so they can be
     * wired as listeners from outside the class.
     */
    companion object {
        @JvmStatic
        fun onComandaResult(
            fragment: ComandasFechadasFragment,
            result: ActivityResult
        ) {
            // Cancelled or failed results are ignored.
            if (result.resultCode == Activity.RESULT_OK)
                fragment.trataRetorno(result.data)
        }
        /**
         * An empty or blank description sets an error and keeps the dialog open. Otherwise the
         * comanda is saved, a null comanda becoming a new one with the current date as opening
         * date, and a returned id above 0 counts as success; only then is the dialog closed.
         */
        @JvmStatic
        fun confirmAddComanda(
            comanda: Comanda?,
            edtDescricao: EditText?,
            fragment: ComandasFechadasFragment?,
            i: Int,
            view: View?
        ) {
            // Throws at once when the fragment is null, before any field is read.
            fragment!!
            val cmd = comanda ?: Comanda()
            if (edtDescricao != null) {
                if (edtDescricao.text.toString().trim().isEmpty()) {
                    edtDescricao.error = fragment.getStringLocal(R.string.campoInvalido)
                    edtDescricao.requestFocus()
                } else {
                    cmd.descricao = edtDescricao.text.toString().trim()
                    if (cmd.dataAbertura.length == 0) cmd.dataAbertura = Uteis.dataAtual() ?: ""
                    val uid = ComandaDAO(fragment.requireContext()).grava(cmd)
                    if ((uid != null) && (uid > 0)) {
                        ShowToast.simpleToast(
                            fragment.getStringLocal(R.string.dadosSalvosSucesso),
                            fragment.requireContext()

                        )
                        // A comanda whose id is still 0 is new: it gets the saved id and is
                        // inserted at position i. Otherwise the row at i is updated. With no
                        // adapter or an empty one, a one-row list is built instead.
                        if (fragment.recyclerComanda != null) { //atualiza recycler
                            if (fragment.recyclerComanda!!.itemCount > 0) {
                                if (cmd.id == 0) {
                                    cmd.id = uid
                                    fragment.recyclerComanda!!.addItem(cmd, i)
                                } else {
                                    comanda!!.descricao = cmd.descricao
                                    fragment.recyclerComanda!!.alteraItem(comanda, i)
                                }
                            } else {
                                val c = ArrayList<Comanda>()
                                cmd.id = uid
                                c.add(cmd)
                                fragment.atualizaRecycler(c)
                            }
                        } else {
                            val c = ArrayList<Comanda>()
                            cmd.id = uid
                            c.add(cmd)
                            fragment.atualizaRecycler(c)
                        }
                        fragment.dialogs.cancelAd()
                    } else {
                        // On a failed save the dialog stays open with the typed text.
                        ShowToast.simpleToast(
                            fragment.getStringLocal(R.string.erroGrava),
                            fragment.requireContext()
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun onCancelaAddComandaClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        /**
         * The text must parse as an integer of at least 1: "abc" or a number too large for Int
         * gives null, treated as 0, and sets an error; "4" saves 4 columns and changes the span
         * count of the current grid without rebuilding the adapter.
         */
        fun confirmAlteraVisualizacao(edtQtd: EditText?, fragment: ComandasFechadasFragment) {
            if (edtQtd != null) {
                val txt = edtQtd.text.toString().trim()
                if ((txt.toIntOrNull() ?: 0) < 1) {
                    edtQtd.error = fragment.getStringLocal(R.string.campoInvalido)
                    edtQtd.requestFocus()
                } else {
                    fragment.count = txt.toInt()
                    Configuracoes.setCountExibicao(fragment.requireContext(), fragment.count)
                    (fragment.binding.fragmentFechadasRecycler.layoutManager as? GridLayoutManager)?.spanCount =
                        fragment.count
                    fragment.dialogs.cancelAd()
                }

            }
        }

        @JvmStatic
        fun onCancelaAlteraVisualizacaoClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onCancelaExclusaoClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onConfirmaExclusaoClick(fragment: ComandasFechadasFragment, comanda: Comanda, pos: Int, view: View) {
            // The stock control setting is passed to excluiComanda; on success the row at pos is
            // removed. The dialog closes whether or not the deletion worked.
            if (ComandaDAO(fragment.requireContext()).excluiComanda(
                    comanda,
                    fragment.config.controlaEstoque
                )
            ) {
                fragment.recyclerComanda!!.removePosicao(pos, comanda.id)
                ShowToast.simpleToast(
                    fragment.getStringLocal(R.string.comandaExcluidaSucesso),
                    fragment.requireContext()
                )
            } else {
                ShowToast.simpleToast(
                    fragment.getStringLocal(R.string.falhaExcluir),
                    fragment.requireContext()
                )
            }
            fragment.dialogs.cancelAd()
        }

        /**
         * The typed text is compared with the stored password; a match replaces the password step
         * with the deletion confirmation. An empty or wrong password sets an error and keeps the
         * dialog open, and a missing field only shows a failure toast.
         */
        @JvmStatic
        fun confirmSenha(
            edtSenha: TextInputEditText?,
            fragment: ComandasFechadasFragment?,
            comanda: Comanda?,
            pos: Int,
            view: View?
        ) {
            fragment!!
            if (edtSenha != null) {
                val senha = edtSenha.text
                if (!senha.isNullOrEmpty()) {
                    if (senha.toString() == fragment.config.pass.pass) {
                        fragment.alertExcluiComanda(comanda!!, pos)
                    } else {
                        edtSenha.error = fragment.getString(R.string.senhaInvalida)
                        edtSenha.requestFocus()
                    }
                } else {
                    edtSenha.error = fragment.getString(R.string.campoInvalido)
                    edtSenha.requestFocus()
                }
            } else {
                val context = fragment.context
                if (context != null)
                    ShowToast.simpleToast(fragment.getString(R.string.falhaOperacao), context)
            }
        }

        @JvmStatic
        fun onCancelaSenhaClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onConfirmaEstornoClick(fragment: ComandasFechadasFragment, comanda: Comanda, pos: Int, view: View) {
            val dataEnc = comanda.dataEncerramento
            // apply returns the same object, so clearing the closing date changes the comanda held
            // by the list; the old date is kept in dataEnc and restored when the save fails.
            val cmd = comanda.apply {
                dataEncerramento = null
            }
            val r = ComandaDAO(fragment.requireContext()).grava(cmd)
            // With no closing date the comanda counts as open again, so its row leaves this list.
            if (r != null && r > 0) //estornada com sucesso
            {
                fragment.recyclerComanda?.removePosicao(pos, comanda.id)
                ShowToast.simpleToast(
                    fragment.getStringLocal(R.string.estornadaComSucesso),
                    fragment.requireContext()
                )
            } else {
                comanda.dataEncerramento = dataEnc
                ShowToast.simpleToast(fragment.getStringLocal(R.string.falhaEstorno), fragment.requireContext())
            }
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onCancelaEstornoClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onBuscarClick(fragment: ComandasFechadasFragment, view: View) {
            // The search button always starts a new search from offset 0, which validates the
            // filters and rebuilds the list.
            fragment.buscaComandas(0)
        }

        @JvmStatic
        fun onFormaPagClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.buscaFormaPag()
        }

        @JvmStatic
        fun onLimpaFormaPagClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.limpaFP()
        }

        @JvmStatic
        fun onOcultaFiltrosClick(fragment: ComandasFechadasFragment, view: View) {
            fragment.ocultaFiltros()
        }

        fun onMaisUmPagamentoChecked(
            fragment: ComandasFechadasFragment,
            compoundButton: CompoundButton?,
            b: Boolean
        ) {
            // The flag is stored in filtros only; it takes effect on the next search from offset
            // 0.
            fragment.filtros.maisDeUmPagamento = b
        }

        @JvmStatic
        fun onFormaPagamentoResult(
            fragment: ComandasFechadasFragment,
            result: ActivityResult
        ) {
            // Only an accepted selection updates the payment method filter; cancelling keeps the
            // current one.
            if (result.resultCode == Activity.RESULT_OK)
                fragment.trataRetorno(
                    Constants.ABRE_TELA_FORMA_PAGTO,
                    result.data
                )
        }
    }

}
