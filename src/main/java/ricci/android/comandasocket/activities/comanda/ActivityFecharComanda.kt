/*
 * Closes out an order (comanda): it loads the comanda by id from the launching intent and shows
 * its total, the amount already paid and what remains, and it computes change from the cash typed
 * in. A payment form can be picked in ActivityFormaPagamento, whose JSON result sets forma and
 * adds its percentage fee to the shown total. Closing goes through a confirmation alert. On
 * confirm, encerraComanda stores a Pagamento for the remaining amount and the close date, and
 * setResultOk hands the comanda to CarrinhoHook and returns an opcao to the caller before finish.
 * Buttons and alert actions are wired through FecharComandaClickListener with an index, and the
 * companion object exposes the handlers as static functions.
 */
package ricci.android.comandasocket.activities.comanda

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.bottomSheet.BottomSheetQrCode
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.databinding.ActivityFecharComandaBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis

class ActivityFecharComanda : AppCompatActivity() {
    /**
     * Stays null when the intent has no usable id or the lookup fails, and every total then falls
     * back to 0.
     */
    var comanda: Comanda? = null
    /**
     * Holds the last toast created here, so that a reference to it outlives the call that showed
     * it.
     */
    var toast: Toast? = null
    private val configs = ConfiguracoesHook
    lateinit var dialogs: Dialogs
    lateinit var binding: ActivityFecharComandaBinding
    /**
     * The chosen payment form. Null means none is chosen, and its taxa is read as a percentage
     * added on top of the amount due.
     */
    private var forma: FormaPagamento? = null
    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity is started. Only RESULT_OK returns are passed on.
     */
    private var resultFormaPagamento: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                trataRetorno(Constants.ABRE_TELA_FORMA_PAGTO, result.data)
            }
        }

    private fun abreBottomSheet() {
        try {
            // The sheet is built from the pix value in the shared configuration.
            val bottom = BottomSheetQrCode(configs.configuracoes.pix)
            // A non-cancelable DialogFragment cannot be dismissed with the back button or by
            // touching outside it.
            bottom.isCancelable = false
            bottom.show(supportFragmentManager, "qr_code")
        } catch (e: Exception) {
            Log.e("abreBottomSheet", "$e")
        }
    }

    private fun alertFechaComanda() {
        try {
            // When the configuration requires a payment form and none is chosen, only a single
            // back button is offered, so the close cannot proceed.
            if ((forma == null) && (ConfiguracoesHook.configuracoes.obrigaFPFecharComanda)) {
                dialogs.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.atencao_up),
                    getString(R.string.texto_informar_fp),
                    binding.root, true
                )
                dialogs.setPositive(getString(R.string.voltar), FecharComandaClickListener(this, 3))
            } else {
                dialogs.alertLayout(
                    R.layout.alert_titulo_texto,
                    getString(R.string.confirmarPagamento),
                    getString(R.string.msgConfirmaPagamento),
                    binding.constraintTudo, true
                )
                // Option indexes 4, 5 and 6 select which handler FecharComandaClickListener runs
                // for the stay, leave and close-button actions.
                dialogs.setNegative(getString(R.string.confirmaFicar), FecharComandaClickListener(this, 4))
                dialogs.setPositive(getString(R.string.conformarVoltar), FecharComandaClickListener(this, 5))
                dialogs.setCloseButton(FecharComandaClickListener(this, 6))
            }
        } catch (e: Exception) {
            Log.e("alertFechaComanda", "$e")
        }
    }

    private fun atualizaTotal() {
        try {
            if (comanda != null) {
                // For example, a total of 80 with 20 already paid shows 60 remaining. With nothing
                // paid, the paid and remaining rows are hidden.
                val total = comanda!!.calculaTotal(ConfiguracoesHook.configuracoes)
                binding.comandaTvTotal.text = Uteis.formataValor(total)
                val jaPago = Pagamento.calculaTotal(comanda?.pagamentos)
                if (jaPago > 0.0) {
                    binding.tvTotalJaPago.text = Uteis.formataValor(jaPago)
                    binding.tvTotalRestante.text = Uteis.formataValor((total - jaPago))
                    binding.linearJaPago.visibility = View.VISIBLE
                    binding.linearRestante.visibility = View.VISIBLE
                } else {
                    binding.linearJaPago.visibility = View.GONE
                    binding.linearRestante.visibility = View.GONE
                }
            } else {
                binding.comandaTvTotal.text = Uteis.formataValor(0.0)
            }
        } catch (e: Exception) {
            Log.e("atualizaTotal", "$e")
        }
    }

    private fun encerraComanda(): Boolean {
        var result = false
        try {
            // The stored payment covers only what is still open. For example, a total of 50 with
            // nothing paid gives 50, and taxa 4 raises it to 52.
            val jaPago = Pagamento.calculaTotal(comanda?.pagamentos)
            val pagamento = Pagamento()
            pagamento.valor = if (jaPago > 0.0) {
                (comanda?.calculaTotal(ConfiguracoesHook.configuracoes, true) ?: 0.0) - jaPago
            } else {
                comanda?.calculaTotal(ConfiguracoesHook.configuracoes, true) ?: 0.0
            }
            if ((forma?.taxa ?: 0.0) > 0.00) {
                pagamento.valor += ((pagamento.valor * (forma?.taxa ?: 0.0)) / 100)
            }
            pagamento.formaPagamentoId = forma?.id
            pagamento.comandaId = comanda!!.id
            // A null current date is stored as an empty string.
            pagamento.data = Uteis.dataAtual() ?: ""
            pagamento.formaPagamento = forma
            val idPagto = PagamentosDAO(this).grava(pagamento)
            // The payment is added to the comanda's list only after the DAO returns a positive id.
            // On any other id, result stays false and no message is shown.
            if (idPagto != null && idPagto > 0) {
                pagamento.id = idPagto
                if (comanda?.pagamentos.isNullOrEmpty()) {
                    comanda?.pagamentos = ArrayList()
                }
                comanda?.pagamentos?.add(pagamento)
                comanda?.dataEncerramento = Uteis.dataAtual()
                // The comanda is saved with the new payment and its closing date. Only a positive
                // id counts as success and lets the caller finish the screen.
                val idComanda = ComandaDAO(this).grava(comanda)
                if (idComanda != null && idComanda > 0) {
                    toast = ShowToast.simpleToast(getString(R.string.comandaEncerrada), this)
                    result = true
                } else {
                    ShowToast.simpleToast(getString(R.string.falhaEncerrarComanda), this)
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    private fun exibeTaxa(value: String) {
        // Non-numeric input is treated as 0, which hides the fee row just as a form without taxa
        // does. For example, 200 with taxa 2.5 shows 205.
        val valor = value.toDoubleOrNull() ?: 0.0
        if (((forma?.taxa ?: 0.0) > 0.00) && (valor > 0.00)) {
            val totalComTaxa = valor + ((valor * (forma?.taxa ?: 0.0)) / 100)
            binding.tvTotalTaxa.text = Uteis.formataValor(totalComTaxa)
            binding.linearTaxa.visibility = View.VISIBLE
        } else {
            binding.linearTaxa.visibility = View.GONE
        }
    }

    private fun formaPaga() {
        try {
            // The REQUEST_SELECIONA_ITEM tipo is sent to the form list, and its reply arrives in
            // trataRetorno through resultFormaPagamento.
            resultFormaPagamento.launch(
                Intent(
                    this,
                    ActivityFormaPagamento::class.java
                ).putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
            )
        } catch (e: Exception) {
            Log.e("formaPaga", "$e")
        }
    }

    private fun inicializaComanda() {
        try {
            if (intent != null) {
                if (intent.hasExtra("comanda")) {
                    // An id of 0 skips the lookup, so comanda stays null and the screen shows a
                    // failure toast and finishes. If the extra is absent, the screen stays open
                    // with a zero total.
                    val id = intent.getIntExtra("comanda", 0)
                    if (id > 0) {
                        comanda = ComandaDAO(this).buscaComanda(id)
                    }
                    if (comanda == null) {
                        toast = ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
                        finish()
                    } else {
                        binding.tvDescricao.text = comanda!!.descricao
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("incializaComanda", "$e")
        }
    }

    private fun init() {
        try {
            // Dialogs must exist before the click listeners can open alerts. inicializaComanda
            // must run before atualizaTotal, because the totals read comanda.
            dialogs = Dialogs(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            ConfiguracoesHook.setLandiscape(this)
            binding.includeFp.btnFormaPag.setOnClickListener(FecharComandaClickListener(this, 0))
            binding.btnFechar.setOnClickListener(FecharComandaClickListener(this, 1))
            binding.includeFp.btnLimpa.setOnClickListener(FecharComandaClickListener(this, 2))
            inicializaComanda()
            binding.edtTroco.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mostraTroco()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            atualizaTotal()
        } catch (e: Exception) {
            Log.e("init", "$e")
        }
    }

    private fun limpaFP() {
        try {
            // Clearing the form drops its fee. Passing "0" to exibeTaxa always hides the fee row.
            forma = null
            binding.includeFp.edtFormaPag.setText("")
            binding.includeFp.btnLimpa.visibility = View.GONE
            exibeTaxa("0")
        } catch (e: Exception) {
            Log.e("formaPaga", "$e")
        }
    }

    private fun mostraTroco() {
        try {
            // Blank or unparseable input returns early and leaves the previous change text in
            // place.
            if (binding.edtTroco.text.isNullOrBlank())
                return

            // A comma decimal separator is accepted, so "12,50" parses as 12.5.
            val valorPagto = binding.edtTroco.text!!.trim().toString().replace(',', '.').toDoubleOrNull() ?: return
            val totalPagar = comanda!!.calculaTotal(ConfiguracoesHook.configuracoes)
            // Change is cash given minus what is still owed with the fee. For example, a total of
            // 100 less 30 already paid leaves 70; with taxa 10 that is 77; handing 100 gives 23. A
            // shortfall gives a negative value.
            val restante = totalPagar - Pagamento.calculaTotal(comanda?.pagamentos)
            val totalAPagar =
                restante + ((restante * (forma?.taxa ?: 0.0)) / 100)
            val troco = valorPagto - totalAPagar
            // The change is saved on each edit, and the result is set to REQUEST_ENCERRA_FICA. A
            // later finish therefore returns RESULT_OK even without closing the comanda.
            comanda?.troco = troco
            ComandaDAO(this).grava(comanda)
            binding.tvTroco.text = Uteis.formataValor(troco)
            setResultOk(Constants.REQUEST_ENCERRA_FICA)
        } catch (e: Exception) {
            Log.e("mostraTroco", "$e")
        }
    }

    private fun setResultOk(opcao: Int) {
        try {
            val intent = Intent()
            // The comanda is shared through CarrinhoHook rather than through the intent, which
            // carries only acao and opcao.
            CarrinhoHook.comanda = comanda
            intent.putExtra("acao", Constants.ABRE_TELA_FECHA_COMANDA)
            intent.putExtra("opcao", opcao)
            setResult(RESULT_OK, intent)
        } catch (e: Exception) {
            Log.e("setResultOk", "$e")
        }
    }

    private fun trataRetorno(acao: Int, data: Intent?) {
        try {
            if (data != null) {
                // The form arrives as a JSON string under "forma" and is read back into a
                // FormaPagamento with Gson.
                if (data.hasExtra("forma")) {
                    val json = data.getStringExtra("forma")
                    val info = Gson().fromJson(json, FormaPagamento::class.java)
                    when (acao) {
                        Constants.ABRE_TELA_FORMA_PAGTO -> {
                            binding.includeFp.edtFormaPag.setText(info.descricao)
                            binding.includeFp.btnLimpa.visibility = View.VISIBLE
                            forma = info
                            // When comanda is null the Int 0 becomes "0", so the fee row is
                            // hidden.
                            exibeTaxa((comanda?.calculaTotal(ConfiguracoesHook.configuracoes) ?: 0).toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("trataRetorno", "$e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityFecharComandaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init relies on binding, so it must run after the view is inflated and set.
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_tela_fecha_comanda, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_qr -> {
                // The QR sheet is opened only through the callback passed to verificaSenha.
                ConfiguracoesHook.verificaSenha(this, { abreBottomSheet() })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun onConfirmaFicarClick(activity: ActivityFecharComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * The close-and-stay and close-and-leave handlers differ only in the opcao returned. In
         * both, the alert is dismissed whether or not encerraComanda succeeds.
         */
        @JvmStatic
        fun onEncerraFicaClick(activity: ActivityFecharComanda, v: View?) {
            with(activity) {
                if (encerraComanda()) {
                    setResultOk(Constants.REQUEST_ENCERRA_FICA)
                    finish()
                }
                dialogs.cancelAd()
            }
        }

        @JvmStatic
        fun onEncerraFechaClick(activity: ActivityFecharComanda, v: View?) {
            with(activity) {
                if (encerraComanda()) {
                    setResultOk(Constants.REQUEST_ENCERRA_FECHA)
                    finish()
                }
                dialogs.cancelAd()
            }
        }

        @JvmStatic
        fun onCloseAlertClick(activity: ActivityFecharComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun onFormaPagaClick(activity: ActivityFecharComanda, v: View?) = activity.formaPaga()

        @JvmStatic
        fun onFecharClick(activity: ActivityFecharComanda, v: View?) = activity.alertFechaComanda()

        @JvmStatic
        fun onLimpaFormaClick(activity: ActivityFecharComanda, v: View?) = activity.limpaFP()
    }
}
