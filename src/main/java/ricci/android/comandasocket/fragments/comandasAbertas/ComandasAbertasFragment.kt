/*
 * Lists the open comandas in a grid, and lets the user create, rename, archive, delete, search and
 * reorder them, change the number of columns, or open one in ActivityComanda. onViewCreated calls
 * init, which reads the configuration and the stored column count, wires the buttons and loads the
 * list through ComandaDAO.buscaGenerica with the filters from carregaFiltros. Each alert is built
 * on the shared Dialogs instance, and its buttons are listener objects that receive this fragment.
 * The static companion handlers work on the fragment's state (recyclerComanda, count, config,
 * binding), so a save, delete or archive updates the adapter in place instead of reloading it.
 * Results from ActivityComanda reach processaResultado, which passes RESULT_OK data to
 * trataRetorno to update or remove the matching row.
 */
package ricci.android.comandasocket.fragments.comandasAbertas

import android.app.Activity.RESULT_OK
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
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ricci.android.comandasocket.activities.adicionais.ClickDispatcher
import ricci.android.comandasocket.activities.relatorio.ReportResultCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.util.ArrayList

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.bottomSheet.BottomSheetTipoEntrega
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.FragmentAbertasBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.recycler.RecyclerComandas
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.enum_.TipoComandaEnum

/**
 * Fragment for open comandas; the companion-object handlers below hold the confirm and cancel
 * logic for its dialogs and read its private fields directly.
 */
class ComandasAbertasFragment : Fragment() {

    /**
     * Null until atualizaRecycler first runs. Most companion handlers dereference it with !!, so
     * they assume the list has already been loaded once.
     */
    private var recyclerComanda: RecyclerComandas? = null
    /**
     * Public and lateinit because companion handlers read views through it; it is assigned in
     * onCreateView before anything else touches it.
     */
    lateinit var binding: FragmentAbertasBinding
    /**
     * Each alert* method calls alertLayout first and then looks up its views through dialogs.ad,
     * so that call order is required; cancelAd closes the current alert.
     */
    lateinit var dialogs: Dialogs
    /**
     * Assigned in init; verificaSenha, alertAddComanda, salvaComanda, confirmaSenha and
     * onConfirmaExclusaoClick read it, and any read before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: Configuracoes
    /**
     * Number of grid columns. The default of 3 is replaced in init by the stored value, and
     * confirmaAlteraGradeBody changes it at runtime.
     */
    private var count = 3

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, and a property
     * initializer meets that. processaResultado ignores every result code except RESULT_OK.
     */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ReportResultCallback(2, this)
    )



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the framework to add.
        binding = FragmentAbertasBinding.inflate(layoutInflater)
        // Created here because init, which runs next in onViewCreated, may already open alerts
        // through it.
        dialogs = Dialogs(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because init uses binding and criaMenu ties the menu
        // provider to viewLifecycleOwner.
        init()
    }

    /**
     * Ordering dialog: preselects the radio button for the stored order, and the positive button
     * hands the choice to onRadioOptionClick.
     */
    private fun alertOrdem() {
        try {

            dialogs.alertLayout(
                R.layout.alert_order_comanda,
                getString(R.string.ordenacao),
                getString(R.string.msgOrdenacaoComandas),
                binding.root
            )

            // These lookups are null-safe, so if the alert or a view is missing, the preselection
            // is skipped instead of failing.
            val radioGroup = dialogs.ad?.findViewById<RadioGroup>(R.id.alert_radio_group)
            val rbAsc = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_asc)
            val rbDesc = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_desc)
            val cadastro = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_cadastro)

            // Matches the strings written by onRadioOptionClick; an unrecognised or missing value
            // falls back to the CADASTRO option.
            when (ConfiguracoesHook.configuracoes.ordemComandas) {
                "ASC" -> rbAsc?.isChecked = true
                "DESC" -> rbDesc?.isChecked = true
                "CADASTRO" -> cadastro?.isChecked = true
                else -> cadastro?.isChecked = true
            }

            dialogs.setNegative(getString(R.string.cancelar), ComandasAbertasClickListener(this, 4))

            // Only the group and the ASC and DESC buttons are passed; CADASTRO needs no reference
            // because onRadioOptionClick treats it as the else case.
            dialogs.setPositive(getString(R.string.ordenar), ComandasAbertasDialogListener(radioGroup, rbAsc, this, rbDesc))

        } catch (e: Exception) {
            Log.e("alertOrdem", e.toString())
        }
    }

    /**
     * A null comanda means a new one and a non-null one means a rename; pos is the adapter row to
     * update after a rename (0 for new).
     */
    private fun alertAddComanda(comanda: Comanda?, pos: Int) {
        try {

            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                if (comanda != null) getStringLocal(R.string.alterarComanda) else getStringLocal(
                    R.string.novaComanda
                ),
                null,
                binding.fragmentAbertasConstraint,
                false
            )

            // If dialogs.ad is null, !! throws, the catch below logs it, and no buttons are
            // attached.
            val edt = dialogs.ad!!.findViewById<EditText>(R.id.alert_edt)

            when {
                // A new comanda, or one with a blank description, gets the DAO's next sequential
                // value when sequencialComanda is on; otherwise the field starts empty. An
                // existing description is always shown.
                comanda?.descricao.isNullOrEmpty() -> {
                    if (config.sequencialComanda) {
                        edt?.setText(ComandaDAO(requireContext()).buscaSequencial())
                    }
                }
                else -> {
                    edt?.setText(comanda?.descricao)
                }
            }

            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasAbertasClickListener(this, 8))

            // The arguments follow the same order as salvaComanda's parameters (comanda, edt,
            // fragment, pos).
            dialogs.setPositive(getStringLocal(R.string.salvar), ClickDispatcher(comanda, edt, this, pos, 6))

        } catch (e: Exception) {
            Log.e("alertAddComanda", e.toString())
        }
    }

    /**
     * Dialog for the column count: a numeric field prefilled with the current count, confirmed by
     * confirmaAlteraGradeBody.
     */
    private fun alertAlteraVIsualizacao() {
        try {

            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getStringLocal(R.string.alterarVisualizacao),
                getStringLocal(R.string.msgGrid),
                binding.fragmentAbertasConstraint,
                true
            )

            val edt = dialogs.ad!!.findViewById<EditText>(R.id.alert_edt)
            val til = dialogs.ad!!.findViewById<TextInputLayout>(R.id.alert_tip)

            edt?.let {
                it.inputType = InputType.TYPE_CLASS_NUMBER
                it.setText(count.toString())
                // Puts the cursor after the text. For example, count 12 gives the text "12" and
                // selection 2, so typing appends.
                it.setSelection(count.toString().length)

            }

            til?.hint = getStringLocal(R.string.comandasPorLinha)

            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasAbertasClickListener(this, 7))

            // The lambda calls the private companion function directly, passing the clicked button
            // view as it.
            dialogs.setPositive(getStringLocal(R.string.alterar)) {
                confirmaAlteraGradeBody(edt, this, it)
            }

        } catch (e: Exception) {
            Log.e("alertAlteraVIsualizacao", e.toString())
        }
    }

    /**
     * Asks for the manager password only when the feature is on and a non-empty password is
     * stored; otherwise it goes straight to the delete confirmation.
     */
    private fun verificaSenha(comanda: Comanda, pos: Int) {
        try {
            if (config.pass.use && config.pass.pass.isNotEmpty()) {
                alertSenha(comanda, pos)
            } else {
                alertExcluiComanda(comanda, pos)
            }
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * Password prompt shown before a delete; the positive button sends the typed text to
     * confirmaSenha.
     */
    private fun alertSenha(comanda: Comanda, pos: Int) {
        try {

            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root
            )

            dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)?.hint =
                getString(R.string.senha)

            val edtSenha = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)

            edtSenha?.let {
                // The password variation masks the typed characters.
                it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            dialogs.setNegative(getString(R.string.voltar), ComandasAbertasClickListener(this, 3))

            // The arguments follow the same order as confirmaSenha's parameters (edt, fragment,
            // comanda, pos).
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(edtSenha, this, comanda, pos, 5))

        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }

    }

    private fun alertExcluiComanda(comanda: Comanda, pos: Int) {
        try {
            // Every "@" in the resource text is replaced with the comanda's description.
            val msg = getStringLocal(R.string.msgExcluirComanda).replace("@", comanda.descricao)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getStringLocal(R.string.excluirComanda),
                msg,
                binding.fragmentAbertasConstraint,
                true
            )

            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasAbertasClickListener(this, 5))

            // Same listener class as the archive dialog, but with fragment and comanda in the
            // opposite order; only the argument order tells the two uses apart here.
            dialogs.setPositive(getStringLocal(R.string.excluir), ComandaAbertaClickListener(this, comanda, pos))

        } catch (e: Exception) {
            Log.e("alertExcluiComanda", e.toString())
        }
    }

    private fun alertArquivaComanda(comanda: Comanda, pos: Int) {
        try {

            // Same "@" substitution as the delete message.
            val msg = getStringLocal(R.string.msgArquivaComanda).replace("@", comanda.descricao)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getStringLocal(R.string.arquivarComanda),
                msg,
                binding.fragmentAbertasConstraint,
                true
            )

            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasAbertasClickListener(this, 6))

            dialogs.setPositive(getStringLocal(R.string.arquivar), ComandaAbertaClickListener(comanda, this, pos))

        } catch (e: Exception) {
            Log.e("alertArquivaComanda", e.toString())
        }
    }

    /**
     * Search: a blank query only flags the field; otherwise the open-comanda filters are narrowed
     * by description and the list is rebuilt.
     */
    private fun buscaComandas() {
        try {

            // Trimmed, so a query of only spaces counts as empty and is rejected.
            val edt = binding.edtPesquisa.text.toString().trim()

            if (edt.isEmpty()) {
                binding.edtPesquisa.requestFocus()
                binding.edtPesquisa.error = getStringLocal(R.string.campoInvalido)
                return
            }

            val filtros = carregaFiltros()

            filtros.descricao = edt

            atualizaRecycler(ComandaDAO(requireContext()).buscaGenerica(filtros))

            // The clear button stays visible until onLimpaPesquisaClick hides it and reloads the
            // full list.
            mostraBtnLimpaBusca(true)

        } catch (e: Exception) {
            Log.e("buscaComandas", e.toString())
        }
    }

    /**
     * Delivery-type sheet; its callback writes the changed comanda back into the same adapter row.
     */
    private fun abreBottomSheet(comanda: Comanda, pos: Int) {
        try {

            val bottomSheet = BottomSheetTipoEntrega(comanda, pos) { com, i ->
                recyclerComanda?.alteraItem(com, i)
            }

            bottomSheet.isCancelable = true
            bottomSheet.show(parentFragmentManager, "tipo_entrega")

        } catch (e: Exception) {
            Log.e("abreBottomSheet", e.toString())
        }
    }

    /**
     * Filters for this screen: only open comandas, neither closed nor archived, ordered by the
     * in-memory ordemComandas. On an exception it returns default filters.
     */
    private fun carregaFiltros(): FiltrosComanda {
        return try {

            FiltrosComanda().apply {
                buscaTudo = false
                buscaEncerrado = false
                buscaAbertas = true
                arquivadas = false
                ordem = ConfiguracoesHook.configuracoes.ordemComandas
            }

        } catch (e: Exception) {
            Log.e("carregaFiltros", e.toString())
            FiltrosComanda()
        }
    }

    /**
     * Rebuilds both the layout manager, using the current count, and the adapter on every call, so
     * any previous adapter and its items are discarded.
     */
    private fun atualizaRecycler(itens: ArrayList<Comanda>) {
        try {

            binding.fragmentAbertasRecycler.setHasFixedSize(false)

            val gridLayout = GridLayoutManager(
                context,
                count
            )

            binding.fragmentAbertasRecycler.layoutManager = gridLayout

            // The adapter reports (pos, item, opc), and trataClickComanda takes them as (item,
            // opc, pos).
            recyclerComanda =
                RecyclerComandas(itens, TipoComandaEnum.ABERTAS.ordinal) { pos, item, opc ->
                    trataClickComanda(
                        item,
                        opc,
                        pos
                    )
                }

            binding.fragmentAbertasRecycler.adapter = recyclerComanda

            // An empty list hides the grid and shows the "none found" text instead.
            if (itens.size > 0) {
                mostraMsg(null)
            } else {
                mostraMsg(getStringLocal(R.string.nenhumaComandaEncontrada))
            }

        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * Order matters: config must be set before any dialog reads it, and count must be loaded
     * before atualizaRecycler builds the grid with it.
     */
    private fun init() {
        try {

            criaMenu()

            config = ConfiguracoesHook.init(requireContext())

            binding.fragmentAbertasFab.setOnClickListener(ComandasAbertasClickListener(this, 0))

            MoveButton().enableDraggable(binding.fragmentAbertasFab, binding.fragmentAbertasConstraint)

            // Read before the first atualizaRecycler call; if this ran later, the grid would start
            // with the default of 3 columns.
            count = Configuracoes.getCountExibicao(requireContext())

            binding.btnLimpaPesquisa.setOnClickListener(ComandasAbertasClickListener(this, 2))

            binding.btnPesquisa.setOnClickListener(ComandasAbertasClickListener(this, 1))

            atualizaRecycler(ComandaDAO(requireContext()).buscaGenerica(carregaFiltros()))

        } catch (e: Exception) {
            Log.e("init.Frag", e.toString())
        }
    }

    /**
     * onCreateMenu adds no items; the provider only reacts to the two item ids below, and it is
     * removed when the view's lifecycle ends.
     */
    private fun criaMenu() {
        try {

            activity?.addMenuProvider(object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when {
                        menuItem.itemId == R.id.action_altera_grade -> {
                            alertAlteraVIsualizacao()
                        }
                        menuItem.itemId == R.id.action_ordenar -> {
                            alertOrdem()
                        }
                    }
                    // Returns true only for the two ids handled here, so other menu items stay
                    // unconsumed for other handlers.
                    return menuItem.itemId == R.id.action_altera_grade || menuItem.itemId == R.id.action_ordenar
                }

            }, viewLifecycleOwner)

        } catch (e: Exception) {
            Log.e("criaMenu", e.toString())
        }
    }

    /**
     * Returns an empty string instead of throwing when the fragment has no context, such as when a
     * handler runs after detach.
     */
    fun getStringLocal(s: Int): String {
        return if (context != null) getString(s)
        else ""
    }

    /**
     * A null message shows the grid; any other value hides the grid and shows that text.
     */
    private fun mostraMsg(msg: String?) {
        try {

            if (msg == null) {
                binding.fragmentAbertasRecycler.visibility = View.VISIBLE
                binding.fragmentAbertasTvSemDado.visibility = View.GONE
            } else {
                binding.fragmentAbertasRecycler.visibility = View.GONE
                binding.fragmentAbertasTvSemDado.visibility = View.VISIBLE
                binding.fragmentAbertasTvSemDado.text = msg
            }

        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    private fun mostraBtnLimpaBusca(mostra: Boolean) {
        try {
            if (mostra) binding.btnLimpaPesquisa.visibility = View.VISIBLE
            else binding.btnLimpaPesquisa.visibility = View.GONE

        } catch (e: Exception) {
            Log.e("", e.toString())
        }
    }

    /**
     * Opens the new-comanda dialog freely with an active subscription. Without one, it opens only
     * when the adapter exists and holds fewer than 5 rows; for example, 4 rows still allow it,
     * while 5 rows or an unloaded list show the subscription alert.
     */
    private fun validaAbreComanda() {
        try {
            if (Configuracoes.assinaturaAtiva(requireContext())) {
                alertAddComanda(null, 0)

            } else {
                // Without an active subscription only a few open comandas are allowed
                if (recyclerComanda != null && recyclerComanda!!.itemCount < 5) {
                    alertAddComanda(null, 0)
                } else {
                    dialogs.alertAssinarPro(
                        R.layout.alert_titulo_texto,
                        getStringLocal(R.string.ativar_assinatura),
                        getStringLocal(R.string.msgAlertAtivaPro),
                        binding.root,
                        false
                    )
                }
            }

        } catch (e: Exception) {
            Log.e("validaAbreComanda", e.toString())
        }
    }

    /**
     * Dispatches an adapter action code to its dialog or screen; codes that match no branch are
     * ignored.
     */
    private fun trataClickComanda(comanda: Comanda, acao: Int, pos: Int) {
        try {

            when {

                acao == Constants.REQUEST_SELECIONA_ITEM -> {
                    // The position goes along with the id so the result can name the row to
                    // update.
                    activityResult.launch(
                        Intent(requireContext(), ActivityComanda::class.java)
                            .putExtra("comanda", comanda.id)
                            .putExtra("posicao", pos)
                    )
                }

                acao == Constants.REQUEST_EDITA_ITEM -> {
                    alertAddComanda(comanda, pos)
                }

                acao == Constants.REQUEST_ARQUIVA_ITEM -> {
                    alertArquivaComanda(comanda, pos)
                }

                acao == Constants.REQUEST_APAGA_ITEM -> {
                    verificaSenha(comanda, pos)
                }

                acao == Constants.REQUEST_TIPO_ENTREGA -> {
                    abreBottomSheet(comanda, pos)
                }
            }

        } catch (e: Exception) {
            Log.e("trataClickSelecProduto", e.toString())
        }
    }

    /**
     * Expects "comanda" as a JSON string and "posicao" as an int. A comanda with a non-empty
     * dataEncerramento has been closed and its row is removed; otherwise the row is replaced with
     * the returned data.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null && data.hasExtra("comanda") && data.hasExtra("posicao")) {

                val comanda = Gson().fromJson(
                    data.getStringExtra("comanda"), Comanda::class.java
                )

                // The default of 0 is used only if the extra is not an int, since hasExtra was
                // checked above.
                val pos = data.getIntExtra("posicao", 0)

                if (!comanda.dataEncerramento.isNullOrEmpty()) {
                    // A null adapter makes !! throw here, and the catch only logs it.
                    recyclerComanda!!.removePosicao(pos, comanda.id)

                } else {
                    recyclerComanda!!.alteraItem(comanda, pos)
                }
            }

        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * Handlers exposed as static methods; each receives the fragment explicitly, so they can reach
     * its private members from the companion.
     */
    companion object {

        @JvmStatic
        fun onNovaComandaClick(fragment: ComandasAbertasFragment, view: View) {

            fragment.validaAbreComanda()
        }

        @JvmStatic
        fun onPesquisaClick(fragment: ComandasAbertasFragment, view: View) {

            fragment.buscaComandas()
        }

        @JvmStatic
        fun onLimpaPesquisaClick(fragment: ComandasAbertasFragment, view: View) {

            // Clearing the text resets the search, and the reload then uses the unfiltered
            // open-comanda filters.
            fragment.binding.edtPesquisa.setText("")
            fragment.mostraBtnLimpaBusca(false)
            fragment.atualizaRecycler(
                ComandaDAO(fragment.requireContext()).buscaGenerica(
                    fragment.carregaFiltros()
                )
            )
        }

        /**
         * A null fragment throws at the !!. A null field shows a failure toast, and an empty field
         * is flagged. The typed text is compared as plain text with config.pass.pass, and only an
         * exact match opens the delete confirmation.
         */
        @JvmStatic
        fun confirmaSenha(
            edt: TextInputEditText?,
            fragment: ComandasAbertasFragment?,
            comanda: Comanda?,
            pos: Int,
            view: View?
        ) {
            fragment!!
            if (edt != null) {
                if (edt.text.isNullOrEmpty()) {
                    edt.error = fragment.getString(R.string.campoInvalido)
                    edt.requestFocus()
                } else {
                    if (edt.text.toString() == fragment.config.pass.pass) {
                        fragment.alertExcluiComanda(comanda!!, pos)
                    } else {
                        edt.error = fragment.getString(R.string.senhaInvalida)
                        edt.requestFocus()
                    }
                }

            } else {
                fragment.context?.let {
                    ShowToast.simpleToast(
                        fragment.getString(R.string.falhaOperacao), it
                    )
                }
            }
        }

        @JvmStatic
        fun onCancelaSenhaClick(fragment: ComandasAbertasFragment, view: View) {

            fragment.dialogs.cancelAd()
        }

        /**
         * Saves the chosen order both in memory and in Shareds, then closes the dialog and reloads
         * so the DAO applies it.
         */
        @JvmStatic
        fun onRadioOptionClick(
            group: RadioGroup?,
            btnAsc: RadioButton?,
            fragment: ComandasAbertasFragment,
            btnDesc: RadioButton?,
            view: View
        ) {
            if (group != null) {
                // The branch values are the button ids, or 0 when a button is null. When nothing
                // is checked, checkedRadioButtonId is -1, which falls through to CADASTRO.
                when (group.checkedRadioButtonId) {

                    btnAsc?.id ?: 0 -> {
                        ConfiguracoesHook.configuracoes.ordemComandas = "ASC"
                        Shareds(fragment.requireContext()).putString(
                            fragment.getString(R.string.TAG_ORDEM_COMANDAS),
                            ConfiguracoesHook.configuracoes.ordemComandas
                        )
                    }
                    btnDesc?.id ?: 0 -> {
                        ConfiguracoesHook.configuracoes.ordemComandas = "DESC"
                        Shareds(fragment.requireContext()).putString(
                            fragment.getString(R.string.TAG_ORDEM_COMANDAS),
                            ConfiguracoesHook.configuracoes.ordemComandas
                        )
                    }
                    else -> {
                        ConfiguracoesHook.configuracoes.ordemComandas = "CADASTRO"
                        Shareds(fragment.requireContext()).putString(
                            fragment.getString(R.string.TAG_ORDEM_COMANDAS),
                            ConfiguracoesHook.configuracoes.ordemComandas
                        )
                    }
                }
            }

            // Runs even when group is null, so the dialog always closes and the list reloads with
            // the existing order.
            fragment.dialogs.cancelAd()
            fragment.atualizaRecycler(
                ComandaDAO(fragment.requireContext()).buscaGenerica(
                    fragment.carregaFiltros()
                )
            )
        }

        @JvmStatic
        fun onCancelaOrdemClick(fragment: ComandasAbertasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onCancelaExclusaoClick(fragment: ComandasAbertasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onCancelaArquivamentoClick(fragment: ComandasAbertasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        /**
         * Marks the comanda as archived and saves it. A return greater than 0 counts as success
         * and removes the row; the toast is shown and the dialog closed either way.
         */
        @JvmStatic
        fun onConfirmaArquivamentoClick(
            fragment: ComandasAbertasFragment,
            comanda: Comanda,
            pos: Int,
            view: View
        ) {

            comanda.arquivada = true

            val retorno = ComandaDAO(fragment.requireContext()).grava(comanda)

            val msg =
                if (retorno != null && retorno > 0) {

                    fragment.recyclerComanda!!.removePosicao(pos, comanda.id)

                    fragment.getStringLocal(R.string.comandaArquivadaSucesso)

                } else {
                    fragment.getStringLocal(R.string.falhaExecutarOperacao)
                }

            ShowToast.simpleToast(msg, fragment.requireContext())
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onConfirmaExclusaoClick(
            fragment: ComandasAbertasFragment,
            comanda: Comanda,
            pos: Int,
            view: View
        ) {

            // The controlaEstoque setting is passed on to the DAO along with the comanda.
            val sucess = ComandaDAO(fragment.requireContext()).excluiComanda(
                comanda,
                fragment.config.controlaEstoque
            )

            val msg = if (sucess) {

                // The row is removed only after the DAO reports success, so a failed delete leaves
                // the grid unchanged.
                fragment.recyclerComanda!!.removePosicao(pos, comanda.id)

                fragment.getStringLocal(R.string.comandaExcluidaSucesso)

            } else {
                fragment.getStringLocal(R.string.falhaExcluir)
            }


            ShowToast.simpleToast(msg, fragment.requireContext())
            fragment.dialogs.cancelAd()
        }

        /**
         * Accepts only a positive integer after trimming: "4" sets four columns, while "0", "-2"
         * or "abc" flag the field and keep the dialog open. It assumes atualizaRecycler has
         * already installed a GridLayoutManager, since the cast below is not null-safe.
         */
        private fun confirmaAlteraGradeBody(
            edt: EditText?,
            fragment: ComandasAbertasFragment,
            view: View
        ) {

            if (edt != null) {
                val num = edt.text.toString().trim()
                val valor = num.toIntOrNull()
                if (valor != null && valor > 0) {
                    // The value is stored for later launches, and spanCount changes the current
                    // grid in place without rebuilding the adapter.
                    fragment.count = valor
                    Configuracoes.setCountExibicao(fragment.requireContext(), fragment.count)
                    (fragment.binding.fragmentAbertasRecycler.layoutManager
                            as GridLayoutManager).spanCount = fragment.count
                    fragment.dialogs.cancelAd()

                } else {
                    edt.error = fragment.getStringLocal(R.string.campoInvalido)
                    edt.requestFocus()
                }
            }
        }

        @JvmStatic
        fun onCancelaAlteraVisualizacaoClick(fragment: ComandasAbertasFragment, view: View) {
            fragment.dialogs.cancelAd()
        }

        @JvmStatic
        fun onCancelaAddComandaClick(fragment: ComandasAbertasFragment, view: View) {

            fragment.dialogs.cancelAd()
        }

        /**
         * Creates a comanda when comanda is null, or renames the given one. Blank text is
         * rejected. A grava result greater than 0 counts as success, and for a new comanda that
         * result becomes its id.
         */
        @JvmStatic
        fun salvaComanda(
            comanda: Comanda?,
            edt: EditText?,
            fragment: ComandasAbertasFragment?,
            pos: Int,
            view: View?
        ) {
            fragment!!

            val savId = comanda ?: Comanda()

            if (edt != null) {
                if (edt.text.toString().trim().isEmpty()) {
                    edt.error = fragment.getStringLocal(R.string.campoInvalido)
                    edt.requestFocus()

                } else {

                    savId.descricao = edt.text.toString().trim()

                    // Only a comanda without an opening date gets the current date, so a rename
                    // keeps its original date.
                    if (savId.dataAbertura.isEmpty()) {
                        savId.dataAbertura = Uteis.dataAtual() ?: ""
                    }

                    // The waiter percentage is taken from the current config on every save, or set
                    // to 0 when the feature is off.
                    savId.valPorcentagemGarcom =
                        if (fragment.config.porcentGarcom) {
                            fragment.config.valPorcentGarcom
                        } else {
                            0.00
                        }

                    val retorno = ComandaDAO(fragment.requireContext()).grava(savId)

                    if (retorno != null && retorno > 0) {
                        ShowToast.simpleToast(
                            fragment.getStringLocal(R.string.dadosSalvosSucesso), fragment.requireContext()
                        )

                        // Incremental update only when the grid already has rows; an empty or
                        // unloaded grid is rebuilt below instead.
                        if (fragment.recyclerComanda != null && (fragment.recyclerComanda?.itemCount
                                ?: 0) > 0
                        ) {

                            // An id of 0 marks a comanda that was just inserted, so it is appended
                            // at the end instead of replacing a row.
                            if (savId.id == 0) {
                                savId.id = retorno
                                fragment.recyclerComanda!!.addItem(
                                    savId, fragment.recyclerComanda?.itemCount ?: 0
                                )
                                fragment.binding.fragmentAbertasRecycler.layoutManager?.scrollToPosition(
                                    if (fragment.recyclerComanda?.itemCount != null) {
                                        // addItem has already counted the new row, so the last
                                        // index is itemCount - 1. For example, 4 rows become 5 and
                                        // the grid scrolls to index 4.
                                        fragment.recyclerComanda!!.itemCount - 1
                                    } else {
                                        0
                                    }
                                )

                            } else {
                                // Copies the new description onto the original object that the
                                // adapter row holds before refreshing that row.
                                comanda!!.descricao = savId.descricao
                                fragment.recyclerComanda!!.alteraItem(comanda, pos)
                            }

                        } else {
                            // Rebuilding with the single saved comanda also hides the "none found"
                            // message, through atualizaRecycler.
                            fragment.atualizaRecycler(ArrayList<Comanda>().apply {
                                savId.id = retorno
                                add(savId)
                            })
                        }
                        fragment.dialogs.cancelAd()
                    } else {
                        ShowToast.simpleToast(
                            fragment.getStringLocal(R.string.erroGrava), fragment.requireContext()
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun processaResultado(fragment: ComandasAbertasFragment, it: ActivityResult) {

            // Results other than RESULT_OK, such as a back press, leave the list unchanged.
            if (it.resultCode == RESULT_OK) {
                fragment.trataRetorno(it.data)
            }
        }
    }
}
