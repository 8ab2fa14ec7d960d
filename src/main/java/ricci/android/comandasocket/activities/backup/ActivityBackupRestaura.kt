/*
 * Shows a three-row menu for creating a local backup, opening the backup list and restoring a
 * backup from a zip file the user picks. init builds the rows and the recycler, and a tap on a row
 * is routed by its position to a confirmation dialog, to ActivityListaBackups or to a document
 * picker. Creating a backup goes through the confirm dialog, permissionBackup and _salvaArquivo,
 * which writes the zip, records it with BackupDAO and offers to share it. Restoring reads the
 * picked document, unzips it through Uteis, opens and closes the database and asks the user to
 * restart. The one Dialogs instance is created in init and must exist before any alert method or
 * companion handler runs.
 */
package ricci.android.comandasocket.activities.backup

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.DelicateCoroutinesApi
import ricci.android.comandasocket.R
import ricci.android.comandasocket.backup.BackupObject
import ricci.android.comandasocket.backup.BackupObjectAPI29
import ricci.android.comandasocket.dao.BackupDAO
import ricci.android.comandasocket.databinding.ActivityBackupRestauraBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Backup
import ricci.android.comandasocket.models.ItemConfiguracao
import ricci.android.comandasocket.recycler.RecyclerIntemConfiguracao
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis
import java.io.File
import java.io.InputStream

@DelicateCoroutinesApi
class ActivityBackupRestaura : AppCompatActivity() {

    private lateinit var binding: ActivityBackupRestauraBinding
    private lateinit var dialogs: Dialogs
    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * activity is being constructed, before it starts, as the Activity Result API requires. Only
     * RESULT_OK results reach trataRetorno, so a cancelled picker does nothing.
     */
    private val registerForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                trataRetorno(result.data)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before init runs, because init, atualizaRecycler and mostraMsg all
        // read binding.content.
        binding = ActivityBackupRestauraBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is enabled in init. Pressing it closes the activity, and the event is still
        // passed on to super.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled. An empty grantResults, as when the request is
        // interrupted, is treated like a denial and shows the permission toast instead of writing
        // the backup.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                _salvaArquivo()
            else {
                val msg: String = getString(R.string.vocePrecisaDarPermissao)
                ShowToast.simpleToast(msg, this)
            }
        }
    }

    private fun _salvaArquivo() {
        try {
            // API level 29 and below use BackupObjectAPI29. API 30 and above use BackupObject with
            // a null second argument. Both callbacks then index the new file in the same way.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                BackupObjectAPI29.criaBackup(this) { caminhoArquivo, nomeArquivo ->
                    val backup = Backup()
                    backup.nome = nomeArquivo
                    backup.caminho = caminhoArquivo
                    backup.data = Uteis.dataAtual().toString()
                    // grava returns a nullable id, and only a positive id counts as success. A
                    // null, zero or negative id shows falhaIndexar and skips the share dialog.
                    val idBackup = BackupDAO(this).grava(backup)
                    if (idBackup != null && idBackup > 0)
                        alertBackupLocal(caminhoArquivo)
                    else {
                        val msg = getString(R.string.falhaIndexar)
                        ShowToast.simpleToast(msg, this)
                    }
                }
            } else {
                BackupObject.criaBackup(this, null) { caminhoArquivo, nomeArquivo ->
                    val backup = Backup()
                    backup.nome = nomeArquivo
                    backup.caminho = caminhoArquivo
                    backup.data = Uteis.dataAtual().toString()
                    val idBackup = BackupDAO(this).grava(backup)
                    if (idBackup != null && idBackup > 0)
                        alertBackupLocal(caminhoArquivo)
                    else {
                        val msg = getString(R.string.falhaIndexar)
                        ShowToast.simpleToast(msg, this)
                    }
                }
            }
        } catch (ex: Exception) {
            // Only exceptions that escape criaBackup land here, and the raw exception text is
            // shown to the user.
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    private fun alertBackupLocal(caminhoArquivo: String) {
        try {
            val titulo = getString(R.string.sucesso)
            val msg = getString(R.string.msgSucessoBackup)
            dialogs.alertLayout(R.layout.alert_titulo_texto, titulo, msg, binding.root, false)
            dialogs.setNegative(
                getString(R.string.voltar), RestauraBackupClickListener(this, 1))
            // The share button closes this dialog first and then opens the share chooser for the
            // new file's path.
            dialogs.setPositive(
                getString(R.string.compartilhar)
            ) { dl -> onAlertBackupLocalShareClick(this, caminhoArquivo, dl) }
        } catch (ex: Exception) {
            Log.e("alertBackupLocal", ex.toString())
        }
    }

    private fun alertConfirmaBackup() {
        try {
            val titulo = getString(R.string.tituloBackup)
            val msg = getString(R.string.msgCriaBackup)
            dialogs.alertLayout(R.layout.alert_titulo_texto, titulo, msg, binding.root)
            dialogs.setNegative(
                getString(R.string.cancelar), RestauraBackupClickListener(this, 2))
            dialogs.setPositive(
                getString(R.string.criar), RestauraBackupClickListener(this, 3))
        } catch (ex: Exception) {
            Log.e("alertConfirmaBackup", ex.toString())
        }
    }

    private fun atualizaRecycler(lista: ArrayList<ItemConfiguracao>?) {
        try {
            binding.content.recycler.setHasFixedSize(true)
            // A span count of 1 makes the grid a single-column list.
            val layoutManager = GridLayoutManager(this, 1)
            binding.content.recycler.layoutManager = layoutManager
            // The adapter callback passes the row position as its first argument, and trataClick
            // routes on that position.
            val configuracao = RecyclerIntemConfiguracao(lista) { adapter, item, acao ->
                trataClick(
                    adapter,
                    item,
                    acao
                )
            }
            binding.content.recycler.adapter = configuracao
            // crialIstaItens returns null on failure. A null or empty list hides the recycler and
            // shows nenhumRegistroEncontrado in its place.
            if (lista != null && lista.size > 0)
                mostraMsg(null)
            else
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
        } catch (ex: Exception) {
            Log.e("atualizaRecycler", ex.toString())
        }
    }

    /**
     * The order of the rows is load-bearing: index 0 is create, 1 is the list and 2 is restore,
     * matching the positions in trataClick. Reordering the rows here means changing trataClick
     * too.
     */
    private fun crialIstaItens(): ArrayList<ItemConfiguracao>? {
        try {
            val lista = ArrayList<ItemConfiguracao>()
            var configuracao = ItemConfiguracao()
            configuracao.titulo = getString(R.string.criarBackup)
            configuracao.descricao = getString(R.string.descCriarBackup)
            configuracao.imagem = R.drawable.ic_backup_local
            lista.add(configuracao)

            configuracao = ItemConfiguracao()
            configuracao.titulo = getString(R.string.backups)
            configuracao.descricao = getString(R.string.descBackups)
            configuracao.imagem = R.drawable.ic_list
            lista.add(configuracao)

            configuracao = ItemConfiguracao()
            configuracao.titulo = getString(R.string.restaurarBackup)
            configuracao.descricao = getString(R.string.descRestaurarBackup)
            configuracao.imagem = R.drawable.ic_backup_restore
            lista.add(configuracao)

            return lista
        } catch (ex: Exception) {
            Log.e("crialIstaItens", ex.toString())
            return null
        }
    }

    private fun enviaArquivo(caminhoArquivo: String) {
        try {
            val file = File(caminhoArquivo)
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under that provider's configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException, which is only logged here.
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/zip"
                putExtra(Intent.EXTRA_STREAM, uri)
                // This grants the receiving app temporary read access to the content URI. Without
                // it, the target app could not open the zip.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(shareIntent, "Compartilhar via"))
        } catch (ex: Exception) {
            Log.e("enviaArquivo", ex.toString())
        }
    }

    /**
     * Only the two backup request constants act here; any other value falls through and does
     * nothing.
     */
    private fun executaRetorno(requestCode: Int) {
        try {
            if (requestCode == Constants.REQUEST_CRIA_BACKUP)
                alertConfirmaBackup()
            else if (requestCode == Constants.REQUEST_RESTAURA_BACKUP)
                selecionaArquivo()
        } catch (ex: Exception) {
            val msg = getString(R.string.falhaOperacao)
            ShowToast.simpleToast(msg, this)
        }
    }

    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            atualizaRecycler(crialIstaItens())
        } catch (ex: Exception) {
            Log.e("init", ex.toString())
        }
    }

    private fun mostraMsg(msg: String?) {
        try {
            // Passing null shows the list. Any non-null text hides the list and shows that text in
            // the empty-state panel.
            if (msg == null) {
                binding.content.recycler.visibility = View.VISIBLE
                binding.content.constraintSemDado.visibility = View.GONE
            } else {
                binding.content.recycler.visibility = View.GONE
                binding.content.constraintSemDado.visibility = View.VISIBLE
                binding.content.tvSemDado.text = msg
            }
        } catch (ex: Exception) {
            Log.e("mostraMsg", ex.toString())
        }
    }

    private fun onAlertBackupLocalShareClick(
        restauraBackup: ActivityBackupRestaura,
        caminhoArquivo: String,
        view: View
    ) {
        // The dialog is dismissed before the chooser is launched.
        restauraBackup.dialogs.cancelAd()
        restauraBackup.enviaArquivo(caminhoArquivo)
    }

    private fun permissionBackup() {
        try {
            // Reached from onAlertConfirmaBackupClick after the confirmation dialog has been
            // closed.
            _salvaArquivo()
        } catch (ex: Exception) {
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    private fun selecionaArquivo() {
        try {
            // The picker is restricted to application/zip documents. Its result comes back through
            // the launcher declared at the top of the class and goes on to trataRetorno.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "application/zip"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            registerForActivityResult.launch(intent)
        } catch (ex: Exception) {
            Log.e("selecionaArquivo", ex.toString())
        }
    }

    /**
     * Routing uses only the position; acao is not read, and a null item makes the tap do nothing.
     */
    private fun trataClick(
        adapterPosition: Int, item: ItemConfiguracao?,
        acao: Int
    ) {
        if (item != null) {
            try {
                // Positions outside 0 to 2 match no branch and are ignored.
                when (adapterPosition) {
                    0 -> executaRetorno(Constants.REQUEST_CRIA_BACKUP)
                    1 -> startActivity(
                        Intent(this, ActivityListaBackups::class.java)
                    )

                    2 -> executaRetorno(Constants.REQUEST_RESTAURA_BACKUP)
                }
            } catch (ex: Exception) {
                Log.e("trataClick", ex.toString())
            }
        }
    }

    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null) {
                // The picked document's content URI is carried in the result Intent's data.
                val uri = data.data
                val contentResolver: ContentResolver = contentResolver
                // A result Intent with no URI throws here and is caught below. In that case
                // the restore failure toast is shown and the error is logged.
                val inputStream: InputStream? = contentResolver.openInputStream(uri!!)
                // openInputStream can return null, and that case gets the same restore failure
                // toast as a missing result.
                if (inputStream != null) {
                    // In the unzip callback, the first flag being true means the extraction
                    // succeeded; the second argument is ignored.
                    Uteis.unzip(inputStream, this) { executando, _ ->
                        if (executando) {
                            val banco = Banco(this)
                            // Opening the restored file upgrades it from the version it recorded
                            // (onUpgrade); a backup of the current version is left as it is.
                            banco.abreConexao()
                            banco.closeConnection()
                            val titulo = getString(R.string.sucesso)
                            val msg = getString(R.string.msgReiniciaAppRestaurado)
                            dialogs.alertLayout(
                                R.layout.alert_titulo_texto,
                                titulo, msg, binding.root, false
                            )
                            // The success dialog has only a positive button, reiniciar, so the
                            // user's way forward is to restart.
                            dialogs.setPositive(
                                getString(R.string.reiniciar), RestauraBackupClickListener(this, 0))
                        } else {
                            val msg = getString(R.string.falhaRestaurar)
                            ShowToast.simpleToast(msg, this)
                        }
                    }
                } else {
                    val msg = getString(R.string.falhaRestaurar)
                    ShowToast.simpleToast(msg, this)
                }
            } else {
                val msg = getString(R.string.falhaRestaurar)
                ShowToast.simpleToast(msg, this)
            }
        } catch (ex: Exception) {
            // Failures while restoring are logged under the trataRetorno tag and shown as the
            // restore failure toast.
            Log.e("trataRetorno", ex.toString())
            val msg = getString(R.string.falhaRestaurar)
            ShowToast.simpleToast(msg, this)
        }
    }

    /**
     * These static handlers take the activity as a parameter instead of using an instance
     * receiver. Each one first closes the current dialog through that activity's dialogs field,
     * which init must have set.
     */
    companion object {
        @JvmStatic fun onAlertBackupLocalCancelClick(restauraBackup: ActivityBackupRestaura, view: View) {
            restauraBackup.dialogs.cancelAd()
        }

        @JvmStatic fun onAlertConfirmaBackupCancelClick(
            restauraBackup: ActivityBackupRestaura,
            view: View
        ) {
            restauraBackup.dialogs.cancelAd()
        }

        /**
         * Closes the confirmation dialog first, then starts the backup through permissionBackup,
         * whose success or failure feedback appears afterwards.
         */
        @JvmStatic fun onAlertConfirmaBackupClick(restauraBackup: ActivityBackupRestaura, view: View) {
            restauraBackup.dialogs.cancelAd()
            restauraBackup.permissionBackup()
        }

        @JvmStatic fun onRestartClick(restauraBackup: ActivityBackupRestaura, view: View) {
            restauraBackup.dialogs.cancelAd()
            // After a restore, the dialog is closed and then Uteis.desconectar is called with the
            // activity.
            Uteis.desconectar(restauraBackup)
        }
    }
}
