/*
 * Lists products from the local store for an optional category, ordered by a sort key kept in
 * shared preferences, and lets the user return, edit, delete or drag-reorder them. onCreate
 * inflates the binding and calls init, which loads the config, dialog helper, sort order and
 * category before loadProducts queries ComandaDao and hands the rows to setupList. setupList
 * builds the adapter, whose click callback branches on a code: 10 returns the product as JSON, 40
 * opens ActivityCadastraProduto through cadastroLauncher, and 30 asks to confirm a delete. Drag
 * moves rewrite the position of every shifted product and save each one. The intent's "tipo"
 * extra, read through the tipo getter, is passed to the adapter, and a value of 20 starts a
 * password check on launch.
 */
package ricci.android.comandasocket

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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import d1.ResultCallback
import f2.DialogHelper
import h4.DeleteConfirmListener
import l5.JsonMapper
import p2.ConfigStore
import t7.ActionClickListener
import t7.DialogButtonListener
import t7.DialogCancelListener
import t7.OrderConfirmListener
import t7.PasswordConfirmListener
import t7.SearchCloseListener
import t7.SearchQueryListener
import u7.ComandaDao
import v7.ActivityListaProdutosBinding
import x7.AppConfig
import x7.Produto
import y7.ItemTouchCallback
import y7.ProdutoAdapter
import java.util.ArrayList

class ActivityListaProdutos : AppCompatActivity() {
    lateinit var binding: ActivityListaProdutosBinding
    var adapter: ProdutoAdapter? = null
    lateinit var dialogs: DialogHelper
    lateinit var config: AppConfig
    /**
     * Stays null when the intent has no "categoria" extra or carries 0, and is passed as the
     * category argument of findProducts.
     */
    var categoria: Int? = null
    /**
     * Set to true only by verifyPasswordThenRun, just before it clicks the FAB in code for action
     * 105.
     */
    var pendingFabClick = false
    /**
     * The filter dialog recognizes "ASC", "DESC", "CADASTRO" and "SELECAO"; "SELECAO" is used when
     * nothing is saved.
     */
    var sortOrder = "SELECAO"

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; edit results go to ResultCallback.
     */
    val cadastroLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(13, this)
    )

    fun init() {
        try {
            // config and dialogs must be assigned before loadProducts, because setupList and its
            // click callback read both.
            config = ConfigStore.load(this)
            dialogs = DialogHelper(this, 12)
            val tag = getString(R.string.TAG_ORDEM_PRODUTOS)
            // A failed read falls back to an empty string, which the check below turns into
            // "SELECAO".
            sortOrder = try {
                getSharedPreferences(
                    getString(R.string.myPrefs),
                    MODE_PRIVATE
                ).getString(tag, "").toString()
            } catch (e: Exception) {
                Log.e("Shared 4: ", e.toString())
                ""
            }
            if (sortOrder.isEmpty()) {
                sortOrder = "SELECAO"
            }
            try {
                if (intent != null && intent.hasExtra("categoria")) {
                    categoria = intent.getIntExtra("categoria", DEFAULT_VALUE)
                    // Because 0 is also the fallback value, a category id of 0 behaves the same as
                    // having no category.
                    if (categoria == DEFAULT_VALUE) {
                        categoria = null
                    }
                }
            } catch (e: Exception) {
                Log.e("pegaTipo", e.toString())
            }
            loadProducts()
            // Action 102 is not 105, so when no password is configured this call does nothing
            // further.
            if (tipo == 20) {
                verifyPasswordThenRun(102)
            }
            // The FAB listener is attached only after the list has been loaded.
            binding.lista_produto_fab.setOnClickListener(ActionClickListener(this, 0))
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    fun setupList(produtos: ArrayList<Produto>) {
        binding.lista_produto_recycler.setHasFixedSize(true)
        // A span count of 1 lays the grid out as a single column.
        val layoutManager = GridLayoutManager(this, 1)
        binding.lista_produto_recycler.setLayoutManager(layoutManager)
        adapter = ProdutoAdapter(tipo, produtos, { pos: Int, produto: Produto, click: Int ->
            try {
                if (click == 10) {
                    if (config.stockControl) {
                        // Inside the stock-control branch, only a stock above 0 returns the
                        // product; a stock of 0 or less shows the out-of-stock alert instead.
                        if (!config.stockControl || produto.stock > 0) {
                            // The caller receives the product serialized by JsonMapper together
                            // with "acao" 102, and finish closes this screen.
                            setResult(
                                RESULT_OK, Intent()
                                    .putExtra("produto", JsonMapper().toJson(produto))
                                    .putExtra("acao", 102)
                            )
                            finish()
                        } else {
                            dialogs.buildAlert(
                                R.layout.alert_titulo_texto,
                                getString(R.string.opss),
                                getString(R.string.msgEstoque),
                                binding.rootLayout, false
                            )
                            dialogs.setNegativeButton(getString(R.string.voltar), ActionClickListener(this, 2))
                            dialogs.setPositiveButton(
                                getString(R.string.configuracoes),
                                DialogButtonListener(this, 0)
                            )
                        }
                    } else {
                        setResult(
                            RESULT_OK, Intent()
                                .putExtra("produto", JsonMapper().toJson(produto))
                                .putExtra("acao", 102)
                        )
                        finish()
                    }
                } else if (click == 40) {
                    // Sends the product as JSON plus its adapter position; the editor's result
                    // arrives at the ResultCallback registered in cadastroLauncher.
                    cadastroLauncher.launch(
                        Intent(
                            this,
                            ActivityCadastraProduto::class.java
                        ).putExtra("produto", JsonMapper().toJson(produto)).putExtra("pos", pos)
                    )
                } else if (click == 30) {
                    showDeleteConfirm(produto)
                }
            } catch (e: Exception) {
                Log.e("trataClcik", e.toString())
            }
        }, config)
        binding.lista_produto_recycler.setAdapter(adapter)
        // Shifts the products between both positions and saves each new position
        val callback = ItemTouchCallback { fromPosition: Int, toPosition: Int ->
            try {
                // The view is told about the move first, and the lines below then shift the
                // backing list to match.
                adapter!!.notifyItemMoved(fromPosition, toPosition)
                // Held before the loop overwrites this slot, so it can be placed at toPosition
                // afterwards.
                val fromProduct = adapter!!.items!![fromPosition]
                // Moving from 4 to 1 copies items 3, 2 and 1 into slots 4, 3 and 2, setting and
                // saving each new position, then puts the held product in slot 1.
                if (toPosition < fromPosition) {
                    var i = fromPosition
                    while (i > toPosition) {
                        adapter!!.items!![i] = adapter!!.items!![i - 1]
                        adapter!!.items!![i]!!.position = i
                        // A new ComandaDao is created for each write, and every shifted product is
                        // saved on its own.
                        ComandaDao(this).updateProduct(adapter!!.items!![i])
                        i--
                    }
                    adapter!!.items!![toPosition] = fromProduct
                    fromProduct!!.position = toPosition
                    ComandaDao(this).updateProduct(fromProduct)
                } else {
                    // Moving from 1 to 3 copies items 2 and 3 into slots 1 and 2, then puts the
                    // held product in slot 3.
                    var i = fromPosition
                    while (i < toPosition) {
                        adapter!!.items!![i] = adapter!!.items!![i + 1]
                        adapter!!.items!![i]!!.position = i
                        ComandaDao(this).updateProduct(adapter!!.items!![i])
                        i++
                    }
                    adapter!!.items!![toPosition] = fromProduct
                    fromProduct!!.position = toPosition
                    ComandaDao(this).updateProduct(fromProduct)
                }
            } catch (e: Exception) {
                Log.e("trocaPosicooes", e.toString())
            }
        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.lista_produto_recycler)
        // An empty result hides the list and shows the "no products found" text instead.
        if (produtos.size > 0) {
            showMessage(null)
        } else {
            showMessage(getString(R.string.nenhumProdutoEncontrado))
        }
    }

    // Asks for the manager password when one is set; otherwise runs the action directly
    fun verifyPasswordThenRun(Onde: Int) {
        try {
            val c = ConfigStore.load(this)
            // A dialog is shown only when the password flag is set and the stored password is
            // non-empty.
            if (c.passwordRequired && c.password.isNotEmpty()) {
                showPasswordDialog(c.password, Onde)
            } else if (Onde == 105) {
                pendingFabClick = true
                binding.lista_produto_fab.performClick()
            }
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * senha and Onde are handed to PasswordConfirmListener, which receives the typed text from
     * alertEdt.
     */
    fun showPasswordDialog(senha: String?, Onde: Int) {
        try {
            dialogs.buildAlert(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial), binding.root, false
            )
            // The views are looked up on the dialog that buildAlert has just created, so this must
            // run after that call.
            val alertTip = (dialogs.alert as AlertDialog?)?.findViewById<TextInputLayout>(R.id.alert_tip)
            alertTip?.hint = getString(R.string.senha)
            val alertEdt =
                (dialogs.alert as AlertDialog?)?.findViewById<TextInputEditText>(R.id.alert_edt)
            // Masks the typed characters as a password.
            alertEdt?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegativeButton(getString(R.string.voltar), DialogCancelListener(this, 1))
            dialogs.setPositiveButton(
                getString(R.string.validar),
                PasswordConfirmListener(alertEdt, this, senha, Onde, 0)
            )
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListaProdutosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requires the theme to supply an action bar; a null bar would throw here, outside any try
        // block.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Both menus are inflated into the same Menu, so the search item and the info and filter
        // items appear together.
        menuInflater.inflate(R.menu.menu_pesquisa, menu)
        menuInflater.inflate(R.menu.lista_produto_menu, menu)
        try {
            val searchItem = menu.findItem(R.id.item_search)
            val searchView = searchItem.actionView as SearchView
            // Lets the expanded search field take the full toolbar width.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.queryHint = resources.getString(R.string.pesquisar)
            searchView.setOnQueryTextListener(
                SearchQueryListener(
                    ComandaDao(this),
                    this
                )
            )
            searchView.setOnCloseListener(SearchCloseListener(this))
        } catch (e: Exception) {
            Log.e("pesquisaProduto", e.toString())
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_info -> try {
                dialogs.showAlert(
                    R.layout.alert_titulo_texto,
                    getString(R.string.informacoes),
                    getString(R.string.msgInfoProdutos), binding.rootLayout
                )
                dialogs.setNegativeButton(getString(R.string.voltar), DialogCancelListener(this, 0))
            } catch (e: Exception) {
                Log.e("alertInformacoes", e.toString())
            }
            R.id.action_filtro -> try {
                dialogs.showAlert(
                    R.layout.alert_order,
                    getString(R.string.ordenacao),
                    getString(R.string.msgOrdenacao), binding.root
                )
                val group = (dialogs.alert as AlertDialog?)?.findViewById<RadioGroup>(R.id.alert_radio_group)
                val asc = (dialogs.alert as AlertDialog?)?.findViewById<RadioButton>(R.id.alert_rb_asc)
                val desc = (dialogs.alert as AlertDialog?)?.findViewById<RadioButton>(R.id.alert_rb_desc)
                val cadastro =
                    (dialogs.alert as AlertDialog?)?.findViewById<RadioButton>(R.id.alert_rb_cadastro)
                val selecao =
                    (dialogs.alert as AlertDialog?)?.findViewById<RadioButton>(R.id.alert_rb_selecao)
                // Pre-checks the button for the current order, and any unrecognized value checks
                // "CADASTRO".
                when (sortOrder) {
                    "ASC" -> asc?.isChecked = true
                    "DESC" -> desc?.isChecked = true
                    "CADASTRO" -> cadastro?.isChecked = true
                    "SELECAO" -> selecao?.isChecked = true
                    else -> cadastro?.isChecked = true
                }
                dialogs.setNegativeButton(getString(R.string.cancelar), ActionClickListener(this, 1))
                // The listener receives the group and the asc, desc and selecao buttons, but not
                // the cadastro button.
                dialogs.setPositiveButton(
                    getString(R.string.ordenar),
                    OrderConfirmListener(group, asc, this, desc, selecao)
                )
            } catch (e: Exception) {
                Log.e("alertOrdem", e.toString())
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showDeleteConfirm(produto: Produto) {
        try {
            // Every "@" in the message template is replaced with the product's name.
            val msg = getString(R.string.msgExcluiProduto)
                .replace("@", produto.name)
            dialogs.buildAlert(
                R.layout.alert_titulo_texto,
                getString(R.string.excluirProduto),
                msg,
                binding.rootLayout, true
            )
            dialogs.setNegativeButton(getString(R.string.cancelar), DialogButtonListener(this, 1))
            dialogs.setPositiveButton(
                getString(R.string.excluir),
                DeleteConfirmListener(produto, 3, this)
            )
        } catch (e: Exception) {
            Log.e("alertConfirmaExclui", e.toString())
        }
    }

    fun loadProducts() {
        try {
            // The second filter argument is always null here; on an exception only a log entry is
            // written and the current list stays on screen.
            val produtos = ComandaDao(this).findProducts(categoria, null, sortOrder)
            setupList(produtos)
        } catch (e: Exception) {
            Log.e("buscaTodosProdutos", e.toString())
        }
    }

    /**
     * null shows the list and hides the text view; any other value hides the list and shows the
     * text.
     */
    fun showMessage(msg: String?) {
        try {
            if (msg == null) {
                binding.lista_produto_recycler.visibility = View.VISIBLE
                binding.lista_produto_tv_sem_dado.visibility = View.GONE
            } else {
                binding.lista_produto_recycler.visibility = View.GONE
                binding.lista_produto_tv_sem_dado.visibility = View.VISIBLE
                binding.lista_produto_tv_sem_dado.text = msg
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    /**
     * Read again from the intent on every access; a missing extra or an exception gives 0.
     */
    val tipo: Int
        get() {
            var mTipo = 0
            try {
                if (intent != null) {
                    if (intent.hasExtra("tipo")) {
                        mTipo = intent.getIntExtra("tipo", DEFAULT_VALUE)
                    }
                }
            } catch (e: Exception) {
                Log.e("pegaTipo", e.toString())
            }
            return mTipo
        }

    companion object {
        /**
         * Used as the fallback for both the "categoria" and "tipo" extras.
         */
        private const val DEFAULT_VALUE = 0
    }
}
