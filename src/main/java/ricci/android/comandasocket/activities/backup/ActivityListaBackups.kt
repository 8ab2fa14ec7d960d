/*
 * Lists the stored backups in a one-column list and lets the user delete or restore each one
 * through confirmation dialogs. onCreate inflates the binding, and init then creates the shared
 * Dialogs instance and loads every backup from BackupDAO into a RecyclerBackup adapter. Row clicks
 * return through trataClick with an action code that picks the delete or restore dialog. Restoring
 * unzips the chosen file, opens and closes the database, then shows an alert whose button restarts
 * the app. Every alert is drawn on binding.root through dialogs, so both must be set before any
 * dialog method runs.
 */
package ricci.android.comandasocket.activities.backup

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import java.io.FileInputStream

import kotlinx.coroutines.DelicateCoroutinesApi

import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.BackupDAO
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.databinding.ActivityBackupsBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Backup
import ricci.android.comandasocket.recycler.RecyclerBackup
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis

@DelicateCoroutinesApi
class ActivityListaBackups : AppCompatActivity() {

    /**
     * Holds the adapter so a deletion can drop one row without reloading the list. It stays null
     * until atualizaRecycler runs, which is why it is only reached through safe calls.
     */
    private var recylcerBackups: RecyclerBackup? = null
    /**
     * Assigned in init. Using it before then throws UninitializedPropertyAccessException, and the
     * companion handlers reach it through the activity they are given.
     */
    lateinit var dialogs: Dialogs
    lateinit var binding: ActivityBackupsBinding

    private fun alertConfirmaExclui(item: Backup?, pos: Int) {
        if(item != null) {
            try {
                dialogs.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.excluirBackup),
                    getString(R.string.msgExcluirBackup),
                    binding.root
                )
                dialogs.setNegative(getString(R.string.cancelar), ListaBackupsClickListener(this, 2))
                dialogs.setPositive(getString(R.string.excluir), View.OnClickListener {
                    // && short-circuits, so item.excluir() runs only after the DAO deletion
                    // succeeds. If either step fails, the dialog stays open and only a failure
                    // toast appears.
                    if(BackupDAO(this).excluir(item.id) && item.excluir()) {
                        // pos is the adapter position captured when the row was clicked, not
                        // looked up again here.
                        recylcerBackups?.removeItem(item, pos)
                        ShowToast.simpleToast(getString(R.string.sucesso), this)
                        dialogs.cancelAd()
                    }
                    else {
                        ShowToast.simpleToast(getString(R.string.falhaExcluir), this)
                    }
                })
            }
            catch (ex: Exception){
                Log.e("alertConfirmaExclui", ex.toString())
                ShowToast.simpleToast(getString(R.string.falhaExcluir), this)
            }
        }
        else {
            ShowToast.simpleToast(getString(R.string.falhaExcluir), this)
        }
    }

    private fun alertConfirmaRestaura(item: Backup?, pos: Int) {
        if(item != null) {
            try {
                // Reformats the stored timestamp from year-first with seconds to day-first without
                // seconds. If the conversion gives null, the dialog is built with a null message.
                val strData = Uteis.converteData(item.data, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm")
                // The string resource holds a '#' placeholder that is replaced by the formatted
                // date.
                val strDialog = if(strData != null) getString(R.string.msgRestaurarBackup).replace("#", strData) else null

                dialogs.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.restaurarBackup),
                    strDialog,
                    binding.root
                )
                dialogs.setNegative(getString(R.string.cancelar), ListaBackupsClickListener(this, 1))
                dialogs.setPositive(getString(R.string.restaurar), View.OnClickListener {
                    // The confirmation dialog closes before the file is opened, so any failure
                    // below is reported only by a toast.
                    dialogs.cancelAd()
                    val fis = try {
                        FileInputStream(item.caminho)
                    }
                    catch (ex: Exception) {
                        Log.e("alertConfirmaRestaura", ex.toString())
                        ShowToast.simpleToast(getString(R.string.falhaRestaurar), this)
                        // Returns from this click listener only, so nothing is unzipped when the
                        // file cannot be opened.
                        return@OnClickListener
                    }

                    // The callback's second argument, the extracted path, is not used. Only the
                    // success flag decides which branch runs.
                    Uteis.unzip(fis, this) { retorno, caminho ->
                        if (retorno) {
                            val banco = Banco(this)
                            // Opening the restored file upgrades it from the version it recorded
                            // (onUpgrade); a backup of the current version is left as it is.
                            banco.abreConexao()
                            banco.closeConnection()
                            // Reuses the same Dialogs instance to show a success alert whose only
                            // button leads to the restart action.
                            dialogs.alertLayout(
                                R.layout.alert_titulo_texto,
                                getString(R.string.sucesso),
                                getString(R.string.msgReiniciaAppRestaurado),
                                binding.root,
                                false
                            )
                            dialogs.setPositive(getString(R.string.reiniciar), ListaBackupsClickListener(this, 0))
                        } else {
                            ShowToast.simpleToast(getString(R.string.falhaRestaurar), this)
                        }
                    }
                })
            }
            catch (ex: Exception){
                Log.e("alertConfirmaRestaura", ex.toString())
                ShowToast.simpleToast(getString(R.string.falhaRestaurar), this)
            }
        }
        else {
            ShowToast.simpleToast(getString(R.string.falhaRestaurar), this)
        }
    }

    /**
     * Each call builds a new grid layout manager and adapter. It is called once from init, and
     * later deletions go through removeItem instead.
     */
    private fun atualizaRecycler(itens: java.util.ArrayList<Backup>?) {
        try {
            binding.content.recycler.setHasFixedSize(true)
            val layout = GridLayoutManager(this, 1)
            binding.content.recycler.layoutManager = layout
            // The adapter reports clicks as position, item and action code, and all of them are
            // forwarded to trataClick.
            recylcerBackups = RecyclerBackup(itens) { pos, item, acao -> trataClick(pos, item, acao) }
            binding.content.recycler.adapter = recylcerBackups

            // A null list and an empty list are treated alike: the list is hidden and the "no
            // records" message is shown.
            if(itens != null && itens.size > 0) {
                mostraMsg(null)
            }
            else {
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
            }
        }
        catch (ex: Exception){
            Log.e("atualizaRecycler", ex.toString())
        }
    }

    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            // Any exception here is only logged. If Dialogs construction throws, dialogs stays
            // uninitialized, and later dialog calls throw inside their own try blocks.
            atualizaRecycler(BackupDAO(this).buscaTodos())
        }
        catch (ex: java.lang.Exception) {
            Log.e("init", ex.toString())
        }
    }

    /**
     * A null msg means there is data to show. Any other value hides the list and displays that
     * text in the empty-state panel.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if(msg == null) {
                binding.content.recycler.visibility = View.VISIBLE
                binding.content.constraintSemDado.visibility = View.GONE
            }
            else {
                binding.content.recycler.visibility = View.GONE
                binding.content.constraintSemDado.visibility = View.VISIBLE
                binding.content.tvSemDado.text = msg
            }
        }
        catch (ex: Exception){
            Log.e("mostraMsg", ex.toString())
        }
    }

    /**
     * A null item and unknown action codes are ignored without feedback, unlike the dialog
     * methods, which show a failure toast for a null item.
     */
    private fun trataClick(pos: Int, item: Backup?, acao: Int) {
        if(item != null) {
            try {
                when(acao) {
                    Constants.REQUEST_APAGA_ITEM -> {
                        alertConfirmaExclui(item, pos)
                    }
                    Constants.REQUEST_RESTAURA_BACKUP -> {
                        alertConfirmaRestaura(item, pos)
                    }
                    else -> {}
                }
            }
            catch (ex: java.lang.Exception) {
                Log.e("trataClick", ex.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, so it already exists by the time
        // setContentView uses binding.root.
        binding = ActivityBackupsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button finishes the activity, but the call still falls through to super, so
            // its result is what gets returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * These are static handlers that receive the activity explicitly and leave the View
         * argument unused. This one closes the current alert before calling Uteis.desconectar.
         */
        @JvmStatic fun disconnectClick(activity: ActivityListaBackups, v: View) {
            activity.dialogs.cancelAd()
            Uteis.desconectar(activity)
        }

        /**
         * Only closes the current alert and changes nothing else.
         */
        @JvmStatic fun dismissRestoreDialog(activity: ActivityListaBackups, v: View) {
            activity.dialogs.cancelAd()
        }

        @JvmStatic fun dismissDeleteDialog(activity: ActivityListaBackups, v: View) {
            activity.dialogs.cancelAd()
        }
    }
}
