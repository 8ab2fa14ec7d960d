/*
 * Shows the saved cash withdrawals in a one-column list and lets the user add one through a dialog
 * opened from the floating button, or delete one after a confirmation dialog. On start, init loads
 * every record through RetiradaCaixaDAO and atualizaRecycler builds the adapter and switches
 * between the list and an empty-state panel. Saving goes from the add dialog's button through
 * ActivityClickListener to gravaRetirada, which inserts into the database and then puts the row at
 * the top of the list. Deleting goes from the adapter callback through trataClick and
 * alertApagaRetirada to ApagaCategoriaListener, which uses the shared recyclerRetirada and dialogs
 * fields.
 */
package ricci.android.comandasocket.activities

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.RetiradaCaixaDAO
import ricci.android.comandasocket.databinding.ActivityRetiradaCaixaBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.RetiradaCaixa
import ricci.android.comandasocket.recycler.RecyclerRetiradaCaixa
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Uteis

class ActivityRetiradaCaixa : AppCompatActivity() {

    private lateinit var binding: ActivityRetiradaCaixaBinding
    /**
     * Null until atualizaRecycler first runs; gravaRetirada rebuilds the list when this is null or
     * empty instead of inserting into it.
     */
    private var recyclerRetirada: RecyclerRetiradaCaixa? = null
    /**
     * Holds the delete-confirmation dialog, so ApagaCategoriaListener can close it through
     * act.dialogs; the add dialog uses its own Dialogs instance.
     */
    private lateinit var dialogs: Dialogs


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetiradaCaixaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after binding is assigned, since init and everything it calls read views
        // through binding.
        init()
    }

    /**
     * Any exception here is only logged, so the screen may be left without a list or without the
     * button listener.
     */
    private fun init() {
        try {
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }

            dialogs = Dialogs(this)

            ConfiguracoesHook.setLandiscape(this)
            val moveButton = MoveButton()
            moveButton.enableDraggable(binding.fab, binding.constraintTudo)

            // Built without a dialog, so ActivityClickListener takes its screen branch and matches
            // R.id.fab to open the add dialog.
            binding.fab.setOnClickListener(ActivityClickListener(this, R.id.fab))

            /**
             * busca itens do DB
             */
            val dao = RetiradaCaixaDAO(this)
            val dados = dao.buscaTodos(FiltrosComanda())

            // A null result becomes an empty list, which makes atualizaRecycler show the
            // no-records message.
            atualizaRecycler(dados ?: ArrayList())

        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * Each call replaces the adapter rather than updating it; a grid with a span of 1 lays the
     * items out as a single column.
     */
    private fun atualizaRecycler(dados: ArrayList<RetiradaCaixa>?) {
        try {
            binding.content.recycler.setHasFixedSize(true)

            val layoutManager = GridLayoutManager(this, 1)
            binding.content.recycler.layoutManager = layoutManager
            // The adapter reports clicks as position, item and action code, which trataClick
            // dispatches.
            recyclerRetirada = RecyclerRetiradaCaixa(dados) { p, i, o -> trataClick(p, i, o) }
            binding.content.recycler.adapter = recyclerRetirada

            // An empty or null list hides the recycler and shows the no-records text; otherwise
            // mostraMsg(null) shows the list again.
            if (dados == null || dados.size <= 0) {
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
            } else {
                mostraMsg(null)
            }
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * A null item is ignored, and only the delete action code is handled; any other code does
     * nothing.
     */
    private fun trataClick(position: Int, retirada: RetiradaCaixa?, acao: Int) {
        try {
            when {
                retirada == null -> return
                acao == Constants.REQUEST_APAGA_ITEM -> {
                    alertApagaRetirada(position, retirada)
                }
            }
        } catch (e: Exception) {
            Log.e("trataClick", e.toString())
        }
    }

    private fun alertApagaRetirada(position: Int, retirada: RetiradaCaixa) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                retirada.descricao,
                getString(R.string.msgApagaRetirada),
                binding.root)

            dialogs.setNegative(
                getString(R.string.cancelar),
                ActivityClickListener(this, android.R.id.closeButton, dialogs))

            // The position captured here is what the listener later uses to remove the row, so it
            // must match the adapter's position at click time.
            dialogs.setPositive(
                getString(R.string.excluir),
                ApagaCategoriaListener(position, this, retirada))

        } catch (e: Exception) {
            Log.e("alertApagaRetirada", e.toString())
        }
    }


    /**
     * The dialog inflates alert_add_retirada_caixa, whose description and value fields
     * ActivityClickListener reads when the save button is pressed.
     */
    private fun alertAddRetirada() {
        val dlg = Dialogs(this)
        dlg.alertLayout(
            R.layout.alert_add_retirada_caixa,
            getString(R.string.retirada_de_caixa),
            getString(R.string.informe_valor_motivo_da_retirada),
            binding.root,
            true)

        dlg.ad?.findViewById<TextView>(R.id.alert_texto)?.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }

        dlg.setNegative(
            getString(R.string.cancelar),
            CancelClickListener(dlg, android.R.id.closeButton))

        // The save button reads both fields, calls gravaRetirada and closes the dialog whether or
        // not the save succeeded.
        dlg.setPositive(
            getString(R.string.salvar),
            ActivityClickListener(this, R.id.positiveButton, dlg))

    }


    /**
     * Null shows the list and hides the empty panel; any non-null text hides the list and shows
     * that text in the panel.
     */
    private fun mostraMsg(msg: String?) {
        try {
            when {
                msg == null -> {
                    binding.content.recycler.visibility = View.VISIBLE
                    binding.content.constraintSemDado.visibility = View.GONE
                }
                else -> {
                    binding.content.recycler.visibility = View.GONE
                    binding.content.constraintSemDado.visibility = View.VISIBLE
                    binding.content.tvSemDado.text = msg
                }
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    private fun gravaRetirada(edtDesc: Editable?, edtValor: Editable?) {
        try {
            // Only rejects when both fields are empty; an empty value with a description still
            // reaches the parse below and fails there.
            if (edtDesc.isNullOrEmpty() && edtValor.isNullOrEmpty()) {
                ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), this)
                return
            }

            val desc = edtDesc.toString()
            val valorStr = edtValor.toString()

            // A comma is read as the decimal separator, so "12.50" and "12,50" both give 12.5.
            // Text that does not parse is not saved.
            val valorD = valorStr.replace(',', '.').toDoubleOrNull()
            if (valorD == null) {
                ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), this)
                return
            }

            val retirada = RetiradaCaixa()
            retirada.apply {
                valor = valorD
                descricao = desc
                // The timestamp is stored as text in the given pattern.
                data = Uteis.dataAtualFormat("yyyy-MM-dd HH:mm:ss")
            }

            val dao = RetiradaCaixaDAO(this)
            // The DAO returns the new row id; null or a value of zero or less is treated as a
            // failed insert.
            val idInsert = dao.grava(retirada)

            when {
                idInsert == null || idInsert <= 0 -> {
                    ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), this)
                }
                else -> {
                    retirada.id = idInsert

                    val reProd = recyclerRetirada
                    when {
                        // With no adapter or an empty one, the list is rebuilt so the empty panel
                        // is hidden; otherwise the new row is inserted at position 0, the top.
                        reProd == null || reProd.itemCount <= 0 -> {
                            val dados = ArrayList<RetiradaCaixa>()
                            dados.add(retirada)
                            atualizaRecycler(dados)
                        }
                        else -> {
                            reProd.addItem(retirada, 0)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Unlike the other methods, failures here are shown to the user as a toast with the
            // exception text.
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Static Classes
     */

    private class ApagaCategoriaListener(val position: Int, val act: ActivityRetiradaCaixa, val retirada: RetiradaCaixa): View.OnClickListener {
        override fun onClick(v: View?) {
            val dao = RetiradaCaixaDAO(act)
            // Deletes by the record's id; false is reported with an error toast and the row stays.
            val delete = dao.excluir(retirada.id)

            when {
                delete -> {
                    act.recyclerRetirada?.removeItem(retirada, position)
                }
                else -> ShowToast.simpleToast(act.getString(R.string.erroExcluir), act)
            }

            // The confirmation dialog is closed in both outcomes.
            act.dialogs.cancelAd()
        }
    }


    private class CancelClickListener(val dlg: Dialogs, val acao: Int): View.OnClickListener {
        /**
         * Only closeButton is acted on; any other action code leaves the dialog open.
         */
        override fun onClick(v: View?) {
            when (acao) {
                android.R.id.closeButton -> {
                    //Na cancelar
                    dlg.cancelAd()
                }
            }
        }
    }


    private class ActivityClickListener(val act: ActivityRetiradaCaixa, val acao: Int, val dlg: Dialogs? = null): View.OnClickListener {
        /**
         * Whether a dialog was supplied picks between handling dialog buttons and handling screen
         * buttons, and acao then picks the button.
         */
        override fun onClick(v: View?) {

            when {
                dlg != null -> {
                    val ad = dlg.ad

                    when (acao) {
                        android.R.id.closeButton -> {
                            //Cancelar
                            dlg.cancelAd()
                        }

                        R.id.positiveButton -> {
                            // If the dialog has no view, both values are null and gravaRetirada
                            // rejects them with the failure toast.
                            val edtDesc = ad?.findViewById<TextInputEditText>(R.id.alert_edt_descricao)?.text
                            val edtValor = ad?.findViewById<TextInputEditText>(R.id.alert_edt_valor)?.text
                            act.gravaRetirada(edtDesc, edtValor)

                            //Dismiss
                            dlg.cancelAd()
                        }
                    }

                }

                else -> {
                    when (acao) {

                        R.id.fab -> {
                            act.alertAddRetirada()
                        }
                    }
                }
            }
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow closes this screen; the item is still passed to the superclass
        // afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

}
