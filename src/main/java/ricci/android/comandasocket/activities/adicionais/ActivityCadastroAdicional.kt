/*
 * Form screen that creates or edits one Adicionais record. onCreate inflates the binding and calls
 * init, which reads an optional JSON "adicional" extra and its list position, fills the fields
 * when the record already has an id, and wires the save button and the category text to click
 * listeners. Choosing a category goes through resultLauncher to ActivityCategoria, and
 * trataRetorno writes the reply back into adicional. salvar validates the fields, writes them
 * through AdicionaisDAO and hands the saved record back to the caller as JSON before finishing.
 * The adicional field is the shared state that every one of these steps reads or changes.
 */
package ricci.android.comandasocket.activities.adicionais

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.configuracoes.ActivityConfiguracoes
import ricci.android.comandasocket.dao.AdicionaisDAO
import ricci.android.comandasocket.databinding.ActivityCadastroAdicionalBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Adicionais
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs

class ActivityCadastroAdicional : AppCompatActivity() {

    private lateinit var binding: ActivityCadastroAdicionalBinding
    /**
     * Starts as a blank record with id 0 and is replaced by the decoded extra in recebeAdicional;
     * an id of 0 is what marks the record as new in exibeAdicional and salvar.
     */
    private var adicional = Adicionais()
    /**
     * List position of the record in the caller, echoed back in setResultOk; it stays -1 when the
     * screen was opened without an "adicional" extra.
     */
    private var pos = -1
    private var configuracoes: Configuracoes? = null
    lateinit var dialogs: Dialogs

    /**
     * One launcher serves both the category picker and the settings screen, so
     * onResultLauncherResult receives replies from either and trataRetorno tells them apart by the
     * "tela" extra.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onResultLauncherResult)

    /**
     * Fills the form only for a stored record (id > 0), so a new record leaves the fields empty.
     */
    private fun exibeAdicional() {
        try {
            if (adicional.id > 0) {
                binding.edtDescricao.setText(adicional.descricao)
                binding.edtValor.setText(adicional.valor.toString())
                binding.tvCategoria.text = "${adicional.categoria?.emoji} - ${adicional.categoria?.descricao}"
                binding.edtCusto.setText(adicional.custo.toString())
                // Replaces any earlier click listener on tvCategoria with one built for code 2;
                // init sets a code 1 listener right after recebeAdicional returns, and a view
                // keeps only the last listener set on it.
                binding.tvCategoria.setOnClickListener(CadastroAdicionalClickListener(this, 2))
                binding.btnSalvar.text = getText(R.string.atualizar)
            }
        } catch (e: Exception) {
            Log.e("exibeAdicional", e.toString())
        }
    }

    private fun init() {
        // Every setup step shares this one catch, so a failure at any step is logged and the steps
        // after it are skipped.
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            configuracoes = ConfiguracoesHook.init(this)
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            // Must run after binding is assigned in onCreate, because exibeAdicional writes into
            // the views.
            recebeAdicional()
            binding.btnSalvar.setOnClickListener(CadastroAdicionalClickListener(this, 0))

            binding.tvCategoria.setOnClickListener(CadastroAdicionalClickListener(this, 1))

            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // drawable; the safe call skips the tint when no drawable is set there.
            binding.tvCategoria.compoundDrawables.getOrNull(2)
                ?.setTint(ContextCompat.getColor(this, R.color.textoPrimario))


        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    private fun recebeAdicional() {
        try {
            if (intent != null && intent.hasExtra("adicional")) {
                val adciional = intent.getStringExtra("adicional")
                // Replaces the blank default; pos is read only together with the record, so a
                // plain launch for a new record keeps -1.
                adicional = Gson().fromJson(adciional, Adicionais::class.java)
                pos = intent.getIntExtra("pos", -1)
            }
            if (adicional.id > 0) {
                exibeAdicional()
            }
        } catch (e: Exception) {
            Log.e("recebeAdicional", e.toString())
        }
    }

    /**
     * Validates in the order description, value, category, and stops at the first failure with a
     * field error or a toast while leaving the screen open.
     */
    private fun salvar() {
        try {
            adicional.descricao = binding.edtDescricao?.text.toString().trim()
            if (adicional.descricao?.isEmpty() == true) {
                binding.edtDescricao.error = getString(R.string.campoInvalido)
                binding.edtDescricao?.requestFocus()
                return
            }

            // A comma is accepted as the decimal separator: "12,50" becomes "12.50" and parses to
            // 12.5. Input such as "abc" or an empty field gives null and is rejected, and so is
            // any negative value.
            val valorAdicional = binding.edtValor.text.toString().trim().replace(',', '.').toDoubleOrNull()
            if (valorAdicional == null || valorAdicional < 0.0) {
                binding.edtValor.error = getString(R.string.campoInvalido)
                binding.edtValor?.requestFocus()
                return
            } else {
                adicional.valor = valorAdicional
                // Cost is optional: blank or unparseable input becomes 0.0 instead of raising an
                // error.
                adicional.custo = binding.edtCusto.text.toString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0
            }

            // categoriaId is set only by trataRetorno or by the decoded extra, so 0 means no
            // category has been chosen yet.
            if (adicional.categoriaId == 0) {
                ShowToast.simpleToast(getString(R.string.selecioneUmaCategoria), this)
                return
            }

            // The id returned by grava counts as success only when it is non-null and positive.
            // For a new record it becomes the record's id, while an edited record keeps the id it
            // already had.
            val id = AdicionaisDAO(this).grava(adicional)
            if (id != null && id > 0) {
                if (adicional.id == 0) {
                    adicional.id = id
                }
                // The result has to be set before finish so that the caller receives the saved
                // record.
                setResultOk()
                ShowToast.simpleToast(getString(R.string.dadosSalvosSucesso), this)
                finish()
            } else {
                ShowToast.simpleToast(getString(R.string.erroGrava), this)
            }
        } catch (e: Exception) {
            Log.e("salvar", e.toString())
        }
    }

    private fun setResultOk() {
        try {
            val returnIntent = Intent()
            val adicionalString = Gson().toJson(adicional)
            returnIntent.putExtra("adicional", adicionalString)
            returnIntent.putExtra("pos", pos)
            // Tags the reply with this screen's code so the caller can tell which screen answered.
            returnIntent.putExtra("tela", Constants.ABRE_TELA_CADASTRA_ADICIONAL)
            setResult(RESULT_OK, returnIntent)
        } catch (e: Exception) {
            Log.e("setResultOk", e.toString())
        }
    }

    private fun onResultLauncherResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            trataRetorno(result.data)
        }
    }

    private fun trataRetorno(data: Intent?) {
        try {
            // Only replies tagged as coming from the category screen are applied; any other
            // RESULT_OK reply, such as one from the settings screen, is ignored.
            if (data != null && data.hasExtra("tela") && data.getIntExtra(
                    "tela",
                    -1
                ) == Constants.ABRE_TELA_CATEGORIA
            ) {

                val categoria = Gson().fromJson(
                    data.getStringExtra("categoria"),
                    Categoria::class.java
                ) // todo valida nullables
                adicional.categoria = categoria
                adicional.categoriaId = categoria.id

                binding.tvCategoria.text = "${categoria.emoji} - ${categoria.descricao}"
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun abreCategorias() {
        try {
            // Passes this screen's code as "tipo"; trataRetorno expects the chosen category back
            // in the "categoria" extra, tagged through "tela".
            resultLauncher.launch(
                Intent(this, ActivityCategoria::class.java)
                    .putExtra("tipo", Constants.ABRE_TELA_CADASTRA_ADICIONAL)
            )
        } catch (e: Exception) {
            Log.e("abreCategorias", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCadastroAdicionalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cadastro_adicional, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The up arrow closes the form without saving and without setting a result.
            android.R.id.home -> finish()
            R.id.action_configuractions -> resultLauncher.launch(Intent(this, ActivityConfiguracoes::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Static entry points that take the activity explicitly. Because they belong to the companion,
     * they can call the private salvar and abreCategorias, and the last two both open the category
     * picker.
     */
    companion object {
        @JvmStatic
        fun onInitSalvarClick(activity: ActivityCadastroAdicional, v: View) { activity.salvar() }

        @JvmStatic
        fun onInitCategoriaClick(activity: ActivityCadastroAdicional, v: View) { activity.abreCategorias() }

        @JvmStatic
        fun onExibeCategoriaClick(activity: ActivityCadastroAdicional, v: View) { activity.abreCategorias() }
    }
}
