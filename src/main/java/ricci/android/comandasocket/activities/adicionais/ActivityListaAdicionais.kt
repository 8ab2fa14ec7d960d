/*
 * Shows the Adicionais records, filtered by a category id when the launching Intent carries one,
 * and lets the user return one to the caller, edit it, delete it or add a new one. Every screen it
 * opens goes through one result launcher, and each OK result reaches trataRetorno, which patches
 * the adapter in place or reloads it. Adapter clicks come back through trataClick with an action
 * code that chooses between returning, deleting and editing. A password from ConfiguracoesHook can
 * guard the register screen, and also the screen itself when tipo is REQUEST_ADD_ITEM. The
 * companion functions hold the FAB, password and cancel button logic, each taking the activity as
 * an argument, and senhaOk records a granted check.
 */
package ricci.android.comandasocket.activities.adicionais

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.dao.AdicionaisDAO
import ricci.android.comandasocket.databinding.ActivityListaAdicionaisBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Adicionais
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.recycler.RecyclerListaAdicional
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Uteis

class ActivityListaAdicionais : AppCompatActivity() {
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires. Results other than RESULT_OK, such as a back press on the child
     * screen, are dropped.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            trataRetorno(result.data)
        }
    }

    var toast: Toast? = null
    var recyclerAdicionais: RecyclerListaAdicional? = null
    /**
     * Once true it stays true for the life of this activity. Only validaSenhaAcao and the
     * no-password branch of verificaSenha(acao) set it; validaSenha never does.
     */
    var senhaOk = false

    lateinit var binding: ActivityListaAdicionaisBinding

    lateinit var dialogs: Dialogs

    /**
     * Runs after setContentView in onCreate, since it reads views through binding. Any exception
     * is only logged, so a failure here can leave the list empty with no message.
     */
    private fun init() {
        try {
            dialogs = Dialogs(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            ConfiguracoesHook.setLandiscape(this)
            val button = MoveButton()
            button.enableDraggable(binding.floatingActionButton, binding.constraintTudo)

            binding.floatingActionButton.setOnClickListener(ListaAdicionaisClickListener(this, 1))
            // When tipo is REQUEST_ADD_ITEM the password dialog is shown on opening, while the
            // list below still loads behind it.
            if (pegaTipo() == Constants.REQUEST_ADD_ITEM) {
                verificaSenha()
            }
            buscaAdicionais(pegaCategoria())
        } catch (ex: Exception) {
            Log.e("init", ex.toString())
        }
    }

    /**
     * A null categoria is passed to the DAO unchanged; pegaCategoria yields null when the Intent
     * has no "categoria" extra.
     */
    private fun buscaAdicionais(categoria: Int?) {
        try {
            val dao = AdicionaisDAO(this)
            atualizaRecycler(dao.buscaTodos(categoria))
        } catch (ex: Exception) {
            Log.e("init", ex.toString())
        }
    }

    private fun abreCadastroAdicionais() {
        try {
            resultLauncher.launch(Intent(this, ActivityCadastroAdicional::class.java))
        } catch (ex: Exception) {
            Log.e("abreCadastroAdicionais", ex.toString())
        }
    }

    /**
     * With a password set, shows the dialog and leaves the action to validaSenhaAcao. Without one,
     * it grants access at once for ABRE_TELA_CADASTRA_PRODUTO and fires the FAB listener again, so
     * the next pass through onFabClick finds senhaOk true and opens the register screen.
     */
    private fun verificaSenha(acao: Int) {
        try {
            val configs = ConfiguracoesHook.init(this)
            // A password counts as configured only when use is on and the stored text is
            // non-empty; otherwise no dialog appears.
            if (configs.pass.use && configs.pass.pass.length > 0) {
                alertSenha(configs.pass.pass, acao)
            } else {
                if (acao == Constants.ABRE_TELA_CADASTRA_PRODUTO) {
                    senhaOk = true
                    binding.floatingActionButton.performClick()
                }
            }
        } catch (ex: Exception) {
            Log.e("verificaSenha", ex.toString())
        }
    }

    /**
     * Used only on opening; it shows the dialog when a password is configured and does nothing
     * otherwise.
     */
    private fun verificaSenha() {
        try {
            val configs = ConfiguracoesHook.init(this)
            if (configs.pass.use && configs.pass.pass.length > 0) {
                alertSenha(configs.pass.pass)
            }
        } catch (ex: Exception) {
            Log.e("verificaSenha", ex.toString())
        }
    }

    /**
     * Builds the password dialog for an action, and carries acao through to the validate button so
     * the granted action can be resumed.
     */
    private fun alertSenha(senhaConfig: String, acao: Int) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root,
                false
            )
            val edt =
                dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
            edt?.hint = getString(R.string.senha)
            val pass = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            // Masks the typed text as a password while keeping the plain text input class.
            pass?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegative(getString(R.string.voltar), ListaAdicionaisClickListener(this, 0))

            dialogs.setPositive(getString(R.string.validar), ClickDispatcher(pass, this, senhaConfig, acao, 1))
        } catch (ex: Exception) {
            Log.e("verificaSenha", ex.toString())
        }
    }


    /**
     * Same dialog as the action variant, but it carries no action code and uses its own validate
     * and back handlers.
     */
    private fun alertSenha(senhaConfig: String) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root,
                false
            )
            val edt =
                dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
            edt?.hint = getString(R.string.senha)
            val pass = dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            pass?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialogs.setNegative(getString(R.string.voltar), ListaAdicionaisClickListener(this, 2))

            dialogs.setPositive(getString(R.string.validar), ricci.android.comandasocket.activities.ClickDispatcher(pass!!, this, senhaConfig, 1))
        } catch (ex: Exception) {
            Log.e("verificaSenha", ex.toString())
        }
    }

    /**
     * Builds a new adapter each time, so any earlier adapter and its items are replaced. The grid
     * has one column, so it lays out as a plain list.
     */
    private fun atualizaRecycler(list: ArrayList<Adicionais>) {
        binding.recycler.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(this, 1)
        binding.recycler.layoutManager = layoutManager
        // The adapter gets the launch tipo and reports clicks as position, item and action code,
        // which trataClick dispatches on.
        recyclerAdicionais =
            RecyclerListaAdicional(list, pegaTipo()) { pos: Int, item: Adicionais, acao: Int ->
                trataClick(
                    pos,
                    item,
                    acao
                )
            }
        binding.recycler.adapter = recyclerAdicionais

        // An empty list hides the RecyclerView and shows the "none found" text instead.
        if (list.size > 0) {
            mostraMsg(null)
        } else {
            mostraMsg(getString(R.string.nenhumAdicionalEncontrado))
        }
    }

    private fun trataClick(pos: Int, item: Adicionais, acao: Int) {
        try {
            // Selection mode: returns the item as JSON together with the position received in the
            // launching Intent, not the list position, and closes the screen.
            if (acao == Constants.REQUEST_SELECIONA_ITEM) {
                setResult(
                    Activity.RESULT_OK, Intent()
                        .putExtra("adicional", Gson().toJson(item))
                        .putExtra("acao", Constants.ABRE_TELA_CADASTRA_ADICIONAL)
                        .putExtra("pos", pegaPos())
                )
                finish()
            } else if (acao == Constants.REQUEST_APAGA_ITEM) {
                alertDelete(pos, item)
            } else if (acao == Constants.REQUEST_EDITA_ITEM) {
                // Editing sends the list position so a returned result can replace that row
                // through alteraItem.
                val intent = Intent(this, ActivityCadastroAdicional::class.java)
                    .putExtra("adicional", Gson().toJson(item))
                    .putExtra("pos", pos)
                resultLauncher.launch(intent)
            }
        } catch (ex: Exception) {
            Log.e("trataClick", ex.toString())
        }
    }

    /**
     * Only results with a "tela" extra are handled. For a register result, a pos of 0 or more
     * replaces that row and -1 appends. For a category result, the list is reloaded from the DAO.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null && data.hasExtra("tela")) {
                val tela = data.getIntExtra("tela", 0)
                if (tela == Constants.ABRE_TELA_CADASTRA_ADICIONAL) {
                    val adi = Gson().fromJson(
                        data.getStringExtra("adicional"), Adicionais::class.java
                    )

                    val pos = data.getIntExtra("pos", -1)
                    // pos defaults to -1 when absent, so results from the add path land in the
                    // append branch.
                    if (pos > -1) {
                        recyclerAdicionais!!.alteraItem(adi, pos)
                    } else {
                        // Appending to a non-empty adapter keeps the list visible. For example,
                        // with 3 items the new one goes in at index 3 and both scroll calls target
                        // index 3.
                        if (recyclerAdicionais != null && recyclerAdicionais!!.itemCount > 0) {
                            recyclerAdicionais!!.addItem(adi, recyclerAdicionais!!.itemCount)
                            binding.recycler.scrollToPosition(recyclerAdicionais!!.itemCount - 1)
                            val layoutManager = binding.recycler.layoutManager!!
                            layoutManager.scrollToPosition(recyclerAdicionais!!.itemCount - 1)
                        } else {
                            // With no adapter or an empty one, a fresh one-item list is built
                            // through atualizaRecycler, which also swaps the empty message for the
                            // list.
                            val list = ArrayList<Adicionais>()
                            list.add(adi)
                            atualizaRecycler(list)
                        }
                    }
                } else if (tela == Constants.ABRE_TELA_CATEGORIA && data.hasExtra("categoria")) {
                    val categoria = Gson().fromJson(
                        data.getStringExtra("categoria"), Categoria::class.java
                    )
                    // The old adapter reference is cleared before the reload, and buscaAdicionais
                    // then builds a new one for the chosen category id.
                    recyclerAdicionais = null
                    buscaAdicionais(categoria.id)
                }
            }
        } catch (ex: Exception) {
            // Any failure while reading or parsing the result is reported to the user with a toast
            // instead of being logged.
            val msg = getString(R.string.falhaReceberDados)
            ShowToast.simpleToast(msg, this)
        }
    }

    /**
     * Returns 0 when there is no "tipo" extra, so neither REQUEST_ADD_ITEM nor the adapter's
     * selection mode applies unless the caller sets it.
     */
    private fun pegaTipo(): Int {
        var tipo = 0
        try {
            if (intent != null && intent.hasExtra("tipo")) {
                tipo = intent.getIntExtra("tipo", 0)
            }
        } catch (ex: Exception) {
            Log.e("pegaTipo", ex.toString())
        }
        return tipo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListaAdicionaisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_lista_adicional, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The filter item opens the category screen in selection mode; its result returns through
     * resultLauncher to the category branch of trataRetorno.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_filtro -> resultLauncher.launch(
                Intent(this, ActivityCategoria::class.java)
                    .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If "categoria" is present but not an Int, getIntExtra falls back to 0 instead of null.
     */
    private fun pegaCategoria(): Int? {
        var categoria: Int? = null

        try {
            if (intent != null && intent.hasExtra("categoria")) {
                categoria = intent.getIntExtra("categoria", 0)
            }
        } catch (ex: Exception) {
            Log.e("pegaTipo", ex.toString())
        }

        return categoria
    }

    /**
     * Delete is a soft delete: the record gets dataExclusao set to the current date and is saved
     * again through grava.
     */
    private fun alertDelete(pos: Int, adicional: Adicionais) {
        try {
            val msg = getString(R.string.msgExcluiAdicional)
            // Every "#" in the resource text is replaced by the description; for example "Remove
            // #" with "Bacon" gives "Remove Bacon".
            val mensagem = msg.replace("#", adicional.descricao)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.excluir),
                mensagem,
                binding.constraintTudo
            )
            dialogs.setPositive(getString(R.string.excluir)) {
                adicional.dataExclusao = Uteis.dataAtual()
                val dao = AdicionaisDAO(this)
                val result = dao.grava(adicional)
                // Only a non-null result greater than zero counts as success and removes the row
                // from the adapter. The dialog is closed on both outcomes.
                if (result != null && result > 0) {
                    recyclerAdicionais?.removeItem(adicional)
                    toast = ShowToast.simpleToast(getString(R.string.sucesso), this)
                } else {
                    toast = ShowToast.simpleToast(getString(R.string.erroExcluir), this)
                }
                dialogs.cancelAd()
            }

            dialogs.setNegative(getString(R.string.cancelar), ListaAdicionaisClickListener(this, 3))
        } catch (ex: Exception) {
            Log.e("alertDelete", ex.toString())
        }
    }

    /**
     * A null msg shows the list and hides the text view; any other value hides the list and shows
     * msg.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.recycler.visibility = View.VISIBLE
                binding.tvSemDado.visibility = View.GONE
            } else {
                binding.recycler.visibility = View.GONE
                binding.tvSemDado.visibility = View.VISIBLE
                binding.tvSemDado.text = msg
            }
        } catch (ex: Exception) {
            Log.e("mostraMsg", ex.toString())
        }
    }

    /**
     * Returns -1 when the caller sent no "pos" extra; this value is echoed back unchanged in the
     * selection result.
     */
    private fun pegaPos(): Int {
        var pos = -1
        try {
            if (intent != null && intent.hasExtra("pos")) {
                pos = intent.getIntExtra("pos", -1)
            }
        } catch (ex: Exception) {
            Log.e("pegaPos", ex.toString())
        }
        return pos
    }

    companion object {
        @JvmStatic
        fun exitAfterSenhaCancel(activity: ActivityListaAdicionais, v: View) {
            activity.dialogs.cancelAd(); activity.finish()
        }

        @JvmStatic
        fun onFabClick(activity: ActivityListaAdicionais, v: View) {
            if (activity.senhaOk) {
                activity.abreCadastroAdicionais()
            } else {
                activity.verificaSenha(Constants.ABRE_TELA_CADASTRA_PRODUTO)
            }
        }

        /**
         * Does the same as exitAfterSenhaCancel: closes the dialog and finishes the activity.
         */
        @JvmStatic
        fun cancelSenhaDialog(activity: ActivityListaAdicionais, v: View) {
            activity.dialogs.cancelAd(); activity.finish()
        }

        /**
         * Closes only the dialog and keeps the activity open.
         */
        @JvmStatic
        fun cancelAlertDialog(activity: ActivityListaAdicionais, v: View) { activity.dialogs.cancelAd() }

        /** "validar" of the password asked for an action (acao): a match grants it. */
        @JvmStatic
        fun validaSenhaAcao(pass: TextInputEditText?, activity: ActivityListaAdicionais?, senhaConfig: String?, acao: Int, v: View?) {
            // A null activity throws IllegalArgumentException here. Every other failure is shown
            // on the field or as a toast.
            requireNotNull(activity)
            if (pass != null) {
                val senha = pass.text
                // Empty input is flagged as an invalid field before any comparison; non-empty
                // input is compared with senhaConfig as exact text.
                if (senha != null && senha.isNotEmpty()) {
                    if (senha.toString() == senhaConfig) {
                        activity.dialogs.cancelAd()
                        activity.senhaOk = true
                        // Fires the FAB listener again now that senhaOk is true, so the next
                        // onFabClick opens the register screen without asking again.
                        if (acao == Constants.ABRE_TELA_CADASTRA_PRODUTO) {
                            activity.binding.floatingActionButton.performClick()
                        }
                    } else {
                        pass.error = activity.getString(R.string.senhaInvalida)
                        pass.requestFocus()
                    }
                } else {
                    pass.error = activity.getString(R.string.campoInvalido)
                    pass.requestFocus()
                }
            } else {
                val msg = activity.getString(R.string.falhaOperacao)
                ShowToast.simpleToast(msg, activity)
            }
        }

        /** "validar" of the password asked on opening the screen. */
        @JvmStatic
        fun validaSenha(pass: TextInputEditText?, activity: ActivityListaAdicionais, senhaConfig: String, v: View) {
            if (pass != null) {
                val senha = pass.text
                if (senha != null && senha.isNotEmpty()) {
                    // A match only closes the dialog and leaves senhaOk unchanged, so the FAB
                    // still asks for the password later.
                    if (senha.toString() == senhaConfig) {
                        activity.dialogs.cancelAd()
                    } else {
                        pass.error = activity.getString(R.string.senhaInvalida)
                        pass.requestFocus()
                    }
                } else {
                    pass.error = activity.getString(R.string.campoInvalido)
                    pass.requestFocus()
                }
            } else {
                val msg = activity.getString(R.string.falhaOperacao)
                ShowToast.simpleToast(msg, activity)
            }
        }
    }
}
