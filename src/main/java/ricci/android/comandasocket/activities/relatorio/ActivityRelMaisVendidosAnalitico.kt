/*
 * Shows a best-selling products report for a chosen date and time range, optionally narrowed by
 * category, payment method and open tickets. One FiltrosComanda instance holds the filter state.
 * The category and payment pickers return through the shared result launcher into trataRetorno,
 * the checkbox writes its flag directly, and buscaProdutos adds the validated range before
 * querying RelatoriosDAO. The rows get a TOTAL row from addTotalizador and are shown through a new
 * adapter, whose items the menu's CSV export reads. init must run in onCreate after the binding is
 * inflated, since every listener and default is attached to it.
 */
package ricci.android.comandasocket.activities.relatorio

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson

import java.io.File
import java.util.ArrayList

import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.dao.RelatoriosDAO
import ricci.android.comandasocket.databinding.ActivityRelMaisVendidosAnaliticoBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.relatorios.RelatorioProdMaisVendidosAnalitico
import ricci.android.comandasocket.recycler.relatorios.RecyclerRelMaisVendidoAnalitico
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela

class ActivityRelMaisVendidosAnalitico : AppCompatActivity() {

    lateinit var binding: ActivityRelMaisVendidosAnaliticoBinding
    lateinit var dialogs: Dialogs
    /**
     * Built once in init and reused by every search, so picker choices, the open-tickets flag and
     * the last valid dates stay here until changed or cleared.
     */
    private lateinit var filtros: FiltrosComanda
    /**
     * Registered while the activity is being constructed, because the AndroidX result API requires
     * registration before the activity reaches the STARTED state. Results other than RESULT_OK,
     * such as a back press in the picker, are dropped without a message.
     */
    private var activityResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            trataRetorno(result.data)
        }
    }
    /**
     * Stays null until the first search completes, and exportCSV treats null as an empty list.
     */
    private var recyclerMaisVendidos: RecyclerRelMaisVendidoAnalitico? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelMaisVendidosAnaliticoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView so that the listeners and default values attach to views that
        // already exist.
        this.init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen. The other items export or share the list panel, and any
        // unmatched id still goes to the superclass.
        when(item.itemId){
            android.R.id.home -> finish()
            R.id.action_exportar_csv -> this.exportCSV()
            R.id.action_share_image -> {
                val view = binding.lista.root
                CompartilharTela.compartilharTela(this, view)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun init() {
        try {
            this.dialogs = Dialogs(this)
            this.filtros = FiltrosComanda()
            val actionBar = this.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)

            ConfiguracoesHook.setLandiscape(this)

            // The integer passed with each listener tells the five buttons apart inside that
            // listener.
            this.binding.categoria.btnBusca.setOnClickListener(MaisVendidosAnaliticoClickListener(this, 0))
            this.binding.categoria.btnLimpa.setOnClickListener(MaisVendidosAnaliticoClickListener(this, 1))

            this.binding.formaPag.btnFormaPag.setOnClickListener(MaisVendidosAnaliticoClickListener(this, 2))
            this.binding.formaPag.btnLimpa.setOnClickListener(MaisVendidosAnaliticoClickListener(this, 3))
            this.binding.btnBuscar.setOnClickListener(MaisVendidosAnaliticoClickListener(this, 4))

            // Both ends start on today's date, with the start and end hours taken from string
            // resources, so a search with no edits covers the current day.
            binding.filtroData.setTextDe(Uteis.dataAtualFormat())
            binding.filtroData.setTextAte(Uteis.dataAtualFormat())
            binding.filtroData.setHoraDe(getString(R.string.hora_zero))
            binding.filtroData.setHoraAte(getString(R.string.hora_meia_noite))
            // Only stores the flag. The query reads it on the next search and does not rerun now.
            this.binding.checkAbertas.setOnCheckedChangeListener { button, isChecked ->
                this.onComandasAbertasChecked(button, isChecked)
            }
        } catch (ex: Exception) {
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    private fun onComandasAbertasChecked(view: CompoundButton, isChecked: Boolean) {
        filtros.comandasAbertas = isChecked
    }

    /**
     * Checks the start and end dates in order and stops at the first bad field, marking it with an
     * error and giving it focus. Only when all four checks pass does it query and refresh the
     * list.
     */
    private fun buscaProdutos() {
        try {
            val de = binding.filtroData.getDataDe()
            val ate = binding.filtroData.getDataAte()
            val hDe = binding.filtroData.getHoraDe()
            val hAte = binding.filtroData.getHoraAte()

            // If the date box is empty, the value stored by an earlier search is kept, so this
            // check fails only when nothing valid has ever been stored.
            if (de.isNotEmpty()) {
                filtros.dataAberturaInicial = Uteis.converteData(de, "dd/MM/yyyy", "yyyy-MM-dd")
            }
            if (filtros.dataAberturaInicial == null || filtros.dataAberturaInicial!!.isEmpty()) {
                binding.filtroData.bindding().edtDataDe.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDe.requestFocus()
                return
            }
            if (hDe.isEmpty()) {
                binding.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }
            // Seconds are added so the start covers the whole minute. For example, an hour of
            // "08:30" becomes "08:30:00", which is then converted to the year-first pattern. A
            // null or empty conversion counts as invalid.
            filtros.dataAberturaInicial = (
                Uteis.converteData(
                    de + " " + hDe + ":00",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
            if (filtros.dataAberturaInicial == null || filtros.dataAberturaInicial!!.isEmpty()) {
                binding.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }
            if (ate.isNotEmpty()) {
                filtros.dataAberturaFinal = (
                    Uteis.converteData(
                        ate.trim(),
                        "dd/MM/yyyy",
                        "yyyy-MM-dd"
                    )
                )
            }
            if (filtros.dataAberturaFinal == null || filtros.dataAberturaFinal!!.isEmpty()) {
                binding.filtroData.bindding().edtDataAte.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAte.requestFocus()
                return
            }
            if (hAte.isEmpty()) {
                binding.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }
            // The end gets ":59", so an end hour of "17:45" becomes "17:45:59" and rows stamped
            // within that last minute are still included.
            filtros.dataAberturaFinal = (
                Uteis.converteData(
                    ate + " " + hAte + ":59",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
            if (filtros.dataAberturaFinal == null || filtros.dataAberturaFinal!!.isEmpty()) {
                binding.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }
            // The DAO result goes through addTotalizador before reaching the adapter, so the
            // displayed list carries the total row.
            val relatoriosDAO = RelatoriosDAO(this)
            atualizaRecycler(addTotalizador(relatoriosDAO.buscaProdutosMaisVendidosAnalitico(filtros)))
        } catch (ex: Exception) {
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    /**
     * Exports whatever the current adapter holds. An empty list stops with a toast, and a
     * directory that cannot be created stops with a save-failure toast.
     */
    private fun exportCSV() {
        try {
            val itens: ArrayList<RelatorioProdMaisVendidosAnalitico> = recyclerMaisVendidos?.itens ?: ArrayList()
            if (itens.size == 0) {
                val m = this.getString(R.string.nenhumRegistroSelecionado)
                ShowToast.simpleToast(m, this)
                return
            }
            // Writes to the app-specific Documents folder on external storage, which needs no
            // storage permission.
            val dir = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString())
            if (!dir.exists()) {
                val b = dir.mkdirs()
                if (!b) {
                    val m = this.getString(R.string.naoFoiPossivelSalvar)
                    ShowToast.simpleToast(m, this)
                    return
                }
            }

            // The timestamp in the name gives each export its own file instead of overwriting the
            // previous one.
            val dt = Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss")
            val fileName = dir.path + File.separator + "mais_vendidos_analitico_" + dt + ".csv"
            val itensCSV: ArrayList<RelatorioProdMaisVendidosAnalitico> = recyclerMaisVendidos?.itens ?: ArrayList()
            val texto = ExportaCSV.relProdMaisVendidosAnaliticoToCSV(itensCSV)
            // A null CSV text is saved as an empty file. If saving fails, nothing is sent and no
            // message is shown.
            val salvo = ExportaCSV.saveCSF(texto ?: "", fileName)
            if (salvo) {
                // FileProvider only grants a content URI when this authority matches a provider
                // declared in the app manifest.
                val authority: String = applicationContext.packageName + ".provider"
                val fileUri = FileProvider.getUriForFile(this, authority, File(fileName))
                ExportaCSV.enviaPorEmail(this, fileUri)
            }
        } catch (ex: Exception) {
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    /**
     * Builds a new single-column grid layout and a new adapter on every search instead of updating
     * the old adapter. A null list shows the no-records message.
     */
    private fun atualizaRecycler(itens: ArrayList<RelatorioProdMaisVendidosAnalitico>?) {
        try {
            binding.lista.recycler.isNestedScrollingEnabled = true
            binding.lista.recycler.setHasFixedSize(false)

            val layoutManager = GridLayoutManager(this, 1)
            this.binding.lista.recycler.layoutManager = layoutManager

            recyclerMaisVendidos = RecyclerRelMaisVendidoAnalitico(itens)
            binding.lista.recycler.adapter = recyclerMaisVendidos

            // The recycler and the no-data panel are shown in turn, and mostraMsg(null) is the
            // path that shows the list.
            if (itens != null && itens.size > 0) {
                mostraMsg(null)
            } else {
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
            }
        } catch (ex: Exception) {
            Log.e("atualizaRecycler", ex.toString())
        }
    }

    // Appends a "TOTAL" row summing value and quantity of all rows
    private fun addTotalizador(rel: ArrayList<RelatorioProdMaisVendidosAnalitico>?): ArrayList<RelatorioProdMaisVendidosAnalitico>? {
        // The caller's list is changed in place. An empty but non-null list still gains a TOTAL
        // row with zero quantity and value, so its size becomes 1.
        if (rel != null) {
            var total = 0.0
            var qtd = 0
            for (relatorio in rel) {
                total += relatorio.valor
                qtd += relatorio.quantidade
            }
            val totalizador = RelatorioProdMaisVendidosAnalitico()
            totalizador.descricao = "TOTAL"
            totalizador.quantidade = qtd
            totalizador.valor = total
            rel.add(totalizador)
        }
        return rel
    }

    /**
     * Clearing the id removes the category from the next query, and hiding the clear button marks
     * that no category is selected.
     */
    private fun limpaCat() {
        try {
            filtros.categoriaId = null
            binding.categoria.edtDescricao.setText("")
            binding.categoria.btnLimpa.setVisibility(View.GONE)
        } catch (ex: Exception) {
            Log.e("formaPaga", ex.toString())
        }
    }

    private fun limpaFP() {
        try {
            filtros.formaPagamentoId = null
            binding.formaPag.edtFormaPag.setText("")
            binding.formaPag.btnLimpa.setVisibility(View.GONE)
        } catch (ex: Exception) {
            Log.e("formaPaga", ex.toString())
        }
    }

    /**
     * A null message shows the list. Any other message hides the list and shows that text in the
     * empty-state panel.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.lista.recycler.visibility = View.VISIBLE
                binding.lista.tvSemDado.visibility = View.GONE
                binding.lista.constraintSemDado.visibility = View.GONE
            } else {
                binding.lista.recycler.visibility = View.GONE
                binding.lista.tvSemDado.visibility = View.VISIBLE
                binding.lista.tvSemDado.text = msg
                binding.lista.constraintSemDado.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            Log.e("mostraMsg", ex.toString())
        }
    }

    /**
     * The "acao" extra decides which picker answered. A value matching neither constant is
     * ignored, while a missing intent or missing extra gives a toast.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null && data.hasExtra("acao")) {
                val acao = data.getIntExtra("acao", 0)
                if (acao == Constants.ABRE_TELA_FORMA_PAGTO) {
                    this.trataRetornoFormaPgto(data)
                } else if (acao == Constants.ABRE_TELA_CATEGORIA) {
                    this.trataRetornoCategoria(data)
                }
            } else {
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
            }
        } catch (ex: Exception) {
            Log.e("trataRetorno", ex.toString())
        }
    }

    /**
     * The picker sends the category as JSON under "categoria". Its description fills the field and
     * its id becomes the filter, and an intent without that extra changes nothing.
     */
    private fun trataRetornoCategoria(data: Intent?) {
        try {
            if (data != null && data.hasExtra("categoria")) {
                val gson = Gson()
                val cat = gson.fromJson(data.getStringExtra("categoria"), Categoria::class.java)
                binding.categoria.edtDescricao.setText(cat.descricao)
                filtros.categoriaId = cat.id
                binding.categoria.btnLimpa.setVisibility(View.VISIBLE)
            }
        } catch (ex: Exception) {
            Log.e("trataRetorno", ex.toString())
        }
    }

    /**
     * Same as trataRetornoCategoria, but reads JSON under "forma" and sets the payment-method
     * filter.
     */
    private fun trataRetornoFormaPgto(data: Intent?) {
        try {
            if (data != null && data.hasExtra("forma")) {
                val gson = Gson()
                val formaPag = gson.fromJson(data.getStringExtra("forma"), FormaPagamento::class.java)
                binding.formaPag.edtFormaPag.setText(formaPag.descricao)
                filtros.formaPagamentoId = formaPag.id
                binding.formaPag.btnLimpa.setVisibility(View.VISIBLE)
            }
        } catch (ex: Exception) {
            Log.e("trataRetorno", ex.toString())
        }
    }

    companion object {
        @JvmStatic
        fun openCategoriaPicker(activity: ActivityRelMaisVendidosAnalitico, view: View) {
            val intent = Intent(activity, ActivityCategoria::class.java)
                .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL)
            // Both pickers use the same launcher, so trataRetorno tells their results apart by the
            // "acao" extra and not by a request code.
            activity.activityResult.launch(intent)
        }

        @JvmStatic
        fun clearCategoria(activity: ActivityRelMaisVendidosAnalitico, view: View) {
            activity.limpaCat()
        }

        @JvmStatic
        fun openFormaPagamentoPicker(activity: ActivityRelMaisVendidosAnalitico, view: View) {
            val intent = Intent(activity, ActivityFormaPagamento::class.java)
                .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
            activity.activityResult.launch(intent)
        }

        @JvmStatic
        fun clearFormaPagamento(activity: ActivityRelMaisVendidosAnalitico, view: View) {
            activity.limpaFP()
        }

        @JvmStatic
        fun onBuscarClick(activity: ActivityRelMaisVendidosAnalitico, view: View) {
            activity.buscaProdutos()
        }
    }
}
