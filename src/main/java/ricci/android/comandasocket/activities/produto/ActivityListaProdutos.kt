/*
 * Shows the product list, optionally filtered by category, and lets the user pick a product for
 * the cart, edit, delete or reorder products, search, and change the sort order. onCreate runs
 * init, which loads settings, the saved sort order and the category, then fills the RecyclerView
 * through atualizaRecycler. Every reload replaces the RecyclerListaProdutos adapter, and
 * trataClcik, the drag handler trocaPosicooes and the companion's click handlers all work on
 * whichever adapter is current. Edits and new products go to ActivityCadastraProduto through
 * resultLauncher and come back as JSON in trataRetorno. Opening the new-product screen can first
 * require the manager password and, without a subscription, a product count under 10.
 */
package ricci.android.comandasocket.activities.produto

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SearchView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import ricci.android.comandasocket.activities.adicionais.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.configuracoes.ActivityConfiguracoes
import ricci.android.comandasocket.bottomSheet.BottomSheetProdutos
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.databinding.ActivityListaProdutosBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.recycler.DragManageAdapter
import ricci.android.comandasocket.recycler.RecyclerListaProdutos
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis

class ActivityListaProdutos : AppCompatActivity() {

    /**
     * Public and lateinit: it is set in onCreate before init runs, and onSenhaValidaClick reaches
     * the FAB through it.
     */
    lateinit var binding: ActivityListaProdutosBinding
    /**
     * Category filter passed to ProdutoDAO.buscaTodos; null means no category filter, and a
     * category extra of 0 is turned into null by pegaCategoria.
     */
    var categoria: Int? = null
    private lateinit var menuCarrinho: MenuItem
    private var recyclerProdutos: RecyclerListaProdutos? = null
    private lateinit var dialogs: Dialogs
    private lateinit var config: Configuracoes
    /**
     * Once true, it stays true for the rest of this activity's life, so onFabClick skips the
     * password prompt on later taps.
     */
    private var senhaOk = false
    private lateinit var bottomSheet: BottomSheetProdutos
    /**
     * Sort key given to ProdutoDAO.buscaTodos: one of ASC, DESC, SELECAO, VALOR_ASC, VALOR_DESC or
     * CADASTRO, as set by alertOrdem and stored in Shareds.
     */
    private var ordem = "SELECAO"
    /**
     * Stays null until the first atualizaRecycler call, which attaches it once.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListaProdutosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true) //exibe a seta na action bar

        init()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. It serves the new-product, edit-product and settings screens,
     * and only RESULT_OK results reach trataRetorno.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                trataRetorno(result.data)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun trataRetorno(data: Intent?) {
        // Errors are only logged, so a bad result leaves the list as it was.
        try {
            if (data != null) {
                if (data.hasExtra("tela")) {
                    val tela = data.getIntExtra("tela", 0)
                    // The settings screen may have changed options the adapter uses, so config is
                    // reloaded and the whole list is redrawn.
                    if (tela == Constants.ABRE_TELA_CONFIGURACOES) {
                        config = ConfiguracoesHook.init(this)
                        recyclerProdutos?.also {
                            it.atualizaConfiguracoes(config)
                            it.notifyDataSetChanged()
                        }
                    } else if (tela == Constants.ABRE_TELA_CADASTRA_PRODUTO) {
                        // The product comes back as a Gson JSON string, the same form trataClcik
                        // sends when starting an edit.
                        val produto = Gson().fromJson(data.getStringExtra("produto"), Produto::class.java)
                        val pos = data.getIntExtra("pos", -1)
                        // pos is only present when an existing row was edited; a new product
                        // arrives without it and gets -1.
                        if (pos > -1) {
                            recyclerProdutos!!.alteraItem(produto, pos)
                        } else {
                            // With rows already shown, the product is appended after the last one.
                            // For example, with 4 rows it is added at 4, itemCount becomes 5, and
                            // the list scrolls to 4.
                            if (recyclerProdutos != null && recyclerProdutos?.itemCount!! > 0) {
                                recyclerProdutos!!.addItem(produto, recyclerProdutos!!.itemCount)
                                binding.listaProdutoRecycler.scrollToPosition(
                                    (recyclerProdutos?.itemCount ?: 1) - 1
                                )
                            } else {
                                // With no adapter or an empty one, a one-item list is built
                                // instead, so atualizaRecycler also hides the "no products"
                                // message.
                                val listProdutos: ArrayList<Produto> = ArrayList()
                                listProdutos.add(produto)
                                atualizaRecycler(listProdutos)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) { Log.e("trataRetorno", e.toString()) }
    }

    /**
     * The order matters: config must be set before atualizaRecycler passes it to the adapter, and
     * dialogs and bottomSheet must exist before any dialog or click can use them.
     */
    private fun init() {
        try {
            config = ConfiguracoesHook.init(this)
            dialogs = Dialogs(this)

            ConfiguracoesHook.setLandiscape(this)
            initBottomSheet()
            ordem = Shareds(this).getString(getString(R.string.TAG_ORDEM_PRODUTOS))
            // An unset preference reads as empty here, so the default order is SELECAO.
            if (ordem.isEmpty()) ordem = "SELECAO"

            // Must run before buscaTodosProdutos so the first query is already filtered by
            // category.
            pegaCategoria()
            buscaTodosProdutos()
            val tipo = pegaTipo()

            // Opened in add-item mode, the password is asked for at once. With no password
            // configured, verificaSenha does nothing for this acao.
            if (tipo == Constants.REQUEST_ADD_ITEM)
                verificaSenha(Constants.ABRE_TELA_PRODUTO)

            val fabMoveButton = MoveButton()
            fabMoveButton.enableDraggable(binding.listaProdutoFab, binding.listaProdutoConstraint)

            binding.listaProdutoFab.setOnClickListener(ListaProdutosClickListener(this, 5))

        } catch (e: Exception) { Log.e("init", e.toString()) }
    }

    private fun initBottomSheet() {
        try {
            // The lambda passed here closes this screen with acao ABRE_TELA_PRODUTO, the same
            // result trataClcik sends when it puts a product straight into CarrinhoHook.
            bottomSheet = BottomSheetProdutos(pegaTipo()) {
                val intent = Intent()
                    .putExtra("acao", Constants.ABRE_TELA_PRODUTO)
                setResult(RESULT_OK, intent)
                finish()
            }

        } catch (e: Exception) { ShowToast.simpleToast(e.toString(), this) }
    }

    private fun buscaTodosProdutos() {
        try {
            // Reads every product for the current category and order and rebuilds the adapter; it
            // is called on start, after a sort change and when the search closes.
            val produtos = ProdutoDAO(this).buscaTodos(categoria, null, ordem)
            atualizaRecycler(produtos)
        } catch (e: Exception) { Log.e("buscaTodosProdutos", e.toString()) }
    }

    /**
     * Builds a new adapter on every call, so the adapter's list, its config and the product type
     * all come from the moment of the call. A span count of 1 makes the grid a single column.
     */
    fun atualizaRecycler(produtos: ArrayList<Produto>) {
        binding.listaProdutoRecycler.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(this, 1)
        binding.listaProdutoRecycler.layoutManager = layoutManager

        val tipo = pegaTipo()
        // Each row action comes back here as (position, product, action code) and is handled by
        // trataClcik.
        recyclerProdutos = RecyclerListaProdutos(produtos, tipo, config) { pos, objeto, acao ->
            trataClcik(pos, objeto, acao)
        }

        binding.listaProdutoRecycler.adapter = recyclerProdutos

        // Drag is allowed in all four directions and swipe is disabled (0), so rows can only be
        // reordered, never swiped away.
        // Attached once: the callback reads recyclerProdutos, so it follows each new adapter.
        if (itemTouchHelper == null) {
            val callback = DragManageAdapter(
                ItemTouchHelper.UP.or(ItemTouchHelper.DOWN).or(ItemTouchHelper.LEFT).or(ItemTouchHelper.RIGHT),
                0) { fromPos, toPos -> trocaPosicooes(fromPos, toPos) }

            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper!!.attachToRecyclerView(binding.listaProdutoRecycler)
        }

        // An empty list hides the RecyclerView and shows the "no products found" text instead.
        if (produtos.size > 0) mostraMsg(null)
        else mostraMsg(getString(R.string.nenhumProdutoEncontrado))
    }

    /**
     * acao is one of the REQUEST_* codes; any other value is ignored.
     */
    private fun trataClcik(pos: Int, objeto: Produto, acao: Int) {
        try {
            if (acao == Constants.REQUEST_SELECIONA_ITEM) {
                // Stock blocks a selection only when stock control is on, the product has 0 or
                // fewer units, and the product is not marked to ignore stock. For example, estoque
                // 0 with naoConsideraEstoque false shows the alert.
                if (config.controlaEstoque && objeto.estoque <= 0 && !objeto.naoConsideraEstoque) {
                    dialogs.alertLayout(
                        R.layout.alert_titulo_texto,
                        getString(R.string.opss),
                        getString(R.string.msgEstoque),
                        binding.listaProdutoConstraint,
                        false
                    )

                    dialogs.setNegative(getString(R.string.voltar), ListaProdutosClickListener(this, 2))

                    dialogs.setPositive(getString(R.string.configuracoes), ListaProdutosClickListener(this, 3))

                } else {
                    // This reads the shared ConfiguracoesHook.configuracoes, not the config field.
                    // When it is on, products collect in the bottom sheet; otherwise the one
                    // product is put in CarrinhoHook and the screen closes.
                    if (ConfiguracoesHook.configuracoes.adicionaMaisProdutos) {
                        bottomSheet.addItem(objeto)
                        abreBottomSheet()

                    } else {
                        CarrinhoHook.setItem(objeto)
                        setResult(RESULT_OK, Intent().putExtra("acao", Constants.ABRE_TELA_PRODUTO))
                        finish()
                    }
                }

            } else if (acao == Constants.REQUEST_EDITA_ITEM) {
                // The row position is sent along, so the result comes back to trataRetorno with
                // pos at 0 or above and replaces that row.
                val intent = Intent(this, ActivityCadastraProduto::class.java)
                    .putExtra("produto", Gson().toJson(objeto))
                    .putExtra("pos", pos)

                resultLauncher.launch(intent)

            } else if (acao == Constants.REQUEST_APAGA_ITEM) {
                alertConfirmaExclui(objeto)
            }
        } catch (e: Exception) { Log.e("trataClcik", e.toString()) }
    }

    /**
     * Moves the product at fromPosition to toPosition, shifts the products in between by one, and
     * saves each new posicao. Moving up, from 3 to 1, turns [a,b,c,d] into [a,d,b,c]: b and c move
     * to 2 and 3, and d is saved at 1. Moving down, from 1 to 3, turns [a,b,c,d] into [a,c,d,b].
     * The Boolean is returned to the DragManageAdapter lambda.
     */
    private fun trocaPosicooes(fromPosition: Int, toPosition: Int): Boolean {
        try {
            var fromPositionTmp = fromPosition
            // The adapter is told of the move first; the backing list is then changed to match.
            recyclerProdutos?.notifyItemMoved(fromPositionTmp, toPosition)
            // The dragged product is held aside while the products between the two positions shift
            // by one slot.
            val tmp = recyclerProdutos!!.produtos!![fromPositionTmp]
            if (toPosition < fromPositionTmp) {
                for (i in fromPositionTmp downTo (toPosition + 1)) {
                    recyclerProdutos!!.produtos!![fromPositionTmp] = recyclerProdutos!!.produtos!![i-1]
                    recyclerProdutos!!.produtos!![fromPositionTmp]!!.posicao = fromPositionTmp

                    ProdutoDAO(this).grava(recyclerProdutos!!.produtos!![fromPositionTmp])

                    fromPositionTmp--
                }
                recyclerProdutos!!.produtos!![toPosition] = tmp
                recyclerProdutos!!.produtos!![toPosition]!!.posicao = toPosition

                ProdutoDAO(this).grava(tmp)

            } else {
                // Also used when both positions are equal: the loop then does not run, and only
                // tmp is saved back at its own place.
                var i = fromPositionTmp
                while (i < toPosition) {
                    recyclerProdutos!!.produtos!![fromPositionTmp] = recyclerProdutos!!.produtos!![i+1]
                    recyclerProdutos!!.produtos!![fromPositionTmp]!!.posicao = fromPositionTmp

                    ProdutoDAO(this).grava(recyclerProdutos!!.produtos!![fromPositionTmp])

                    fromPositionTmp = i + 1
                    i++
                }

                recyclerProdutos!!.produtos!![toPosition] = tmp
                recyclerProdutos!!.produtos!![toPosition]!!.posicao = toPosition

                ProdutoDAO(this).grava(tmp)
            }
            // Rows outside the moved range keep their slot, but a stored posicao that differs
            // from it (0 for a product never moved) is saved too.
            recyclerProdutos!!.produtos!!.forEachIndexed { i, p ->
                if (p.posicao != i) { p.posicao = i; ProdutoDAO(this).grava(p) }
            }

            return true

        } catch (e: Exception) { Log.e("trocaPosicooes", e.toString()) }

        return false
    }

    /**
     * A null msg shows the list; any text hides the list and shows that text in its place.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.listaProdutoRecycler.visibility = View.VISIBLE
                binding.listaProdutoTvSemDado.visibility = View.GONE
            } else {
                binding.listaProdutoRecycler.visibility = View.GONE
                binding.listaProdutoTvSemDado.visibility = View.VISIBLE
                binding.listaProdutoTvSemDado.text = msg
            }

        } catch (e: Exception) { Log.e("mostraMsg", e.toString()) }
    }

    /**
     * Reloads settings rather than using the config field, so a password changed in the settings
     * screen takes effect. A password is asked for only when its use flag is on and it is not
     * empty.
     */
    private fun verificaSenha(acao: Int) {
        try {
            val config = ConfiguracoesHook.init(this)
            if (config.pass.use && config.pass.pass.isNotEmpty())
                alertSenha(config.pass.pass, acao)

            else if (acao == Constants.ABRE_TELA_CADASTRA_PRODUTO) {
                // Without a password, the check counts as passed and the FAB click is run again.
                // onFabClick checks senhaOk, so this time it goes on to validaAssinatura.
                senhaOk = true
                binding.listaProdutoFab.performClick()
            }

        } catch (e: Exception) { Log.e("verificaSenha", e.toString()) }
    }

    private fun alertSenha(senhaConfig: String, acao: Int) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root,
                false
            )


            // The views come from the dialog just built, so they are null if it was not created.
            // onSenhaValidaClick handles a null field by showing a failure toast.
            val til = dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
            til?.hint = getString(R.string.senha)

            val edtSenha = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            // The password variation masks what is typed.
            edtSenha?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegative(getString(R.string.voltar), ListaProdutosClickListener(this, 0))

            // The field, the expected password and acao are given to the dispatcher, so the check
            // is done later when the button is tapped.
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(edtSenha, this, senhaConfig, acao, 4))

        } catch (e: Exception) { Log.e("verificaSenha", e.toString()) }
    }

    /**
     * Without an active subscription, new products are allowed only while the current adapter
     * holds fewer than 10. For example, 9 rows opens the form and 10 shows the upgrade alert. With
     * no adapter at all, the alert is shown too.
     */
    private fun validaAssinatura() {
        try {
            if (Configuracoes.assinaturaAtiva(this))
                abreCadastroProduto()

            else {
                if (recyclerProdutos != null && recyclerProdutos!!.itemCount < 10)
                    abreCadastroProduto()

                else dialogs.alertAssinarPro(
                    R.layout.alert_titulo_texto,
                    getString(R.string.ativar_assinatura),
                    getString(R.string.msgAlertAtivaPro),
                    binding.root,
                    false
                )
            }
        } catch (e: Exception) { Log.e("validaAssinatura", e.toString()) }
    }

    /**
     * Starts without extras, so the result has no pos and trataRetorno adds the product as new.
     */
    private fun abreCadastroProduto() {
        try {
            val intent = Intent(this, ActivityCadastraProduto::class.java)
            resultLauncher.launch(intent)

        } catch (e: Exception) { Log.e("abreCadastroProduto", e.toString()) }
    }

    private fun alertInformacoes() {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.informacoes),
                getString(R.string.msgInfoProdutos),
                binding.listaProdutoConstraint
            )

            dialogs.setNegative(getString(R.string.voltar), ListaProdutosClickListener(this, 1))

        } catch (e: Exception) { Log.e("alertInformacoes", e.toString()) }
    }

    /**
     * Deletion is soft: the product gets an exclusion date and is saved again rather than removed
     * from storage.
     */
    private fun alertConfirmaExclui(produto: Produto?) {
        if (produto != null) {
            try {
                // The "@" in the message text is replaced with the product's description.
                val msg = getString(R.string.msgExcluiProduto).replace("@", produto.descricao)
                dialogs.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.excluirProduto),
                    msg,
                    binding.listaProdutoConstraint,
                    true
                )

                dialogs.setNegative(getString(R.string.cancelar), ListaProdutosClickListener(this, 4))

                dialogs.setPositive(getString(R.string.excluir)) {
                    produto.dataExclusao = Uteis.dataAtual()
                    val res = ProdutoDAO(this).grava(produto)
                    // A null or non-positive result from grava counts as failure. The date is then
                    // cleared again, so the object in the list matches what is stored.
                    if (res != null && res > 0) {
                        dialogs.cancelAd()
                        ShowToast.simpleToast(getString(R.string.registroExcluido), this)
                        recyclerProdutos!!.removeItem(produto)

                    } else {
                        produto.dataExclusao = null
                        ShowToast.simpleToast(getString(R.string.falhaExcluir), this)
                    }
                }

            } catch (e: Exception) {
                Log.e("alertConfirmaExclui", e.toString())
            }
        }
    }

    /**
     * Opens a dialog with one radio button per sort order, checked to match ordem. On confirm, the
     * new order is saved to Shareds and the list is reloaded with it.
     */
    private fun alertOrdem() {
        try {
            dialogs.alertLayout(
                R.layout.alert_order,
                getString(R.string.ordenacao),
                getString(R.string.msgOrdenacao),
                binding.root
            )
            val rgl = dialogs.ad?.findViewById<RadioGroup>(R.id.alert_radio_group)
            val asc = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_asc)
            val desc = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_desc)
            val cadastro = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_cadastro)
            val selecao = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_selecao)
            val valorAsc = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_valor_asc)
            val valorDesc = dialogs.ad?.findViewById<RadioButton>(R.id.alert_rb_valor_desc)

            // Any value not listed here, CADASTRO included, checks the cadastro button.
            when (ordem) {
                "ASC" -> asc?.isChecked = true
                "DESC" -> desc?.isChecked = true
                "SELECAO" -> selecao?.isChecked = true
                "VALOR_ASC" -> valorAsc?.isChecked = true
                "VALOR_DESC" -> valorDesc?.isChecked = true
                else -> cadastro?.isChecked = true
            }
            dialogs.setNegative(getString(R.string.cancelar), ListaProdutosClickListener(this, 6))

            dialogs.setPositive(getString(R.string.ordenar)) {
                rgl?.also {
                    // A button that was not found is compared as id 0. When no button is checked,
                    // the RadioGroup reports -1, which falls to else and selects CADASTRO.
                    when (rgl.checkedRadioButtonId) {
                        asc?.id ?: 0 -> {
                            ordem = "ASC"
                            Shareds(this).putString(getString(R.string.TAG_ORDEM_PRODUTOS), ordem)
                        }
                        desc?.id ?: 0 -> {
                            ordem = "DESC"
                            Shareds(this).putString(getString(R.string.TAG_ORDEM_PRODUTOS), ordem)
                        }
                        selecao?.id ?: 0 -> {
                            ordem = "SELECAO"
                            Shareds(this).putString(getString(R.string.TAG_ORDEM_PRODUTOS), ordem)
                        }
                        valorAsc?.id ?: 0 -> {
                            ordem = "VALOR_ASC"
                            Shareds(this).putString(getString(R.string.TAG_ORDEM_PRODUTOS), ordem)
                        }
                        valorDesc?.id ?: 0 -> {
                            ordem = "VALOR_DESC"
                            Shareds(this).putString(getString(R.string.TAG_ORDEM_PRODUTOS), ordem)
                        }
                        else -> {
                            ordem = "CADASTRO"
                            Shareds(this).putString(getString(R.string.TAG_ORDEM_PRODUTOS), ordem)
                        }
                    }
                }
                // Runs even when the radio group was not found, in which case the list reloads
                // with the old order.
                buscaTodosProdutos()
                dialogs.cancelAd()
            }

        } catch (e: Exception) { Log.e("alertOrdem", e.toString()) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pesquisa, menu)
        menuInflater.inflate(R.menu.lista_produto_menu, menu)

        menuCarrinho = menu.findItem(R.id.action_carrinho)
        // The cart entry shows only when the screen was opened to select an item.
        menuCarrinho.isVisible = pegaTipo() == Constants.REQUEST_SELECIONA_ITEM

        pesquisaProduto(menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the bottom sheet with whatever products were collected through
            // adicionaMaisProdutos.
            R.id.action_carrinho -> { abreBottomSheet() }

            R.id.action_filtro -> { alertOrdem() }

            R.id.action_info -> { alertInformacoes() }

            // The home arrow enabled in onCreate just closes the screen, without setting a result.
            android.R.id.home -> { finish() }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun abreBottomSheet() {
        try {
            // Allows the sheet to be dismissed by back or an outside tap; the tag "carrinho" names
            // its fragment transaction.
            bottomSheet.isCancelable = true
            bottomSheet.show(supportFragmentManager, "carrinho")

        } catch (e: Exception) { Log.e("abreBottomSheet", e.toString()) }
    }

    private fun pesquisaProduto(menu: Menu) {
        try {
            val menuItem = menu.findItem(R.id.item_search)
            val searchView = menuItem.actionView as SearchView
            // Int.MAX_VALUE lets the expanded search view take the full width of the toolbar.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.queryHint = resources.getString(R.string.pesquisar)
            val produtoDAO = ProdutoDAO(this)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(pesquisa: String): Boolean {
                    // Only non-blank text starts a query, so clearing the field does not restore
                    // the full list; that happens in onSearchClosed. Each change runs a new DAO
                    // query and rebuilds the adapter.
                    if (pesquisa.trim().isNotEmpty()) {
                        val texto = pesquisa.trim { it <= ' ' }
                        if (texto.isNotEmpty())
                            atualizaRecycler(produtoDAO.buscaTodos(categoria, pesquisa.trim()))
                    }

                    // Returning false in both callbacks leaves SearchView's default handling in
                    // place.
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
            })

            searchView.setOnCloseListener(SearchCloseListener(this, 0))
        } catch (e: Exception) { Log.e("pesquisaProduto", e.toString()) }
    }

    /**
     * Reads the "tipo" extra that sets the screen's mode; it returns 0 when the extra is missing
     * or cannot be read.
     */
    private fun pegaTipo(): Int {
        try {
            if (intent != null && intent.hasExtra("tipo"))
                return intent.getIntExtra("tipo", 0)
        }
        catch (e: Exception) { Log.e("pegaTipo", e.toString()) }

        return 0
    }

    private fun pegaCategoria() {
        try {
            if (intent != null && intent.hasExtra("categoria")) {
                categoria = intent.getIntExtra("categoria", 0)
                // A category of 0 means no filter, so it is stored as null and buscaTodos gets
                // null.
                if (categoria == 0) categoria = null
            }

        } catch (e: Exception) { Log.e("pegaTipo", e.toString()) }
    }

    companion object {
        @JvmStatic
        fun onSearchClosed(activity: ActivityListaProdutos): Boolean {
            // Drops the search results' adapter before the full list for the current category and
            // order is reloaded. Returning false keeps SearchView's default close behavior.
            activity.recyclerProdutos = null
            activity.buscaTodosProdutos()
            return false
        }

        @JvmStatic
        fun onSenhaCancelClick(activity: ActivityListaProdutos, v: View) {
            // Leaving the password prompt closes the screen as well as the dialog.
            activity.dialogs.cancelAd()
            activity.finish()
        }

        @JvmStatic
        fun onInformacoesCloseClick(activity: ActivityListaProdutos, v: View) { activity.dialogs.cancelAd() }

        @JvmStatic
        fun onTrataClickCancelClick(activity: ActivityListaProdutos, v: View) { activity.dialogs.cancelAd() }

        @JvmStatic
        fun onTrataClickConfigClick(activity: ActivityListaProdutos, v: View) {
            // The dialog closes first, then settings opens through resultLauncher. A RESULT_OK on
            // return reaches trataRetorno.
            activity.dialogs.cancelAd()
            val intent = Intent(activity, ActivityConfiguracoes::class.java)
            activity.resultLauncher.launch(intent)
        }

        @JvmStatic
        fun onExclusaoCancelClick(activity: ActivityListaProdutos, v: View) { activity.dialogs.cancelAd() }

        @JvmStatic
        fun onFabClick(activity: ActivityListaProdutos, v: View) {
            // The first tap asks for the password; once senhaOk is true, taps go straight to the
            // subscription check.
            if (activity.senhaOk) activity.validaAssinatura()
            else activity.verificaSenha(Constants.ABRE_TELA_CADASTRA_PRODUTO)
        }

        @JvmStatic
        fun onOrdemCancelClick(activity: ActivityListaProdutos, v: View) { activity.dialogs.cancelAd() }

        /** The password dialog's "validar" button; acao is what the password was asked for. */
        @JvmStatic
        fun onSenhaValidaClick(edtSenha: TextInputEditText?, activity: ActivityListaProdutos?, senhaConfig: String?, acao: Int, v: View?) {
            // A null activity throws IllegalArgumentException here, before any field is read.
            requireNotNull(activity)
            if (edtSenha == null)
                ShowToast.simpleToast(activity.getString(R.string.falhaOperacao), activity)

            else {
                // An empty entry and a wrong entry are both shown as errors on the field, and the
                // dialog stays open.
                if (edtSenha.text.isNullOrEmpty()) {
                    edtSenha.error = activity.getString(R.string.campoInvalido)
                    edtSenha.requestFocus()

                } else if (edtSenha.text.toString() != senhaConfig) {
                    edtSenha.error = activity.getString(R.string.senhaInvalida)
                    edtSenha.requestFocus()

                } else {
                    activity.dialogs.cancelAd()
                    activity.senhaOk = true

                    // Only a request to add a product continues automatically. For other acao
                    // values, such as ABRE_TELA_PRODUTO from init, the dialog just closes and
                    // senhaOk stays true.
                    if (acao == Constants.ABRE_TELA_CADASTRA_PRODUTO)
                        activity.binding.listaProdutoFab.performClick()
                }
            }
        }
    }
}
