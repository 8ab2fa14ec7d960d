/*
 * Computes and shows a sales profit report: gross total, item cost and net profit over the
 * comandas that match the screen's filters. The filter widgets and the results of the
 * payment-method and category pickers fill one FiltrosComanda. A search first checks the
 * subscription and then the date and time fields. It sums the matching comandas on an IO coroutine
 * and shows the totals on the main thread. The three totals, stored in fields, are then reused by
 * the CSV export and by Bluetooth printing, which connects, sends the text and reports the outcome
 * back on the UI thread.
 */
package ricci.android.comandasocket.activities.relatorio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.configuracoes.ActivityConfiguracoes
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.ActivityRelLucroVendasBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela
import ricci.android.comandasocket.utils.print.Printer
import ricci.android.comandasocket.utils.print.TextoImpressao

class ActivityRelLucroVendas : AppCompatActivity() {
    /**
     * Assigned in onCreate before init runs, so no other method may touch it before then.
     */
    private lateinit var binding:ActivityRelLucroVendasBinding
    lateinit var configuracoes: Configuracoes
    /**
     * Created in init; every alert and loading dialog of the screen goes through this one
     * instance, except the failure dialog in resultadoImpressao.
     */
    internal lateinit var dialogs: Dialogs

    /**
     * Holds the running report search so the loading dialog's cancel button and onDestroy can stop
     * it.
     */
    private var fetchDataJob: Job? = null

    /**
     * The three totals are written by fetchDataFromDatabase and later read by exibeTotais,
     * exportCSV and the no-argument imprime. Until a search finishes they stay 0.0.
     */
    private var totalBruto:Double = 0.0
    private var totalCusto:Double = 0.0
    private var totalLiquido:Double = 0.0

    /**
     * A single filter object for the whole screen life; the radio listener, the picker results and
     * buscaComandas all mutate it, so values carry over from one search to the next.
     */
    private val filtros = FiltrosComanda()

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires; the same launcher serves both the payment-method and
     * the category pickers.
     */
    private val activityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results with any other code, such as the user backing out of the picker, are
                // ignored and leave the filters unchanged.
                trataRetorno(result.data)
            }
        }

    /**
     * Shows the explanatory text for this report with a single dismiss button; it is used on first
     * access and from the menu.
     */
    private fun abreAlert() {
        try {
            dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.informacoes), getString(R.string.msgInformacoesRelLucro), binding.root)
            dialogs.setNegative(getString(R.string.entendi)) {
                dialogs.cancelAd()
            }
        }catch (e:Exception){
            Log.e("abreAlert",e.toString())
        }
    }

    private fun alertImprime(texto:String){
        try{
            // The stored printer identifier decides the branch: a non-empty value offers printing,
            // an empty one sends the user to the settings screen to pick a printer.
            val impressora = Shareds(this).getString(getString(R.string.TAG_IMPRESSORA_MAC))
            when {
                impressora.isNotEmpty() ->{
                    dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.imprimirComanda), getString(R.string.imprimirRelaorio), binding.scrollCorpo)
                    dialogs.setNegative(getString(R.string.cancelar)){
                        dialogs.cancelAd()
                    }
                    // The positive click is handed to ClickDispatcher along with the printer and
                    // the prepared text, so the printing itself starts from that listener rather
                    // than here.
                    dialogs.setPositive(getString(R.string.imprimir), ClickDispatcher(this, impressora, texto, 6))
                    dialogs.setCloseButton {
                        dialogs.cancelAd()
                    }
                }
                else ->{
                    dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.selecionar_impressora), getString(R.string.msgSelecionarImpressora), binding.scrollCorpo)
                    dialogs.setNegative(getString(R.string.cancelar)){
                        dialogs.cancelAd()
                    }
                    dialogs.setPositive(getString(R.string.configuracoes)){
                        dialogs.cancelAd()
                        startActivity(Intent(this, ActivityConfiguracoes::class.java))
                    }
                }
            }
        }catch (e:Exception){
            Log.e("alertImprime",e.toString())
        }
    }

    /**
     * The loading dialog is shown before the coroutine starts. Its removal and the result message
     * come later through AsyncPrintRunnable posted to the UI thread. The catch only covers
     * failures while setting up the dialog and the launch, not errors inside the coroutine.
     */
    private fun asyncPrint(impressora:String, textPrint: String, bitmap: Bitmap?) {
        try {
            dialogs.alertLoad("Comunicando com a impressora", binding.root)
            GlobalScope.launch(Dispatchers.IO) {
                // Printing is only tried when the connection succeeds; otherwise impresso stays
                // false and the failure is reported.
                var impresso = async { conectaImpressora(impressora) }.await()
                if (impresso) {
                    impresso = async {
                        val enviado = imprime(textPrint)
                        // When a bitmap is given, an extra text line is printed after the report;
                        // the returned result still comes only from the main text send.
                        // printAlertConfirm passes null, so this step is skipped on that path.
                        bitmap?.let { Printer.printSimpleText(this@ActivityRelLucroVendas.getString(R.string.pague_com_pix)) }
                        enviado
                    }.await()
                }
                runOnUiThread(AsyncPrintRunnable(this@ActivityRelLucroVendas, impresso, 0))
            }
        }catch (e:Exception){
            ShowToast.simpleToast(getString(R.string.msgFalhaImprimeGenerica), this)
            dialogs.cancelAd()
        }
    }

    /**
     * Validates the date filters and converts them from the displayed dd/MM/yyyy form to
     * yyyy-MM-dd for the query. On the first invalid or empty field it marks that field, focuses
     * it and returns without searching.
     */
    private fun buscaComandas() {
        try{
            filtros.descricao = binding.filtros.edtDescricao.text.toString().trim()
            val dataDe = binding.filtros.filtroData.bindding().edtDataDe.text
            val dataAte = binding.filtros.filtroData.bindding().edtDataAte.text
            val dataHoraDe = binding.filtros.filtroData.bindding().edtDataDeHora.text
            val dataHoraAte = binding.filtros.filtroData.bindding().edtDataAteHora.text

            // When the start date box is empty, dataAberturaInicial is not reassigned, so the
            // check below sees whatever the filter already held.
            if(dataDe !=null &&dataDe.isNotEmpty()){
                val dateformat = "dd/MM/yyyy"
                val novoFormat = "yyyy-MM-dd"
                filtros.dataAberturaInicial = Uteis.converteData(dataDe.toString(), dateformat, novoFormat)
            }
            if(filtros.dataAberturaInicial==null ||filtros.dataAberturaInicial!!.isEmpty()){
                binding.filtros.filtroData.bindding().edtDataDe.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDe.requestFocus()
                return
            }else{
                if(dataHoraDe !=null && dataHoraDe.isNotEmpty()){
                    val dateformat = "dd/MM/yyyy HH:mm:ss"
                    val novoFormat = "yyyy-MM-dd HH:mm:ss"
                    // The start time gets ":00" appended, so an entry of 08:30 becomes 08:30:00;
                    // both the date and the time are then parsed together as a full timestamp.
                    filtros.dataAberturaInicial = Uteis.converteData("$dataDe $dataHoraDe:00", dateformat, novoFormat)
                    if(filtros.dataAberturaInicial==null ||filtros.dataAberturaInicial!!.isEmpty()){
                        binding.filtros.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                        binding.filtros.filtroData.bindding().edtDataDeHora.requestFocus()
                        return
                    }
                }else{
                    // A start time is required; a valid date alone is not enough to search.
                    binding.filtros.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                    binding.filtros.filtroData.bindding().edtDataDeHora.requestFocus()
                    return
                }
            }

            if(dataAte !=null && dataAte.isNotEmpty()){
                val dateformat = "dd/MM/yyyy"
                val novoFormat = "yyyy-MM-dd"
                filtros.dataAberturaFinal = Uteis.converteData(dataAte.toString().trim(), dateformat, novoFormat)
            }
            if(filtros.dataAberturaFinal==null ||filtros.dataAberturaFinal!!.isEmpty()){
                binding.filtros.filtroData.bindding().edtDataAte.error = getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAte.requestFocus()
                return
            }else{
                if(dataHoraAte !=null && dataHoraAte.isNotEmpty()){
                    val dateformat = "dd/MM/yyyy HH:mm:ss"
                    val novoFormat = "yyyy-MM-dd HH:mm:ss"
                    // The end time gets ":59" appended, so 18:45 becomes 18:45:59 and the whole
                    // final minute is included in the range.
                    filtros.dataAberturaFinal = Uteis.converteData("$dataAte $dataHoraAte:59", dateformat, novoFormat)
                    if(filtros.dataAberturaFinal==null ||filtros.dataAberturaFinal!!.isEmpty()){
                        binding.filtros.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                        binding.filtros.filtroData.bindding().edtDataAteHora.requestFocus()
                        return
                    }
                }else{
                    binding.filtros.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                    binding.filtros.filtroData.bindding().edtDataAteHora.requestFocus()
                    return
                }
            }
            fetchDataAndShowLoading()
        }catch (e:Exception){
            Log.e("buscaComandas",e.toString())
        }
    }

    @SuppressLint("MissingPermission")
    internal fun conectaImpressora(impressora:String):Boolean{
       return try {
           if (Printer.bluetoothSocket != null && Printer.bluetoothSocket!!.isConnected) {
                Printer.openBluetoothPrinter(this)
            }else{
                if(Printer.findBluetoothDevice(impressora, this)){
                    try {
                        Printer.openBluetoothPrinter(this)
                    }catch (e:Exception){
                        e.printStackTrace()
                        false
                    }
                }else false
           }
        }catch (e:Exception){
            false
        }
    }

    /**
     * The parameters shadow the fields of the same names; the caller passes the fields in, so the
     * screen shows the latest computed totals.
     */
    private fun exibeTotais(totalBruto: Double, totalCusto: Double, totalLiquido: Double) {
        try {
            binding.tvTotalBruto.text = Uteis.formataValor(totalBruto)
            binding.tvTotalCusto.text = Uteis.formataValor(totalCusto)
            binding.tvTotalLucra.text = Uteis.formataValor(totalLiquido)
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun exportCSV(){
        try {
            // Exports only when at least one total is non-zero, which in practice means a search
            // has produced data; otherwise the user is told nothing is selected.
            if(totalBruto != 0.0 || totalCusto != 0.0 || totalLiquido != 0.0){
                val mediaPastaCSV = "lucro_vendas"
                val folder = this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                var isFolderCreated = true
                val folderReps = File(folder.toString())
                if (!folderReps.exists()) {
                    isFolderCreated = folderReps.mkdirs()
                }
                if (isFolderCreated) {
                    val pathFinal =
                        folderReps.path + File.separator + mediaPastaCSV + Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss") + ".csv"
                    val csvFile = ExportaCSV.relLucro(totalBruto, totalCusto, totalLiquido, this)
                    if (ExportaCSV.saveCSF(csvFile ?: "", pathFinal)) {
                        val context: Context = this
                        // FileProvider resolves the file only if the authority (package name +
                        // ".provider") and the documents path match a provider declared for the
                        // app. Otherwise it throws, and the outer catch shows the error as a
                        // toast.
                        val uriFromFile = FileProvider.getUriForFile(
                            context, applicationContext.packageName.toString() + ".provider", File(pathFinal)
                        )
                        ExportaCSV.enviaPorEmail(this, uriFromFile)
                    }
                } else {
                    ShowToast.simpleToast(getString(R.string.naoFoiPossivelSalvar), this)
                }
            }else{
                ShowToast.simpleToast(getString(R.string.nenhumRegistroSelecionado), this)
            }
        }catch (e:Exception){
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Shows a cancellable loading dialog and runs the query on Dispatchers.IO. It then updates the
     * views back on Main, and the finally block closes the dialog whether the search succeeds,
     * fails or is cancelled.
     */
    private fun fetchDataAndShowLoading() {
       dialogs.alertLoad(getString(R.string.msgBuscandoRelatorio), binding.root)
       dialogs.setPositive(getString(R.string.cancelar)){
           fetchDataJob?.cancel()
           dialogs.cancelAd()
       }
       fetchDataJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val success = withContext(Dispatchers.IO) { fetchDataFromDatabase() }
                if (success) {
                    handleFetchedData()
                } else {
                    ShowToast.simpleToast(getString(R.string.falhaExecutarOperacao), this@ActivityRelLucroVendas)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that pressing cancel or leaving the screen is not
                // reported as an error toast.
                throw e
            } catch (e: Exception) {
                showErrorDialog(e.message ?: "Erro desconhecido")
            } finally {
                dialogs.cancelAd()
            }
        }
    }

    /**
     * Runs on an IO thread and writes the total fields; they are read on Main only after
     * withContext returns. Null entries are skipped. For example, comandas with totals 50 and 30
     * and item costs 20 and 10 give gross 80, cost 30 and net 50.
     */
    private fun fetchDataFromDatabase(): Boolean {
        val dao = ComandaDAO(this)
        val comandas = dao.buscaGenerica(filtros)
        // The totals are reset first so a new search never adds onto the previous report.
        totalBruto = 0.0
        totalLiquido= 0.0
        totalCusto = 0.0
        comandas.forEach {
            it?.let {
                // The gross value depends on the loaded configuracoes, so init must have assigned
                // that field before any search runs.
                totalBruto += it.calculaTotal(configuracoes)
                totalCusto += it.calculaCustoItens()
            }
        }
        totalLiquido = totalBruto - totalCusto
        return true
    }

    private fun handleFetchedData() {
        exibeTotais(totalBruto, totalCusto, totalLiquido)
    }

    /**
     * Builds the printable report: a title line, a blank line, the gross, cost and net lines, and
     * a closing blank line. It then hands the text to alertImprime, which asks for confirmation or
     * for a printer to be chosen.
     */
    private fun imprime(){
        try {
            var textoImp =""
            textoImp += TextoImpressao.formata2Dados(getString(R.string.lucro_vendas), "")
            textoImp+= TextoImpressao.jumpLine()
            textoImp += TextoImpressao.formata2Dados(getString(R.string.total_bruto), Uteis.formataValor(totalBruto))
            textoImp += TextoImpressao.formata2Dados(getString(R.string.total_custo), Uteis.formataValor(totalCusto))
            textoImp += TextoImpressao.formata2Dados(getString(R.string.lucro_liquido), Uteis.formataValor(totalLiquido))
            textoImp += TextoImpressao.jumpLine()
            alertImprime(textoImp)
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            configuracoes = ConfiguracoesHook.init(this)

            binding.filtros.btnBuscar.setOnClickListener {
                // Searches always go through the subscription check rather than straight to the
                // query.
                validaAssinatura()
            }

            binding.filtros.includeFp.btnLimpa.setOnClickListener {
                limpaFP()
            }

            binding.filtros.includeFp.btnFormaPag.setOnClickListener {
                val it = Intent(this, ActivityFormaPagamento::class.java)
                // The "tipo" extra tells the picker screen to return a selection; the result comes
                // back through activityResult and trataRetorno.
                it.putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
                activityResult.launch(it)
            }

            binding.filtros.categoria.btnBusca.setOnClickListener {
                val it = Intent(this, ActivityCategoria::class.java)
                it.putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL)
                activityResult.launch(it)
            }

            binding.filtros.categoria.btnLimpa.setOnClickListener{
                limpaCat()
            }

            // Radio changes are forwarded through ReportRadioCheckListener to
            // onRadioCheckedChanged, which sets the status flags in filtros.
            binding.filtros.radioGroup.setOnCheckedChangeListener(ReportRadioCheckListener(this, 1))
            primeiroAcesso()
        }catch (e:Exception){
            Log.e("init", e.toString())
        }
    }

    /**
     * Removes the category from the filter and hides the clear button; this undoes
     * trataRetornoCategoria.
     */
    private fun limpaCat(){
        try {
            filtros.categoriaId = null
            binding.filtros.categoria.edtDescricao.setText("")
            binding.filtros.categoria.btnLimpa.visibility = View.GONE
        }catch (e:Exception){
            Log.e("formaPaga", e.toString())
        }
    }

    /**
     * Removes the payment-method filter and hides its clear button; this undoes
     * trataRetornoFormaPgto.
     */
    private fun limpaFP(){
        try {
            filtros.formaPagamentoId = null
            binding.filtros.includeFp.edtFormaPag.setText("")
            binding.filtros.includeFp.btnLimpa.visibility = View.GONE
        }catch (e:Exception){
            Log.e("formaPaga", e.toString())
        }
    }

    private fun primeiroAcesso(){
        try {
            // The stored counter is set to 1 before the alert opens, so the information alert
            // shows automatically only while the stored value is not 1.
            val acessos = Shareds(this).getInt(getString(R.string.TAG_QTD_ACESSO_LUCRO))
            if(acessos != 1){
                Shareds(this).putInt(getString(R.string.TAG_QTD_ACESSO_LUCRO), 1)
                abreAlert()
            }
        }catch (e:Exception){
            Log.e("init", e.toString())
        }
    }

    /**
     * Called on the UI thread after an async print. A failure opens a separate Dialogs instance
     * with only a back button; a success shows a toast. In both the normal and the exception path
     * the Bluetooth link is dropped when the global configuration asks for it.
     */
    internal fun resultadoImpressao(imprimiu:Boolean) {
        try {
            if (!imprimiu) {
                val dialogs = Dialogs(this)
                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.opss), getString(R.string.msgFalhaImprime), binding.scrollCorpo, true)
                dialogs.setNegative(null, null)
                dialogs.setPositive(getString(R.string.voltar)) {
                    dialogs.cancelAd()
                }
            } else ShowToast.simpleToast(getString(R.string.impressao_enviada), this)
            if (ConfiguracoesHook.configuracoes.desconectaAposImpressao)
                Printer.disconnectBT()
        }catch (e:Exception){
            ShowToast.simpleToast(e.toString(), this)
            if (ConfiguracoesHook.configuracoes.desconectaAposImpressao)
                Printer.disconnectBT()
        }
    }

    private fun showErrorDialog(message: String) {
        ShowToast.simpleToast(message, this)
    }

    /**
     * Routes a picker result by its "acao" extra to the payment-method or category handler. Data
     * without that extra gives a failure toast, and an unknown action is ignored.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null && data.hasExtra("acao")) {
                val acao = data.getIntExtra("acao", 0)
                if (acao == Constants.ABRE_TELA_FORMA_PAGTO) {
                    trataRetornoFormaPgto(data)
                } else if (acao == Constants.ABRE_TELA_CATEGORIA) {
                    trataRetornoCategoria(data)
                }
            }else{
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun trataRetornoCategoria(data: Intent?) {
        try {
            if (data != null && data.hasExtra("categoria")) {
                // The category arrives as a JSON string and Gson maps it to a Categoria; a missing
                // or malformed extra ends in the catch and leaves the filter unchanged.
                val fp = Gson().fromJson(data.getStringExtra("categoria"), Categoria::class.java)
                binding.filtros.categoria.edtDescricao.setText(fp.descricao)
                filtros.categoriaId = fp.id
                binding.filtros.categoria.btnLimpa.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun trataRetornoFormaPgto(data: Intent?) {
        try {
            if (data != null && data.hasExtra("forma")) {
                // Same pattern as for categories: the JSON in "forma" becomes a FormaPagamento
                // whose id sets the payment-method filter.
                val fp = Gson().fromJson(data.getStringExtra("forma"), FormaPagamento::class.java)
                binding.filtros.includeFp.edtFormaPag.setText(fp.descricao)
                filtros.formaPagamentoId = fp.id
                binding.filtros.includeFp.btnLimpa.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun validaAssinatura(){
       try {
           // Without an active subscription the search is blocked, and the alert's callback closes
           // this screen.
           if(!Configuracoes.assinaturaAtiva(this)){
               dialogs.alertAssinarPro(R.layout.alert_titulo_texto, getString(R.string.ativar_assinatura), getString(R.string.msgAlertAtivaPro),
                   binding.root, false
               ) {
                   this.finish()
               }
           }else buscaComandas()
       }catch (e:Exception){
           Log.e("validaAssinatura", e.toString())
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelLucroVendasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        // Stops a search still running so it does not touch the views of a destroyed activity.
        fetchDataJob?.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Three menu resources are inflated into the same menu, so the info, export and print
        // actions all appear together.
        menuInflater.inflate(R.menu.menu_informacoes, menu)
        menuInflater.inflate(R.menu.menu_export, menu)
        menuInflater.inflate(R.menu.menu_print, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_informacoes -> {
                abreAlert()
            }
            R.id.action_exportar_csv -> {
                exportCSV()
            }
            R.id.action_print -> {
               imprime()
            }
            R.id.action_share_image -> {
                // Shares an image of the results card only, not the whole screen.
                CompartilharTela.compartilharTela(this, binding.cardResult)
            }
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns whatever Printer.printData reports; an exception is logged and turned into false, so
     * asyncPrint always gets a Boolean.
     */
    internal fun imprime(textPrint: String):Boolean{
        try {
            return Printer.printData(textPrint)
        }catch (e:Exception){
            Log.e("imprime", e.toString())
        }
        return false
    }

    companion object {
        @JvmStatic
        fun onRadioCheckedChanged(activity: ActivityRelLucroVendas, group: RadioGroup, checkedId: Int) {
            // Reads the group's current checked button instead of the checkedId argument. Exactly
            // one of the three status flags ends up true, and any button other than open or closed
            // means "all".
            when(group.checkedRadioButtonId){
                R.id.rb_abertas ->{
                    activity.filtros.buscaAbertas = true
                    activity.filtros.buscaTudo = false
                    activity.filtros.buscaEncerrado = false
                }
                R.id.rb_fechadas ->{
                    activity.filtros.buscaAbertas = false
                    activity.filtros.buscaTudo = false
                    activity.filtros.buscaEncerrado = true
                }
                else ->{
                    activity.filtros.buscaAbertas = false
                    activity.filtros.buscaTudo = true
                    activity.filtros.buscaEncerrado = false
                }
            }
        }

        @JvmStatic
        fun printAlertConfirm(activity: ActivityRelLucroVendas, impressora: String, texto: String, view: View) {
            // The confirmation dialog is dismissed first because asyncPrint opens its loading
            // dialog on the same Dialogs instance.
            activity.dialogs.cancelAd()
            activity.asyncPrint(impressora, texto, null)
        }
    }
}

// Closes the loading dialog and reports the print result (run on the UI thread by AsyncPrintRunnable).
internal fun dismissAndReport(activity: ActivityRelLucroVendas, printed: Boolean) {
    // The loading dialog is closed before the result is reported, so the failure dialog or toast
    // is not covered by it.
    activity.dialogs.cancelAd()
    activity.resultadoImpressao(printed)
}
