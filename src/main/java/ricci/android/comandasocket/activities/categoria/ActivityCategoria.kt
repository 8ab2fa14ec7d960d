/*
 * Shows the stored categories in a one-column list and, depending on the integer "tipo" extra from
 * the launching intent, lets the user pick a category, edit it, delete it or open its products.
 * onCreate builds the screen through init, which reads tipo, may ask for the management password,
 * loads every category from CategoriaDAO and passes them to atualizaRecycler. Row clicks come back
 * through trataClick, which either returns the chosen category to the caller as Gson JSON with
 * RESULT_OK, opens a dialog, or launches the product list and relays its answer. Saving and
 * deleting change the adapter in place rather than reloading the whole list.
 */
package ricci.android.comandasocket.activities.categoria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.dao.CategoriaDAO
import ricci.android.comandasocket.databinding.ActivityCategoriaBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.recycler.RecyclerCategoria
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Uteis

class ActivityCategoria : AppCompatActivity() {
    private lateinit var binding: ActivityCategoriaBinding
    private var recyclerCategoria: RecyclerCategoria? = null
    private lateinit var dialogs: Dialogs
    /**
     * Mode read from the launching intent; it stays 0 when the extra is absent. init,
     * addListaTodos and RecyclerCategoria all read it, so it must be set before the list is built.
     */
    private var tipo = 0

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK with non-null data reaches trataRetorno;
     * cancelled results are ignored.
     */
    private var activityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                trataRetorno(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoriaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen, but the call still falls through to super, whose
            // value is returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * tipo is assigned only when the "tipo" extra exists, so a missing extra leaves it at 0 on a
     * fresh activity.
     */
    private fun pegaTipo() {
        try {
            if (intent != null) {
                if (intent.hasExtra("tipo")) {
                    tipo = intent.getIntExtra("tipo", 0)
                }
            }
        } catch (e: Exception) {
            Log.e("pegaTipo", e.toString())
        }
    }

    /**
     * Order matters here: dialogs must exist before verificaSenha can open the password dialog,
     * and pegaTipo must run before verificaSenha, addListaTodos and atualizaRecycler read tipo. A
     * null from buscaTodos becomes an empty list, which later shows the no-records message. Any
     * exception is only logged, which can leave the screen partly set up.
     */
    private fun init() {
        try {
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            dialogs = Dialogs(this@ActivityCategoria)
            ConfiguracoesHook.setLandiscape(this@ActivityCategoria)
            val moveButton = MoveButton()
            val fab = binding.fab
            val cons = binding.constraintTudo
            moveButton.enableDraggable(fab, cons)
            binding.fab.setOnClickListener(CategoriaClickListener(this, 1))
            pegaTipo()
            // Only the REQUEST_ADD_ITEM mode is guarded by the password, and the list is still
            // loaded behind the dialog.
            if (tipo == Constants.REQUEST_ADD_ITEM) {
                verificaSenha()
            }
            val c = CategoriaDAO(this)
            val listaTodos = c.buscaTodos() ?: ArrayList()
            atualizaRecycler(addListaTodos(listaTodos))
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * The typed text is masked through the password input type. The arguments given to
     * ClickDispatcher match the parameters of onSenhaConfirmClick below, so senhaConfig travels
     * with the field that it will be compared against.
     */
    private fun alertSenha(senhaConfig: String) {
        try {
            val title = getString(R.string.senha_gerencial)
            val msg = getString(R.string.msg_senha_gerencial)
            dialogs.alertLayout(R.layout.alert_titulo_edt, title, msg, binding.root, false)
            val input = dialogs.getAd()?.findViewById<TextInputLayout>(R.id.alert_tip)
            input?.hint = getString(R.string.senha)
            val edtSenha = dialogs.getAd()?.findViewById<TextInputEditText>(R.id.alert_edt)
            edtSenha?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegative(getString(R.string.voltar), CategoriaClickListener(this, 3))
            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(edtSenha!!, this, senhaConfig, 2))
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * The password is requested only when the saved settings enable it and the stored password is
     * non-empty; otherwise the screen opens directly.
     */
    private fun verificaSenha() {
        try {
            val conf = ConfiguracoesHook.init(this)
            if (conf.pass.use && conf.pass.pass.isNotEmpty()) {
                alertSenha(conf.pass.pass)
            }
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * A new adapter is built on every call, replacing any earlier one. A null or empty list hides
     * the recycler and shows the no-records text instead. Row clicks arrive as (position, item,
     * action) and are passed to trataClick.
     */
    private fun atualizaRecycler(itens: ArrayList<Categoria>?) {
        try {
            binding.content.recycler.setHasFixedSize(true)
            val lm = GridLayoutManager(this, 1)
            binding.content.recycler.layoutManager = lm
            recyclerCategoria = RecyclerCategoria(itens, tipo) { pos, item, acao ->
                trataClick(pos, item, acao)
            }
            binding.content.recycler.adapter = recyclerCategoria
            if (itens != null && itens.size > 0) {
                mostraMsg(null)
            } else {
                val msg = getString(R.string.nenhumRegistroEncontrado)
                mostraMsg(msg)
            }
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * A null msg means there is data, so the list is shown and the empty-state panel hidden. Any
     * string is shown in the empty-state panel, with the list hidden.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.content.recycler.visibility = View.VISIBLE
                binding.content.constraintSemDado.visibility = View.GONE
            } else {
                binding.content.recycler.visibility = View.GONE
                binding.content.constraintSemDado.visibility = View.VISIBLE
                binding.content.tvSemDado.text = msg
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    private fun addListaTodos(itens: ArrayList<Categoria>): ArrayList<Categoria>? {
        try {
            if (tipo == Constants.ABRE_TELA_PRODUTO || tipo == Constants.REQUEST_SELECIONA_ITEM) {
                val c = Categoria()
                c.emoji = "\uD83D\uDFE0"
                c.descricao = getString(R.string.todosItens)
                c.id = 0
                if (itens.size > 0) {
                    itens.add(0, c)
                } else {
                    itens.add(c)
                }
            }
            return itens
        } catch (e: Exception) {
            Log.e("addListaTodos", e.toString())
        }
        return null
    }

    /**
     * Only an ABRE_TELA_PRODUTO action from the product screen is forwarded. This screen then sets
     * its own RESULT_OK carrying that action and closes, passing the answer one step further back.
     * Any other action leaves the screen open.
     */
    private fun trataRetorno(data: Intent) {
        try {
            if (data.hasExtra("acao")) {
                val acao = data.getIntExtra("acao", -1)
                if (acao == Constants.ABRE_TELA_PRODUTO) {
                    setResultOkProduto()
                    finish()
                }
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * Opens the product list filtered by this category's id, in selection mode; its answer comes
     * back through activityResult. A null category shows a generic error toast instead.
     */
    private fun abreListaProduto(categoria: Categoria?) {
        if (categoria != null) {
            try {
                val intent: Intent = Intent(this, ActivityListaProdutos::class.java)
                    .putExtra("categoria", categoria.id)
                    .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
                    .putExtra("acao", Constants.REQUEST_SELECIONA_ITEM)
                activityResult.launch(intent)
            } catch (e: Exception) {
                Log.e("abreListaProduto", e.toString())
            }
        } else {
            val msg = getString(R.string.erro)
            ShowToast.simpleToast(msg, this)
        }
    }

    /**
     * Dispatches on the action that the adapter reports for the row. Both selection actions and
     * ABRE_TELA_CADASTRA_ADICIONAL return the category to the caller and close the screen. Edit
     * reuses the add dialog with the row position, and delete asks for confirmation first. A null
     * category or an unlisted action does nothing.
     */
    private fun trataClick(pos: Int, categoria: Categoria?, acao: Int) {
        if (categoria != null) {
            try {
                if (acao == Constants.REQUEST_SELECIONA_ITEM
                    || acao == Constants.REQUEST_SELECIONA_ITEM_REAL
                ) {
                    setResultOk(categoria)
                    finish()
                } else if (acao == Constants.REQUEST_EDITA_ITEM) {
                    alertAddCategoria(categoria, pos)
                } else if (acao == Constants.ABRE_TELA_PRODUTO) {
                    abreListaProduto(categoria)
                } else if (acao == Constants.ABRE_TELA_CADASTRA_ADICIONAL) {
                    setResultOk(categoria)
                    finish()
                } else if (acao == Constants.REQUEST_APAGA_ITEM) {
                    alertApagaCategoria(pos, categoria)
                }
            } catch (e: Exception) {
                Log.e("trataClick", e.toString())
            }
        }
    }

    /**
     * The category travels as a Gson JSON string under "categoria", with ABRE_TELA_CATEGORIA in
     * both "tela" and "acao" so the caller can tell which screen answered. The result is only
     * delivered once finish runs after this.
     */
    private fun setResultOk(categoria: Categoria?) {
        try {
            val i = Intent()
            val json = Gson().toJson(categoria)
            i.putExtra("categoria", json)
                .putExtra("tela", Constants.ABRE_TELA_CATEGORIA)
                .putExtra("acao", Constants.ABRE_TELA_CATEGORIA)
            setResult(Activity.RESULT_OK, i)
        } catch (e: Exception) {
            Log.e("setResultOk", e.toString())
        }
    }

    private fun setResultOkProduto() {
        try {
            val i = Intent()
            i.putExtra("acao", Constants.ABRE_TELA_PRODUTO)
            setResult(Activity.RESULT_OK, i)
        } catch (e: Exception) {
            Log.e("setResultOk", e.toString())
        }
    }

    /**
     * Deleting is done as a save, not a row removal: grava stores the category with dataExclusao
     * set, and a positive return value removes the row at pos from the adapter. A null or
     * non-positive return shows the error toast, and the dialog closes in every case.
     */
    private fun alertApagaCategoria(pos: Int, categoria: Categoria) {
        try {
            val title = categoria.descricao
            val msg = getString(R.string.msgApagaCategoria)
            dialogs.alertLayout(R.layout.alert_titulo_texto, title, msg, binding.root)
            dialogs.setNegative(getString(R.string.cancelar), CategoriaClickListener(this, 2))
            dialogs.setPositive(getString(R.string.excluir)) {
                // Exclusão lógica: grava a data de exclusão na categoria
                categoria.dataExclusao = Uteis.dataAtual()
                val resp = CategoriaDAO(this@ActivityCategoria).grava(categoria)
                if (resp != null) {
                    if (resp > 0) {
                        recyclerCategoria?.removeItem(categoria, pos)
                    } else {
                        val msgErro = getString(R.string.erroExcluir)
                        ShowToast.simpleToast(msgErro, this@ActivityCategoria)
                    }
                } else {
                    val msgErro = getString(R.string.erroExcluir)
                    ShowToast.simpleToast(msgErro, this@ActivityCategoria)
                }
                dialogs.cancelAd()
            }
        } catch (e: Exception) {
            Log.e("alertApagaCategoria", e.toString())
        }
    }

    /**
     * The same dialog serves both adding (categoria is null, with the adicionarCategoria title)
     * and editing (the fields are pre-filled). The dialog stays open when gravaCategoria returns
     * false, so validation errors remain visible on the fields; it closes only after a successful
     * save.
     */
    private fun alertAddCategoria(categoria: Categoria?, pos: Int?) {
        try {
            val title: String = if (categoria != null) {
                getString(R.string.alterarCategoria)
            } else {
                getString(R.string.adicionarCategoria)
            }
            dialogs.alertLayout(R.layout.alert_add_categoria, title, null, binding.root)
            val edtEmoji = dialogs.getAd()?.findViewById<TextInputEditText>(R.id.alert_edt_emoji)
            val edtDescricao = dialogs.getAd()?.findViewById<TextInputEditText>(R.id.alert_edt)
            if (edtEmoji != null && edtDescricao != null && categoria != null) {
                edtEmoji.setText(categoria.emoji)
                edtDescricao.setText(categoria.descricao)
            }
            dialogs.setNegative(getString(R.string.cancelar), CategoriaClickListener(this, 0))
            dialogs.setPositive(getString(R.string.salvar)) { v: View? ->
                val resp = gravaCategoria(categoria, edtDescricao, edtEmoji, pos)
                if (resp) {
                    dialogs.cancelAd()
                } else {
                    val msg = getString(R.string.erroGrava)
                    ShowToast.simpleToast(msg, this@ActivityCategoria)
                }
            }
        } catch (e: Exception) {
            Log.e("alertAddCategoria", e.toString())
        }
    }

    /**
     * Description and emoji must both be non-blank after trimming, and description is checked
     * first, so only its error shows when both are empty. Returns false for invalid input, for a
     * failed save, or after an exception.
     */
    private fun gravaCategoria(categoria: Categoria?, edtDescricao: TextInputEditText?, edtEmoji: TextInputEditText?, pos: Int?): Boolean {
        var resposta = false
        if (edtEmoji != null && edtDescricao != null) {
            try {
                val nome = edtDescricao.text.toString().trim()
                val emoji = edtEmoji.text.toString().trim()
                if (nome.isEmpty()) {
                    edtDescricao.error = getString(R.string.campoInvalido)
                    edtDescricao.requestFocus()
                    return false
                }
                if (emoji.isEmpty()) {
                    edtEmoji.error = getString(R.string.campoInvalido)
                    edtEmoji.requestFocus()
                    return false
                }
                // A new object is built and keeps the edited category's id, so grava receives the
                // existing id when editing and no id when adding.
                val c = Categoria()
                c.descricao = nome
                c.emoji = emoji
                if (categoria != null) {
                    c.id = categoria.id
                }
                val categoriaDAO = CategoriaDAO(this)
                // The value must be positive to count as saved. For a newly added row, that value
                // is also used as the new id.
                val existe = categoriaDAO.grava(c)
                if (existe != null) {
                    if (existe > 0) {
                        // When editing with a live adapter, the row at pos is replaced and keeps
                        // the original id instead of the returned value.
                        if (categoria != null && pos != null) {
                            if (recyclerCategoria != null) {
                                recyclerCategoria!!.alteraItem(c, pos)
                            } else {
                                val itens = ArrayList<Categoria>()
                                c.id = existe
                                itens.add(c)
                                atualizaRecycler(addListaTodos(itens))
                            }
                        } else if (recyclerCategoria != null && recyclerCategoria!!.itemCount > 0) {
                            // The new row is appended after the last item, and the view then
                            // scrolls to it.
                            c.id = existe
                            recyclerCategoria!!.addItem(c, recyclerCategoria!!.itemCount)
                            val lm = binding.content.recycler.layoutManager
                            // itemCount is read after addItem, so itemCount - 1 is the row just
                            // added. For example, 4 rows become 5 and the list scrolls to index 4.
                            lm?.scrollToPosition(recyclerCategoria!!.itemCount - 1)
                        } else {
                            val itens = ArrayList<Categoria>()
                            c.id = existe
                            itens.add(c)
                            atualizaRecycler(addListaTodos(itens))
                        }
                    }
                }
                // A null or non-positive result gives false, which keeps the add/edit dialog open
                // with an error toast.
                resposta = existe != null && existe > 0
                return resposta
            } catch (e: Exception) {
                Log.e("gravaCategoria", e.toString())
            }
        }
        return resposta
    }

    /**
     * Without a subscription, the adapter's row count decides the outcome. For example, with 2
     * rows the add dialog opens, and with 3 rows the subscription prompt appears. The count
     * includes the "all items" row in the modes that add it. A null adapter also leads to the
     * prompt.
     */
    private fun validaAssinatura() {
        try {
            val isAssinaturaAtiva = Configuracoes.assinaturaAtiva(this@ActivityCategoria)
            if (!isAssinaturaAtiva) {
                // Sem assinatura, só permite cadastrar enquanto a lista tiver menos de 3 itens
                if (recyclerCategoria != null && recyclerCategoria!!.itemCount < 3) {
                    alertAddCategoria(null, null)
                } else {
                    val title = getString(R.string.ativar_assinatura)
                    val msg = getString(R.string.msgAlertAtivaPro)
                    dialogs.alertAssinarPro(R.layout.alert_titulo_texto, title, msg, binding.root, false)
                }
            } else {
                alertAddCategoria(null, null)
            }
        } catch (e: Exception) {
            Log.e("validaAssinatura", e.toString())
        }
    }

    /**
     * Static entry points that receive the activity explicitly. Because they sit in the companion,
     * they can reach its private dialogs field and private methods.
     */
    companion object {
        @JvmStatic
        fun onAddCategoriaCancelClick(activity: ActivityCategoria, v: View) { activity.dialogs.cancelAd() }

        @JvmStatic
        fun onFabClick(activity: ActivityCategoria, v: View) { activity.validaAssinatura() }

        @JvmStatic
        fun onApagaCategoriaCancelClick(activity: ActivityCategoria, v: View) { activity.dialogs.cancelAd() }

        @JvmStatic
        fun onSenhaCancelClick(activity: ActivityCategoria, v: View) {
            activity.dialogs.cancelAd()
            activity.finish()
        }

        /** The password dialog's "validar" button. */
        @JvmStatic
        fun onSenhaConfirmClick(edtSenha: TextInputEditText?, activity: ActivityCategoria, senhaConfig: String, v: View) {
            // An empty entry is flagged as invalid. A match closes only the dialog, leaving the
            // list usable, while a mismatch keeps the dialog open with the senhaInvalida error. A
            // missing field shows a generic failure toast instead.
            if (edtSenha != null) {
                val s = edtSenha.text
                if (s == null || s.isEmpty()) {
                    edtSenha.error = activity.getString(R.string.campoInvalido)
                    edtSenha.requestFocus()
                } else {
                    val senhaDigitada = edtSenha.text.toString()
                    if (senhaDigitada == senhaConfig) {
                        activity.dialogs.cancelAd()
                    } else {
                        edtSenha.error = activity.getString(R.string.senhaInvalida)
                        edtSenha.requestFocus()
                    }
                }
            } else {
                val msg = activity.getString(R.string.falhaOperacao)
                ShowToast.simpleToast(msg, activity)
            }
        }
    }
}
