/*
 * Shows the saved payment methods in a list and lets the user add, edit and delete them through
 * dialogs, or pick one and return it as JSON to the calling screen. onCreate inflates the binding
 * and calls init. init creates the Dialogs helper, may ask for the manager password, then loads
 * every record from FormaPagamentoDAO into the adapter. Row clicks reach trataClick, which opens
 * the edit or delete dialog or finishes with a result. The companion functions act as dialog
 * button handlers and take the activity as a parameter, so `dialogs` must already be set by init
 * before any of them runs.
 */
package ricci.android.comandasocket.activities.formaPagamento

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.FormaPagamentoDAO
import ricci.android.comandasocket.databinding.ActivityFormaPagamentoBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.recycler.RecyclerFormaPagamento
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Uteis

class ActivityFormaPagamento : AppCompatActivity() {

    /**
     * Set in onCreate before init, because every view this screen touches is read through it.
     */
    lateinit var binding: ActivityFormaPagamentoBinding
    /**
     * Holds the alert that is currently open (`ad`); each alert helper replaces it, and the
     * companion handlers close it with cancelAd.
     */
    lateinit var dialogs: Dialogs
    /**
     * Stays null until atualizaRecycler runs; confirmAddForma checks it to choose between changing
     * the existing adapter and building a new one.
     */
    private var recyclerFormas: RecyclerFormaPagamento? = null

    companion object {

        /**
         * Closes the open dialog without touching any data.
         */
        @JvmStatic
        fun cancelDelete(activity: ActivityFormaPagamento, v: View) {
            activity.dialogs.cancelAd()
        }

        /**
         * Sets dataExclusao to the current date and saves the same record through grava rather
         * than removing its row. A returned id above zero counts as success and removes the item
         * at `pos` from the adapter. The dialog closes in both outcomes.
         */
        private fun confirmDelete(
            forma: FormaPagamento,
            activity: ActivityFormaPagamento,
            pos: Int,
            view: View
        ) {
            forma.dataExclusao = Uteis.dataAtual()
            val id = FormaPagamentoDAO(activity).grava(forma)
            if (id != null && id > 0) {
                //sucesso, atualiza o recycler
                activity.recyclerFormas?.removeItem(forma, pos)
                ShowToast.simpleToast(activity.getString(R.string.sucesso), activity)
            } else {
                ShowToast.simpleToast(activity.getString(R.string.erroExcluir), activity)
            }
            activity.dialogs.cancelAd()
        }

        /**
         * Closes the add/edit dialog without saving.
         */
        private fun cancelAddForma(activity: ActivityFormaPagamento, view: View) {
            activity.dialogs.cancelAd()
        }

        @JvmStatic
        fun onFabClick(activity: ActivityFormaPagamento, view: View) = openAddForma(activity, view)

        /**
         * Opens the dialog in add mode: a null record and a position of -1, so the button reads
         * "adicionar" and the saved id starts at 0.
         */
        @JvmStatic
        fun openAddForma(activity: ActivityFormaPagamento, view: View) {
            activity.alertAddForma(null, -1)
        }

        /**
         * Closes the password dialog and finishes the activity, so leaving the prompt also leaves
         * the screen.
         */
        @JvmStatic
        fun cancelSenhaAndExit(activity: ActivityFormaPagamento, view: View) {
            activity.dialogs.cancelAd()
            activity.finish()
        }

        /**
         * Reads the fields of the open dialog and saves them. A null activity or `s` makes
         * requireNotNull throw IllegalArgumentException. `s` receives the trimmed description.
         */
        @JvmStatic
        fun confirmAddForma(
            activity: ActivityFormaPagamento?, s: Ref.ObjectRef<String?>?,
            formaPagamento: FormaPagamento?,
            pos: Int,
            v: View?
        ) {
            requireNotNull(activity)
            requireNotNull(s)
            // Both fields are looked up in the current alert; if the description field is missing,
            // a generic error toast appears and the dialog stays open.
            val edtForma: EditText? = activity.dialogs.ad?.findViewById(R.id.alert_edt)
            val edtTaxa: EditText? = activity.dialogs.ad?.findViewById(R.id.alert_edt_taxa)
            if (edtForma != null) {
                s.element = edtForma.text.toString().trim()
                // An empty description keeps the dialog open, marks the field and does not save.
                if (s.element!!.isEmpty()) {
                    edtForma.error = activity.getString(R.string.campoInvalido)
                    edtForma.requestFocus()
                } else {
                    val forma = FormaPagamento()
                    forma.descricao = s.element!!
                    // Editing keeps the existing id, so grava updates that record; a new entry
                    // starts at 0.
                    forma.id = formaPagamento?.id ?: 0
                    // A comma is accepted as the decimal mark: "2,5" becomes "2.5", then 2.5.
                    // Empty or non-numeric text becomes 0.0.
                    val taxa = edtTaxa?.text?.toString()?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
                    forma.taxa = taxa

                    val id = FormaPagamentoDAO(activity).grava(forma)
                    // grava returns the id; null or a value of zero or less is treated as failure.
                    if (id != null && id > 0) {
                        //atualiza a lista de formas...
                        if (activity.recyclerFormas != null && activity.recyclerFormas!!.itemCount > 0
                        ) {
                            if (formaPagamento != null && formaPagamento.id > 0) {
                                forma.id = formaPagamento.id
                                activity.recyclerFormas?.alteraItem(forma, pos)
                            } else {
                                forma.id = id
                                activity.recyclerFormas?.addItem(
                                    forma, activity.recyclerFormas?.itemCount!!
                                )
                            }
                        } else {
                            //primeiro registro
                            forma.id = id
                            val lista = ArrayList<FormaPagamento>()
                            lista.add(forma)
                            activity.atualizaRecycler(lista)
                        }
                    } else {
                        ShowToast.simpleToast(activity.getString(R.string.erroGrava), activity)
                    }

                    // The dialog closes after any save attempt, whether it worked or failed; only
                    // an empty description keeps it open.
                    activity.dialogs.cancelAd()
                }
            } else {
                ShowToast.simpleToast(activity.getString(R.string.erro), activity)
            }
        }

        /**
         * Compares the typed text with the configured password exactly, with no trimming. A match
         * only closes the dialog, which unlocks the list. Empty text or a mismatch sets an error
         * and keeps the prompt open.
         */
        @JvmStatic
        fun validaSenha(
            edtSenha: TextInputEditText?,
            activity: ActivityFormaPagamento,
            senhaConfig: String,
            v: View
        ) {
            if (edtSenha != null) {
                if (edtSenha.text.isNullOrEmpty()) {
                    edtSenha.error = activity.getString(R.string.campoInvalido)
                    edtSenha.requestFocus()
                } else {
                    val senhaInformada = edtSenha.text.toString()
                    if (senhaInformada == senhaConfig) {
                        activity.dialogs.cancelAd()
                    } else {
                        edtSenha.error = activity.getString(R.string.senhaInvalida)
                        edtSenha.requestFocus()
                    }
                }
            } else {
                ShowToast.simpleToast(activity.getString(R.string.falhaOperacao), activity)
            }
        }
    }

    /**
     * With a null `formapgto` the dialog adds a record; otherwise it is filled in for editing.
     * `pos` is passed through to the button handler so the adapter row can be updated later.
     */
    private fun alertAddForma(formapgto: FormaPagamento?, pos: Int) {
        try {
            dialogs.alertLayout(
                R.layout.alert_add_forma_pag,
                getString(R.string.forma_de_pagamento),
                getString(R.string.msgAddForma),
                binding.constraintTudo
            )

            dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
                ?.setHint(getString(R.string.forma_de_pagamento))

            if (formapgto != null && dialogs.ad != null) {
                val edtForma: EditText? = dialogs.ad?.findViewById(R.id.alert_edt)
                val edtTaxa: EditText? = dialogs.ad?.findViewById(R.id.alert_edt_taxa)
                edtForma?.setText(formapgto.descricao)
                // The rate is shown with Double.toString, e.g. 2.5 as "2.5" and 0.0 as "0.0";
                // confirmAddForma parses this form back.
                edtTaxa?.setText(formapgto.taxa.toString())
            }

            dialogs.setNegative(
                getString(R.string.cancelar),
                View.OnClickListener { v -> cancelAddForma(this, v) }
            )
            // This Ref first holds the button label, "atualizar" only when the record has an id
            // above 0. The same object goes to the dispatcher, and confirmAddForma later
            // overwrites it with the typed description.
            val forma = Ref.ObjectRef<String?>()
            forma.element = if (formapgto != null && formapgto.id > 0) {
                getString(R.string.atualizar)
            } else {
                getString(R.string.adicionar)
            }
            // The positive button uses the ClickDispatcher from the adicionais package, built with
            // the activity, the Ref, the record, the position and the code 3.
            dialogs.setPositive(
                forma.element!!,
                ricci.android.comandasocket.activities.adicionais.ClickDispatcher(this, forma, formapgto, pos, 3)
            )
        } catch (e: Exception) {
            Log.e("addForma", e.toString())
        }
    }

    /**
     * The positive button calls confirmDelete with the record and position captured here; the
     * negative uses listener code 1.
     */
    private fun alertDelete(pos: Int, forma: FormaPagamento) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.excluir),
                getString(R.string.msgExcluiFormaPag),
                binding.constraintTudo
            )

            dialogs.setPositive(
                getString(R.string.excluir),
                View.OnClickListener { v -> confirmDelete(forma, this, pos, v) }
            )
            dialogs.setNegative(getString(R.string.cancelar), FormaPagamentoClickListener(this, 1))

        } catch (e: Exception) {
            Log.e("alertDelete", e.toString())
        }
    }

    /**
     * Builds the manager-password prompt on the root view; the password input type masks the typed
     * characters. The negative button uses listener code 3, and the positive uses the imported
     * ClickDispatcher with the password field and code 5.
     */
    private fun alertSenha(senhaConfig: String) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_edt,
                getString(R.string.senha_gerencial),
                getString(R.string.msg_senha_gerencial),
                binding.root, false
            )

            val edtSenha =
                dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
            edtSenha?.hint = (getString(R.string.senha))
            val edtSenham =
                dialogs.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            edtSenham?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            dialogs.setNegative(getString(R.string.voltar), FormaPagamentoClickListener(this, 3))
            dialogs.setPositive(
                getString(R.string.validar),
                ClickDispatcher(edtSenham!!, this, senhaConfig, 5)
            )
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * Each call creates a new adapter with the current mode from pegaTipo, and row clicks are
     * routed to trataClick. An empty list shows the "nenhumaFormaPgto" text instead of the list.
     */
    private fun atualizaRecycler(formas: ArrayList<FormaPagamento>) {
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = GridLayoutManager(this, 1)

        recyclerFormas =
            RecyclerFormaPagamento(formas, pegaTipo()) { pos, objeto, acao ->
                trataClick(pos, objeto, acao)
            }
        binding.recycler.adapter = recyclerFormas
        if (!formas.isNullOrEmpty()) {
            mostraMsg(null);
        } else {
            mostraMsg(getString(R.string.nenhumaFormaPgto));
        }
    }

    /**
     * `dialogs` is created first because the password check and every companion handler use it.
     * The list still loads after the prompt opens and stays behind it.
     */
    private fun init() {
        try {
            dialogs = Dialogs(this)

            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            ConfiguracoesHook.setLandiscape(this)
            MoveButton().enableDraggable(
                binding.floatingActionButton,
                binding.constraintTudo
            )

            binding.floatingActionButton.setOnClickListener(FormaPagamentoClickListener(this, 0))

            // Mode 0, which is also the default when no extra is present, needs the password; any
            // other mode skips it.
            if (pegaTipo() == 0) {
                verificaSenha()
            }

            val dao = FormaPagamentoDAO(this)
            val formas = dao.buscaTodos()
            atualizaRecycler(formas)

        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * A null message shows the list and hides the text; any other message hides the list and shows
     * that text.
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
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    /**
     * Reads the "tipo" extra and falls back to 0 when the extra is absent or reading fails.
     */
    private fun pegaTipo(): Int {
        var tipo = 0
        try {
            if (intent != null && intent.hasExtra("tipo")) {
                tipo = intent.getIntExtra("tipo", 0)
            }
        } catch (e: Exception) {
            Log.e("pegaTipo", e.toString())
        }
        return tipo;
    }

    /**
     * A selection click serializes the record with Gson, returns it with RESULT_OK and acao
     * ABRE_TELA_FORMA_PAGTO, and closes the screen. Delete and edit clicks open their dialogs, and
     * other action codes do nothing.
     */
    private fun trataClick(pos: Int, forma: FormaPagamento, acao: Int) {
        try {
            if (acao == Constants.REQUEST_SELECIONA_ITEM) {
                val json = Gson().toJson(forma)
                val i = Intent();
                i.putExtra("forma", json)
                i.putExtra("acao", Constants.ABRE_TELA_FORMA_PAGTO)
                setResult(RESULT_OK, i)
                finish()
            } else {
                if (acao == Constants.REQUEST_APAGA_ITEM) {
                    alertDelete(pos, forma)
                }
                if (acao == Constants.REQUEST_EDITA_ITEM) {
                    alertAddForma(forma, pos)
                }
            }
        } catch (e: Exception) {
            Log.e("trataClick", e.toString())
        }
    }

    /**
     * Prompts only when the settings enable the password and the stored password is not empty.
     */
    private fun verificaSenha() {
        try {
            val configuracoes = ConfiguracoesHook.init(this)
            if (configuracoes.pass.use && configuracoes.pass.pass.isNotEmpty()) {
                alertSenha(configuracoes.pass.pass)
            }
        } catch (e: Exception) {
            Log.e("verificaSenha", e.toString())
        }
    }

    /**
     * The binding must be set before init, because init reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormaPagamentoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * The Up arrow finishes the activity; the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
