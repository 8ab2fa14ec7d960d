/*
 * Runs the app's main screen. It binds the layout and connects the bottom navigation and action
 * bar to the navigation graph. On start it runs checks that can each open a dialog (rating
 * request, remote version notice, what's-new note), and it connects to Play Billing to check a
 * stored subscription purchase. onCreate must inflate binding before init, and init must create
 * the shared dialogs helper and the billing client before anything uses them. The options menu
 * opens catalog, payment, backup and cash screens, and the cancel-subscription entry stays hidden
 * unless checaCompra reveals it.
 */
package ricci.android.comandasocket.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.adicionais.ActivityListaAdicionais
import ricci.android.comandasocket.activities.backup.ActivityBackupRestaura
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.configuracoes.ActivityBilling
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.backup.BackupObject
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.ActivityTelaInicialBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.hooks.Sizes
import ricci.android.comandasocket.http.Links
import ricci.android.comandasocket.http.Connections
import ricci.android.comandasocket.http.TrataJson
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis

/**
 * The opt-in is needed because checaCompra launches on GlobalScope; the class is also the billing
 * client's PurchasesUpdatedListener and receives onPurchasesUpdated.
 */
@DelicateCoroutinesApi
class ActivityTelaInicial : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Inflated in onCreate before init; the alerts anchor their layouts to binding.root or
     * binding.container, so none of them may run earlier.
     */
    private lateinit var binding: ActivityTelaInicialBinding
    /**
     * Shared helper created in init. alertCompraVencida, alertCancelaAssinatura and
     * alertExcluirComandas use it, and their companion actions close it through activity.dialogs.
     * The news, rating and version alerts build their own Dialogs instead.
     */
    private lateinit var dialogs: Dialogs
    /**
     * Cancel-subscription menu item, null until onCreateOptionsMenu runs; that method hides it and
     * only checaCompra makes it visible.
     */
    var itemCancela: MenuItem? = null
    /**
     * Built in init with this activity as purchase listener and pending one-time purchases
     * enabled; it must exist before startConnection is called.
     */
    lateinit var billingClient: BillingClient

    /**
     * Called from onPurchasesUpdated when the response is neither OK nor ITEM_ALREADY_OWNED; its
     * button cancels the shared dialog and moves to the billing screen through abreCompra.
     */
    private fun alertCompraVencida() {
        try {
            val titulo = getString(R.string.ativar_assinatura)
            val msg = getString(R.string.msgAtivarAssinatura)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto, titulo, msg, binding.root, false
            )

            dialogs.setNegative(getString(R.string.ativar), viewClick@{ view ->

                compraVencidaAtivarClick(this, view)

            })


        } catch (e: Exception) {
            Log.e("alertCompraVencida", e.toString())
        }
    }

    /**
     * Opens the what's-new dialog automatically once, or on every call where exibe is true. Trace:
     * on a start where the stored value differs from 258 the dialog opens and 258 is written;
     * later starts read 258 and skip it unless exibe is true.
     */
    private fun alertNews(exibe: Boolean) {

        val shareds = Shareds(this)
        val valIntNews =
            shareds.getInt(getString(R.string.TAG_ALERT_NEWS))

        if (valIntNews != 258 || exibe) {
            val dialogs = Dialogs(this)

            val titulo = getString(R.string.oque_ha_novo)

            val mensagem = getString(R.string.oque_ha_novo_msg)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto_novo, titulo, mensagem, binding.root, true
            )

            // Sets the alignment of the alert_texto view after the layout is applied; the safe
            // calls skip this when either lookup yields null.
            dialogs.ad?.findViewById<TextView>(R.id.alert_texto)?.textAlignment =
                View.TEXT_ALIGNMENT_TEXT_START

            dialogs.setNegative(getString(R.string.voltar), viewClick@{ view ->

                newsDismissClick(dialogs, view)

            })

            // Written right after the dialog is built, not when it is dismissed, so the automatic
            // showing counts even if no button is pressed.
            shareds.putInt(getString(R.string.TAG_ALERT_NEWS), 258)
        }
    }

    /**
     * Reached from validaAvaliacao when the counter equals 6; qtd is passed along so both buttons
     * can store qtd + 1 and move the counter past the trigger value.
     */
    private fun alertAvalicao(qtd: Int) {

        val dialogs = Dialogs(this)

        try {
            val titulo = getString(R.string.avalaiarApp)

            val mensagem = getString(R.string.msgAvalia)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto, titulo, mensagem, binding.container, false
            )

            dialogs.setNegative(getString(R.string.cancelar), viewClick@{ view ->


                avaliacaoLaterClick(this, qtd, dialogs, view)

            })

            dialogs.setPositive(getString(R.string.avaliar), viewClick@{ view ->

                avaliacaoRateClick(this, qtd, dialogs, view)

            })
        } catch (e: Exception) {
            Log.e("alertAvalicao", e.toString())

            // If setup throws, the dialog is cancelled through cancelAd, the same call the button
            // handlers use.
            dialogs.cancelAd()
        }

    }


    /**
     * Starts ActivityBilling and finishes this screen, so leaving billing does not come back here;
     * used by checaCompra and by the expired-subscription button.
     */
    private fun abreCompra() {

        try {
            startActivity(
                Intent(
                    this, ActivityBilling::class.java
                )
            )

            finish()
        } catch (e: Exception) {
            Log.e("alertCompraVencida", e.toString())
        }
    }

    /**
     * Reached from the cancel-subscription menu item; continuing opens linkCancelaAssinatura in a
     * browser, going back only cancels the shared dialog.
     */
    private fun alertCancelaAssinatura() {

        try {
            val titulo = getString(R.string.cancelar_assinatura)
            val msg = getString(R.string.msg_cancela_assinatura)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                titulo,
                msg,
                binding.root
            )

            dialogs.setNegative(getString(R.string.voltar) , viewClick@{ view ->
                cancelaAssinaturaDismissClick(this, view)

            })

            dialogs.setPositive(getString(R.string.continuar) , viewClick@{ view ->

                cancelaAssinaturaLinkClick(this, view)

            })


        } catch (e: Exception) {
            Log.e("alertExcluirComandas", e.toString())
        }
    }


    /**
     * Requests version data from Links.versaoApp and shows a server-written notice only when the
     * reported versao exceeds 258, the same constant alertNews stores. The callback does nothing
     * when err is non-null.
     */
    private fun alertVersao() {

        try {

            val url = Links.versaoApp

            Connections.get(url, this)
                .setCallback { err, obj ->

                    if (err == null) {

                        // The payload object under dados is read for versao, titulo, mensagem,
                        // obrigatorio, btok, the optional btcancelar and, in versaoUpdateAction,
                        // site.
                        val jdados = TrataJson.trataJsonObjetct(obj.get("dados"))

                        val erro = TrataJson.trataJsonInt(jdados.get("versao"))

                        // Example: versao 259 opens the dialog, while 258 or lower shows nothing.
                        if (erro > 258) {

                            val dialogs = Dialogs(this)

                            val tit = TrataJson.trataJsonString(jdados.get("titulo"))
                            val msg = TrataJson.trataJsonString(jdados.get("mensagem"))


                            // The last argument is the negation of obrigatorio, so a mandatory
                            // notice passes false and an optional one true.
                            dialogs.alertLayout(
                                R.layout.alert_titulo_texto,
                                tit,
                                msg,
                                binding.root,
                                !TrataJson.trataJsonBoolean(jdados.get("obrigatorio"))
                            )

                            // Label comes from btok; the click is handled by ClickDispatcher,
                            // which receives the parsed object and this dialog.
                            dialogs.setPositive(
                                TrataJson.trataJsonString(jdados.get("btok")) , onclick = ClickDispatcher(this, jdados, dialogs, 0)
                            )



                            // The cancel button is added only when the payload contains
                            // btcancelar.
                            if (jdados.get("btcancelar") != null) {
                                dialogs.setNegative(
                                    TrataJson.trataJsonString(jdados.get("btcancelar")) , viewClick@{ view ->
                                        versaoDismissClick(dialogs, view)

                                    }
                                )
                            }


                        }


                    }

                }


        } catch (e: Exception) {
            Log.e("alertVersao", e.toString())
        }


    }

    /**
     * Reached through the password callback of the delete-all menu item; confirming runs
     * excluirComandasConfirmAction.
     */
    private fun alertExcluirComandas() {

        try {

            val titulo = getString(R.string.excluirComandas)
            val msg = getString(R.string.msgExcluirComandas)

            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                titulo,
                msg,
                binding.root
            )

            dialogs.setNegative(getString(R.string.cancelar) , viewClick@{ view ->
                excluirComandasCancelClick(this , view)

            })

            dialogs.setPositive(getString(R.string.excluir) , viewClick@{ view ->

                excluirComandasConfirmClick(this , view)

            })

        } catch (e: Exception) {
            Log.e("alertExcluirComandas", e.toString())
        }

    }

    /**
     * Order matters: dialogs must be set before any alert that uses the shared field, and
     * billingClient must be built before startConnection. An exception at any step skips the
     * remaining steps and is only logged, so Sizes.init and BackupObject.agendaBackup would not
     * run.
     */
    private fun init() {
        try {

            ConfiguracoesHook.setLandiscape(this)

            dialogs = Dialogs(this)

            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController

// Passing each menu ID as a set of Ids because each
// menu should be considered as top level destinations.
            val appBarConfiguration = AppBarConfiguration.Builder(
                setOf(
                    R.id.navigation_home,
                    R.id.navigation_fechadas,
                    R.id.navigation_arquivado,
                    R.id.navigation_relatorios,
                    R.id.navigation_configurations
                )
            ).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener { false }).build()

            // All five tab destinations are top-level, so none shows an up arrow; no openable
            // layout is attached and the fallback up listener returns false.
            setupActionBarWithNavController(navController, appBarConfiguration)

            val navView: BottomNavigationView = binding.navView
            navView.setupWithNavController(navController)

            // Rating check, version request, billing connection and news dialog all start here, so
            // more than one dialog can be raised during a single start.
            validaAvaliacao()

            alertVersao()

            billingClient = BillingClient.newBuilder(this)
                .setListener(this).enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                ).build()

            // The connection is asynchronous; checaCompra runs later from onBillingSetupFinished.
            startConnection()

            alertNews(false)

            Sizes.init()

            BackupObject.agendaBackup(this)

        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must precede init, because init and the alerts it opens read binding.root,
        // binding.container and binding.navView.
        binding = ActivityTelaInicialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    /**
     * Inflates the main menu and hides the cancel-subscription entry, keeping a reference in
     * itemCancela so checaCompra can reveal it later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_tela_inicial, menu)


        itemCancela = menu.findItem(R.id.action_cancela_assinaura)

        if (itemCancela != null) {
            itemCancela!!.isVisible = false
        }


        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Each branch performs its action and then returns the superclass result for the same item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            // Category, product and add-on screens get tipo = Constants.REQUEST_ADD_ITEM; the
            // payment-method screen gets no extra.
            R.id.action_cadastro_categoria -> {
                startActivity(
                    Intent(this, ActivityCategoria::class.java)
                        .putExtra("tipo", Constants.REQUEST_ADD_ITEM)
                )
                super.onOptionsItemSelected(item)
            }

            R.id.action_cadastro_produto -> {

                startActivity(
                    Intent(this, ActivityListaProdutos::class.java)
                        .putExtra("tipo", Constants.REQUEST_ADD_ITEM)
                )
                super.onOptionsItemSelected(item)
            }

            R.id.action_cadastro_adicionais -> {
                startActivity(
                    Intent(this, ActivityListaAdicionais::class.java)
                        .putExtra("tipo", Constants.REQUEST_ADD_ITEM)
                )
                super.onOptionsItemSelected(item)
            }

            R.id.action_cadastro_forma_pgto -> {
                startActivity(Intent(this, ActivityFormaPagamento::class.java))
                super.onOptionsItemSelected(item)
            }

            R.id.action_retirada_caixa -> {

                // Cash withdrawal and delete-all are not run directly; they are passed as
                // callbacks to ConfiguracoesHook.verificaSenha.
                ConfiguracoesHook.verificaSenha(this, {
                    startActivity(Intent(this, ActivityRetiradaCaixa::class.java))
                })

                super.onOptionsItemSelected(item)
            }


            R.id.action_deleta_tudo -> {

                ConfiguracoesHook.verificaSenha(this, {
                    alertExcluirComandas()
                })


                super.onOptionsItemSelected(item)
            }

            R.id.action_backup -> {

                startActivity(Intent(this, ActivityBackupRestaura::class.java))


                super.onOptionsItemSelected(item)
            }

            R.id.action_oque_ha_novo -> {
                // Passing true bypasses the stored flag, so the news dialog opens each time this
                // entry is chosen.
                alertNews(true)

                super.onOptionsItemSelected(item)
            }

            R.id.action_cancela_assinaura -> {
                alertCancelaAssinatura()
                super.onOptionsItemSelected(item)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {


        try {


            // Only the response code is inspected.
            when (billingResult.responseCode) {

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, BillingClient.BillingResponseCode.OK -> {

                }
                else -> {
                    // Writes null under TAG_COMPRA_PURCHASE_OBJ before asking the user to
                    // reactivate. Any code other than OK or ITEM_ALREADY_OWNED gets here,
                    // USER_CANCELED included.
                    Shareds(this).putString(getString(R.string.TAG_COMPRA_PURCHASE_OBJ), null)
                    alertCompraVencida()
                }
            }


        } catch (e: Exception) {
            Log.e("onPurchasesUpdated", e.toString())
        }


    }

    /**
     * Launch counter for the rating prompt. Trace: stored 5 becomes 6 with no dialog; the next
     * start reads 6 and calls alertAvalicao without incrementing. Until a button stores 7, the
     * prompt returns on every start. Values above 6 keep growing and never match again.
     */
    private fun validaAvaliacao() {
        try {

            var qtd = Shareds(this).getInt(getString(R.string.TAG_AVALIACAO))

            if (qtd == 6) {

                alertAvalicao(qtd)
            } else {
                qtd++
                Shareds(this).putInt(getString(R.string.TAG_AVALIACAO), qtd)

            }

        } catch (e: Exception) {
            Log.e("validaAvaliacao", e.toString())
        }
    }

    private fun startConnection() {

        try {
            // On setup completion checaCompra runs without looking at the setup result.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {


                    checaCompra()

                }

                override fun onBillingServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    /**
     * Rebuilds the saved Purchase from its JSON with Gson and acknowledges it, using the response
     * code to decide whether the subscription is still held.
     */
    private fun checaCompra() {


        try {
            val shareds = Shareds(this)

            val objString = shareds.getString(getString(R.string.TAG_COMPRA_PURCHASE_OBJ))


            val gson = Gson()


            val purchase = gson.fromJson(objString, Purchase::class.java)

            // Gson returns null for null or empty input. Either that or an empty token hides the
            // cancel item and ends the check.
            if (purchase == null || purchase.purchaseToken.isEmpty()) {

                itemCancela?.isVisible = false
                return
            }



            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
            // The ktx acknowledgePurchase is a suspend function run on the IO dispatcher. The
            // result is applied on Main because it either starts an activity or changes a menu
            // item.
            GlobalScope.launch(Dispatchers.IO) {
                val acknowledgePurchaseResult = async {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                }

                val result = acknowledgePurchaseResult.await()

                withContext(Dispatchers.Main) {
                    when {
                        // These five codes send the user to billing; every other code, OK
                        // included, shows the cancel-subscription item. Example: ITEM_NOT_OWNED
                        // opens ActivityBilling and finishes this screen.
                        result.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED ||
                                result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED ||
                                result.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR ||
                                result.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ||
                                result.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                        -> {
                            abreCompra()
                        }
                        else -> {
                            itemCancela?.isVisible = true

                        }
                    }
                }

            }


        } catch (e: Exception) {
            Log.e("checaCompra", e.toString())
        }

    }

    /**
     * Button handlers: each public *Click passes its arguments to a private *Action. Every action
     * except versaoUpdateAction always closes its dialog through cancelAd, and versaoUpdateAction
     * does so only for non-mandatory notices.
     */
    companion object {
        fun avaliacaoLaterClick(
            activity: ActivityTelaInicial,
            qtd: Int,
            dialogs: Dialogs,
            view: View
        ) {
            avaliacaoLaterAction(activity, qtd, dialogs, view)
        }

        private fun avaliacaoLaterAction(
            activity: ActivityTelaInicial,
            qtd: Int,
            dialogs: Dialogs,
            view: View
        ) {
            val shareds = Shareds(activity)
            // Stores qtd + 1 so validaAvaliacao no longer sees 6; with qtd 6 this writes 7.
            shareds.putInt(activity.getString(R.string.TAG_AVALIACAO), qtd + 1)

            dialogs.cancelAd()
        }

        fun avaliacaoRateClick(
            activity: ActivityTelaInicial,
            qtd: Int,
            dialogs: Dialogs,
            view: View
        ) {
            avaliacaoRateAction(activity, qtd, dialogs, view)

        }

        private fun avaliacaoRateAction(
            activity: ActivityTelaInicial,
            qtd: Int,
            dialogs: Dialogs,
            view: View
        ) {
            // Opens the store page from linkPlay, then advances the counter the same way the
            // cancel choice does.
            Uteis.abrePlayStoreIntent(activity, activity.getString(R.string.linkPlay))
            val shareds = Shareds(activity)
            shareds.putInt(activity.getString(R.string.TAG_AVALIACAO), qtd + 1)

            dialogs.cancelAd()
        }

        fun compraVencidaAtivarClick(activity: ActivityTelaInicial, view: View) {
            compraVencidaAtivarAction(activity, view)
        }

        private fun compraVencidaAtivarAction(activity: ActivityTelaInicial, view: View) {
            // Cancels the shared dialog before abreCompra finishes the activity.
            activity.dialogs.cancelAd()

            activity.abreCompra()
        }

        fun cancelaAssinaturaLinkClick(activity: ActivityTelaInicial, view: View) {
            cancelaAssinaturaLinkAction(activity, view)
        }

        private fun cancelaAssinaturaLinkAction(activity: ActivityTelaInicial, view: View) {
            // Opens linkCancelaAssinatura in a browser, then cancels the shared dialog.
            Uteis.abreNavegadorIntent(activity, activity.getString(R.string.linkCancelaAssinatura))
            activity.dialogs.cancelAd()
        }

        fun cancelaAssinaturaDismissClick(activity: ActivityTelaInicial, view: View) {
            cancelaAssinaturaDismissAction(activity, view)
        }

        private fun cancelaAssinaturaDismissAction(activity: ActivityTelaInicial, view: View) {
            activity.dialogs.cancelAd()
        }

        /**
         * Receives the news dialog's own Dialogs instance rather than the shared field, because
         * alertNews builds a separate one.
         */
        fun newsDismissClick(dialogs: Dialogs, view: View) {
            newsDismissAction(dialogs, view)

        }

        private fun newsDismissAction(dialogs: Dialogs, view: View) {

            dialogs.cancelAd()

        }

        fun excluirComandasCancelClick(activity: ActivityTelaInicial, view: View) {
            excluirComandasCancelAction(activity, view)
        }

        private fun excluirComandasCancelAction(activity: ActivityTelaInicial, view: View) {

            activity.dialogs.cancelAd()
        }

        fun excluirComandasConfirmClick(activity: ActivityTelaInicial, view: View) {
            excluirComandasConfirmAction(activity, view)
        }

        private fun excluirComandasConfirmAction(activity: ActivityTelaInicial, view: View) {

            // deletaTudo reports success as a Boolean. On true, Uteis.desconectar runs before the
            // success toast; on false only the failure toast appears. The shared dialog is
            // cancelled in both cases.
            if (ComandaDAO(activity).deletaTudo()) {
                Uteis.desconectar(activity)

                ShowToast.simpleToast(activity.getString(R.string.sucesso), activity)


            } else {
                ShowToast.simpleToast(activity.getString(R.string.falhaExcluir), activity)


            }

            activity.dialogs.cancelAd()
        }

        fun versaoUpdateClick(activity: ActivityTelaInicial, jsonObject: JsonObject, dialogs: Dialogs, view: View) {
            versaoUpdateAction(activity, jsonObject, dialogs, view)
        }

        private fun versaoUpdateAction(
            activity: ActivityTelaInicial,
            jdados: JsonObject,
            dialogs: Dialogs,
            view: View
        ) {

            // Opens the store with the server-supplied site value.
            Uteis.abrePlayStoreIntent(activity, TrataJson.trataJsonString(jdados.get("site")))


            // The dialog is cancelled only when obrigatorio is false, so a mandatory notice stays
            // open after this button is tapped.
            if (!TrataJson.trataJsonBoolean(jdados.get("obrigatorio"))) {
                dialogs.cancelAd()
            }

        }

        /**
         * Handler for the optional btcancelar button; it cancels the version dialog instance it
         * was given.
         */
        fun versaoDismissClick(dialogs: Dialogs, view: View) {
            versaoDismissAction(dialogs, view)
        }

        private fun versaoDismissAction(dialogs: Dialogs, view: View) {
            dialogs.cancelAd()
        }
    }


}
