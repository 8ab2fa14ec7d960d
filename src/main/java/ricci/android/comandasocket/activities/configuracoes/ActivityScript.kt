/*
 * Runs a SQL statement typed by the user against the app database and logs each successful run.
 * onCreate inflates the binding and then calls init. init wires the execute button, keeps it
 * disabled until the text is long enough, and builds the shared warning dialog kept in dialogs.
 * executeScript runs the text, records it through ScriptDAO and reports the result in a dialog.
 * The static companion handlers receive the activity explicitly and only touch dialogs, so init
 * must have completed before any of them is called.
 */
package ricci.android.comandasocket.activities.configuracoes

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.ScriptDAO
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.databinding.ActivityScriptBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.ScriptExecutado
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis

class ActivityScript : AppCompatActivity() {

    private lateinit var binding: ActivityScriptBinding
    /**
     * Assigned in init and reused by the failure path of executeScript and by the companion
     * handlers, which throw if init failed before reaching the assignment.
     */
    private lateinit var dialogs: Dialogs

    /**
     * The whole trimmed text goes to one execSQL call, and the connection is closed in the finally
     * block even when the statement fails. Only after a successful run is the same trimmed text
     * saved with the current date. Any exception from the run, the logging or the dialog goes to
     * the catch block, which shows the exception text.
     */
    private fun executeScript() {
        try {

            val banco = Banco(this)
            banco.abreConexao()
            val db = banco.sqLiteDatabase
            try {
                db?.execSQL(binding.edtScript.text.toString().trim())
            } finally {
                db?.close()
            }

            val script = ScriptExecutado()
            script.script = binding.edtScript.text.toString().trim()
            script.data = Uteis.dataAtual().toString()

            // The table is confirmed before grava so the insert has a table to write into.
            ScriptDAO(this).confirmaTabela()
            ScriptDAO(this).grava(script)

            // The success dialog is a new Dialogs instance rather than the shared field. Its back
            // button closes it and also ends the activity.
            Dialogs(this).apply {
                val titulo = getString(R.string.sucesso)
                val mensagem = getString(R.string.sucesso_script)

                alertLayout(
                        R.layout.alert_titulo_texto,
                        titulo,
                        mensagem,
                        binding.root
                )

                setNegative(
                        getString(R.string.voltar)
                ) {
                    cancelAd()
                    finish()
                }

            }

            // Disabling the button stops the same text from being run twice. The text watcher
            // enables it again once the text changes and still meets the length rule.
            binding.btnExecutar.isEnabled = false

        } catch (e: Exception) {

            val titulo = getString(R.string.falha)

            // Reuses the dialog built in init, so this path depends on init having succeeded.
            dialogs.apply {
                alertLayout(
                        R.layout.alert_titulo_texto,
                        titulo,
                        e.toString(),
                        binding.root,
                        false
                )

                setNegative(
                        getString(R.string.voltar),
                        ScriptClickListener(this@ActivityScript, 0)
                )
            }
        }
    }

    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            ConfiguracoesHook.setLandiscape(this)

            binding.btnExecutar.setOnClickListener(ScriptClickListener(this, 1))

            binding.btnExecutar.isEnabled = false

            binding.edtScript.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Execution is only allowed for scripts with at least 15 characters
                    binding.btnExecutar.isEnabled = s != null && s.length >= 15
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // The warning dialog is configured with a close button, a positive and a negative
            // button, each given a distinct listener code.
            dialogs = Dialogs(this)
            dialogs.apply {
                alertLayout(
                        R.layout.alert_titulo_texto,
                        getString(R.string.atencao_up),
                        getString(R.string.msgAtencaoScript),
                        binding.root,
                        false
                )
                setNegative(
                        getString(R.string.Fechar),
                        ScriptClickListener(this@ActivityScript, 2)
                )
                setCloseButton(
                        ScriptClickListener(this@ActivityScript, 3)
                )
                setPositive(
                        getString(R.string.confirmaFicar),
                        ScriptClickListener(this@ActivityScript, 4)
                )
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before init, since init reads its views.
        binding = ActivityScriptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finishing, the event is still passed to the superclass.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic fun onVoltarDialogClick(activity: ActivityScript, v: View) {
            activity.dialogs.cancelAd()
        }

        @JvmStatic fun onExecutarClick(activity: ActivityScript, v: View) {
            activity.executeScript()
        }

        @JvmStatic fun onFecharClick(activity: ActivityScript, v: View) {
            // The only handler that also closes the activity; the others just dismiss the dialog.
            activity.dialogs.cancelAd()
            activity.finish()
        }

        @JvmStatic fun onCloseButtonClick(activity: ActivityScript, v: View) {
            activity.dialogs.cancelAd()
        }

        @JvmStatic fun onConfirmaFicarClick(activity: ActivityScript, v: View) {
            activity.dialogs.cancelAd()
        }
    }
}
