/*
 * Shows sales by payment form, through RelatoriosDAO.buscaVendasFormaPagamento, for a date and
 * time range with an optional description and an open, closed or all status. The radio group and
 * the search fields both write into one FiltrosComanda held by the activity. Only the Buscar
 * button runs the query, and only after the four date and time fields pass in order. Each result
 * goes into a new adapter, which is also the source of the CSV export, and the menu can also share
 * the report area as an image.
 */
package ricci.android.comandasocket.activities.relatorio

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.RelatoriosDAO
import ricci.android.comandasocket.databinding.ActivityRelComandaFpBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.relatorios.RelatorioComandaFP
import ricci.android.comandasocket.recycler.relatorios.RecyclerRelComandaFP
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela

class ActivityRelComandaFP : AppCompatActivity() {

    lateinit var binding: ActivityRelComandaFpBinding
    lateinit var configuracoes: Configuracoes
    private var dialogs: Dialogs? = null
    private var recyclerComandaFP: RecyclerRelComandaFP? = null
    /**
     * Kept across searches; it is written both by the radio handler and by buscaComandas.
     */
    private var filtros = FiltrosComanda()

    /**
     * Builds a new single-column GridLayoutManager and adapter on each call and replaces
     * recyclerComandaFP, so exportCSV always reads the latest result. An empty list hides the
     * recycler and shows the nothing-found text instead.
     */
    private fun atualizaRecycler(itens: ArrayList<RelatorioComandaFP>) {
        try {
            binding.content.recycler.setHasFixedSize(false)
            val layoutManager = GridLayoutManager(this, 1)
            binding.content.recycler.layoutManager = layoutManager
            recyclerComandaFP = RecyclerRelComandaFP(itens)
            binding.content.recycler.adapter = recyclerComandaFP

            if (itens.size > 0) mostraMsg(null)
            else mostraMsg(getString(R.string.nenhumRegistroEncontrado))
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * Checks run in a fixed order: start date, start time, end date, end time. The first one whose
     * stored filter value is null or empty gets the error and focus, and later fields are not
     * checked, so nothing is queried until all four pass.
     */
    private fun buscaComandas() {
        try {
            filtros.descricao = binding.edtDescricao.text.toString().trim()
            val deData = binding.filtroData.bindding().edtDataDe.text
            val ateData = binding.filtroData.bindding().edtDataAte.text
            val deHora = binding.filtroData.bindding().edtDataDeHora.text
            val ateHora = binding.filtroData.bindding().edtDataAteHora.text

            if (!deData.isNullOrEmpty())
                filtros.dataAberturaInicial = Uteis.converteData(deData.toString(), "dd/MM/yyyy", "yyyy-MM-dd")

            if (filtros.dataAberturaInicial.isNullOrEmpty()) {
                binding.filtroData.bindding().edtDataDe.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDe.requestFocus()
            } else {
                // Once a start time is given, the start becomes date plus time with seconds ":00",
                // e.g. 08:30 becomes 08:30:00 in yyyy-MM-dd HH:mm:ss form.
                if (!deHora.isNullOrEmpty()) {
                    filtros.dataAberturaInicial =
                        Uteis.converteData("$deData $deHora:00", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                }
                // a hora inicial é obrigatória
                if (deHora.isNullOrEmpty() || filtros.dataAberturaInicial.isNullOrEmpty()) {
                    binding.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                    binding.filtroData.bindding().edtDataDeHora.requestFocus()
                } else {
                    if (!ateData.isNullOrEmpty())
                        // Characters up to and including the space are trimmed from both ends
                        // before the date is converted to yyyy-MM-dd.
                        filtros.dataAberturaFinal = Uteis.converteData(ateData.toString().trim { it <= ' ' },
                            "dd/MM/yyyy", "yyyy-MM-dd")

                    if (filtros.dataAberturaFinal.isNullOrEmpty()) {
                        binding.filtroData.bindding().edtDataAte.error = getString(R.string.campoInvalido)
                        binding.filtroData.bindding().edtDataAte.requestFocus()
                    } else {
                        // The end time gets seconds ":59" so the whole last minute falls inside
                        // the range, e.g. 17:45 becomes 17:45:59.
                        if (!ateHora.isNullOrEmpty()) {
                            filtros.dataAberturaFinal =
                                Uteis.converteData("$ateData $ateHora:59", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        }
                        // a hora final é obrigatória
                        if (ateHora.isNullOrEmpty() || filtros.dataAberturaFinal.isNullOrEmpty()) {
                            binding.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                            binding.filtroData.bindding().edtDataAteHora.requestFocus()
                        } else {
                            // Set to false before each query from this screen.
                            filtros.formaPagamentoNull = false
                            val lista = RelatoriosDAO(this).buscaVendasFormaPagamento(filtros)
                            // A first row with qtdPagamentos 0 is treated like an empty result, so
                            // the nothing-found message shows instead of that row.
                            if(lista == null || lista.isEmpty()
                                || (lista.isNotEmpty() && lista[0]?.qtdPagamentos == 0))
                                atualizaRecycler(ArrayList())
                            else
                                atualizaRecycler(lista)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("buscaComandas", e.toString())
        }
    }

    /**
     * Exports what the adapter holds now and runs no new query. Before any search, or after an
     * empty one, only a toast shows.
     */
    private fun exportCSV() {
        try {
            val itens: ArrayList<RelatorioComandaFP> = recyclerComandaFP?.itens ?: ArrayList()

            if (itens.size == 0) ShowToast.simpleToast(getString(R.string.nenhumRegistroSelecionado), this)
            else {
                // This is the app-specific documents folder. It is created if missing, and a
                // failed mkdirs ends the export with a toast.
                val docs = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                val pasta = File(docs.toString())
                if (!pasta.exists()) {
                    if (!pasta.mkdirs()) {
                        ShowToast.simpleToast(getString(R.string.naoFoiPossivelSalvar), this)
                        return
                    }
                }
                // The timestamp down to the second gives each export its own file, e.g.
                // comanda_fp_ followed by yyyy-MM-dd_HH-mm-ss and ".csv".
                val path = pasta.path + File.separator + "comanda_fp_" + Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss") + ".csv"
                val dados = ExportaCSV.relComandaFPToCSV(recyclerComandaFP?.itens ?: ArrayList())

                // Null CSV text is saved as an empty string. The mail step runs only when saveCSF
                // reports success.
                if (ExportaCSV.saveCSF(dados ?: "", path)) {
                    // FileProvider requires this authority to match a provider declared as
                    // packageName + ".provider". The content URI lets the mail app read a file
                    // that sits in this app's own folder.
                    val anexo: Uri = FileProvider.getUriForFile(this,
                        applicationContext.packageName + ".provider", File(path))
                    ExportaCSV.enviaPorEmail(this, anexo)
                }
            }
        } catch (e: Exception) {
            // Unlike the other methods, here a failure is shown to the user as a toast with the
            // exception text instead of being logged.
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Loads configuracoes and wires Buscar and the radio group. No search runs on open, so the
     * list stays empty until the first valid search.
     */
    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            dialogs = Dialogs(this)

            ConfiguracoesHook.setLandiscape(this)
            configuracoes = ConfiguracoesHook.init(this)

            binding.btnBuscar.setOnClickListener { buscaComandas() }

            binding.radioGroup.setOnCheckedChangeListener(ReportRadioCheckListener(this, 0))
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * A null message means there are rows, so the recycler shows and the empty panel hides. Any
     * string hides the recycler and shows that text.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.content.constraintRecycler.visibility = View.VISIBLE
                binding.content.constraintSemDado.visibility = View.GONE
            } else {
                binding.content.constraintRecycler.visibility = View.GONE
                binding.content.constraintSemDado.visibility = View.VISIBLE
                binding.content.tvSemDado.text = msg
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    // ####################################################################
    // ############################# OVERRIDES  ###########################
    // ####################################################################
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelComandaFpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> finish()
            R.id.action_exportar_csv -> exportCSV()
            // Shares an image of the content area, which holds either the recycler or the empty
            // message.
            R.id.action_share_image -> CompartilharTela.compartilharTela(this, binding.content.root)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun handleCheckedChange(activity: ActivityRelComandaFP, group1: RadioGroup, checkedId: Int) {
            when (group1.checkedRadioButtonId) {
                R.id.rb_abertas -> {
                    activity.filtros.buscaAbertas = true
                    activity.filtros.buscaTudo = false
                    activity.filtros.buscaEncerrado = false
                }
                R.id.rb_fechadas -> {
                    activity.filtros.buscaAbertas = false
                    activity.filtros.buscaTudo = false
                    activity.filtros.buscaEncerrado = true
                }
                else -> {
                    activity.filtros.buscaAbertas = false
                    activity.filtros.buscaTudo = true
                    activity.filtros.buscaEncerrado = false
                }
            }
        }
    }
}
