/*
 * Provides the screen that creates or edits a product. A product arrives as JSON in the "produto"
 * extra and is parsed by recebeProduto, then shown by exibeProduto. salvar reads the form back
 * into that same object, validates it and stores it with ProdutoDAO, and setResultOk returns it as
 * JSON. The barcode scanner result comes back through activityResultZxing and trataRetornoZXing.
 * The category and settings screens share resultLauncher, and their returns reach trataRetorno.
 * onCreate must set binding before init, and init must load configuracoes before exibeCampos or
 * salvar read it.
 */
package ricci.android.comandasocket.activities.produto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.journeyapps.barcodescanner.ScanOptions

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.configuracoes.ActivityConfiguracoes
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.databinding.ActivityCadastraProdutoBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs

class ActivityCadastraProduto : AppCompatActivity() {

    private lateinit var binding: ActivityCadastraProdutoBinding
    private lateinit var configuracoes: Configuracoes
    /**
     * Replaced by the received product in recebeProduto; across the screen, id > 0 marks an
     * existing product and selects edit mode.
     */
    private var produto = Produto()
    /**
     * Stays -1 unless the caller sent "pos" with the product; it is sent back unchanged in
     * setResultOk.
     */
    private var pos: Int = -1
    lateinit var dialogs: Dialogs

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity starts; scanner results are handed to
     * CadastraProdutoResultCallback.
     */
    private val activityResultZxing = registerForActivityResult(StartActivityForResult(), CadastraProdutoResultCallback(this, 0))

    private fun abreCategorias() {
        try {
            val intent = Intent(this, ActivityCategoria::class.java)
            // The chosen category comes back through resultLauncher and is applied by trataRetorno
            // when "tela" equals ABRE_TELA_CATEGORIA.
            intent.putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL)
            resultLauncher.launch(intent)
        } catch (e: Exception) {
            Log.e("abreCategorias", e.toString())
        }
    }

    private fun exibeProduto() {
        try {
            if (produto.id > 0) {
                binding.edtDescricao.setText(produto.descricao)
                binding.edtCodigoBarras.setText(produto.codigoBarras)
                binding.edtEstoque.setText(produto.estoque.toString())
                binding.edtValor.setText(produto.valor.toString())

                if (produto.categoria != null) {
                    binding.tvCategoria.text =
                        produto.categoria?.emoji + " - " + produto.categoria?.descricao
                }

                binding.edtCusto.setText(produto.custo?.toString() ?: "")
                binding.tvCategoria.setOnClickListener(CadastraProdutoClickListener(this, 0))

                // Relabels the save button so an edit reads as an update.
                binding.btnSalvar.text = getText(R.string.atualizar)
                // exibeCampos runs after this and uses naoConsideraEstoque to decide whether the
                // stock field is shown.
                binding.switchEstoque.isChecked = produto.naoConsideraEstoque

            }
        } catch (e: Exception) {
            Log.e("exibeProduto", e.toString())
        }
    }

    private fun init() {
        try {
            // With no action bar the !! throws, the catch logs it, and the rest of init is
            // skipped.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Must run before exibeCampos and salvar, which read the lateinit configuracoes.
            configuracoes = ConfiguracoesHook.init(this)
            ConfiguracoesHook.setLandiscape(this)
            dialogs = Dialogs(this)
            // Runs before exibeCampos so the stock field's visibility reflects the received
            // product's switch state.
            recebeProduto()
            binding.btnCodigoBarras.setOnClickListener(CadastraProdutoClickListener(this, 2))
            binding.btnSalvar.setOnClickListener(CadastraProdutoClickListener(this, 3))
            binding.tvCategoria.setOnClickListener(CadastraProdutoClickListener(this, 4))
            // Index 2 of compoundDrawables is the right-hand drawable; getOrNull and ?. skip
            // tinting when it is absent.
            binding.tvCategoria.compoundDrawables.getOrNull(2)?.setTint(
                ContextCompat.getColor(this, R.color.textoPrimario)
            )
            exibeCampos()
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    private fun lerCodigoBarras() {
        try {
            // Limits scanning to product code formats on camera 0, with no beep and with the
            // barcode image kept.
            val options = ScanOptions().apply {
                setDesiredBarcodeFormats(ScanOptions.PRODUCT_CODE_TYPES)
                setPrompt(getString(R.string.leiaCodigoBarras))
                setCameraId(0)
                setOrientationLocked(true)
                setBeepEnabled(false)
                setBarcodeImageEnabled(true)
            }

            val intent = options.createScanIntent(this)
            activityResultZxing.launch(intent)

        } catch (e: Exception) {
            Log.e("lerCodigoBarras", e.toString())
        }
    }

    private fun recebeProduto() {
        try {
            if (intent != null) {
                if (intent.hasExtra("produto")) {
                    produto = Gson().fromJson(
                        intent.getStringExtra("produto"),
                        Produto::class.java
                    )
                    // pos is read only when a product was sent, so a new product keeps -1.
                    pos = intent.getIntExtra("pos", -1)
                }
            }

            // Only an existing product fills the form; a new one leaves the fields empty.
            if (produto.id > 0) {
                exibeProduto()
            }
        } catch (e: Exception) {
            Log.e("recebeProduto", e.toString())
        }
    }

    private fun salvar() {
        try {
            val descricao = binding.edtDescricao.text.toString()
            // Trimmed before the check, so a description of only spaces counts as empty and stops
            // the save.
            produto.descricao = descricao.trim()

            if (produto.descricao.isEmpty()) {
                binding.edtDescricao.error = getString(R.string.campoInvalido)
                binding.edtDescricao.requestFocus()
                return
            }

            val valor = binding.edtValor.text.toString()
            // Accepts a decimal comma: "12,50" becomes 12.5. Text that does not parse gives null,
            // and null or 0.0 marks the field invalid and stops the save.
            val valorDouble = valor.trim().replace(',', '.').toDoubleOrNull()
            if (valorDouble == null || valorDouble == 0.0) {
                binding.edtValor.error = getString(R.string.campoInvalido)
                binding.edtValor.requestFocus()
                return
            }

            // Read before the stock check below, which the same switch controls.
            produto.naoConsideraEstoque = binding.switchEstoque.isChecked

            produto.valor = valorDouble

            val custo = binding.edtCusto.text.toString()
            // Cost is optional: blank or unparseable text becomes null and raises no error.
            val custoDouble = custo.trim().replace(',', '.').toDoubleOrNull()
            produto.custo = custoDouble

            // Quantity is validated only when settings control stock and the switch is off. "5"
            // stores 5, while "" or "-1" marks the field invalid. In every other case estoque
            // keeps its previous value.
            if (configuracoes.controlaEstoque) {
                if (!binding.switchEstoque.isChecked) {
                    val quantidade = binding.edtEstoque.text.toString()
                    val quantidadeInt = quantidade.trim().toIntOrNull()
                    if (quantidadeInt == null || quantidadeInt < 0) {
                        binding.edtEstoque.error = getString(R.string.campoInvalido)
                        binding.edtEstoque.requestFocus()
                        return
                    }
                    produto.estoque = quantidadeInt
                }
            }

            // A category is required only when the settings enable categories. No category is
            // stored as 0 (a new product starts at 0, and a NULL column reads back as 0).
            if (produto.categoriaId == null || produto.categoriaId == 0) {
                if (configuracoes.utilizaCategorias) {
                    val msg = getString(R.string.selecioneUmaCategoria)
                    ShowToast.simpleToast(msg, this)
                    return
                }
            }


            val db = ProdutoDAO(this)
            // grava returns the row id; null or a value of 0 or less counts as failure, and the
            // screen stays open with an error toast.
            val id = db.grava(produto)
            if (id != null && id > 0) {
                // A new product takes the returned id so the JSON result carries it; an existing
                // product keeps its own id.
                if (produto.id == 0) {
                    produto.id = id
                }

                // The result is set before finish so the caller receives it.
                setResultOk()
                val msg = getString(R.string.dadosSalvosSucesso)
                ShowToast.simpleToast(msg, this)
                finish()
            } else {
                val msg = getString(R.string.erroGrava)
                ShowToast.simpleToast(msg, this)
            }

        } catch (e: Exception) {
            Log.e("salvar", e.toString())
        }
    }

    private fun setResultOk() {
        try {
            val intent = Intent()
            // The caller receives the saved product as JSON, the original pos, and a "tela" value
            // that identifies this screen as the sender.
            intent.putExtra("produto", Gson().toJson(produto))
            intent.putExtra("pos", pos)
            intent.putExtra("tela", Constants.ABRE_TELA_CADASTRA_PRODUTO)
            setResult(RESULT_OK, intent)
        } catch (e: Exception) {
            Log.e("setResultOk", e.toString())
        }
    }

    /**
     * Handles returns from both the settings and category screens, since both launch through
     * resultLauncher; the "tela" extra chooses the branch, and any other or missing value is
     * ignored.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null) {
                if (data.hasExtra("tela")) {
                    val tela = data.getIntExtra("tela", -1)
                    if (tela == Constants.ABRE_TELA_CONFIGURACOES) {
                        // Reapplies stock field visibility from configuracoes after settings may
                        // have changed.
                        exibeCampos()
                    } else if (tela == Constants.ABRE_TELA_CATEGORIA) {
                        val categoria = Gson().fromJson(
                            data.getStringExtra("categoria"),
                            Categoria::class.java
                        )
                        produto.categoria = categoria
                        // Setting categoriaId lets the required-category check in salvar pass.
                        produto.categoriaId = categoria.id
                        val textoCategoria = categoria.emoji + " - " + categoria.descricao
                        binding.tvCategoria.text = textoCategoria
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private val resultLauncher = registerForActivityResult(
        StartActivityForResult(), CadastraProdutoResultCallback(this, 1))

    private fun trataRetornoZXing(data: Intent?) {
        try {
            if (data != null && data.hasExtra("SCAN_RESULT")) {
                // Saved so the previous code can be restored if the scanned one belongs to another
                // product.
                val codigoAnterior = produto.codigoBarras
                produto.codigoBarras = data.extras?.getString("SCAN_RESULT")

                val produtoEncontrado =
                    ProdutoDAO(this).buscaProdutoBarras(produto.codigoBarras.toString())
                // A code already stored on another product is not applied to this product, which
                // keeps its previous code, and not written to the field. The alert then names the
                // product that owns it.
                if (produtoEncontrado != null && produtoEncontrado.id > 0 && produtoEncontrado.id != produto.id) {
                    produto.codigoBarras = codigoAnterior
                    val s = getString(R.string.msgBarrasCadastrada)
                    // Replaces the "#" placeholder in the message with the owning product's
                    // description.
                    val mensagem = s.replace("#", produtoEncontrado.descricao)
                    val title = getString(R.string.codigoJaCadastrado)
                    dialogs.alertLayout(
                        R.layout.alert_titulo_texto,
                        title,
                        mensagem,
                        binding.constraintTudo
                    )
                    dialogs.setNegative(getString(R.string.voltar), CadastraProdutoClickListener(this, 1))
                } else {
                    // Only a code that is not held by another product reaches the field.
                    binding.edtCodigoBarras.setText(produto.codigoBarras)
                }
            } else {
                // Reached when the scanner returns OK but without the "SCAN_RESULT" extra.
                val msg = getString(R.string.falhaReceberDados)
                ShowToast.simpleToast(msg, this)
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }


    /**
     * Called from init and again after the settings screen returns.
     */
    fun exibeCampos() {
        try {
            if (configuracoes.controlaEstoque) {
                if (produto.naoConsideraEstoque) {
                    binding.tipEsoque.visibility = View.GONE
                } else {
                    binding.tipEsoque.visibility = View.VISIBLE
                }
                binding.switchEstoque.visibility = View.VISIBLE
                // Keeps the stock field in sync as the switch is toggled; each call replaces the
                // previous listener.
                binding.switchEstoque.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        binding.tipEsoque.visibility = View.GONE
                    } else {
                        binding.tipEsoque.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.tipEsoque.visibility = View.GONE
                binding.switchEstoque.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Unlike the other methods, which only log, this one reports its errors in a toast.
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before init, which reads and wires its views.
        binding = ActivityCadastraProdutoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cadastro_produto, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes without setting a result, so the caller sees the default canceled result.
            android.R.id.home -> finish()
            R.id.action_configuractions -> {
                // Settings share resultLauncher; trataRetorno tells their return from a category
                // return by the "tela" extra.
                resultLauncher.launch(Intent(this, ActivityConfiguracoes::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Static entry points that reach the activity's private methods, which a companion object is
     * allowed to call.
     */
    companion object {
        @JvmStatic
        fun onExibeCategoriaClick(activity: ActivityCadastraProduto, v: View) { activity.abreCategorias() }

        @JvmStatic
        fun onCancelaAlertaCodigo(activity: ActivityCadastraProduto, v: View) { activity.dialogs.cancelAd() }

        @JvmStatic
        fun onLerCodigoBarrasClick(activity: ActivityCadastraProduto, v: View) { activity.lerCodigoBarras() }

        @JvmStatic
        fun onSalvarClick(activity: ActivityCadastraProduto, v: View) { activity.salvar() }

        @JvmStatic
        fun onInitCategoriaClick(activity: ActivityCadastraProduto, v: View) { activity.abreCategorias() }

        @JvmStatic
        fun onResultadoZxing(activity: ActivityCadastraProduto, it: ActivityResult) {
            // Any non-OK result, such as a cancelled scan, is ignored and the product is left
            // unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                activity.trataRetornoZXing(it.data)
            }
        }

        @JvmStatic
        fun onResultadoCategoria(activity: ActivityCadastraProduto, result: ActivityResult) {
            // Any non-OK return from the category or settings screen changes nothing.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.trataRetorno(result.data)
            }
        }
    }

}
