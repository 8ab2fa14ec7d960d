/*
 * Lets the user turn a management password on or off and store it. init loads the current settings
 * through ConfiguracoesHook and sets the switch from the saved use flag. salvaSenha writes a Pass
 * record through PassDAO. Only when that write returns a non-null, non-zero result does it copy
 * the values into the loaded Configuracoes and show a confirmation.
 */
package ricci.android.comandasocket.activities.configuracoes

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.databinding.ActivitySenhaGerencialBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.Pass

class ActivitySenhaGerencial : AppCompatActivity() {
    lateinit var binding: ActivitySenhaGerencialBinding
    /**
     * Holds the settings loaded in init; salvaSenha updates its pass only after a successful save.
     */
    lateinit var configuracoesHook: Configuracoes

    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            configuracoesHook = ConfiguracoesHook.init(this)
            ConfiguracoesHook.setLandiscape(this)

            binding.switchSenha.isChecked = configuracoesHook.pass.use

            binding.btnSalvar.setOnClickListener { salvaSenha() }
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * With the switch on, the field must not be empty. Spaces are not trimmed, so "  " passes with
     * length 2. With the switch off, use=false and an empty password are saved whatever the field
     * holds. A null or 0 result from grava counts as failure and returns before the in-memory
     * settings change, so they stay in step with what was stored. Exceptions are logged and shown
     * as the same failure toast.
     */
    private fun salvaSenha() {
        try {
            val edtSenha = binding.edtSenha.text
            val senha = Pass()
            if (binding.switchSenha.isChecked) {
                senha.use = true
                if (edtSenha != null && edtSenha.length != 0) {
                    senha.pass = edtSenha.toString()
                    val retorno = PassDAO(this).grava(senha)
                    if (retorno == null || retorno == 0) {
                        val msgFalha = getString(R.string.falhaSalvarInformacao)
                        ShowToast.simpleToast(msgFalha, this)
                        return
                    }
                } else {
                    // Focus and the error mark point the user at the empty field; nothing is
                    // saved.
                    binding.edtSenha.requestFocus()
                    binding.edtSenha.error = getString(R.string.campoInvalido)
                    return
                }
            } else {
                senha.use = false
                senha.pass = ""
                val retorno = PassDAO(this).grava(senha)
                if (retorno == null || retorno == 0) {
                    val msgFalha = getString(R.string.falhaSalvarInformacao)
                    ShowToast.simpleToast(msgFalha, this)
                    return
                }
                // Clears any earlier empty-field error, since with the password off the field no
                // longer matters.
                binding.edtSenha.setError(null)
            }
            configuracoesHook.pass.pass = senha.pass
            configuracoesHook.pass.use = senha.use

            val msg = getString(R.string.senhaSalva)

            ShowToast.simpleToast(msg, this)
        } catch (e: Exception) {
            Log.e("salvaSenha", e.toString())
            val msgFalha = getString(R.string.falhaSalvarInformacao)
            ShowToast.simpleToast(msgFalha, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySenhaGerencialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
