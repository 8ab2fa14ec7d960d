/*
 * Shows archived orders (comandas) in a paged grid and handles the actions on them: filtering,
 * editing the description, delivery type, password-gated deletion and opening one for details.
 * Startup runs onViewCreated, then init, then buscaComandas(0), which fills the adapter built in
 * atualizaRecycler. A scroll listener calls buscaComandas again with the current item count as
 * offset to append the next page. Dialog buttons and row actions end up in the static companion
 * handlers, which take the fragment as an argument and work on its binding, dialogs, config and
 * recyclerComanda. Results from the detail screen come back through activityResult and
 * trataRetorno, which update or remove the matching row.
 */
package ricci.android.comandasocket.fragments.comandasArquivadas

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
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ricci.android.comandasocket.activities.adicionais.ClickDispatcher
import ricci.android.comandasocket.activities.relatorio.ReportResultCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.util.ArrayList

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.bottomSheet.BottomSheetTipoEntrega
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.FragmentArquivadasBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.recycler.RecyclerComandas
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.enum_.TipoComandaEnum

class FragmentArquivadas : Fragment() {
    /**
     * Column count of the grid, used as the GridLayoutManager span. It is 3 until init reads the
     * stored value, and onConfirmaVisualizacaoClick can change it later.
     */
    private var count: Int = 3

    /**
     * Total number of rows matching the filters when offset 0 was loaded. Scroll paging stops once
     * the adapter holds this many items.
     */
    private var maxLista: Int = 0

    lateinit var binding: FragmentArquivadasBinding

    lateinit var dialogs: Dialogs

    private lateinit var config: Configuracoes

    private var filtrosComanda: FiltrosComanda = FiltrosComanda()
    /**
     * Copy of filtrosComanda taken when offset 0 is loaded. Later pages use it, so editing the
     * filter fields after a search does not change the rows appended by scrolling. It is null
     * until the first load, and a page request made before then is dropped.
     */
    private var filtrosPagina: FiltrosComanda? = null

    /**
     * True while the filter panel is collapsed. It is flipped only by ocultaFiltros.
     */
    private var hided: Boolean = false

    private var recyclerComanda: RecyclerComandas? = null

    /**
     * Registered in a property initializer, so it runs when the fragment is constructed. The
     * Activity Result API needs registration before the fragment is created; registering later
     * throws.
     */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ReportResultCallback(3, this)
    )

    /**
     * The sheet's callback writes the edited order back into the same adapter position, so the row
     * updates without reloading the list.
     */
    private fun abreBottomSheet(comanda: Comanda, pos: Int) {
        try {
            BottomSheetTipoEntrega(comanda, pos) { item, index ->
                recyclerComanda?.alteraItem(item, index)
            }.apply {
                isCancelable = true
                show(this@FragmentArquivadas.parentFragmentManager, "tipo_entrega")
            }
        } catch (e: java.lang.Exception) {
            Log.e("abreBottomSheet", e.toString())
        }
    }

    /**
     * A null comanda opens the dialog titled for a new order. A non-null one opens it titled for
     * editing.
     */
    private fun alertAddComanda(comanda: Comanda?, pos: Int) {
        try {
            val titulo = if (comanda != null) getStringLocal(R.string.alterarComanda)
            else getStringLocal(R.string.novaComanda)
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                titulo,
                null,
                binding.fragmentAbertasConstraint,
                false
            )
            // If no dialog was built, ad!! throws. The catch below logs that, and no dialog
            // appears.
            val edt: EditText? = dialogs.ad!!.findViewById(R.id.alert_edt)
            // This branch also runs for an existing order whose description is empty, so that
            // order gets a sequential number too when the setting is on.
            if (comanda?.descricao.isNullOrEmpty()) {
                // Verifica se é um novo cadastro e se o sequencial esta habilitado
                if (config.sequencialComanda) edt?.setText(
                    ComandaDAO(requireContext()).buscaSequencial()
                )
            } else edt?.setText(comanda?.descricao)

            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasArquivadasClickListener(this, 5))
            dialogs.setPositive(getStringLocal(R.string.salvar), ClickDispatcher(comanda, edt, this, pos, 8))
        } catch (e: java.lang.Exception) {
            Log.e("alertAddComanda", e.toString())
        }
    }

    /**
     * Opens a numeric prompt for the number of cards per row. The value is checked and applied by
     * onConfirmaVisualizacaoClick.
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
            val layout = dialogs.ad!!.findViewById<TextInputLayout>(R.id.alert_tip)
            edt?.apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                setText(count.toString())
                // Puts the cursor after the prefilled number. Example: count 3 gives "3" with the
                // cursor at index 1.
                setSelection(count.toString().length)
            }
            layout?.hint = getStringLocal(R.string.comandasPorLinha)

            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasArquivadasClickListener(this, 3))
            dialogs.setPositive(
                getStringLocal(R.string.alterar)
            ) { view: View ->
                onConfirmaVisualizacaoClick(edt, this, view)
            }
        } catch (e: java.lang.Exception) {
            Log.e("alertAlteraVIsualizacao", e.toString())
        }
    }

    private fun alertExcluiComanda(comanda: Comanda, pos: Int) {
        try {
            // The "@" placeholder in the message text is replaced by the order's description.
            val msg = getStringLocal(R.string.msgExcluirComanda)
                .replace("@", comanda.descricao)
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getStringLocal(R.string.excluirComanda),
                msg,
                binding.fragmentAbertasConstraint,
                true
            )
            dialogs.setNegative(getStringLocal(R.string.cancelar), ComandasArquivadasClickListener(this, 0))
            dialogs.setPositive(getStringLocal(R.string.excluir)) { view: View ->
                onConfirmaExclusaoClick(this, comanda, pos, view)
            }
        } catch (e: java.lang.Exception) {
            Log.e("alertExcluiComanda", e.toString())
        }
    }

    /**
     * Opens the manager-password prompt that verificaSenha requests before deleting. The typed
     * value is checked in onConfirmaSenhaClick.
     */
    private fun alertSenha(comanda: Comanda, pos: Int) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root
            )
            val layout = dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
            layout?.hint = getString(R.string.senha)
            val edt = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            // Combining the text class with the password variation hides the typed characters.
            edt?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegative(getString(R.string.voltar), ComandasArquivadasClickListener(this, 1))
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(edt, this, comanda, pos, 7))
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * Replaces the adapter and layout manager with a fresh list. It runs on the first page of
     * every search, and from onSalvaComandaClick when the grid was empty.
     */
    private fun atualizaRecycler(itens: ArrayList<Comanda>) {
        try {
            binding.fragmentAbertasRecycler.setHasFixedSize(false)
            // Uses the current count as the span, so the last saved column setting applies.
            val manager = GridLayoutManager(context, count)
            binding.fragmentAbertasRecycler.layoutManager = manager
            recyclerComanda = RecyclerComandas(
                itens,
                TipoComandaEnum.ARQUIVADAS.ordinal
            ) { position: Int, c: Comanda, acao: Int ->
                trataClickComanda(
                    c,
                    acao,
                    position
                )
            }
            binding.fragmentAbertasRecycler.adapter = recyclerComanda
            // Clears earlier listeners before adding a new one. Without this, each search would
            // stack another listener, and each listener would request the same next page.
            binding.fragmentAbertasRecycler.clearOnScrollListeners()
            binding.fragmentAbertasRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        val last = manager.findLastVisibleItemPosition()
                        recyclerComanda?.run {
                            // Verifica se existe mais dados na base
                            if ((last + 5) >= itemCount && itemCount < maxLista)
                                buscaComandas(this.itemCount)
                        }
                    } catch (e: Exception) {
                        Log.e("atualizaRecycler", e.toString())
                    }
                }
            })
            // An empty first page hides the grid and shows the "no archived orders" text instead.
            if (itens.size > 0) mostraMsg(null)
            else mostraMsg(getStringLocal(R.string.nenhumaComandaArquivada))
        } catch (e: java.lang.Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * Offset 0 starts a new search: it snapshots the filters, counts the total and rebuilds the
     * grid. Any other offset appends rows from the DAO, using the snapshot, to the existing
     * adapter.
     */
    fun buscaComandas(offset: Int) {
        try {
            // The description field is read on every call, but pages after the first use
            // filtrosPagina, so this value only matters at offset 0.
            filtrosComanda.descricao = binding.fragmentFechadasEdtDescricao.text.toString().trim()
            val dataDe = binding.filtroData.bindding().edtDataDe.getText()
            val dataAte = binding.filtroData.bindding().edtDataAte.getText()
            val horaDe = binding.filtroData.bindding().edtDataDeHora.getText()
            val horaAte = binding.filtroData.bindding().edtDataAteHora.getText()
            // The start time gets ":00" and the end time ":59", so the whole final minute is
            // included. Example: "14:30" becomes "14:30:00" as a start and "14:30:59" as an end,
            // reordered to yyyy-MM-dd. With an empty hour the field goes back to its default.
            if (!horaDe.isNullOrEmpty()) filtrosComanda.dataAberturaInicial = Uteis.converteData(
                "$dataDe $horaDe:00",
                "dd/MM/yyyy HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"
            )
            else filtrosComanda.dataAberturaInicial = FiltrosComanda().dataAberturaInicial
            if (!horaAte.isNullOrEmpty()) filtrosComanda.dataAberturaFinal = Uteis.converteData(
                "$dataAte $horaAte:59",
                "dd/MM/yyyy HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"
            )
            else filtrosComanda.dataAberturaFinal = FiltrosComanda().dataAberturaFinal
            if (offset == 0) {
                // offset 0 carrega a lista do inicio
                filtrosPagina = Gson().fromJson(Gson().toJson(filtrosComanda), FiltrosComanda::class.java)
                // Later pages compare the adapter size against this total.
                maxLista = ComandaDAO(requireContext()).buscaGenericaTotal(filtrosComanda)
                atualizaRecycler(
                    ComandaDAO(requireContext()).buscaGenerica(
                        filtrosComanda,
                        offset
                    )
                )
            } else {
                // Caso seja outro offset continua a carregar os proximos itens da lista
                val prod = ComandaDAO(requireContext()).buscaGenerica(filtrosPagina ?: return, offset)
                // An empty page adds nothing. recyclerComanda!! assumes offset 0 already built the
                // adapter.
                if (prod.size > 0) recyclerComanda!!.addItens(prod)
            }
        } catch (e: Exception) {
            Log.e("buscaComandas", e.toString())
        }
    }

    /**Carrega os filtros para busca de comandas*/
    private fun carregaFiltros() {
        try {
            // Replaces the whole filter object with these flags. This must run before the first
            // buscaComandas(0) so the first query uses them.
            filtrosComanda = FiltrosComanda().apply {
                buscaTudo = false
                buscaEncerrado = false
                buscaAbertas = true
                arquivadas = true
            }
        } catch (e: Exception) {
            Log.e("carregaFiltros", e.toString())
        }
    }

    private fun criaMenu() {
        try {
            // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed
            // and does not build up on recreation.
            activity?.addMenuProvider(object : MenuProvider {
                // Adds no items. It only reacts to action_altera_grade on a menu built elsewhere.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_altera_grade -> {
                            alertAlteraVIsualizacao()
                        }
                    }
                    // Returns true only for the grid action, so every other item id is passed on
                    // to other handlers.
                    return menuItem.itemId == R.id.action_altera_grade
                }
            }, viewLifecycleOwner)
        } catch (e: java.lang.Exception) {
            Log.e("criaMenu", e.toString())
        }
    }

    /**
     * The order matters: filters and count must be set before buscaComandas(0), because the query
     * reads the filters and atualizaRecycler reads count for the span. config is loaded here for
     * the dialogs and save handlers.
     */
    private fun init() {
        try {
            criaMenu()
            carregaFiltros()
            config = ConfiguracoesHook.init(requireContext())
            count = Configuracoes.getCountExibicao(requireContext())
            binding.apply {
                btnOcultar.setOnClickListener(ComandasArquivadasClickListener(this@FragmentArquivadas, 4))
                btnBuscar.setOnClickListener(ComandasArquivadasClickListener(this@FragmentArquivadas, 2))
            }
            buscaComandas(0)
        } catch (e: java.lang.Exception) {
            Log.e("init.Frag", e.toString())
        }
    }

    /**
     * A null msg shows the grid. Any other value hides the grid and shows the text, even an empty
     * one.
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
        } catch (e: java.lang.Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    /**
     * Toggles the filter panel. The hide button turns 180 degrees while the panel is collapsed and
     * back to 0 when it opens.
     */
    private fun ocultaFiltros() {
        try {
            if (hided) {
                hided = false
                binding.linearFiltros.visibility = View.VISIBLE
                binding.btnOcultar.rotation = 0f
            } else {
                hided = true
                binding.linearFiltros.visibility = View.GONE
                binding.btnOcultar.rotation = 180f
            }
        } catch (e: java.lang.Exception) {
            // Errors here are shown to the user as a toast, not only logged.
            ShowToast.simpleToast(e.toString(), context)
        }
    }

    /**Click de retorno do recycler de produtos*/
    private fun trataClickComanda(comanda: Comanda, acao: Int, pos: Int) {
        try {
            // Each action code picks a different path: select opens the detail screen, edit opens
            // the description dialog, delete goes through the password check, and delivery opens
            // the bottom sheet. Any other code does nothing.
            if (acao == Constants.REQUEST_SELECIONA_ITEM) {
                // Sends the id and adapter position. trataRetorno expects "comanda" and "posicao"
                // back to find the row.
                activityResult.launch(
                    Intent(requireContext(), ActivityComanda::class.java)
                        .putExtra("comanda", comanda.id)
                        .putExtra("posicao", pos)
                )
            } else if (acao == Constants.REQUEST_EDITA_ITEM) {
                alertAddComanda(comanda, pos)
            } else if (acao == Constants.REQUEST_APAGA_ITEM) {
                verificaSenha(comanda, pos)
            } else if (acao == Constants.REQUEST_TIPO_ENTREGA) {
                abreBottomSheet(comanda, pos)
            }
        } catch (e: Exception) {
            Log.e("trataClickSelecProduto", e.toString())
        }
    }

    /**
     * Does nothing unless both extras are present. "comanda" must be a JSON string of a Comanda.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null) {
                if (data.hasExtra("comanda") && data.hasExtra("posicao")) {
                    val comandaRetorno = Gson().fromJson(
                        data.getStringExtra("comanda"),
                        Comanda::class.java
                    )
                    // A missing position defaults to 0, the first row.
                    val pos = data.getIntExtra("posicao", 0)
                    // Verifica se permanece na lista de arquivadas ou remove
                    if (comandaRetorno.dataEncerramento.isNullOrEmpty())
                        recyclerComanda!!.alteraItem(comandaRetorno, pos)
                    else recyclerComanda!!.removePosicao(pos, comandaRetorno.id)
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun verificaSenha(comanda: Comanda, pos: Int) {
        try {
            // The password prompt appears only when the password option is on and a password is
            // stored. Otherwise deletion goes straight to the confirmation dialog.
            if (config.pass.use && config.pass.pass.isNotEmpty())
                alertSenha(comanda, pos)
            else alertExcluiComanda(comanda, pos)
        } catch (e: java.lang.Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * Fragment.getString throws when the fragment is detached, so this returns an empty string
     * instead.
     */
    fun getStringLocal(id: Int): String {
        return if (context != null) getString(id) else ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialogs is created here, before onViewCreated runs init, because every alert method uses
        // it.
        binding = FragmentArquivadasBinding.inflate(layoutInflater)
        dialogs = Dialogs(requireContext())
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        @JvmStatic
        fun onCancelaExclusaoClick(
            arquivadas: FragmentArquivadas,
            view: View
        ) = with(arquivadas) { arquivadas.dialogs.cancelAd() }

        @JvmStatic
        fun onCancelaSenhaClick(
            arquivadas: FragmentArquivadas,
            view: View
        ) = with(arquivadas) { arquivadas.dialogs.cancelAd() }

        @JvmStatic
        fun onSalvaComandaClick(
            comanda: Comanda?,
            edt: EditText?,
            arquivadas: FragmentArquivadas?,
            position: Int,
            view: View?
        ) = with(arquivadas!!) {
            // With no comanda passed, a new Comanda is filled in. Otherwise the passed object
            // itself is changed.
            val salva = comanda ?: Comanda()
            edt?.run {
                // A blank or whitespace-only description only marks the field with an error and
                // keeps the dialog open.
                if (text.toString().trim().isEmpty()) {
                    edt.error = getStringLocal(R.string.campoInvalido)
                    edt.requestFocus()
                } else {
                    salva.descricao = text.toString().trim()
                    // Only an empty opening date is set, so editing keeps the original date. If
                    // Uteis.dataAtual returns null, the date is stored as "".
                    if (salva.dataAbertura.isEmpty()) salva.dataAbertura = Uteis.dataAtual() ?: ""
                    // The waiter percentage is taken from the current config on every save,
                    // editing included, or set to 0.0 when the option is off.
                    if (config.porcentGarcom) salva.valPorcentagemGarcom = config.valPorcentGarcom
                    else salva.valPorcentagemGarcom = 0.0
                    val resultado = ComandaDAO(requireContext()).grava(salva)
                    // Only a non-null value above 0 from grava counts as success. Otherwise an
                    // error toast shows and the dialog stays open.
                    if (null != resultado && resultado > 0) {
                        ShowToast.simpleToast(
                            getStringLocal(R.string.dadosSalvosSucesso),
                            requireContext()
                        )
                        // When the grid already has rows it is updated in place. When it is empty
                        // or missing, a one-item list is built, which also hides the empty-state
                        // text.
                        if (recyclerComanda != null && recyclerComanda!!.itemCount > 0) {
                            // An id of 0 means a new record: it takes the returned value as its
                            // id, is appended at the end, and the grid scrolls to it.
                            if (salva.id == 0) {
                                salva.id = resultado
                                recyclerComanda!!.addItem(
                                    salva,
                                    (recyclerComanda?.itemCount ?: 0)
                                )
                                binding.fragmentAbertasRecycler.layoutManager?.scrollToPosition(
                                    if (recyclerComanda != null) recyclerComanda!!.itemCount - 1
                                    else 0
                                )
                            } else {
                                // Editing updates the original object at its known position.
                                comanda!!.descricao = salva.descricao
                                recyclerComanda!!.alteraItem(comanda, position)
                            }
                        } else {
                            val aux = ArrayList<Comanda>()
                            salva.id = resultado
                            aux.add(salva)
                            atualizaRecycler(aux)
                        }
                        // The dialog is closed only after a successful save.
                        dialogs.cancelAd()
                    } else ShowToast.simpleToast(getStringLocal(R.string.erroGrava), requireContext())
                }
            }
        }

        @JvmStatic
        fun onActivityResult(
            arquivadas: FragmentArquivadas,
            result: ActivityResult
        ) = with(arquivadas) {
            // Results other than RESULT_OK leave the list unchanged.
            if (result.resultCode == Activity.RESULT_OK) trataRetorno(result.data)
        }

        @JvmStatic
        fun onConfirmaExclusaoClick(
            arquivadas: FragmentArquivadas,
            comanda: Comanda,
            pos: Int,
            view: View
        ) = with(arquivadas) {
            val manageDB: ComandaDAO = ComandaDAO(requireContext())
            var msg = getStringLocal(R.string.falhaExcluir)
            // The config's stock-control flag goes to the DAO along with the order. The row is
            // removed only when the DAO reports success.
            if (manageDB.excluiComanda(comanda, config.controlaEstoque)) {
                recyclerComanda!!.removePosicao(pos, comanda.id)
                msg = getStringLocal(R.string.comandaExcluidaSucesso)
            }
            ShowToast.simpleToast(msg, requireContext())
            // The toast and closing the dialog run whether or not the delete worked.
            dialogs.cancelAd()
        }

        @JvmStatic
        fun onBuscarClick(arquivadas: FragmentArquivadas, view: View) {
            arquivadas.buscaComandas(0)
        }

        @JvmStatic
        fun onConfirmaVisualizacaoClick(
            edt: EditText?,
            arquivadas: FragmentArquivadas,
            view: View
        ) = with(arquivadas) {
            if (edt == null) return@with
            val cont = edt.text.toString().trim()
            // Tratamento para não aceitar valores vazios
            if ((cont.toIntOrNull() ?: 0) < 1) {
                edt.apply {
                    error = getStringLocal(R.string.campoInvalido)
                    requestFocus()
                }
                return@with
            }

            // Example: "4" sets count to 4 and saves it, so the next atualizaRecycler also uses 4
            // columns.
            arquivadas.count = cont.toInt()
            Configuracoes.setCountExibicao(requireContext(), arquivadas.count)
            val manager =
                arquivadas.binding.fragmentAbertasRecycler.layoutManager as GridLayoutManager
            // Atualiza com a configuração selecionada pelo usuário
            manager.spanCount = count
            arquivadas.dialogs.cancelAd()
        }

        @JvmStatic
        fun onCancelaAlteraVisualizacaoClick(arquivadas: FragmentArquivadas, view: View) {
            arquivadas.dialogs.cancelAd()
        }

        @JvmStatic
        fun onOcultaFiltrosClick(arquivadas: FragmentArquivadas, view: View) {
            // Flips the filter panel between shown and hidden by calling ocultaFiltros.
            arquivadas.ocultaFiltros()
        }

        @JvmStatic
        fun onCancelaAddComandaClick(
            arquivadas: FragmentArquivadas,
            view: View
        ) = with(arquivadas) { arquivadas.dialogs.cancelAd() }

        @JvmStatic
        fun onConfirmaSenhaClick(
            edt: TextInputEditText?,
            arquivadas: FragmentArquivadas?,
            comanda: Comanda?,
            pos: Int,
            view: View?
        ) = with(arquivadas!!) {
            if (edt != null) {
                val value = edt.text
                if (!value.isNullOrEmpty()) {
                    // The typed text is compared as plain text with the stored password. A match
                    // replaces this prompt with the delete confirmation.
                    if (value.toString() == config.pass.pass) {
                        alertExcluiComanda(comanda!!, pos)
                    } else {
                        edt.error = getString(R.string.senhaInvalida)
                        edt.requestFocus()
                    }
                } else {
                    // An empty password field is marked invalid and no comparison is made.
                    edt.error = getString(R.string.campoInvalido)
                    edt.requestFocus()
                }
            } else {
                // If the field is missing, a failure toast shows, but only while a context exists.
                context?.let {
                    ShowToast.simpleToast(getString(R.string.falhaOperacao), it)
                }
            }
        }
    }
}
