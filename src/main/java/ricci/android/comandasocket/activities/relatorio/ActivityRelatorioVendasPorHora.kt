/*
 * Shows sales grouped by hour of day as a single-colour bar chart for a date-and-time window, with
 * CSV export and image sharing from the menu. After onCreate inflates the binding, init hides the
 * chart and binds the search button to buscaComandas. That method checks and converts the start
 * and end fields into filtros, calls RelatoriosDAO.selectVendasPorHora and stores the returned
 * rows in result. exportCSV writes only those stored rows, so it has something to save only after
 * a successful search; the share action captures the chart view as shown.
 */
package ricci.android.comandasocket.activities.relatorio

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.io.File

import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.RelatoriosDAO
import ricci.android.comandasocket.databinding.ActivityRelatorioVendasPorHoraBinding
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.relatorios.RelatorioVendasDiaSemana
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela

import unnamed.setupBarChart

class ActivityRelatorioVendasPorHora : AppCompatActivity() {

    /**
     * Hourly rows use the same RelatorioVendasDiaSemana model, each giving a descricao label and a
     * quantidade count; null before any search and after a failure.
     */
    private var result:ArrayList<RelatorioVendasDiaSemana>? = null
    /**
     * Single filter object reused by every search and passed whole to the query.
     */
    private var filtros = FiltrosComanda()
    /**
     * Set in onCreate before init; being lateinit, any access before that throws.
     */
    lateinit var binding: ActivityRelatorioVendasPorHoraBinding

    /**
     * Builds yyyy-MM-dd HH:mm:ss start and end bounds from the date and hour fields, queries sales
     * per hour and draws the chart. On any invalid field it sets an error there, moves focus to it
     * and returns without querying.
     */
    private fun buscaComandas(){
        try {

            filtros.descricao = binding.filtros.edtDescricao.text.toString().trim()

            val dataInicial = binding.filtros.filtroData.bindding().edtDataDe.text
            val dataFinal = binding.filtros.filtroData.bindding().edtDataAte.text
            val horaInicial = binding.filtros.filtroData.bindding().edtDataDeHora.text
            val horaFinal = binding.filtros.filtroData.bindding().edtDataAteHora.text

            // Formatando Data e Hora
            if(dataInicial != null && dataInicial.isNotEmpty()) {
                // The date is converted on its own first so a bad date is reported on the date
                // field rather than the hour; the full date-and-time value replaces it below.
                filtros.dataAberturaInicial = Uteis.converteData(
                    dataInicial.toString(),
                    "dd/MM/yyyy",
                    "yyyy-MM-dd",
                )
            }

            if (filtros.dataAberturaInicial.isNullOrEmpty()){
                binding.filtros.filtroData.bindding().edtDataDe.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDe.requestFocus()
                return
            }
            else if ( horaInicial == null || horaInicial.isEmpty()){
                binding.filtros.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            } else {
                // Start seconds are set to 00, e.g. an hour field of 07:40 becomes 07:40:00, so
                // the chosen minute is counted from its start.
                filtros.dataAberturaInicial = Uteis.converteData(
                    "$dataInicial $horaInicial:00",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss",
                )
            }

            // The date alone converted above, so a failure now points at the hour field.
            if (filtros.dataAberturaInicial.isNullOrEmpty()){
                binding.filtros.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }

            if(dataFinal != null && dataFinal.isNotEmpty()) {
                filtros.dataAberturaFinal = Uteis.converteData(
                    dataFinal.toString().trim(),
                    "dd/MM/yyyy",
                    "yyyy-MM-dd",
                )
            }

            if (filtros.dataAberturaFinal.isNullOrEmpty()){
                binding.filtros.filtroData.bindding().edtDataAte.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAte.requestFocus()
                return
            } else if ( horaFinal == null || horaFinal.isEmpty()){
                binding.filtros.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            } else {
                // End seconds are set to 59 so sales in the final chosen minute are included, e.g.
                // 22:05 becomes 22:05:59.
                filtros.dataAberturaFinal = Uteis.converteData(
                    "$dataFinal $horaFinal:59",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss",
                )
            }

            if (filtros.dataAberturaFinal.isNullOrEmpty()){
                binding.filtros.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }

            // Runs only once both bounds hold converted values.
            val dao = RelatoriosDAO(this)
            result = dao.selectVendasPorHora(
                filtros
            )

            // Each row becomes a (label, count) bar.
            val dadosGrafico: List<Pair<String, Int>>? = result?.map {
                it.descricao to it.quantidade
            }

            dadosGrafico?.let {
                binding.barChart.visibility = View.VISIBLE
                // The list holds one colour for all bars; an empty result list still reaches this
                // call with the chart already made visible.
                setupBarChart(binding.barChart, it, "Vendas por hora do dia", listOf(
                    Color.rgb(54, 162, 235), // Azul
                ))
            }
            // A null result means the query failed, so the earlier chart is hidden too.
            if (dadosGrafico == null) {
                binding.barChart.visibility = View.GONE
                ShowToast.simpleToast(getString(R.string.falhaExecutarOperacao), this)
            }

        } catch (e: Exception) {
            // Errors are logged and shown to the user, and earlier results are cleared.
            Log.e("buscaComandas", "$e")
            result = null
            binding.barChart.visibility = View.GONE
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Saves the stored hourly rows as a timestamped CSV under the app's external Documents folder
     * and passes its content URI to ExportaCSV.enviaPorEmail. With no rows it only shows a toast.
     */
    private fun exportCSV() {
        try {
            if((result ?: ArrayList<RelatorioVendasDiaSemana>()).size == 0) {
                ShowToast.simpleToast(getString(R.string.nenhumRegistroSelecionado), this)
                return
            }

            val fileLocation :File = File( getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS
            ).toString())

            // The folder is created only when it does not exist; if creation fails the export
            // stops with a toast.
            if (!fileLocation.exists() && !fileLocation.mkdirs()) {
                ShowToast.simpleToast(getString(R.string.naoFoiPossivelSalvar), this)
                return
            }

            // The name is vendas-por-hora followed directly by a yyyy-MM-dd_HH-mm-ss timestamp and
            // .csv, so exports in different seconds do not share a name.
            val filePath =  fileLocation.path + File.separator + "vendas-por-hora" + Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss") + ".csv"
            // The URI is built and shared only if saveCSF reports success; when relVendaHoraDia
            // returns null, an empty string is written.
            if (ExportaCSV.saveCSF(ExportaCSV.relVendaHoraDia(result?: ArrayList<RelatorioVendasDiaSemana>()) ?: "", filePath)) {
                // The authority packageName plus .provider must match the app's declared
                // FileProvider, otherwise getUriForFile throws and the catch shows the error.
                val uri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    File(filePath)
                )
                ExportaCSV.enviaPorEmail(this, uri)
            }

        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(),this)
        }
    }

    /**
     * Starts with the chart hidden, up navigation on, the extra filter group hidden and the search
     * button wired to buscaComandas.
     */
    private fun init(){
        try {

            binding.barChart.visibility = View.GONE
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Filtro por data
            binding.filtros.linearGroup.visibility = View.GONE

            binding.filtros.btnBuscar.setOnClickListener {
                buscaComandas()
            }

        }catch (e: Exception){
            ShowToast.simpleToast(e.toString(),this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before init because init and all handlers go through the binding.
        binding = ActivityRelatorioVendasPorHoraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applies the system bar insets as padding on the root view so content stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the shared export menu, whose item ids are handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home finishes the activity, export runs exportCSV and share hands the chart view to
     * CompartilharTela; the superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_exportar_csv -> {
                exportCSV()
            }
            R.id.action_share_image -> {
                CompartilharTela.compartilharTela(this, binding.barChart)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
