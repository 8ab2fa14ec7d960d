/*
 * Shows a report of the best-selling products for a date and time range, with an optional category
 * filter. A search first checks the subscription in validaAssinatura, then buscaRelatorio reads
 * the filter fields into the shared filtros object. It queries RelatoriosDAO and hands the rows to
 * atualizaRecycler, which also switches between the list and the empty-state text. Picking a
 * category starts ActivityCategoria through activityResult, and the reply comes back through
 * trataRetorno into filtros.categoriaId. The menu can export the current adapter rows as a CSV
 * file sent by email, or share an image of the results card.
 */
package ricci.android.comandasocket.activities.relatorio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import java.io.File
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.dao.RelatoriosDAO
import ricci.android.comandasocket.databinding.ActivityRelMaisVendidosBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.relatorios.RelatorioMaisVendidos
import ricci.android.comandasocket.recycler.relatorios.RecyclerRelMaisVendido
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.ExportaCSV
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela

class ActivityRelMaisVendidos : AppCompatActivity() {
    /**
     * Inflated in onCreate before init runs, because init attaches click listeners to views
     * reached through this binding.
     */
    lateinit var binding: ActivityRelMaisVendidosBinding
    lateinit var dialogs: Dialogs
    /**
     * Created in init and kept for the life of the screen, so a category choice survives between
     * searches until limpaCat clears it.
     */
    private lateinit var filtros: FiltrosComanda
    /**
     * Stays null until the first search, and exportCSV treats null as an empty list; each search
     * replaces it with a new adapter.
     */
    private var recyclerMaisVendidos: RecyclerRelMaisVendido? = null

    /**
     * Registered as a field initializer, so it exists before the activity starts. Only RESULT_OK
     * replies are passed on; a cancelled pick changes nothing.
     */
    private val activityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                trataRetorno(result.data)
            }
        }

    /**
     * Each call builds a fresh layout manager and adapter rather than updating the old one, so the
     * list always shows exactly the latest query result.
     */
    private fun atualizaRecycler(itens: ArrayList<RelatorioMaisVendidos>?){
        try {
            binding.recycler.setHasFixedSize(false)
            // A grid with a span count of 1 lays the rows out as a single column.
            val llm = GridLayoutManager(this, 1)
            binding.recycler.layoutManager = llm
            recyclerMaisVendidos = RecyclerRelMaisVendido( itens)
            binding.recycler.adapter = recyclerMaisVendidos

            // A null or empty result hides the list and shows the "no records" message instead.
            if(itens != null && itens.size > 0)
                mostraMsg(null)
            else
                mostraMsg(getString(R.string.nenhumRegistroEncontrado))
        }catch (e: Exception){
            Log.e("atualizaRecycler", e.toString())
        }
    }

    /**
     * Each validation failure marks the offending field, focuses it and returns before the query,
     * so the DAO only runs when both ends of the range were parsed.
     */
    private fun buscaRelatorio(){
        try {
            val dataDe = binding.filtroData.bindding().edtDataDe.text
            val dataAte = binding.filtroData.bindding().edtDataAte.text
            val horaDe = binding.filtroData.bindding().edtDataDeHora.text
            val horaAte = binding.filtroData.bindding().edtDataAteHora.text

            // The date alone is converted first only to check its format; the value is overwritten
            // below once the time is known.
            if(!dataDe.isNullOrEmpty())
                filtros.dataAberturaInicial =  Uteis.converteData(
                    dataDe.toString(),
                    "dd/MM/yyyy",
                    "yyyy-MM-dd"
                )

            if(filtros.dataAberturaInicial.isNullOrEmpty()){
                binding.filtroData.bindding().edtDataDe.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDe.requestFocus()
                return
            }

            if(horaDe.isNullOrEmpty()){
                binding.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataDeHora.requestFocus()
                return
            }else {
                // Seconds are appended so the text matches the parse pattern; a start time of
                // 08:30 becomes 08:30:00.
                filtros.dataAberturaInicial = Uteis.converteData(
                    "$dataDe $horaDe:00",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )

                // A null or empty conversion result is treated as an unparseable date or time.
                if (filtros.dataAberturaInicial.isNullOrEmpty()) {
                    binding.filtroData.bindding().edtDataDeHora.error = getString(R.string.campoInvalido)
                    binding.filtroData.bindding().edtDataDeHora.requestFocus()
                    return
                }
            }

            if(!dataAte.isNullOrEmpty())
                filtros.dataAberturaFinal =  Uteis.converteData(
                    dataAte.toString().trim(),
                    "dd/MM/yyyy",
                    "yyyy-MM-dd"
                )

            if(filtros.dataAberturaFinal.isNullOrEmpty()){
                binding.filtroData.bindding().edtDataAte.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAte.requestFocus()
                return
            }

            if(horaAte.isNullOrEmpty()) {
                binding.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                binding.filtroData.bindding().edtDataAteHora.requestFocus()
                return
            }else {
                // The end time gets ":59" so the range spans the whole final minute; 18:45 becomes
                // 18:45:59.
                filtros.dataAberturaFinal = Uteis.converteData(
                    "$dataAte $horaAte:59",
                    "dd/MM/yyyy HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss"
                )

                if (filtros.dataAberturaFinal.isNullOrEmpty()) {
                    binding.filtroData.bindding().edtDataAteHora.error = getString(R.string.campoInvalido)
                    binding.filtroData.bindding().edtDataAteHora.requestFocus()
                    return
                }
            }

            // filtros also carries categoriaId, so the category choice from trataRetornoCategoria
            // is applied to this query.
            val dao = RelatoriosDAO(this)
            atualizaRecycler( dao.buscaProdutosMaisVendidos(filtros))
        }catch (e: Exception){
            Log.e("buscaRelatorio", e.toString())
        }
    }

    /**
     * Exports what the adapter currently holds, not a new query, so the file matches the rows on
     * screen.
     */
    private fun exportCSV(){
        try {
            val recycler = recyclerMaisVendidos?.itens ?: ArrayList()
            if(recycler.size == 0){
                ShowToast.simpleToast(getString(R.string.nenhumRegistroSelecionado), this)
                return
            }

            // App-specific external storage under the documents folder, which needs no storage
            // permission.
            val caminho: String = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString()
            val dir = File(caminho)

            //se não existe o dir cria
            if(!dir.exists()){
                if(!dir.mkdirs()){
                    ShowToast.simpleToast(getString(R.string.naoFoiPossivelSalvar), this)
                    return
                }
            }

            // The timestamp in the name keeps each export from overwriting an earlier one.
            val nomeArquivo = "${dir.path}${File.separator}mais_vendidos_${Uteis.dataAtual("yyyy-MM-dd_HH-mm-ss")}.csv"

            val dados = recyclerMaisVendidos?.itens ?: ArrayList()
            val txtCSV = ExportaCSV.relProdMaisVendidosToCSV(dados)
            // A null CSV text is saved as an empty file rather than aborting.
            val retorno = ExportaCSV.saveCSF(txtCSV?:"", nomeArquivo)

            if(retorno){
                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared in the manifest, or this call throws and the catch shows
                // the error as a toast.
                val sharePath = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", File(nomeArquivo))
                ExportaCSV.enviaPorEmail(this, sharePath)
            }
        }catch (e: Exception){
            ShowToast.simpleToast(e.toString(),this)
        }
    }

    /**
     * The three listeners differ only by their integer code, one each for the search button, the
     * category pick button and the category clear button.
     */
    private fun init(){
        try {
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)

            filtros = FiltrosComanda()
            binding.btnBuscar.setOnClickListener(MaisVendidosClickListener(this, 0))
            binding.categoria.btnBusca.setOnClickListener(MaisVendidosClickListener(this, 1))
            binding.categoria.btnLimpa.setOnClickListener(MaisVendidosClickListener(this, 2))
        }catch (e: Exception){
            Log.e("init",e.toString())
        }
    }

    /**
     * Reverses trataRetornoCategoria: it drops the category from filtros, clears the text and
     * hides the clear button again.
     */
    private fun limpaCat(){
        try {
            filtros.categoriaId = null
            binding.categoria.edtDescricao.setText("")
            binding.categoria.btnLimpa.visibility = View.GONE
        }catch (e: Exception){
            Log.e("formaPaga", e.toString())
        }
    }

    /**
     * A null message means there is data to show; any other value hides the list and shows that
     * text.
     */
    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.recycler.visibility = View.VISIBLE
                binding.tvSemDado.visibility = View.GONE
            } else {
                binding.recycler.visibility = View.GONE
                binding.tvSemDado.visibility = View.VISIBLE
                binding.tvSemDado.text = msg
            }
        }catch (e: Exception){
            Log.e("mostraMsg",e.toString())
        }
    }

    /**
     * The reply must carry an "acao" extra; a missing extra gets a failure toast. getIntExtra
     * falls back to 0, and any code other than ABRE_TELA_CATEGORIA is ignored silently.
     */
    private fun trataRetorno(data: Intent?){
        try {
            if(data == null || !data.hasExtra("acao")) {
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
                return
            }

            when(data.getIntExtra("acao",0)){
                Constants.ABRE_TELA_CATEGORIA -> {
                    trataRetornoCategoria(data)
                }
            }
        }catch (e: Exception){
            Log.e("trataRetorno",e.toString())
        }
    }

    /**
     * The category arrives as a JSON string and is parsed with Gson. Invalid JSON throws, and the
     * catch only logs it, leaving the filter unchanged.
     */
    private fun trataRetornoCategoria(data: Intent?){
        try {
            if(data != null && data.hasExtra("categoria")) {

                val c = Gson().fromJson(data.getStringExtra("categoria"), Categoria::class.java)
                binding.categoria.edtDescricao.setText(c.descricao)
                filtros.categoriaId = c.id
                binding.categoria.btnLimpa.visibility = View.VISIBLE
            }
        }catch (e: Exception){
            Log.e("trataRetorno",e.toString())
        }
    }

    /**
     * Without an active subscription, no query runs. The alert is given a callback that closes the
     * screen.
     */
    private fun validaAssinatura() {
        try {
            if(!Configuracoes.assinaturaAtiva(this)){
                dialogs.alertAssinarPro(
                    R.layout.alert_titulo_texto,
                    getString(R.string.ativar_assinatura),
                    getString(R.string.msgAlertAtivaPro),
                    binding.root,
                    false
                ){
                    finish()
                }
            } else
                buscaRelatorio()
        } catch (e: Exception) {
            Log.e("validaAssinatura", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelMaisVendidosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        init()
    }

    /**
     * Adds the export menu items, which onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch falls through to the superclass result, so handled items still return whatever
     * the base class returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                finish()
            }
            R.id.action_exportar_csv -> {
                exportCSV()
            }
            R.id.action_share_image -> {
                // Shares a picture of the results card only, not the whole screen.
                CompartilharTela.compartilharTela(this, binding.cardDados)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Static entry points that take the activity as a parameter; the view argument is not used.
     * Because they are inside the class, they can reach its private members.
     */
    companion object {
        @JvmStatic
        fun onBuscarClick(activity: ActivityRelMaisVendidos, view: View) {
            activity.validaAssinatura()
        }

        @JvmStatic
        fun onSelecionaCategoriaClick(activity: ActivityRelMaisVendidos, view: View) {
            // Passes the REQUEST_SELECIONA_ITEM_REAL type to the category screen, and its result
            // returns through activityResult into trataRetorno.
            val intent = Intent(activity, ActivityCategoria::class.java)
                .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM_REAL)
            activity.activityResult.launch(intent)
        }

        @JvmStatic
        fun onLimpaCategoriaClick(activity: ActivityRelMaisVendidos, view: View) {
            activity.limpaCat()
        }
    }
}
