/*
 * Builds a sales summary of comandas for a chosen date and time range, status, payment method and
 * category, then shows it in cards. It can also print the summary over Bluetooth, export it as
 * CSV, or share a screenshot of it. The filter handlers, the picker results and buscaComandas all
 * write into `filtros`. fetchDataFromDatabase reads `filtros` on a background dispatcher and
 * rebuilds `relatorio`, which exibeDados, imprime and exportCSV then read. onCreate must inflate
 * `binding` before init, and init must run before any handler uses `dialogs` or `configuracoes`.
 * Searching is gated by validaAssinatura, and printing goes from alertImprime through asyncPrint
 * to resultadoImpressao.
 */
package ricci.android.comandasocket.activities.relatorio

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.google.gson.Gson

import java.io.File
import java.util.concurrent.CancellationException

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
import ricci.android.comandasocket.dao.RetiradaCaixaDAO
import ricci.android.comandasocket.databinding.ActivityRelTotalComandasBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.models.relatorios.RelatorioTotalComandas
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela
import ricci.android.comandasocket.utils.print.Printer
import ricci.android.comandasocket.utils.print.TextoImpressao

class ActivityRelTotalComandas : AppCompatActivity() {
    /**
     * Assigned in onCreate. Every handler reads it, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRelTotalComandasBinding
    /**
     * Loaded in init and passed to each comanda's total and waiter-percentage calculation, so init
     * must finish before a search runs.
     */
    lateinit var configuracoes: Configuracoes
    /**
     * Internal so the companion functions and the top-level dismissAndReport can open and close
     * the activity's shared dialog.
     */
    internal lateinit var dialogs: Dialogs

    /**
     * Holds the running fetch so the loading dialog's cancel button can cancel it. Each search
     * replaces it.
     */
    private var fetchDataJob: Job? = null
    /**
     * Shared search criteria. The radio group, the pickers and the clear buttons set them,
     * buscaComandas adds the date range, and both DAO queries read them.
     */
    private var filtros: FiltrosComanda = FiltrosComanda()
    /**
     * Last computed report. It starts as an empty default, so printing or exporting before any
     * search uses that default's values.
     */
    private var relatorio: RelatorioTotalComandas = RelatorioTotalComandas()

    /**
     * Registered in a property initializer, which runs during construction, before the activity is
     * started as registration requires. One launcher serves both the payment-method picker and the
     * category picker; trataRetorno tells their results apart by the "acao" extra.
     */
    private val activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReportResultCallback(0, this))

    /**
     * A non-empty saved printer MAC leads to a print confirmation holding the prepared text. With
     * no saved printer, the dialog instead offers to open the settings screen.
     */
    private fun alertImprime(texto: String) {
        try {
            val impressora = Shareds(this).getString(getString(R.string.TAG_IMPRESSORA_MAC))

            if (impressora.isNotEmpty()) {
                val mensagem = getString(R.string.imprimirRelaorio)
                dialogs.alertLayout(R.layout.alert_titulo_texto,
                        getString(R.string.imprimirComanda), mensagem, binding.constraint)

                dialogs.setNegative(getString(R.string.cancelar)
                ) { _: View? -> dialogs.cancelAd() }

                dialogs.setPositive(getString(R.string.imprimir), ClickDispatcher(this, impressora, texto, 7))

                dialogs.setCloseButton { _: View? -> dialogs.cancelAd() }
            } else {
                dialogs.alertLayout(R.layout.alert_titulo_texto,
                        getString(R.string.selecionar_impressora),
                        getString(R.string.msgSelecionarImpressora), binding.constraint)

                dialogs.setNegative(getString(R.string.cancelar)
                ) { _: View? -> dialogs.cancelAd() }

                dialogs.setPositive(getString(R.string.configuracoes)
                ) { _: View? ->
                    dialogs.cancelAd()
                    startActivity(Intent(this, ActivityConfiguracoes::class.java))
                }
            }
        } catch (e: Exception) {
            Log.e("alertImprime", e.toString())
        }
    }

    /**
     * Shows a loading dialog, then connects and prints on the IO dispatcher, because Bluetooth
     * calls block. Only the outcome is passed back to the UI thread. The catch covers only the
     * setup on the calling thread.
     */
    private fun asyncPrint(impressora: String, textPrint: String, imagemPagamento: Bitmap?) {
        try {
            dialogs.alertLoad("Comunicando com a impressora", binding.root)
            GlobalScope.launch(Dispatchers.IO) {
                // `conectou` is reused. If the connection fails it stays false, printing is
                // skipped, and false is reported as the print result.
                var conectou = async { conectaImpressora(impressora) }.await()

                if (conectou) {
                    conectou = async {
                        val imprimiu = imprime(textPrint)

                        // The bitmap only decides whether an extra PIX line is printed; the bitmap
                        // itself is never sent. The extra line's outcome does not change the
                        // returned result.
                        if (imagemPagamento != null) {
                            Printer.printSimpleText(getString(R.string.pague_com_pix))
                        }
                        return@async imprimiu
                    }.await()
                }

                // Posted to the UI thread because the dialogs and toasts touched when reporting
                // must run on the main thread.
                this@ActivityRelTotalComandas.runOnUiThread(AsyncPrintRunnable(this@ActivityRelTotalComandas, conectou, 1))
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(getString(R.string.msgFalhaImprimeGenerica), this)
            dialogs.cancelAd()
        }
    }

    /**
     * Checks start date, start time, end date and end time in that order. It stops at the first
     * invalid field, marks it with an error and focuses it. The fetch starts only when all four
     * pass.
     */
    private fun buscaComandas() {
        try {
            filtros.descricao = binding.filtros.edtDescricao.text.toString().trim()

            filtros.descricao = binding.filtros.edtDescricao.text.toString().trim()

            val dataDe = binding.filtros.filtroData.bindding().edtDataDe.text
            val dataAte = binding.filtros.filtroData.bindding().edtDataAte.text
            val horaDe = binding.filtros.filtroData.bindding().edtDataDeHora.text
            val horaAte = binding.filtros.filtroData.bindding().edtDataAteHora.text

            // The date is first converted alone so that a bad date is reported on the date box,
            // before the time is combined with it.
            if (dataDe != null && dataDe.isNotEmpty())
                filtros.dataAberturaInicial =
                        Uteis.converteData(dataDe.toString(), "dd/MM/yyyy", "yyyy-MM-dd")

            if (filtros.dataAberturaInicial.isNullOrEmpty()) {
                binding.filtros.filtroData.bindding().edtDataDe.error =
                        getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDe.requestFocus()
                return
            }

            // The time box is required. Seconds are appended, so a typed 08:30 becomes 08:30:00
            // before conversion.
            if (horaDe != null && horaDe.isNotEmpty()) {
                filtros.dataAberturaInicial = Uteis.converteData(
                        "$dataDe $horaDe:00", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss"
                )
            } else {
                binding.filtros.filtroData.bindding().edtDataDeHora.error =
                        getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }

            // The combined conversion can still come back empty when the date alone parsed, for
            // example when the time text is malformed. The error then goes on the time box.
            if (filtros.dataAberturaInicial.isNullOrEmpty()) {
                binding.filtros.filtroData.bindding().edtDataDeHora.error =
                        getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }

            if (dataAte != null && dataAte.isNotEmpty()) {
                filtros.dataAberturaFinal =
                        Uteis.converteData(dataAte.toString().trim(), "dd/MM/yyyy", "yyyy-MM-dd")
            }

            if (filtros.dataAberturaFinal.isNullOrEmpty()) {
                binding.filtros.filtroData.bindding().edtDataAte.error =
                        getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAte.requestFocus()
                return
            }

            // The end time gets ":59" so the whole final minute is included: 18:45 becomes
            // 18:45:59.
            if (horaAte != null && horaAte.isNotEmpty()) {
                filtros.dataAberturaFinal =
                        Uteis.converteData("$dataAte $horaAte:59", "dd/MM/yyyy HH:mm:ss",
                                "yyyy-MM-dd HH:mm:ss")
            } else {
                binding.filtros.filtroData.bindding().edtDataAteHora.error =
                        getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }

            if (filtros.dataAberturaFinal.isNullOrEmpty()) {
                binding.filtros.filtroData.bindding().edtDataAteHora.error =
                        getString(R.string.campoInvalido)
                binding.filtros.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }

            fetchDataAndShowLoading()

        } catch (e: Exception) {
            Log.e("buscaComandas", e.toString())
        }
    }

    /**
     * Reuses an already connected socket and only reopens it. Otherwise it looks up the device by
     * MAC first, and `&&` skips the open when the device is not found. Any exception becomes
     * false, so callers only ever see a boolean.
     */
    internal fun conectaImpressora(impressora: String): Boolean {
        return try  {
            if (Printer.bluetoothSocket != null && Printer.bluetoothSocket!!.isConnected) {
                Printer.openBluetoothPrinter(this)
            } else Printer.findBluetoothDevice(impressora, this) && try {
                Printer.openBluetoothPrinter(this)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A report fills every card with a formatted value. Null hides the cards and shows the
     * empty-state text instead.
     */
    private fun exibeDados(rel: RelatorioTotalComandas?) {
        try {
            if (rel != null) {
                binding.constraintCards.visibility = View.VISIBLE
                binding.tvSemDado.visibility = View.GONE

                binding.totalComandas.text = rel.totalComandas.toString()
                binding.valorTotal.text = Uteis.formataValor(rel.valorTotal)
                binding.valorTotalGarcom.text = Uteis.formataValor(rel.pctGarcom)
                binding.totalDescontos.text = Uteis.formataValor(rel.descontos)
                binding.valorPago.text = Uteis.formataValor(rel.valorPago)
                binding.valorPendente.text = Uteis.formataValor(rel.valorRestante)
                binding.valorDelivery.text = Uteis.formataValor(rel.valorDelivery)
                binding.valorLocal.text = Uteis.formataValor(rel.valorLocal)
                binding.valorRetirada.text = Uteis.formataValor(rel.valorRetirada)
                binding.valorRetiradaCaixa.text = Uteis.formataValor(rel.valorRetiradaCaixa)

            } else {
                binding.constraintCards.visibility = View.GONE
                binding.tvSemDado.visibility = View.VISIBLE
                binding.tvSemDado.text = getString(R.string.nenhumRegistroEncontrado)
            }
        } catch (e: Exception) {
            Log.e("exibeDados", e.toString())
        }
    }

    /**
     * Writes to the app-specific documents folder, creating it when absent and stopping with a
     * toast if that fails. The CSV is built from the last computed `relatorio`.
     */
    private fun exportCSV() {
        try {
            val baseDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

            var caminho = File(baseDir.toString())
            if (!caminho.exists()) {
                if (!caminho.mkdirs()) {
                    ShowToast.simpleToast(getString(R.string.naoFoiPossivelSalvar), this)
                    return
                }
            }

            // The timestamp in yyyy-MM-dd_HH-mm-ss form gives each export made in a different
            // second its own file name.
            caminho = File(caminho.path + File.separator + "total_vendas" +
                    Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss") + ".csv")
            // A null CSV result is saved as an empty file rather than aborting.
            val data = ExportaCSV.relVendas(relatorio, this) ?: ""

            if (ExportaCSV.saveCSF(data, caminho.toString())) {
                // FileProvider.getUriForFile throws IllegalArgumentException when the file is
                // outside the provider's configured paths. That exception lands in the catch below
                // and is shown as a toast.
                val u = FileProvider.getUriForFile(
                        this, applicationContext.packageName + ".provider", File(caminho.toString()))

                ExportaCSV.enviaPorEmail(this, u)
            }

        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * The coroutine starts on Main, moves the database work to IO with withContext, and resumes on
     * Main to update the views. Cancelling does not interrupt the blocking DAO call. The
     * CancellationException is raised when withContext resumes, and it is caught here because
     * kotlinx's CancellationException is an alias of the java.util.concurrent one imported above.
     */
    private fun fetchDataAndShowLoading() {
        dialogs.alertLoad(getString(R.string.msgBuscandoRelatorio),
                binding.root)

        dialogs.setPositive(getString(R.string.cancelar)
        ) { _: View? ->
            fetchDataJob?.cancel()
            dialogs.cancelAd()
        }

        fetchDataJob =
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val data = withContext(Dispatchers.IO) { fetchDataFromDatabase() }
                        handleFetchedData(data)
                    } catch (e: CancellationException) {
                        showErrorDialog("Processamento cancelado.")
                    } catch (e: Exception) {
                        showErrorDialog(e.message ?: "Erro desconhecido")
                    } finally {
                        dialogs.cancelAd()
                    }
                }
    }

    /**
     * Runs on the IO dispatcher. It replaces `relatorio` before the loop so every sum starts from
     * zero, and null entries are skipped. Example: totals 50.0 and 30.0 with payments of 60.0 give
     * valorTotal 80.0, totalComandas 2 and valorRestante 20.0.
     */
    internal fun fetchDataFromDatabase(): RelatorioTotalComandas {
        val comandaDAO = ComandaDAO(this)
        val comandas = comandaDAO.buscaGenerica(filtros)
        relatorio = RelatorioTotalComandas()

        for (comanda in comandas) {
            if (comanda != null) {
                if (comanda.desconto != null) relatorio.descontos += comanda.desconto!!

                val total = comanda.calculaTotal(configuracoes)
                relatorio.valorTotal += total

                relatorio.pctGarcom +=
                        comanda.calculaPorcentagemGarcom(configuracoes)

                relatorio.totalComandas += 1
                relatorio.valorPago += Pagamento.calculaTotal(comanda.pagamentos)

                // Each total is also added to exactly one delivery-type bucket. A tipoEntrega
                // other than these three strings counts only in valorTotal.
                if (comanda.tipoEntrega == "DELIVERY") relatorio.valorDelivery += total
                else if (comanda.tipoEntrega == "RETIRADA") relatorio.valorRetirada += total
                else if (comanda.tipoEntrega == "LOCAL") relatorio.valorLocal += total
            }
        }
        // Goes negative when payments exceed the total; for example, 90.0 paid against 80.0 gives
        // -10.0.
        relatorio.valorRestante = relatorio.valorTotal - relatorio.valorPago

        // Cash withdrawals use the same filters. A null result leaves valorRetiradaCaixa at 0.0.
        val rc = RetiradaCaixaDAO(this).buscaTodos(filtros)

        var valor = 0.0

        rc?.let {
            rc.forEach { retidada ->
                valor += retidada.valor
            }
        }

        relatorio.valorRetiradaCaixa = valor

        return relatorio
    }

    private fun handleFetchedData(relatorio: RelatorioTotalComandas) {
        exibeDados(relatorio)
    }

    /**
     * Prints only the count, discounts, waiter percentage and total of the last search, each as a
     * label/value row between blank lines. The delivery and payment breakdowns are left out.
     */
    private fun imprime() {
        try {
            val mensagem: String? = TextoImpressao.formata2Dados(getString(R.string.vendas), "") +

                    TextoImpressao.jumpLine() +
                    TextoImpressao.formata2Dados(
                            getString(R.string.comandas),
                            relatorio.totalComandas.toString()) +

                    TextoImpressao.formata2Dados(
                            getString(R.string.descontos), Uteis.formataValor(relatorio.descontos)) +


                    TextoImpressao.formata2Dados(
                            getString(R.string.pct_garcom),
                            Uteis.formataValor(relatorio.pctGarcom)) +

                    TextoImpressao.formata2Dados(
                            getString(R.string.total), Uteis.formataValor(relatorio.valorTotal)) +
                    TextoImpressao.jumpLine()

            mensagem?.let { alertImprime(it) }

        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * `dialogs` and `configuracoes` are set before any listener is attached, so no click can reach
     * them uninitialised.
     */
    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            dialogs = Dialogs(this)

            ConfiguracoesHook.setLandiscape(this)
            configuracoes = ConfiguracoesHook.init(this)

            // The search goes through the subscription check first, not straight to buscaComandas.
            binding.filtros.btnBuscar.setOnClickListener { validaAssinatura() }

            binding.filtros.includeFp.btnLimpa.setOnClickListener { limpaFP() }
            binding.filtros.includeFp.btnFormaPag.setOnClickListener {
                // The "tipo" extra selects the picker's selection mode; the chosen item comes back
                // through `activityResult`.
                activityResult.launch(Intent(this,
                        ActivityFormaPagamento::class.java).putExtra("tipo",
                        Constants.REQUEST_SELECIONA_ITEM))
            }

            binding.filtros.categoria.btnBusca.setOnClickListener {
                activityResult.launch(Intent(this, ActivityCategoria::class.java).putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL))
            }
            binding.filtros.categoria.btnLimpa.setOnClickListener { limpaCat() }

            binding.filtros.radioGroup.setOnCheckedChangeListener(ReportRadioCheckListener(this, 2))
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * A null category id removes that filter from the next search. The clear button stays hidden
     * until another category is picked.
     */
    private fun limpaCat() {
        try {
            filtros.categoriaId = null
            binding.filtros.categoria.edtDescricao.setText("")
            binding.filtros.categoria.btnLimpa.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("formaPaga", e.toString())
        }
    }

    /**
     * A null payment id removes that filter from the next search. The clear button stays hidden
     * until another method is picked.
     */
    private fun limpaFP() {
        try {
            filtros.formaPagamentoId = null
            binding.filtros.includeFp.edtFormaPag.setText("")
            binding.filtros.includeFp.btnLimpa.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("formaPaga", e.toString())
        }
    }

    /**
     * Builds its own Dialogs instance for the failure message, separate from the shared `dialogs`
     * field, and that dialog only offers "voltar". The disconnect-after-print setting is read from
     * ConfiguracoesHook on both the normal and the exception path, so the socket is released
     * either way.
     */
    internal fun resultadoImpressao(imprimiu: Boolean) {
        try {
            if (!imprimiu) {
                val dialogs = Dialogs(this)
                dialogs.alertLayout(R.layout.alert_titulo_texto,
                        getString(R.string.opss),
                        getString(R.string.msgFalhaImprime),
                        binding.constraint, true)

                dialogs.setNegative(null, null)
                dialogs.setPositive(getString(R.string.voltar)
                ) { _: View? -> dialogs.cancelAd() }
            } else {
                ShowToast.simpleToast(getString(R.string.impressao_enviada), this)
            }
            if (ConfiguracoesHook.configuracoes.desconectaAposImpressao) {
                Printer.disconnectBT()
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
            if (ConfiguracoesHook.configuracoes.desconectaAposImpressao) {
                Printer.disconnectBT()
            }
        }
    }

    private fun showErrorDialog(message: String) {
        ShowToast.simpleToast(message, this)
    }

    /**
     * Routes a picker result by its "acao" extra. A missing intent or missing extra shows a toast,
     * and an unrecognised action is silently ignored.
     */
    private fun trataRetorno(intent: Intent?) {
        try {
            if (intent != null && intent.hasExtra("acao")) {
                val acao = intent.getIntExtra("acao", 0)
                if (acao == Constants.ABRE_TELA_FORMA_PAGTO) trataRetornoFormaPgto(intent)
                else if (acao == Constants.ABRE_TELA_CATEGORIA)
                    trataRetornoCategoria(intent)
            } else ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * The category arrives as JSON. A malformed string throws inside Gson, is logged, and leaves
     * the current filter unchanged.
     */
    private fun trataRetornoCategoria(intent: Intent?) {
        try {
            if (intent != null && intent.hasExtra("categoria")) {
                val categoria: Categoria = Gson().fromJson(
                        intent.getStringExtra("categoria"), Categoria::class.java)

                binding.filtros.categoria.edtDescricao.setText(categoria.descricao)
                filtros.categoriaId = categoria.id
                binding.filtros.categoria.btnLimpa.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * Same flow as the category result: the description is shown, the id is stored as a filter,
     * and the clear button appears.
     */
    private fun trataRetornoFormaPgto(intent: Intent?) {
        try {
            if (intent != null && intent.hasExtra("forma")) {
                val formaPagamento: FormaPagamento =
                        Gson().fromJson(
                                intent.getStringExtra("forma"), FormaPagamento::class.java)

                binding.filtros.includeFp.edtFormaPag.setText(formaPagamento.descricao)
                filtros.formaPagamentoId = formaPagamento.id
                binding.filtros.includeFp.btnLimpa.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    /**
     * Without an active subscription, the search is replaced by an upgrade dialog whose callback
     * finishes the activity.
     */
    private fun validaAssinatura() {
        try {
            if (!Configuracoes.assinaturaAtiva(this)) {
                dialogs.alertAssinarPro(R.layout.alert_titulo_texto,
                        getString(R.string.ativar_assinatura),
                        getString(R.string.msgAlertAtivaPro), binding.root, false
                ) { finish() }
            } else {
                buscaComandas()
            }
        } catch (e: Exception) {
            Log.e("validaAssinatura", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated and set before init, because init attaches every listener through `binding`.
        binding = ActivityRelTotalComandasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Both menus are inflated into the same menu, so export and print appear together.
        menuInflater.inflate(R.menu.menu_export, menu)
        menuInflater.inflate(R.menu.menu_print, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_exportar_csv -> exportCSV()
            R.id.action_print -> imprime()
            // Shares an image of only the results card, not the whole screen.
            R.id.action_share_image -> CompartilharTela.compartilharTela(this, binding.cardDados)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Blocking print call made from asyncPrint's IO coroutine. Exceptions are logged and reported
     * as false.
     */
    internal fun imprime(textPrint: String): Boolean {
        return try {
            Printer.printData(textPrint)
        } catch (e: Exception) {
            Log.e("imprime", e.toString())
            false
        }
    }

    /**
     * These functions take the activity as a parameter. Being declared inside the class, they can
     * reach its private members such as `filtros`, asyncPrint and trataRetorno.
     */
    companion object {
        @JvmStatic
        fun onRadioCheckedChanged(activity: ActivityRelTotalComandas, group: RadioGroup, checkedId: Int) {
            // Reads the group's current selection. Exactly one of the three flags ends up true,
            // and any button other than open or closed selects everything.
            when (group.checkedRadioButtonId) {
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

        @JvmStatic
        fun printAlertConfirm(activity: ActivityRelTotalComandas, impressora: String, texto: String, view: View) {
            // The confirmation dialog is closed first, because asyncPrint reuses the same
            // `dialogs` for its loading message.
            activity.dialogs.cancelAd()
            activity.asyncPrint(impressora, texto, null)
        }

        @JvmStatic
        fun handleActivityResult(activity: ActivityRelTotalComandas, result: ActivityResult) {
            // Cancelled or failed picker results are ignored, and the filters stay as they were.
            if (result.resultCode == RESULT_OK) activity.trataRetorno(result.data)
        }
    }
}

// Closes the loading dialog and reports the print result (run on the UI thread by AsyncPrintRunnable).
internal fun dismissAndReport(activity: ActivityRelTotalComandas, printed: Boolean) {
    // The shared loading dialog is closed before resultadoImpressao runs. Its failure message uses
    // a separate Dialogs instance, so this cancel does not affect it.
    activity.dialogs.cancelAd()
    activity.resultadoImpressao(printed)
}
