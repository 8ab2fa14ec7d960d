/*
 * Shows the payments recorded against the comanda held in CarrinhoHook, lets the user add or
 * delete them, and keeps the total, paid and remaining amounts on screen in step. Payments load
 * from PagamentosDAO into a RecyclerPagamentos adapter. A new payment passes the checks in
 * addPagamento, and then inserePagamento writes it to the database and adds it to the list. A
 * payment method chosen in ActivityFormaPagamento comes back as JSON through activityResult, and
 * its fee percentage is then added to the typed value. Each successful insert or delete copies the
 * adapter's list into CarrinhoHook.comanda.pagamentos and sets RESULT_OK, and a comanda with a
 * non-empty dataEncerramento blocks both actions.
 */
package ricci.android.comandasocket.activities.comanda

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.bottomSheet.BottomSheetQrCode
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.databinding.ActivityPagamentoBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.recycler.RecyclerPagamentos
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis

class ActivityPagamento : AppCompatActivity() {

    private lateinit var dialogs: Dialogs
    private var recyclerPagamento: RecyclerPagamentos? = null
    /**
     * Payment method picked on the selection screen. It is null until one is picked and again
     * after limpaFP, and its taxa is read as a percentage surcharge.
     */
    private var formaPagamento: FormaPagamento? = null
    private lateinit var binding: ActivityPagamentoBinding

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK returns are handled; cancelled returns are
     * ignored.
     */
    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                trataRetorno(result.data)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagamentoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because init reads views through binding.
        init()
    }

    private fun init() {
        try {
            dialogs = Dialogs(this)
            val actionbar = supportActionBar
            actionbar?.setDisplayHomeAsUpEnabled(true)
            ConfiguracoesHook.setLandiscape(this)
            // With no comanda loaded, or a comanda without a descricao, the fixed fallback title
            // is used.
            actionbar?.title = CarrinhoHook.comanda?.descricao ?: "Adicionnar pagamento"
            carregaPagamentos()
            binding.btnAdd.setOnClickListener(PagamentoClickListener(this, 0))
            binding.formaPag.btnFormaPag.setOnClickListener(PagamentoClickListener(this, 1))
            binding.formaPag.btnLimpa.setOnClickListener(PagamentoClickListener(this, 2))
            // Reads CarrinhoHook.comanda.pagamentos, not the list just loaded into the adapter.
            atualizaTotal()
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
        // Attached outside the try, so the watcher is added even if the setup above threw. Every
        // keystroke recomputes the fee preview.
        binding.edtValPago.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val valor = s.toString()
                exibeTaxa(valor)
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun carregaPagamentos() {
        try {
            val dao = PagamentosDAO(this)
            // With no comanda, the query uses id 0. A null or empty result makes carregaRecycler
            // show the no-records message.
            carregaRecycler(dao.buscaTodos(CarrinhoHook.comanda?.id ?: 0))
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun addPagamento() {
        try {
            // When the settings require a payment method to close a comanda and none is picked, a
            // warning is shown and nothing is saved.
            if (formaPagamento == null && ConfiguracoesHook.configuracoes.obrigaFPFecharComanda) {
                dialogs.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.atencao_up),
                    getString(R.string.texto_informar_fp),
                    binding.root,
                    true
                )
                dialogs.setPositive(getString(R.string.voltar), PagamentoClickListener(this, 5))
                return
            }
            // A comma is accepted as the decimal separator, so "12,50" parses as 12.5. Text that
            // does not parse is rejected, and so is zero, but negative values pass.
            var valor = binding.edtValPago.text.toString().replace(',', '.').toDoubleOrNull()
            if (valor == null || valor == 0.0) {
                binding.edtValPago.error = getString(R.string.campoInvalido)
                binding.edtValPago.requestFocus()
                return
            }
            if ((formaPagamento?.taxa ?: 0.0) > 0.0) {
                // The fee is added on top as a percentage: 100.0 with taxa 5.0 becomes 100 +
                // 500/100 = 105.0. That surcharged amount is the one stored.
                valor += (valor * (formaPagamento?.taxa ?: 0.0)) / 100
            }
            // Adds the new value to all payments already on the comanda and compares the sum with
            // the comanda total, computed with a second argument true that atualizaTotal does not
            // pass. With no comanda the limit is 0.0, so any value triggers the warning.
            val total = valor + Pagamento.calculaTotal(CarrinhoHook.comanda?.pagamentos)
            if (total > (CarrinhoHook.comanda?.calculaTotal(
                    ConfiguracoesHook.configuracoes,
                    true
                ) ?: 0.0)
            ) {
                val dialogPag = Dialogs(this)
                dialogPag.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.atencao_up),
                    getString(R.string.msgPagamentoMaiorValorComanda),
                    binding.root
                )
                dialogPag.setNegative(
                    getString(R.string.cancelar),
                    View.OnClickListener { dialogPag.cancelAd() })
                // Overpaying is allowed after confirmation. The surcharged value is held in a Ref
                // so the confirm path can later pass it to inserePagamento.
                val valorRef = Ref.ObjectRef<Double>()
                valorRef.element = valor
                dialogPag.setPositive(getString(R.string.adicionar), ClickDispatcher(dialogPag, this, valorRef))
                // Returning here makes the insert wait for the user's confirmation.
                return
            }
            inserePagamento(valor)
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun inserePagamento(valor: Double) {
        try {
            val forma = Pagamento()
            forma.formaPagamento = formaPagamento
            forma.formaPagamentoId = formaPagamento?.id
            // The !! throws if no comanda is loaded. The catch below turns that into a toast, and
            // nothing is written.
            forma.comandaId = CarrinhoHook.comanda!!.id //pega o id da comanda
            forma.valor = valor
            forma.data = Uteis.dataAtual() ?: "" //pega a data atual
            forma.descricao = binding.edtDescricao.text.toString()

            val id = PagamentosDAO(this).grava(forma) //insere no BD
            // A null or non-positive id from grava counts as a failed insert. The form is left as
            // it was so the user can retry.
            if (id != null && id > 0) {
                forma.id = id //seta o id retornado do BD no objeto

                val rp = recyclerPagamento

                //atualiza a list
                if (rp == null || rp.itemCount == 0) {
                    val lista = ArrayList<Pagamento>()
                    lista.add(forma) //adiciona o objeto na lista
                    carregaRecycler(lista)
                } else {
                    rp.addItem(forma, 0) //adiciona o objeto na lista
                    CarrinhoHook.comanda?.pagamentos = rp.pagamentos
                    binding.content.recycler.layoutManager?.scrollToPosition(0)
                }
                limpaFP()
                binding.edtValPago.setText("")
                exibeTaxa("0")
                // setResultOk runs before atualizaTotal because it copies the adapter's list into
                // the comanda, and the totals are computed from that list.
                setResultOk()
                atualizaTotal()
            } else {
                ShowToast.simpleToast(getString(R.string.falhaAddpagamento), this)
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun carregaRecycler(lista: ArrayList<Pagamento>?) {
        // Both null and empty lists show the no-records message, and any previous adapter stays
        // attached.
        if (lista != null && !lista.isEmpty() && lista.size != 0) {
            mostraMsg(null)
            try {
                binding.content.recycler.setHasFixedSize(true)
                binding.content.recycler.isNestedScrollingEnabled = false
                val layManager: RecyclerView.LayoutManager =
                    GridLayoutManager(this, 1)
                binding.content.recycler.layoutManager = layManager
                // Each row callback passes its position, its payment and an action code to
                // trataClick.
                recyclerPagamento = RecyclerPagamentos(lista) { pos, forma, act ->
                    trataClick(pos, forma, act)
                }
                binding.content.recycler.adapter = recyclerPagamento
            } catch (e: Exception) {
                ShowToast.simpleToast(e.toString(), this)
            }
        } else { //se a lista vier vazio do BD, mostra uma mensagem
            mostraMsg(getString(R.string.nenhumRegistroEncontrado))
        }
    }

    private fun trataClick(pos: Int, forma: Pagamento, act: Int) {
        try {
            //se ja estiver fechada, não permite inserir nem excluir pagamentos
            if (!CarrinhoHook.comanda?.dataEncerramento.isNullOrEmpty()) {
                alertBloqueio()
                return
            }
            // Only REQUEST_APAGA_ITEM is handled; other action codes do nothing.
            when (act) {
                Constants.REQUEST_APAGA_ITEM -> {
                    alertDeleta(pos, forma)
                }
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun alertDeleta(pos: Int, forma: Pagamento) {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.excluir_item),
                getString(R.string.msgExcluiPagamento),
                binding.root
            )
            dialogs.setNegative(getString(R.string.cancelar), PagamentoClickListener(this, 4))
            dialogs.setPositive(
                getString(R.string.excluir),
                View.OnClickListener {
                    // The row is removed only after the database reports a successful delete. pos
                    // is the position captured when the dialog opened, and setResultOk then syncs
                    // the comanda before the totals refresh.
                    if (PagamentosDAO(this).excluir(forma.id)) {
                        recyclerPagamento?.removeItem(pos)
                        dialogs.cancelAd()
                        setResultOk()
                        atualizaTotal()
                    } else {
                        ShowToast.simpleToast(getString(R.string.falhaExcluir), this)
                    }
                })
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun trataRetorno(data: Intent?) {
        try {
            // A return without an acao extra shows a failure toast. An acao other than
            // ABRE_TELA_FORMA_PAGTO is ignored.
            if (data != null && data.hasExtra("acao")) {
                val acao = data.getIntExtra("acao", 0)
                if (acao == Constants.ABRE_TELA_FORMA_PAGTO) {
                    trataRetornoFormaPgto(data)
                }
            } else {
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun trataRetornoFormaPgto(data: Intent?) {
        try {
            if (data != null && data.hasExtra("forma")) {
                // The chosen method arrives as a JSON string under "forma". The fee preview is
                // recomputed at once for any value already typed.
                formaPagamento = Gson().fromJson(
                    data.getStringExtra("forma"),
                    FormaPagamento::class.java
                )
                val descricao = formaPagamento?.descricao ?: ""
                binding.formaPag.edtFormaPag.setText(descricao)
                binding.formaPag.btnLimpa.visibility = android.view.View.VISIBLE
                exibeTaxa(binding.edtValPago.text.toString())
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }

    private fun mostraMsg(msg: String?) {
        try {
            // A null msg means there is data: the list is shown and the empty-state text hidden.
            // Any text hides the list and shows that text instead.
            if (msg == null) {
                binding.content.recycler.visibility = android.view.View.VISIBLE
                binding.content.tvSemDado.visibility = android.view.View.GONE

            } else {
                binding.content.recycler.visibility = android.view.View.GONE
                binding.content.tvSemDado.visibility = android.view.View.VISIBLE
                binding.content.tvSemDado.text = msg
            }
        } catch (e: Exception) {
            Log.e("mostraMsg", e.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //infla o menu
        menuInflater.inflate(
            R.menu.menu_tela_fecha_comanda,
            menu
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_qr -> {
                // The QR sheet opens only if ConfiguracoesHook.verificaSenha runs the callback it
                // is given.
                ConfiguracoesHook.verificaSenha(this, { abreBottomSheet() })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //region metodos para tratar as taxas

    private fun exibeTaxa(valor: String) {
        // The fee is previewed here without saving anything: with taxa 10.0 and "50,00" typed, it
        // shows 50 + 500/100 = 55.0. With no fee or a non-positive value the line is hidden, and
        // addPagamento applies the same formula on save.
        val now = valor.replace(',', '.').toDoubleOrNull() ?: 0.0
        if ((formaPagamento?.taxa ?: 0.0) > 0.0 && now > 0.0) { //se tiver taxa associada a forma de pagamento
            val comTaxa = now + (now * (formaPagamento?.taxa ?: 0.0)) / 100
            binding.tvValorComTaxa.text = "Valor com a taxa: ${Uteis.formataValor(comTaxa)}"
            binding.tvValorComTaxa.visibility = android.view.View.VISIBLE
        } else { //se não tiver taxa, esconde a mensagem que fala sobre
            binding.tvValorComTaxa.visibility = android.view.View.GONE
        }
    }

    //endregion
    private fun limpaFP() {
        try {
            // Clears the chosen method and the description and hides the fee line. The typed value
            // is kept, so inserePagamento clears it separately.
            formaPagamento = null
            binding.formaPag.edtFormaPag.setText("")
            binding.formaPag.btnLimpa.visibility = android.view.View.GONE
            binding.edtDescricao.setText("")
            exibeTaxa("0")
        } catch (e: Exception) {
            Log.e("formaPaga", e.toString())
        }
    }

    private fun atualizaTotal() {
        try {
            val comanda = CarrinhoHook.comanda
            if (comanda != null) {
                // The remaining amount is the total minus the payments and can go negative after a
                // confirmed overpayment. The paid and remaining rows are shown only when something
                // has been paid.
                val calculaTotal = comanda.calculaTotal(ConfiguracoesHook.configuracoes)
                binding.comandaTvTotal.text = Uteis.formataValor(calculaTotal)
                val totalPago = Pagamento.calculaTotal(CarrinhoHook.comanda?.pagamentos)
                if (totalPago > 0) {
                    binding.tvTotalJaPago.text = Uteis.formataValor(totalPago)
                    binding.tvTotalRestante.text = Uteis.formataValor(calculaTotal - totalPago)
                    binding.linearJaPago.visibility = android.view.View.VISIBLE
                    binding.linearRestante.visibility = android.view.View.VISIBLE
                } else {
                    binding.linearJaPago.visibility = android.view.View.GONE
                    binding.linearRestante.visibility = android.view.View.GONE
                }
            } else {
                binding.comandaTvTotal.text = Uteis.formataValor(0.0)
            }
        } catch (e: Exception) {
            Log.e("atualizaTotal", e.toString())
        }
    }

    private fun alertBloqueio() {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.comandaJaEncerrada),
                getString(R.string.msgComandaEncerrada),
                binding.constraintLayout,
                true
            )
            dialogs.setNegative(getString(R.string.voltar), PagamentoClickListener(this, 3))
            // The positive button gets no text and no listener, leaving only the back option on
            // this alert.
            dialogs.setPositive(null, null)
        } catch (e: Exception) {
            Log.e("alertBloqueio", e.toString())
        }
    }

    //region metodos para tratar o retorno
    private fun setResultOk() {
        try {
            val resultado = Intent()
            // Keeps the shared comanda's payment list equal to the adapter's, so atualizaTotal and
            // the calling screen read the same payments. The caller receives acao
            // ABRE_TELA_PAGAMENTO_PARCIAL.
            CarrinhoHook.comanda?.pagamentos = recyclerPagamento?.pagamentos
            resultado.putExtra("acao", Constants.ABRE_TELA_PAGAMENTO_PARCIAL)
            setResult(Activity.RESULT_OK, resultado)
        } catch (e: Exception) {
            Log.e("setResultOk", e.toString())
        }
    }

    private fun abreBottomSheet() {
        try {
            val bottomSheetQrCode = BottomSheetQrCode(ConfiguracoesHook.configuracoes.pix)
            // Set as not cancelable, so back presses and touches outside the sheet do not dismiss
            // it.
            bottomSheetQrCode.isCancelable = false
            bottomSheetQrCode.show(supportFragmentManager, "qr_code")
        } catch (e: java.lang.Exception) {
            Log.e("abreBottomSheet", e.toString())
        }
    }

    /**
     * Static entry points that take the activity as an argument. They can call its private members
     * because the companion object is declared inside the class.
     */
    companion object {
        @JvmStatic
        fun submitPaymentClick(activity: ActivityPagamento, v: View?) {
            with(activity) {
                //se ja estiver fechada, não permite inserir pagamentos
                if (!CarrinhoHook.comanda?.dataEncerramento.isNullOrEmpty()) {
                    alertBloqueio()
                } else {
                    addPagamento()
                }
            }
        }

        @JvmStatic
        fun openFormaPagamentoClick(activity: ActivityPagamento, v: View?) {
            with(activity) {
                // Opens the payment method list in selection mode. The result returns through
                // activityResult to trataRetorno.
                activityResult.launch(
                    Intent(
                        this,
                        ActivityFormaPagamento::class.java
                    ).putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
                )
            }
        }

        @JvmStatic
        fun clearFormaPagamentoClick(activity: ActivityPagamento, v: View?) = activity.limpaFP()

        @JvmStatic
        fun cancelAddPaymentClick(activity: ActivityPagamento, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun confirmAddPaymentClick(dialogPag: Dialogs, activity: ActivityPagamento, valorRef: Ref.ObjectRef<*>, v: View?) {
            with(activity) {
                dialogPag.cancelAd()
                inserePagamento(valorRef.element as Double)
            }
        }

        @JvmStatic
        fun cancelDeleteClick(activity: ActivityPagamento, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun dismissBlockedClick(activity: ActivityPagamento, v: View?) = activity.dialogs.cancelAd()
    }
}
