/*
 * Runs the subscription screen on top of Google Play Billing. init builds the BillingClient and
 * starts the connection. A successful setup leads to carregaMensalidade, which fetches the single
 * subscription product, and exibeProduto, which fills the card and wires the buy button to
 * iniciarCompra. Results come back through onPurchasesUpdated, or through trataRestaura when
 * restoring. Any PURCHASED purchase is saved as Gson JSON under TAG_COMPRA_PURCHASE_OBJ before
 * opening ActivityTelaInicial. Every dialogs.alertLoad call is paired with a dialogs.cancelAd call
 * on each exit path, and the companion handlers reuse the lateinit dialogs, binding and
 * billingClient that init sets up.
 */
package ricci.android.comandasocket.activities.configuracoes

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.google.gson.Gson
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.ActivityTelaInicial
import ricci.android.comandasocket.databinding.ActivityBillingBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis

/**
 * Because of Kotlin opt-in rules, this annotation passes the GlobalScope opt-in requirement on to
 * any code that uses this class.
 */
@DelicateCoroutinesApi
class ActivityBilling : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Public so the companion handlers can pass binding.root to dialogs.alertLoad.
     */
    lateinit var binding : ActivityBillingBinding
    /**
     * Assigned first in init, before any listener or connection callback can call alertLoad or
     * cancelAd on it.
     */
    lateinit var dialogs : Dialogs
    /**
     * Only trataRestaura stores the toast it shows here; the other toasts are not kept.
     */
    private var toast: Toast? = null

    /**
     * Built once in init; iniciarCompra reads its connectionState before launching a purchase.
     */
    private lateinit var billingClient : BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_informacoes, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home arrow closes the screen; both branches still fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            android.R.id.home -> {
                finish()
            }
            R.id.action_informacoes -> {
                alertInformacoes()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The order matters: dialogs must exist before startConnection calls alertLoad, and
     * billingClient must be built before startConnection uses it.
     */
    private fun init(){
        try {
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            // The numeric codes pick the action inside BillingClickListener; each button gets its
            // own code.
            binding.btnRestauraCompra.setOnClickListener(BillingClickListener(this, 3))
            binding.btnAcessoGratuito.setOnClickListener(BillingClickListener(this, 4))
            // setListener(this) sends every purchase-flow result to onPurchasesUpdated. The
            // builder is given pending-purchase support for one-time products.
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
            startConnection()
        }catch (e : Exception){
            Log.e("init", e.toString())
        }
    }

    private fun alertInformacoes() {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.informacoes),
                getString(R.string.informacoes_billing),
                binding.root
            )
            // Codes 1 and 2 are handed to BillingClickListener for the dialog buttons.
            dialogs.setNegative(getString(R.string.voltar), BillingClickListener(this, 1))
            dialogs.setPositive(getString(R.string.baixar), BillingClickListener(this, 2))
        } catch (e: Exception) {
            ShowToast.simpleToast(getString(R.string.falhaExecutarOperacao), this)
        }
    }
    /**
     * Opens the load dialog, then waits for billing setup; on OK, carregaMensalidade is
     * responsible for closing the dialog.
     */
    private fun startConnection(){
        try {
            dialogs.alertLoad(binding.root)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // A dropped service connection reopens the load dialog and connects again from
                    // the start.
                    startConnection()
                }

                override fun onBillingSetupFinished(result: BillingResult) {
                    if(result.responseCode == BillingClient.BillingResponseCode.OK){
                        carregaMensalidade()
                    }else{
                        // On any non-OK setup code, the dialog is closed and only a toast is
                        // shown; the product card stays as it was.
                        dialogs.cancelAd()
                        ShowToast.simpleToast(getString(R.string.falhaCarregarMensalidade), this@ActivityBilling)
                    }
                }
            })
        }catch (e : Exception){
            Log.e("init", e.toString())
            dialogs.cancelAd()
        }
    }
    /**
     * Queries only existing subscriptions (SUBS). The callback can arrive off the main thread, so
     * its result goes through onRestauraResult.
     */
    private fun restauraInscricoes(){
        try {
            dialogs.alertLoad(binding.root)
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { result: BillingResult, list: MutableList<Purchase> ->
                onRestauraResult(result, list)
            }
        }catch (e : Exception){
            dialogs.cancelAd()
            Log.e("trataRestaura", e.toString())
        }
    }
    /**
     * The purchase list alone decides the outcome; the response code is not consulted. Hopping to
     * the UI thread lets trataRestaura touch dialogs and toasts.
     */
    private fun onRestauraResult(result: BillingResult, purchaseList : List<Purchase>){
        this@ActivityBilling.runOnUiThread {
            trataRestaura(purchaseList)
        }
    }
    /**
     * Only the first PURCHASED entry is kept, so pending ones are skipped. For example, [PENDING,
     * PURCHASED] stores the second purchase. An empty list leads to the semAssinaturaRestaurar
     * toast.
     */
    private fun trataRestaura(purchases : List<Purchase>){
        try {
            val subscription = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if(subscription != null){
                Shareds(this).putString(getString(R.string.TAG_COMPRA_PURCHASE_OBJ), Gson().toJson(subscription))
                dialogs.cancelAd()
                abreInicio()
                toast = ShowToast.simpleToast(getString(R.string.sucesso), this)
            }else{
                dialogs.cancelAd()
                toast = ShowToast.simpleToast(getString(R.string.semAssinaturaRestaurar), this)
            }
        }catch (e : Exception){
            dialogs.cancelAd()
            Log.e("trataRestaura", e.toString())
        }
    }
    /**
     * Asks for the one product id as a subscription. A null or empty details list, or an exception
     * while building the request, switches the screen to the error view.
     */
    fun carregaMensalidade() {
        try {
            val c = QueryProductDetailsParams.newBuilder()
            c.setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("mensalidade_comanda_1")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            // The suspending queryProductDetails runs on the IO dispatcher. Calling async with an
            // immediate await simply waits for it inside that coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                val result = async {

                    billingClient.queryProductDetails(c.build())
                }.await()
                // The view and dialog updates that follow must run on the main thread.
                withContext(Dispatchers.Main) {
                    if (result.productDetailsList != null) {
                        if (result.productDetailsList!!.isNotEmpty()) {
                            dialogs.cancelAd()
                            exibeProduto(result.productDetailsList!![0])
                        } else {
                            dialogs.cancelAd()
                            exibeErro(true)
                        }
                    } else {
                        dialogs.cancelAd()
                        exibeErro(true)
                    }
                }
            }
        }
        catch (ex : Exception){
            dialogs.cancelAd()
            exibeErro(true)
        }
    }
    /**
     * When v is true, both cards are hidden and the error panel with its retry button (code 0) is
     * shown. When false, the reverse happens.
     */
    private fun exibeErro(v : Boolean){
        try {
            if (v) {
                binding.cardBilling.visibility = View.GONE
                binding.cardTesteGratis.visibility = View.GONE
                binding.constraintErro.visibility = View.VISIBLE
                binding.btnTentaDnvErro.setOnClickListener(BillingClickListener(this, 0))
            } else {
                binding.cardBilling.visibility = View.VISIBLE
                binding.constraintErro.visibility = View.GONE
                binding.cardTesteGratis.visibility = View.VISIBLE
            }
        }catch (e : Exception){
            Log.e("exibeProduto", e.toString())
        }
    }
    /**
     * Fills the card from the first product. The literal "(Comanda eletrônica)" suffix is stripped
     * from the store title.
     */
    private fun exibeProduto(productoDetails: ProductDetails) {
        try {
            binding.tvTitulo.text = productoDetails.title.replace("(Comanda eletrônica)", "")
            binding.tvDescricao.text = productoDetails.description
            val offerDetails = productoDetails.subscriptionOfferDetails
            // Without any offer, the error view is shown. This keeps iniciarCompra, which indexes
            // offerDetails[0], reachable only when at least one offer exists.
            if(offerDetails != null && offerDetails.size > 0) {
                var price = ""
                // With two or more pricing phases, the price of phase index 1 is shown and the
                // button reads iniciarTeste. For example, phases [A, B] display B's
                // formattedPrice. With a single phase, that phase's price is shown and the button
                // reads assinarPro.
                price = if (offerDetails[0].pricingPhases.pricingPhaseList.size > 1){
                    offerDetails[0].pricingPhases.pricingPhaseList[1].formattedPrice
                } else {
                    offerDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice
                }
                // Every "#" in the testeGrastis string is replaced by the chosen price.
                binding.tvTeste.text = getString(R.string.testeGrastis).replace("#", price)
                if(offerDetails[0].pricingPhases.pricingPhaseList.size > 1){
                    binding.btnCompra.text = getString(R.string.iniciarTeste)
                } else {
                    binding.btnCompra.text = getString(R.string.assinarPro)
                }
                binding.btnCompra.setOnClickListener {
                    onCompraClick(productoDetails)
                }
                exibeErro(false)
            }else{
                exibeErro(true)
            }
        }catch (e : Exception){
            Log.e("exibeProduto", e.toString())
        }
    }

    /**
     * Called by the BillingClient after launchBillingFlow. OK with PURCHASED entries saves each
     * one under the same key, so the last one wins; for example, with two purchases the second is
     * stored. Then ActivityTelaInicial opens. OK with none purchased, and every other code, show
     * naoFoiPossivelAtivar. The exception is ITEM_ALREADY_OWNED, which points the user to restore.
     */
    override fun onPurchasesUpdated(result: BillingResult, p1: MutableList<Purchase>?) {
        try {
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val compras = p1?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.orEmpty()
                    if (compras.isNotEmpty()) {
                        for (purchase in compras) {
                            Shareds(this).putString(getString(R.string.TAG_COMPRA_PURCHASE_OBJ), Gson().toJson(purchase))
                        }
                        ShowToast.simpleToast(getString(R.string.mensalidadeAtivada), this)
                        abreInicio()
                    } else {
                        ShowToast.simpleToast(getString(R.string.naoFoiPossivelAtivar), this)
                    }
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->{
                    ShowToast.simpleToast(getString(R.string.selecioneRestaurar), this)
                }
                else ->{
                    ShowToast.simpleToast(getString(R.string.naoFoiPossivelAtivar), this)
                }
            }

        }catch (e : Exception){
            Log.e("onPurchasesUpdated", e.toString())
        }
    }

    private fun onCompraClick(productoDetails: ProductDetails){
        iniciarCompra(productoDetails)
    }
    /**
     * Clears the saved purchase by storing null under the key before moving to the start screen.
     */
    private fun abreGratuito(){
        try {
            Shareds(this).putString(getString(R.string.TAG_COMPRA_PURCHASE_OBJ), null)
            val intent = Intent(this, ActivityTelaInicial::class.java)
            startActivity(intent)
            finish()
        }catch (e : Exception){
            Log.e("trataRestaura", e.toString())
        }
    }
    /**
     * finish removes this screen, so Back from the start screen does not return here.
     */
    private fun abreInicio(){
        try {
            val intent = Intent(this, ActivityTelaInicial::class.java)
            startActivity(intent)
            finish()
        }catch (e : Exception){
            Log.e("startInicio", e.toString())
        }
    }
    /**
     * Buys the first subscription offer using its offerToken. Only the DISCONNECTED state blocks
     * the launch; any other connection state still attempts it.
     */
    private fun iniciarCompra(product : ProductDetails){
        try {
            var offerToken = ""
            val offerDetails = product.subscriptionOfferDetails
            offerToken = offerDetails!![0].offerToken
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product)
                    .setOfferToken(offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            val billingClientState = billingClient.connectionState

            if (billingClientState == BillingClient.ConnectionState.DISCONNECTED) {
                ShowToast.simpleToast(getString(R.string.servicoDesconectado), this)
            } else {
                // This code only reports whether the flow started. The purchase outcome arrives
                // later in onPurchasesUpdated.
                val responseCode = billingClient.launchBillingFlow(this, billingFlowParams).responseCode
                dialogs.cancelAd()
                if(responseCode != BillingClient.BillingResponseCode.OK){
                    ShowToast.simpleToast(getString(R.string.erroIniciaCompra), this)
                }
            }
        }catch (e : Exception){
            Log.e("iniciarCompra", e.toString())
        }
    }
    /**
     * These static entry points take the activity explicitly. Because they live in the companion,
     * they can call its private methods.
     */
    companion object {
        @JvmStatic fun onRestauraClick(activity: ActivityBilling, v: View){
            activity.restauraInscricoes()
        }
        @JvmStatic fun onPlayStoreClick(activity: ActivityBilling, v: View){
            // Opens the link_play_services address through Uteis, then closes the current dialog.
            Uteis.abrePlayStoreIntent(activity, activity.getString(R.string.link_play_services))
            activity.dialogs.cancelAd()
        }
        @JvmStatic fun onCancelarAdClick(activity: ActivityBilling, v: View){
            activity.dialogs.cancelAd()
        }
        @JvmStatic fun onTentaNovamenteClick(activity: ActivityBilling, v: View){
            // Retries from scratch; a successful setup runs carregaMensalidade again, which either
            // fills the card or shows the error view.
            activity.dialogs.alertLoad(activity.binding.root)
            activity.startConnection()
        }
        @JvmStatic fun onAbreGratuitoClick(activity: ActivityBilling, v: View){
            activity.abreGratuito()
        }
    }
}
