/*
 * Shows a stock report of products in a one-column list, optionally filtered by a category picked
 * on another screen, and lets the user share the list as an image or export it as CSV by email. On
 * creation it binds the layout, attaches EstoqueReportClickListener instances with codes 0, 1 and
 * 2 to three buttons, and runs a first search with no category. Picking a category goes through
 * the registered result launcher; the reply passes through trataRetorno and trataRetornoCategoria,
 * which store it in the shared categoria field. busca reads that field each time it runs, so a new
 * or cleared category only changes the list on the next search.
 */
package ricci.android.comandasocket.activities.relatorio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import java.io.File
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.dao.RelatoriosDAO
import ricci.android.comandasocket.databinding.ActivityRelEstoqueBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.recycler.RecyclerListaProdutos
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela

class ActivityRelEstoque : AppCompatActivity() {

    private lateinit var binding: ActivityRelEstoqueBinding
    /**
     * Current filter; when null, busca passes a null id to the report query.
     */
    private var categoria: Categoria? = null
    private var recyclerListaProdutos: RecyclerListaProdutos? = null
    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; results other than RESULT_OK, such as a cancelled pick, are ignored.
     */
    private val activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            trataRetorno(it.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelEstoqueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the screen, since up navigation is enabled in init.
            android.R.id.home -> finish()
            R.id.action_share_image -> CompartilharTela.compartilharTela(this, binding.lista.root)
            R.id.action_exportar_csv -> exportCSV()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun atualizaRecycler(itens: ArrayList<Produto>?) {
        try {
            // A new adapter is built on every search, and its item callback does nothing, so
            // tapping a row has no effect.
            binding.lista.recycler.setHasFixedSize(false)
            val layoutManager = GridLayoutManager(this, 1)
            binding.lista.recycler.layoutManager = layoutManager
            recyclerListaProdutos = RecyclerListaProdutos(itens, 0, ConfiguracoesHook.configuracoes) { _: Int, _: Produto, _: Int -> }
            binding.lista.recycler.adapter = recyclerListaProdutos
            // A null or empty result hides the list and shows the no-records text instead.
            if (itens != null && itens.size > 0) {
                mostraMsg(null)
            } else {
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
            }
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    private fun exportCSV() {
        try {
            // Exports whatever the adapter last showed, not a fresh query; before any successful
            // search the adapter is null, the list is empty and only a toast appears.
            val mItens = recyclerListaProdutos?.produtos ?: arrayListOf()
            if (mItens.isEmpty()) {
                ShowToast.simpleToast(getString(R.string.nenhumRegistroSelecionado), this)
                return
            }
            // App-specific documents folder on external storage; it is created if missing, and the
            // export stops with a toast if that fails.
            val mPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val fl = File(mPath.toString())
            if (!fl.exists()) {
                if (!fl.mkdirs()) {
                    ShowToast.simpleToast(getString(R.string.naoFoiPossivelSalvar), this)
                    return
                }
            }
            // The timestamp is appended straight after the prefix, to the second, so each export
            // normally gets its own file.
            val mNomeArq = "estoque_produtos" + Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss") + ".csv"
            val mCaminho = fl.path + File.separator + mNomeArq
            val mItensCSV = recyclerListaProdutos?.produtos ?: arrayListOf()
            val mTextoCSV = ExportaCSV.relEstoqueProdutos(mItensCSV)
            // A null CSV text becomes an empty string, so a file is still written.
            val saveCSV = ExportaCSV.saveCSF(mTextoCSV ?: "", mCaminho)
            if (saveCSV) {
                // The authority must match the one declared for the app's FileProvider, or
                // getUriForFile throws and the catch shows the error; the content URI lets the
                // email app read the file.
                val path: Uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", File(mCaminho))
                ExportaCSV.enviaPorEmail(this, path)
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Clears only the filter and its field; the list keeps its old rows until the next search.
     */
    private fun limpaCat() {
        try {
            categoria = null
            binding.categoria.edtDescricao.setText("")
            binding.categoria.btnLimpa.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("formaPaga", e.toString())
        }
    }

    /**
     * A null message means data is present: show the list, hide the text.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.lista.recycler.visibility = View.VISIBLE
                binding.lista.tvSemDado.visibility = View.GONE
            } else {
                binding.lista.recycler.visibility = View.GONE
                binding.lista.tvSemDado.visibility = View.VISIBLE
                binding.lista.tvSemDado.text = msg
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    private fun trataRetorno(data: Intent?) {
        try {
            // A missing intent or missing acao extra shows a failure toast; any acao other than
            // the category one is ignored silently.
            if (data != null && data.hasExtra("acao")) {
                val acao: Int = data.getIntExtra("acao", 0)
                if (acao == Constants.ABRE_TELA_CATEGORIA) {
                    trataRetornoCategoria(data)
                }
            } else {
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun trataRetornoCategoria(data: Intent?) {
        try {
            if (data != null && data.hasExtra("categoria")) {
                // The category arrives as JSON; if parsing throws, the field and screen keep the
                // previous category because they are only set afterwards.
                val mCategoria = Gson().fromJson(data.getStringExtra("categoria"), Categoria::class.java)
                binding.categoria.edtDescricao.setText(mCategoria.descricao)
                categoria = mCategoria
                binding.categoria.btnLimpa.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * Runs the DAO query on the calling thread, the main thread when triggered by a click.
     */
    fun busca() {
        try {
            val dao = RelatoriosDAO(this)
            atualizaRecycler(dao.relatorioEstoqueProduto(categoria?.id))
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    fun init() {
        try {
            ConfiguracoesHook.setLandiscape(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.btnBuscar.setOnClickListener(EstoqueReportClickListener(this, 0))
            binding.categoria.btnBusca.setOnClickListener(EstoqueReportClickListener(this, 1))
            binding.categoria.btnLimpa.setOnClickListener(EstoqueReportClickListener(this, 2))
            busca()
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    companion object {
        /**
         * Helpers take the activity explicitly; JvmStatic exposes them as static methods to Java
         * callers.
         */
        @JvmStatic
        fun onBuscaClick(activity: ActivityRelEstoque, view: View) {
            activity.busca()
        }

        @JvmStatic
        fun onCategoriaClick(activity: ActivityRelEstoque, view: View) {
            val i = Intent(activity, ActivityCategoria::class.java)
                    .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL)
            // Uses the activity's own launcher so the chosen category comes back through
            // trataRetorno.
            activity.activityResult.launch(i)
        }

        @JvmStatic
        fun onLimpaCategoriaClick(activity: ActivityRelEstoque, view: View) {
            activity.limpaCat()
        }
    }
}
