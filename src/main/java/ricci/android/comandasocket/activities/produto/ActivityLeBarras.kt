/*
 * Lets the user pick a product either by scanning its barcode with the ZXing embedded scanner or
 * by browsing the product screens, then returns RESULT_OK to the caller. The scanner opens as soon
 * as the screen is created. A scanned code is looked up in ProdutoDAO, while a browse is judged by
 * what the other screen left in CarrinhoHook. Either way the chosen product travels back through
 * CarrinhoHook, and the result intent carries only the "acao" marker.
 */
package ricci.android.comandasocket.activities.produto

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.ScanOptions
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.databinding.ActivityLeBarrasBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.utils.Constants

class ActivityLeBarras : AppCompatActivity() {

    private lateinit var binding: ActivityLeBarrasBinding
    /**
     * Both launchers are property initializers because registerForActivityResult must be called
     * before the activity is started. They differ only in the int given to LeBarrasResultCallback:
     * abreProdutos uses the first and lerCodigoBarras the second.
     */
    private val activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeBarrasResultCallback(this, 0))
    private val activityResultZxing = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeBarrasResultCallback(this, 1))

    /**
     * Opens the category screen when categories are enabled in the settings, otherwise the product
     * list directly. Both go through the same launcher, so their answers arrive on one callback.
     */
    private fun abreProdutos() {
        try {
            if(ConfiguracoesHook.init(this).utilizaCategorias)
                activityResult.launch(Intent(this, ActivityCategoria::class.java).putExtra("tipo", Constants.ABRE_TELA_PRODUTO))
            else
                activityResult.launch(Intent(this, ActivityListaProdutos::class.java).putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
        } catch (e: Exception) {
            Log.e("abreProdutos", e.toString())
        }
    }

    /**
     * A null code returns with no message. Only a product with id > 0 counts as found: it is
     * turned into an item and stored in CarrinhoHook.item before setResultOK, so the caller finds
     * it there after finish. Anything else shows the not-registered toast and keeps this screen
     * open, so the user can scan again or browse.
     */
    private fun buscaProduto(codigoBarras: String?) {
        try {
            if (codigoBarras == null) return
            val produto = ProdutoDAO(this).buscaProdutoBarras(codigoBarras)
            if(produto != null && produto.id > 0) {
                CarrinhoHook.item = ItemComanda.tranformaProdutoEmItem(produto)
                setResultOK()
                finish()
            } else {
                ShowToast.simpleToast(getString(R.string.produtoNaoCadastrado), this)
            }
        } catch (e: Exception) {
            Log.e("buscaProduto", e.toString())
        }
    }

    private fun init() {
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            ConfiguracoesHook.setLandiscape(this)

            binding.btnLerBarras.setOnClickListener(LeBarrasClickListener(this, 0))
            // The listener must be set on the line above, because performClick runs it at once and
            // so starts the scan without a tap.
            binding.btnLerBarras.performClick()

            binding.btnAbrirProdutos.setOnClickListener(LeBarrasClickListener(this, 1))
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * Limits the scan to product code formats, locks the orientation, turns the beep off and asks
     * for the barcode image. The intent goes through activityResultZxing so its answer stays apart
     * from that of the product screens.
     */
    private fun lerCodigoBarras() {
        try {
            val options = ScanOptions().apply {
                setDesiredBarcodeFormats(ScanOptions.PRODUCT_CODE_TYPES)
                setPrompt(getString(R.string.leiaCodigoBarras))
                setCameraId(0)
                setOrientationLocked(true)
                setBeepEnabled(false)
                setBarcodeImageEnabled(true)
            }
            activityResultZxing.launch(options.createScanIntent(this))
        } catch (e: Exception) {
            Log.e("lerCodigoBarras", e.toString())
        }
    }

    /**
     * Only the "acao" extra is returned, set to ABRE_TELA_LE_BARRAS so the caller can tell which
     * screen answered.
     */
    private fun setResultOK() {
        try {
            val i = Intent().apply {
                putExtra("acao", Constants.ABRE_TELA_LE_BARRAS)
            }
            setResult(RESULT_OK, i)
        } catch (e: Exception) {
            Log.e("setResultOK", e.toString())
        }
    }

    /**
     * It finishes with OK only if the product screen left an item or a non-empty list in
     * CarrinhoHook. A null list counts as size 0, so with no item and a null or empty list the
     * user stays here.
     */
    private fun trataRetorno() {
        try {
            if(CarrinhoHook.item != null || (CarrinhoHook.lista?.size ?: 0) > 0) {
                setResultOK()
                finish()
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * SCAN_RESULT is the extra in which the ZXing scan intent returns the decoded text. When it is
     * missing, the failure toast shows and no lookup runs.
     */
    private fun trataRetornoZXing(data: Intent?) {
        try {
            if(data != null && data.hasExtra("SCAN_RESULT")) {
                buscaProduto(data.extras?.getString("SCAN_RESULT"))
            } else {
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    // ####################################################################
    // ############################# OVERRIDES  ###########################
    // ####################################################################
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeBarrasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_busca_produto, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> { finish() }
            R.id.action_cadastro_produto -> {
                // This uses plain startActivity rather than a launcher, so nothing that screen
                // returns is read here.
                startActivity(Intent(this, ActivityListaProdutos::class.java).putExtra("tipo", Constants.REQUEST_ADD_ITEM))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Public static wrappers around the private actions. A result other than RESULT_OK, such as a
     * cancelled scan, is ignored, and the View argument is unused.
     */
    companion object {
        @JvmStatic
        fun handleLerBarrasClick(activity: ActivityLeBarras, v: View) { activity.lerCodigoBarras() }

        @JvmStatic
        fun handleAbrirProdutosClick(activity: ActivityLeBarras, v: View) { activity.abreProdutos() }

        @JvmStatic
        fun handleActivityResult(activity: ActivityLeBarras, result: ActivityResult) {
            if (result.resultCode == RESULT_OK)
                activity.trataRetorno()
        }

        @JvmStatic
        fun handleZxingResult(activity: ActivityLeBarras, result: ActivityResult) {
            if (result.resultCode == RESULT_OK)
                activity.trataRetornoZXing(result.data)
        }
    }
}
