/*
 * Shows a profit-per-item report for a chosen date and time window and an optional category, and
 * lets the user export it as CSV or share an image of the list. onCreate inflates the binding and
 * then calls init, which fills in default dates and hours and attaches the click listeners. A
 * search runs through buscaProdutos: it validates the filter fields into filtros, queries
 * RelatoriosDAO, appends a total row and hands the rows to a new adapter. A category picked in
 * ActivityCategoria comes back through handleCategoriaResult, trataRetorno and
 * trataRetornoCategoria, which set filtros.categoriaId for the next search. exportCSV reads the
 * adapter's rows, so an export always reflects the last search shown.
 */
package ricci.android.comandasocket.activities.relatorio

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson

import java.io.File
import java.util.ArrayList

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.dao.RelatoriosDAO
import ricci.android.comandasocket.databinding.ActivityRelatorioLucroPorItemBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.relatorios.RelatorioLucroItem
import ricci.android.comandasocket.recycler.relatorios.RecyclerRelLucroItem
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela

class ActivityRelatorioLucroPorItem : AppCompatActivity() {

    /**
     * Assigned in onCreate before init runs, so any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRelatorioLucroPorItemBinding
    lateinit var dialogs: Dialogs

    /**
     * Created in init and kept for the life of the activity. buscaProdutos writes the date bounds
     * into it and the category handlers write categoriaId, so the category choice carries over
     * between searches until limpaCat clears it.
     */
    private lateinit var filtros: FiltrosComanda
    /**
     * Stays null until the first search, so exportCSV falls back to an empty list and reports that
     * nothing is selected.
     */
    private var recyclerRelLucroItem: RecyclerRelLucroItem? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ReportResultCallback(1, this)
    )

    /**
     * Adds up quantity and profit over all rows and appends a "TOTAL" row to the same list, which
     * is mutated in place. A null list is returned unchanged. An empty list still gets a zero
     * TOTAL row, so atualizaRecycler sees one row and shows the list. Example: rows (qty 2, valor
     * 10, custo 6) and (qty 1, valor 5, custo 5) give a total of qty 3, liquido 4.
     */
    private fun addTotalizador(rel: ArrayList<RelatorioLucroItem>?): ArrayList<RelatorioLucroItem>? {
        if (rel != null) {
            var totalQuantidade = 0.0
            var totalValor = 0.0
            for (item in rel) {
                totalQuantidade += item?.quantidade ?: 0.0
                // Profit per row is valorTotal minus custoTotal, with a missing value counted as
                // 0. The row's own liquido field is not read here.
                totalValor += (item?.valorTotal ?: 0.0) - (item?.custoTotal ?: 0.0)
            }

            // Only descricao, quantidade and liquido are set on the total row; its other fields
            // keep the defaults of RelatorioLucroItem.
            val itemTotal = RelatorioLucroItem()
            itemTotal.descricao = "TOTAL"
            itemTotal.quantidade = totalQuantidade
            itemTotal.liquido = totalValor

            rel.add(itemTotal)
        }

        return rel
    }

    /**
     * Builds a fresh single-column adapter on every call, replacing the previous one. A null or
     * empty list hides the recycler and shows the no-records message instead.
     */
    private fun atualizaRecycler(itens: ArrayList<RelatorioLucroItem>?) {
        try {
            binding.lista.recycler.setNestedScrollingEnabled(true)
            binding.lista.recycler.setHasFixedSize(false)

            val linearLayoutManager = GridLayoutManager(this, 1)
            binding.lista.recycler.setLayoutManager(linearLayoutManager)

            recyclerRelLucroItem = RecyclerRelLucroItem(itens)
            binding.lista.recycler.setAdapter(recyclerRelLucroItem)

            if (itens != null && itens.size > 0) {
                mostraMsg(null)
            } else {
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
            }
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * Reads the four filter fields and fills filtros in this order: start date, start time, end
     * date, end time. Each failing step sets an error on that field, focuses it and returns
     * without querying. Any exception is shown as a toast.
     */
    private fun buscaProdutos() {
        try {
            val dataDe: String = binding.filtroData.getDataDe()
            val dataAte: String = binding.filtroData.getDataAte()
            val horaDe: String = binding.filtroData.getHoraDe()
            val horaAte: String = binding.filtroData.getHoraAte()

            // The date is converted alone first, so an invalid date is flagged on the date field
            // rather than on the hour field checked later.
            if (dataDe.length > 0) {
                filtros.dataAberturaInicial =
                    Uteis.converteData(dataDe, "dd/MM/yyyy", "yyyy-MM-dd")
            }

            if (filtros.dataAberturaInicial == null || filtros.dataAberturaInicial!!.isEmpty()) {
                binding.filtroData.bindding().edtDataDe.error =
                    getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDe.requestFocus()
                return
            }

            // Seconds are fixed at :00 for the start and at :59 for the end. For example, hour
            // "23:59" on the end side becomes "... 23:59:59", which makes the whole final minute
            // part of the range.
            if (horaDe.length > 0) {
                filtros.dataAberturaInicial = Uteis.converteData(
                    "$dataDe $horaDe:00", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss"
                )
            } else {
                binding.filtroData.bindding().edtDataDeHora.error =
                    getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }

            // A null or empty result from converting the combined date and hour is reported on the
            // hour field.
            if (filtros.dataAberturaInicial == null || filtros.dataAberturaInicial!!.isEmpty()) {
                binding.filtroData.bindding().edtDataDeHora.error =
                    getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }

            if (dataAte.length > 0) {
                filtros.dataAberturaFinal = Uteis.converteData(
                    dataAte.trim(),
                    "dd/MM/yyyy", "yyyy-MM-dd"
                )
            }

            if (filtros.dataAberturaFinal == null || filtros.dataAberturaFinal!!.isEmpty()) {
                binding.filtroData.bindding().edtDataAte.error =
                    getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAte.requestFocus()
                return
            }

            if (horaAte.length > 0) {
                filtros.dataAberturaFinal = Uteis.converteData(
                    "$dataAte $horaAte:59", "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )
            } else {
                binding.filtroData.bindding().edtDataAteHora.error =
                    getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }

            if (filtros.dataAberturaFinal == null || filtros.dataAberturaFinal!!.isEmpty()) {
                binding.filtroData.bindding().edtDataAteHora.error =
                    getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }

            // The query also uses categoriaId when a category was chosen. The total row is
            // appended before the list reaches the adapter.
            val dao = RelatoriosDAO(this)
            atualizaRecycler(
                addTotalizador(
                    dao.buscaLucroPorItem(this.filtros)
                )
            )
        } catch (e: Exception) {
            val msg = e.toString()
            ShowToast.simpleToast(msg, this)
        }
    }

    /**
     * Exports the rows currently held by the adapter, including the TOTAL row. An empty list shows
     * a toast and writes no file.
     */
    private fun exportCSV() {
        try {
            val itens: ArrayList<RelatorioLucroItem> =
                recyclerRelLucroItem?.itens ?: ArrayList()

            if (itens.size == 0) {
                val msg = getString(R.string.nenhumRegistroSelecionado)
                ShowToast.simpleToast(msg, this)
                return
            }

            // Uses the app-specific external Documents directory and creates it if it does not
            // exist yet.
            val file = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString())
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    val msg = getString(R.string.naoFoiPossivelSalvar)
                    ShowToast.simpleToast(msg, this)
                    return
                }
            }

            // The timestamp in the file name gives each export its own file instead of overwriting
            // the last one.
            val arquivo = (file.getPath() + File.separator
                    + "lucro_por_item_"
                    + Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss") + ".csv")

            val itensExport: ArrayList<RelatorioLucroItem> =
                recyclerRelLucroItem?.itens ?: ArrayList()

            // A null CSV result is saved as an empty string.
            val csv = ExportaCSV.relLucroItem(itensExport)
            val salvou = ExportaCSV.saveCSF(
                csv ?: "", arquivo
            )

            if (salvou) {
                // The authority packageName + ".provider" must match a FileProvider declared in
                // the manifest, or getUriForFile throws, which is caught below and shown as a
                // toast.
                val uri =
                    FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".provider",
                        File(arquivo)
                    )
                ExportaCSV.enviaPorEmail(this, uri)
            }
        } catch (e: Exception) {
            val msg = e.toString()
            ShowToast.simpleToast(msg, this)
        }
    }

    /**
     * Both dates default to today and the hours default to the values in the hora_zero and
     * hora_meia_noite resources, so a search works without editing any field. A failure anywhere
     * here is shown as a toast.
     */
    private fun init() {
        try {
            dialogs = Dialogs(this)
            filtros = FiltrosComanda()

            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)

            ConfiguracoesHook.setLandiscape(this)

            binding.categoria.btnBusca.setOnClickListener(LucroPorItemClickListener(this, 0))
            binding.categoria.btnLimpa.setOnClickListener(LucroPorItemClickListener(this, 1))
            binding.btnBuscar.setOnClickListener(LucroPorItemClickListener(this, 2))

            binding.filtroData.setTextDe(Uteis.dataAtualFormat())
            binding.filtroData.setTextAte(Uteis.dataAtualFormat())
            binding.filtroData.setHoraDe(getString(R.string.hora_zero))
            binding.filtroData.setHoraAte(getString(R.string.hora_meia_noite))
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Clearing categoriaId makes the next search cover all categories. The clear button is hidden
     * again until a category is chosen.
     */
    private fun limpaCat() {
        try {
            filtros.categoriaId = null
            binding.categoria.edtDescricao.setText("")
            binding.categoria.btnLimpa.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("formaPaga", e.toString())
        }
    }

    /**
     * A null message shows the list. Any other message hides the list and shows the message in the
     * empty-state views.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.lista.recycler.visibility =
                    View.VISIBLE
                binding.lista.tvSemDado.visibility =
                    View.GONE
                binding.lista.constraintSemDado.visibility = View.GONE
            } else {
                binding.lista.recycler.visibility = View.GONE
                binding.lista.tvSemDado.visibility =
                    View.VISIBLE
                binding.lista.tvSemDado.text = msg
                binding.lista.constraintSemDado.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    /**
     * Only an acao equal to Constants.ABRE_TELA_CATEGORIA is handled, and other acao values are
     * ignored. A result with no acao extra at all shows a failure toast.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null && data.hasExtra("acao")) {
                val acao = data.getIntExtra("acao", 0)
                if (acao == Constants.ABRE_TELA_CATEGORIA) {
                    trataRetornoCategoria(data)
                }
            } else {
                val msg = getString(R.string.falhaReceberDados)
                ShowToast.simpleToast(msg, this)
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * The category arrives as JSON in the "categoria" extra and is parsed with Gson. Its
     * description is shown in the field, its id goes into filtros, and the clear button becomes
     * visible.
     */
    private fun trataRetornoCategoria(data: Intent?) {
        try {
            if (data != null && data.hasExtra("categoria")) {
                val gson = Gson()
                val categoria = gson.fromJson(
                    data.getStringExtra("categoria"),
                    Categoria::class.java
                )
                binding.categoria.edtDescricao
                    .setText(categoria.descricao)

                filtros.categoriaId = categoria.id
                binding.categoria.btnLimpa.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated and set as the content view before init, because init
        // reads views from it.
        binding = ActivityRelatorioLucroPorItemBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the screen. Sharing captures only the list's root view, not the filter area. The
     * method always returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_exportar_csv -> {
                exportCSV()
            }

            R.id.action_share_image -> {
                val view: View = binding.lista.root
                CompartilharTela.compartilharTela(this, view)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Static entry points that take the activity explicitly and forward to its private methods,
     * which code outside the class cannot call directly.
     */
    companion object {
        @JvmStatic
        fun onSelecionaCategoriaClick(activity: ActivityRelatorioLucroPorItem, view: View) {
            // The "tipo" extra is sent to ActivityCategoria, and its result returns through
            // activityResult.
            val intent = Intent(activity, ActivityCategoria::class.java)
                .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL)
            activity.activityResult.launch(intent)
        }

        @JvmStatic
        fun onLimpaCategoriaClick(activity: ActivityRelatorioLucroPorItem, view: View) {
            activity.limpaCat()
        }

        @JvmStatic
        fun onBuscaClick(activity: ActivityRelatorioLucroPorItem, view: View) {
            activity.buscaProdutos()
        }

        /**
         * Results other than RESULT_OK, such as a cancelled picker, are ignored and leave the
         * current category filter unchanged.
         */
        @JvmStatic
        fun handleCategoriaResult(activity: ActivityRelatorioLucroPorItem, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                activity.trataRetorno(result.data)
            }
        }
    }
}
