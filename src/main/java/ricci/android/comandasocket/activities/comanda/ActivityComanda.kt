/*
 * Shows one comanda and lets the user add, change, remove, deliver, discount, print and share its
 * items; a set dataEncerramento marks it closed, and most edits then show alertBloqueio instead.
 * The comanda is kept in the shared CarrinhoHook.comanda, loaded in init from the int id in the
 * "comanda" intent extra, and nearly every method reads and writes it there. Changes are saved
 * through ComandaDAO, then the RecyclerItensComanda adapter and the totals (atualizaTotal) are
 * refreshed, and setResultOk passes the updated comanda back to the caller. Child screens all
 * start through the one activityResult launcher, and trataRetorno routes their answers by the
 * "acao" extra.
 */
package ricci.android.comandasocket.activities.comanda

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ricci.android.comandasocket.activities.ClickDispatcher
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.adicionais.ActivityAdicionaAdicionais
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.configuracoes.ActivityConfiguracoes
import ricci.android.comandasocket.activities.produto.ActivityLeBarras
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.bottomSheet.BottomSheetDivideConta
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.databinding.ActivityComandaBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.recycler.RecyclerItensComanda
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.images.CompartilharTela
import ricci.android.comandasocket.utils.print.PrintImage
import ricci.android.comandasocket.utils.print.Printer
import ricci.android.comandasocket.utils.print.TextoImpressao

class ActivityComanda : AppCompatActivity() {
    /**
     * Set in init from ConfiguracoesHook.init and read by almost every method; a call made before
     * init sets it throws on the lateinit, which the surrounding try blocks catch and log.
     */
    internal lateinit var config: Configuracoes
    /**
     * Printer is a shared object, so its Bluetooth socket outlives this activity; openPrinter and
     * conectaImpressora reuse an existing socket before looking a device up by MAC.
     */
    internal val printer: Printer = Printer

    private lateinit var binding: ActivityComandaBinding
    /**
     * Null until atualizaRecycler builds it; addProduto treats a null adapter the same as an empty
     * one and rebuilds.
     */
    private var recyclerItens: RecyclerItensComanda? = null
    internal lateinit var dialogs: Dialogs
    /**
     * Row of this comanda in the calling list, read from the "posicao" extra. It stays 0 when no
     * "comanda" extra arrives and becomes -1 when "comanda" comes without "posicao"; setResultOk
     * answers the caller only when it is 0 or more.
     */
    private var pos = 0

    /**
     * Kept so exibeMenuEstorna can toggle the item later; it is null until onCreateOptionsMenu
     * runs, and exibeMenuEstorna does nothing while it is null.
     */
    private var menuEstorna: MenuItem? = null

    /**
     * One launcher serves every child screen and is registered as a field, so it exists before the
     * activity starts, as the Activity Result API requires. Only RESULT_OK answers are handled, so
     * a cancelled child screen changes nothing here; trataRetorno tells the answers apart by their
     * "acao" extra.
     */
    private val activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK)
            trataRetorno(result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComandaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // init loads the settings and the comanda; the options menu is normally built after
        // onCreate, so onCreateOptionsMenu already sees both.
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_comanda, menu)
        menuEstorna = menu.findItem(R.id.action_estornar)
        // Earlier calls to exibeMenuEstorna found menuEstorna null and did nothing, so the
        // visibility is set here once the item exists.
        exibeMenuEstorna()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        else if (item.itemId == R.id.action_finaliza) {
            // Closing needs an open comanda, where a null or empty dataEncerramento counts as
            // open; only the comanda id is sent, as the "comanda" extra.
            if (CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty())
                activityResult.launch(Intent(this, ActivityFecharComanda::class.java).putExtra("comanda", CarrinhoHook.comanda!!.id))
            else alertBloqueio()
        }
        else if (item.itemId == R.id.action_imprime)
            alertImprime()
        else if (item.itemId == R.id.action_pct_garcom) {
            // This check blocks on any non-null dataEncerramento, so an empty string counts as
            // closed here but as open for the closing action above.
            if (CarrinhoHook.comanda?.dataEncerramento != null)
                alertBloqueio()
            else alertPorcentagemGarcom()
        }
        else if (item.itemId == R.id.action_desconto) {
            if (CarrinhoHook.comanda?.dataEncerramento != null)
                alertBloqueio()
            else alertDeconto()
        }
        else if (item.itemId == R.id.action_compartilhar)
            alertCompartilhar()
        else if (item.itemId == R.id.action_estornar)
            alertEstornaComanda()
        else if (item.itemId == R.id.action_entregue)
            alertConfirmaEntrega()
        else if(item.itemId == R.id.action_add_pagamenmto)
            activityResult.launch(Intent(this, ActivityPagamento::class.java))
        else if(item.itemId == R.id.action_dividir_conta) {
            abreBottomSheetDivideConta()
        } else if(item.itemId == R.id.action_compartilhar_imagem) {
            // Captures constraintTudo, the view that holds the list and the totals, and shares it
            // as an image.
            CompartilharTela.compartilharTela(this, binding.constraintTudo)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * With isCancelable false, neither the back key nor a tap outside dismisses the sheet; a
     * failure to show it is only logged.
     */
    private fun abreBottomSheetDivideConta() {
        try {
            val bottomSheetFragment = BottomSheetDivideConta()
            bottomSheetFragment.isCancelable = false

            bottomSheetFragment.show(supportFragmentManager, "Controles")
        } catch (ex: Exception) {
            Log.e("abreBottomDivideConta", ex.toString())
        }
    }


    // <editor-fold desc="DIALOGOS">
    private fun alertEstornaComanda() {
        // Asks before reopening a closed comanda; the "@" in the message template is replaced by
        // the comanda description, and confirming leads to a reversal saved through ComandaDAO.
        try {
            val texto = getString(R.string.msgEstornarComanda)
            val estornar = texto.replace("@", CarrinhoHook.comanda?.descricao.toString())
            dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.estornarComanda), estornar, binding.root,
                true)
            dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 16))
            dialogs.setPositive(getString(R.string.estornar), ComandaClickListener(this, 17))
        } catch (ex: Exception) {
            Log.e("alertExcluiComanda", ex.toString())
        }
    }

    // </editor-fold>
    private fun

            /**
             * Shown whenever an edit is tried on a closed comanda; it offers only the back button,
             * and the positive button gets no text and no action.
             */
            alertBloqueio() {
        try {
            dialogs.alertLayout(R.layout.alert_titulo_texto,
                    getString(R.string.comandaJaEncerrada), getString(R.string.msgComandaEncerrada),
                binding.constraintTudo,
                    true)
            dialogs.setNegative(getString(R.string.voltar), ComandaClickListener(this, 8))
            dialogs.setPositive(null, null)
        } catch (ex: Exception) {
            Log.e("alertBloqueio", ex.toString())
        }
    }

    private fun exibeMenuEstorna() {
        try {
            if(menuEstorna != null){
                // The reversal item shows only for a closed comanda and only when
                // config.estornaComanda is set: with dataEncerramento set and estornaComanda
                // false, it stays hidden.
                val isBlock = !CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty()
                menuEstorna?.isVisible = isBlock && config.estornaComanda
            }
        } catch (ex: Exception){
            Log.e("exibeMenuEstorna", ex.toString())
        }
    }

    /**
     * Edits the free-text notes of one item. The field is pre-filled with the current notes;
     * saving trims the text and writes the item through gravaItem. When the returned id is above
     * 0, row pos is redrawn and the dialog closes; otherwise a toast shows and the dialog stays
     * open.
     */
    private fun alertAddObservacoes(pos: Int, item: ItemComanda) {
        try {
            dialogs.alertLayout(R.layout.alert_titulo_edt, getString(R.string.observacoes), getString(R.string.msgObs), binding.constraintTudo)
            var edt: EditText? = null
            // dialogs.ad is the dialog that alertLayout just built; when it is missing, edt stays
            // null and nothing is pre-filled.
            if(dialogs.ad != null) {
                edt = dialogs.ad!!.findViewById(R.id.alert_edt)
                val tip = dialogs.ad!!.findViewById<TextInputLayout>(R.id.alert_tip)
                tip?.hint = getString(R.string.observacoes)
                if(item.observacoes != null && edt != null)
                    edt.setText(item.observacoes)
            }
            dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 9))
            dialogs.setPositive(getString(R.string.salvar)) { _: View? ->
                if(dialogs.ad != null){
                    // The field is looked up again at click time, so the save reads the text of
                    // the dialog that is showing then.
                    val text = dialogs.ad!!.findViewById<EditText>(R.id.alert_edt)
                    if(text != null) {
                        item.observacoes = text.text.toString().trim()

                        val updateItem = ComandaDAO(this).gravaItem(item, config.controlaEstoque, config.addItemRepetido)
                        if(updateItem != null && updateItem > 0){
                            ShowToast.simpleToast(getString(R.string.sucesso), this)
                            recyclerItens?.alteraItem(item,pos)
                            dialogs.cancelAd()
                        } else
                            ShowToast.simpleToast(getString(R.string.erroGrava), this)
                    }
                } else
                    ShowToast.simpleToast(getString(R.string.erroGrava), this)
            }
        } catch (ex: Exception) {
            Log.e("alertAddObservacoes", ex.toString())
        }
    }

    private fun alertConfirmaRemove(item: ItemComanda) {
        try {
            // Removal needs an open comanda; the "@" in the message is the item description, and
            // the delete button carries the item itself through ComandaPayloadClickListener.
            if(CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty()) {
                val msg = getString(R.string.msgExcluiItem).replace("@", item.descricao!!)
                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.excluirProduto),
                        msg, binding.constraintTudo,
                    true)
                dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 10))
                dialogs.setPositive(getString(R.string.excluir), ComandaPayloadClickListener(this, item, 1))
            } else
                alertBloqueio()
        } catch (ex: Exception) {
            Log.e("alertConfirmaRemove", ex.toString())
        }
    }

    private fun alertCompartilhar() {
        // Asks before sharing the comanda as plain text through the system chooser.
        try {
            dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.compartilhar), getString(R.string.msgCompartilhar),
                binding.constraintTudo)
            dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 2))
            dialogs.setPositive(getString(R.string.compartilhar), ComandaClickListener(this, 3))
        } catch (ex: Exception) {
            Log.e("alertCompartilhar", ex.toString())
        }
    }

    private fun recebeComanda() {
        // Loads the comanda by the int id in the "comanda" extra. A missing extra, or an id that
        // buscaComanda does not find, leaves a new empty Comanda in CarrinhoHook, so the later
        // comanda!! calls still find a value.
        try {
            val hook = CarrinhoHook
            var comanda = Comanda()

            if(intent != null) {
                if(intent.hasExtra("comanda")){
                    comanda = ComandaDAO(this).buscaComanda(intent.getIntExtra("comanda", 0)) ?: comanda
                    pos = intent.getIntExtra("posicao", -1)
                }
            }
            hook.comanda = comanda
        } catch (ex: Exception) {
            Log.e("recebeComanda", ex.toString())
        }
    }

    private fun trataRetorno(data: Intent?) {
        // Routes every RESULT_OK answer by its "acao" extra: products from the list or the barcode
        // screen, closing, additions and partial payment. An answer with no "acao" shows a failure
        // toast, and an acao not listed here is ignored.
        try {
            if(data != null && data.hasExtra("acao")){
                val acao = data.getIntExtra("acao", 0)

                if(acao == Constants.ABRE_TELA_PRODUTO)
                    trataRetornoProduto()
                else if(acao == Constants.ABRE_TELA_LE_BARRAS)
                    trataRetornoProduto()
                else if(acao == Constants.ABRE_TELA_FECHA_COMANDA)
                    trataRetornoFechaComanda(data)
                else if(acao == Constants.ABRE_TELA_ADICIONA_ADICIONAL)
                    trataRetornoAdicional(data)
                else if (acao == Constants.ABRE_TELA_PAGAMENTO_PARCIAL)
                    trataPagamentoParcial()
            } else
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
        } catch (ex: Exception) {
            Log.e("trataRetorno", ex.toString())
        }
    }

    private fun trataPagamentoParcial() {
        // Nothing is reloaded here; only the caller's result and the totals computed from
        // CarrinhoHook.comanda are refreshed.
        try {
            setResultOk()
            atualizaTotal()
        } catch (e: java.lang.Exception) {
            Log.e("trataRetornoProduto", e.toString())
        }
    }

    private fun trataRetornoProduto() {
        // The returned choice is read from CarrinhoHook. A non-empty lista adds each product in
        // turn; otherwise the single hook.item is added, and addProduto ignores null. hook.reset()
        // runs only after all additions, so the same choice is not read again on a later return.
        try {
            val hook: CarrinhoHook = CarrinhoHook
            if(hook.lista != null && hook.lista!!.size > 0){
                for(p in hook.lista!!)
                    addProduto(p)
            } else
                addProduto(hook.item)

            hook.reset()
        } catch (ex: Exception) {
            Log.e("trataRetornoProduto", ex.toString())
        }
    }

    private fun trataRetornoFechaComanda(data: Intent) {
        // REQUEST_ENCERRA_FICA keeps this screen open: the comanda is reloaded by id so the new
        // closing data shows, and the reversal item, totals and result are refreshed.
        // REQUEST_ENCERRA_FECHA answers the caller and finishes. Any other "opcao" does nothing.
        try {
            if(data.hasExtra("acao")){
                val acao = data.getIntExtra("acao", 0)

                if(acao == Constants.ABRE_TELA_FECHA_COMANDA){
                    val rCode = data.getIntExtra("opcao", 0)

                    if(rCode == Constants.REQUEST_ENCERRA_FICA) {
                        // The comanda is reloaded from the DAO rather than patched in memory, so
                        // dataEncerramento and the totals reflect what the closing screen saved.
                        CarrinhoHook.comanda = if (CarrinhoHook.comanda != null)
                            ComandaDAO(this).buscaComanda(CarrinhoHook.comanda!!.id) else null
                        exibeMenuEstorna()
                        atualizaTotal()
                        setResultOk()
                    } else if(rCode == Constants.REQUEST_ENCERRA_FECHA) {
                        setResultOk()
                        finish()
                    }
                } else
                    ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
            } else
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)

        } catch (e: java.lang.Exception) {
            Log.e("funTrataRetornoResult", e.toString())
        }
    }

    private fun trataRetornoAdicional(data: Intent) {
        // The additions screen sends back the whole item as JSON under "item" and its row under
        // "pos". The row is replaced only when the item has a saved id above 0 and the row is 0 or
        // more; missing extras return silently. The local pos hides the field of the same name,
        // which setResultOk still uses.
        try {
            if(!data.hasExtra("item") || !data.hasExtra("pos"))
                return

            val item = Gson().fromJson(data.getStringExtra("item"), ItemComanda::class.java)
            val pos = data.getIntExtra("pos", -1)

            if(item.id > 0 && pos > -1) {
                recyclerItens?.alteraItem(item, pos)
                recyclerItens?.notifyItemChanged(pos)

                setResultOk()
                atualizaTotal()
            } else
                ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
        } catch (ex: Exception) {
            Log.e("trataRetornoProduto", ex.toString())
        }
    }

    private fun addProduto(item: ItemComanda?) {
        // Adds one picked product. It is refused when already on the comanda unless
        // config.addItemRepetido is set, and, with stock control, when stock is 0 or below unless
        // the product ignores stock. Otherwise the in-memory stock drops by one, the item is tied
        // to the comanda and saved, and the id that gravaItem returns becomes item.id. The row is
        // then shown and the result and totals are refreshed.
        try {
            if(item != null){
                val existe = ComandaDAO(this).buscaItemComanda(CarrinhoHook.comanda!!.id, item.produtoId)
                if(existe != null && !config.addItemRepetido){
                    val msg = getString(R.string.msgProdutoJaInformado).replace("#", item.descricao.toString())
                    // A separate Dialogs instance is passed along with the settings button, so
                    // that dialog can be closed from there without touching the activity's
                    // dialogs.
                    val dialogs = Dialogs(this)
                    dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.produtoJaInformado),
                        msg, binding.root, false)
                    dialogs.setPositive(getString(R.string.entendi)) { _: View? -> dialogs.cancelAd() }
                    dialogs.setNegative(getString(R.string.configuracoes), ComandaPayloadClickListener(this, dialogs, 0))
                    return
                } else if(config.controlaEstoque) {
                    // Elvis binds tighter than <=, so this reads (estoque ?: 0) <= 0. With no
                    // produto, naoConsideraEstoque == false is null == false, which is false, so
                    // the item passes. Example: estoque 0 with naoConsideraEstoque false is
                    // blocked, while estoque 3 passes.
                    if (item.produto?.estoque ?: 0
                            <= 0 && item.produto?.naoConsideraEstoque == false
                    ) {
                        val ntem = getString(R.string.produtoSemEstoque).replace(
                            "#",
                            item.descricao!!
                        )
                        ShowToast.simpleToast(ntem, this)
                        return
                    }
                }

                // Lowers the stock on the in-memory produto whenever a produto is attached and
                // counts stock, whatever config.controlaEstoque says; gravaItem receives that
                // setting separately.
                if(item.produto != null && !item.produto!!.naoConsideraEstoque)
                    item.produto!!.estoque -= 1

                item.comandaId = CarrinhoHook.comanda?.id ?: 0

                val updateItem = ComandaDAO(this).gravaItem(item, config.controlaEstoque, config.addItemRepetido)
                if(updateItem != null && updateItem > 0){
                    item.id = updateItem

                    // With no adapter or no rows, a new one-item list replaces comanda.itens and
                    // the adapter is rebuilt, which also swaps the empty-list message for the
                    // list. Otherwise the item is appended at the end and scrolled into view.
                    if(recyclerItens == null || recyclerItens?.itemCount == 0){
                        val lista = ArrayList<ItemComanda>()
                        lista.add(item)
                        CarrinhoHook.comanda!!.itens = lista
                        atualizaRecycler()
                    } else {
                        recyclerItens!!.addItem(item, recyclerItens!!.itemCount)
                        try {
                            // A failed scroll is only logged, so a save that already succeeded is
                            // not reported as an error.
                            binding.comandaRecycler.layoutManager!!.scrollToPosition(recyclerItens!!.itemCount - 1)
                        }catch (ex: Exception){
                            Log.e("scrollToPosition", ex.toString())
                        }
                    }

                    setResultOk()
                    atualizaTotal()
                } else
                    ShowToast.simpleToast(getString(R.string.erroGrava), this)
            }
        } catch (ex: Exception) {
            Log.e("trataRetornoProduto", ex.toString())
        }
    }

    private fun atualizaRecycler() {
        // Builds a new adapter over comanda.itens with a single column (span 1) and shows either
        // the list or the "no records" message. The adapter's click callback passes the position,
        // the item and the action code to trataClcik.
        binding.comandaRecycler.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(this, 1)
        binding.comandaRecycler.layoutManager = layoutManager

        recyclerItens = RecyclerItensComanda(CarrinhoHook.comanda!!.itens, config) { pos, item, acao -> trataClcik(pos, item, acao) }
        binding.comandaRecycler.adapter = recyclerItens

        if(binding.comandaRecycler != null && CarrinhoHook.comanda!!.itens != null && CarrinhoHook.comanda!!.itens!!.size > 0)
            mostraMsg(null)
        else
            mostraMsg(getString(R.string.nenhumRegistroEncontrado))
    }

    private fun trataClcik(pos: Int, item: ItemComanda, acao: Int) {
        // Every row action needs an open comanda; on a closed one only alertBloqueio shows. Adding
        // notes needs an active subscription from Configuracoes.assinaturaAtiva, or else
        // alertAcessoPro shows. setResultOk runs after any action, even one that only opens a
        // dialog or a child screen.
        try {
            if(CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty()) {
                if (acao == Constants.CLICK_ADD_ITEM) {
                    somaItem(item, pos)
                } else if (acao == Constants.CLICK_REMOVE_ITEM) {
                    subtraiItem(item, pos)
                } else if (acao == Constants.CLICK_DELETA_ITEM) {
                    alertConfirmaRemove(item)
                } else if (acao == Constants.CLICK_IMPRIMIR_ITEM) {
                    alertImprimeItem(item)
                } else if (acao == Constants.CLICK_ADD_COMENTARIO) {
                    if (Configuracoes.assinaturaAtiva(this))
                        alertAddObservacoes(pos, item)
                    else alertAcessoPro()
                } else if (acao == Constants.CLICK_EDIT) {
                    alertEditaProduto(item, pos)
                } else if (acao == Constants.CLICK_ADD_ADICIONAL) {
                    // The additions screen gets the item as JSON plus its row; an answer with acao
                    // ABRE_TELA_ADICIONA_ADICIONAL is handled by trataRetornoAdicional.
                    activityResult.launch(Intent(this, ActivityAdicionaAdicionais::class.java)
                        .putExtra("item", Gson().toJson(item))
                        .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
                        .putExtra("pos", pos))
                }

                setResultOk()
            } else
                alertBloqueio()
        } catch (ex: Exception) {
            Log.e("trataClcik", ex.toString())
        }
    }

    private fun alertAcessoPro() {
        // Shown in place of the notes dialog when no subscription is active.
        try {
            dialogs.alertAssinarPro(R.layout.alert_titulo_texto, getString(R.string.ativar_assinatura),
            getString(R.string.msgAlertAtivaPro), binding.root, false)
        } catch (ex: Exception) {
            Log.e("alertAcessoPro", ex.toString())
        }
    }

    private fun alertImprime() {
        // The saved printer MAC decides which dialog shows. With a MAC, the user chooses between
        // printing only the checked items and all items; with none, they are sent to settings. In
        // the message, "#" becomes the comanda description and "@" the printer name.
        try {
            val shared = Shareds(this)
            val impressoraNome = shared.getString(getString(R.string.TAG_IMPRESSORA_NOME))
            val impressoraMac = shared.getString(getString(R.string.TAG_IMPRESSORA_MAC))

            if(impressoraMac.isNotEmpty()) {
                val texto = getString(R.string.msgImprime)
                val terceiraParte = texto.replace("#", CarrinhoHook.comanda!!.descricao.toString())
                val quartaParte = terceiraParte.replace("@", impressoraNome)

                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.imprimirComanda), quartaParte,
                    binding.constraintTudo)
                dialogs.setNegative(getString(R.string.selecionados), ComandaLabelClickListener(this, impressoraMac, 0))
                dialogs.setPositive(getString(R.string.todos), ComandaLabelClickListener(this, impressoraMac, 1))
                dialogs.setCloseButton(ComandaClickListener(this, 12))
            } else {
                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.selecionar_impressora), getString(R.string.msgSelecionarImpressora),
                    binding.constraintTudo)
                dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 14))
                dialogs.setPositive(getString(R.string.configuracoes), ComandaClickListener(this, 15))
            }
        } catch (ex: Exception) {
            Log.e("alertImprime", ex.toString())
        }
    }

    private fun alertImprimeItem(item: ItemComanda) {
        // Runs the same MAC check as alertImprime for a single item; "#" in the question becomes
        // the item description, and the print button carries the MAC and the item.
        try {
            val shared = Shareds(this)
            val impressoraMac = shared.getString(getString(R.string.TAG_IMPRESSORA_MAC))
            var msg = getString(R.string.deseja_imprimir_este_item)
            msg = msg.replace("#", item.descricao.toString())
            if(impressoraMac.isNotEmpty()) {
                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.imprimirItem), msg,
                    binding.constraintTudo)
                dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 0))
                dialogs.setPositive(getString(R.string.imprimir), ClickDispatcher(this, impressoraMac, item, 3))
            } else {
                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.selecionar_impressora),
                    getString(R.string.msgSelecionarImpressora), binding.constraintTudo)
                dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 19))
                dialogs.setPositive(getString(R.string.configuracoes), ComandaClickListener(this, 1))
            }
        } catch (ex: Exception) {
            Log.e("alertImprime", ex.toString())
        }
    }

    private fun alertConfirmaEntrega(){
        // Offers to mark all items or only the checked ones as delivered, plus a close button; it
        // runs whether the comanda is open or closed.
        dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.confirmarEntrega),
            getString(R.string.msgConfirmaEntrega), binding.root)
        dialogs.setCloseButton(ComandaClickListener(this, 5))
        dialogs.setNegative(getString(R.string.todos), ComandaClickListener(this, 6))
        dialogs.setPositive(getString(R.string.selecionados), ComandaClickListener(this, 7))
    }

    private fun alertEditaProduto(item: ItemComanda, pos: Int) {
        try {
            // Asks for a new unit price for the item. The field found in the dialog, which may be
            // null, goes with the item and its row to the ClickDispatcher from the adicionais
            // package, which is a different class from the one imported at the top.
            if(CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty()) {
                dialogs.alertLayout(R.layout.alert_titulo_edt, getString(R.string.alterarProduto),
                    getString(R.string.msgAlterarProduto),
                    binding.constraintTudo, true)
                val edt = dialogs.ad?.findViewById<EditText>(R.id.alert_edt)
                val tip = dialogs.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
                if (edt != null && tip != null) {
                    // These flags accept signed decimal input such as -3 or 12.5; the hint shows
                    // the current valor, formatted.
                    edt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    tip.hint = Uteis.formataValor(item.valor)
                }

                dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 11))
                dialogs.setPositive(getString(R.string.alterar), ricci.android.comandasocket.activities.adicionais.ClickDispatcher(edt, this, item, pos, 2))
            } else
                alertBloqueio()
        } catch (ex: Exception) {
            Log.e("alertConfirmaRemove", ex.toString())
        }
    }

    private fun alertPorcentagemGarcom() {
        try {
            // The title is the configurable config.descPorcentagemGarcom, and the field is
            // pre-filled with the current percentage; it accepts unsigned decimal input.
            dialogs.alertLayout(R.layout.alert_titulo_edt, config.descPorcentagemGarcom,
                getString(R.string.msgPctGarcom), binding.constraintTudo, true)
            // dialogs.ad!! needs the dialog that alertLayout built; when it is missing, the
            // exception is logged and no buttons are set.
            val edt = dialogs.ad!!.findViewById<EditText>(R.id.alert_edt)
            val tip = dialogs.ad!!.findViewById<TextInputLayout>(R.id.alert_tip)
            tip?.hint = getString(R.string.porcentagem)
            edt?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            if (CarrinhoHook.comanda!!.valPorcentagemGarcom != null && edt != null)
                edt.setText(CarrinhoHook.comanda!!.valPorcentagemGarcom.toString())

            dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 4))
            dialogs.setPositive(getString(R.string.salvar), ComandaTextClickListener(edt, this, 0))
        } catch (ex: Exception) {
            Log.e("alertPorcentagemGarcom", ex.toString())
        }
    }

    private fun alertDeconto() {
        // Follows the same steps as alertPorcentagemGarcom for the comanda's discount, pre-filled
        // when a discount already exists.
        try {
            dialogs.alertLayout(R.layout.alert_titulo_edt, getString(R.string.desconto),
                getString(R.string.msgDesconto), binding.constraintTudo, true)
            val edt = dialogs.ad!!.findViewById<EditText>(R.id.alert_edt)
            val tip = dialogs.ad!!.findViewById<TextInputLayout>(R.id.alert_tip)
            tip?.hint = getString(R.string.desconto)
            edt?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            if (CarrinhoHook.comanda!!.desconto != null && edt != null)
                edt.setText(CarrinhoHook.comanda!!.desconto.toString())

            dialogs.setNegative(getString(R.string.cancelar), ComandaClickListener(this, 18))
            dialogs.setPositive(getString(R.string.salvar), ComandaTextClickListener(edt, this, 1))
        } catch (ex: Exception) {
            Log.e("alertPorcentagemGarcom", ex.toString())
        }
    }

    // <editor-fold desc="PRINTER">
    internal fun resultadoImpressao(resultado: Boolean) {
        // A failure shows a dialog on its own Dialogs instance, so the activity's dialogs is left
        // alone; success shows a toast. With config.desconectaAposImpressao set, the Bluetooth
        // link is closed either way, including when showing the result throws.
        try {
            if (!resultado) {
                val dialogs = Dialogs(this)
                dialogs.alertLayout(R.layout.alert_titulo_texto, getString(R.string.opss),
                    getString(R.string.msgFalhaImprime), binding.constraintTudo, true)
                dialogs.setNegative(null, null)
                dialogs.setPositive(getString(R.string.voltar)) { _ ->  dialogs.cancelAd() }
            } else
                ShowToast.simpleToast(getString(R.string.impressao_enviada), this)

            if(config.desconectaAposImpressao)
                printer.disconnectBT()

        } catch (ex: java.lang.Exception) {
            ShowToast.simpleToast(ex.toString(), this)

            if(config.desconectaAposImpressao)
                printer.disconnectBT()
        }
    }

    internal fun conectaImpressora(macImpressora: String): Boolean {
        // Returns true only when a connection opens. An already connected socket is opened again
        // as it is; otherwise the device is first looked up by MAC and opened only when found. Any
        // exception gives false.
        var conectada = false
        try {
            if (printer.bluetoothSocket != null && printer.bluetoothSocket!!.isConnected) {
                if (printer.openBluetoothPrinter(this))
                    conectada = true
            } else if (printer.findBluetoothDevice(macImpressora, this)) {
                try {
                    conectada = printer.openBluetoothPrinter(this)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        return conectada
    }

    private fun imprimePedido(macImpressora: String, todos: Boolean) {
        try {
            var checks = 0

            if(!todos) {
                if(CarrinhoHook.comanda != null && CarrinhoHook.comanda?.itens != null){
                    for(item in CarrinhoHook.comanda!!.itens!!) {
                        if (item != null && item.checked)
                            checks++
                    }
                }

                if(checks == 0) {
                    ShowToast.simpleToast(getString(R.string.nenhumRegistroSelecionado), this)
                    return
                }
            }

            try {
                if(CarrinhoHook.comanda!!.itens != null && CarrinhoHook.comanda!!.itens!!.size > 0) {
                    val texto = TextoImpressao.formataModeloPadrao(this, CarrinhoHook.comanda, config, todos)

                    val bitmap: Bitmap? = if (ConfiguracoesHook.configuracoes.imprimeQRPix) PrintImage.getQRCode(ConfiguracoesHook.configuracoes.pix) else null
                    asyncPrint(macImpressora, texto, bitmap)
                } else
                    ShowToast.simpleToast(getString(R.string.semItensParaImprimir), this)
            } catch (ex: java.lang.Exception){
                ShowToast.simpleToast(ex.toString(),this)
            }
        } catch (ex: java.lang.Exception){
            Log.e("imprimePedido",ex.toString())
        }
    }

    private fun imprimeItem(macImpressora: String, item: ItemComanda) {
        // Prints one item's ticket with no QR code; the comanda must still hold at least one item.
        try {
            if (CarrinhoHook.comanda!!.itens != null && CarrinhoHook.comanda!!.itens!!.size > 0) {
                val texto = TextoImpressao.formataModeloPadraoItem(this, config, CarrinhoHook.comanda, item)

                asyncPrint(macImpressora, texto, null)
            } else
                ShowToast.simpleToast(getString(R.string.semItensParaImprimir), this)
        } catch (ex: java.lang.Exception) {
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    private fun imprimeItemFicha(macImpressora: String, item: ItemComanda) {
        // Ticket printing runs straight on the IO dispatcher instead of through asyncPrint, so no
        // loading dialog is shown.
        try {
            // The check uses the raw quantity, so 0.5 passes it, no ticket is printed, and the
            // print is reported as failed.
            if (item.quantidade > 0) {
                GlobalScope.launch(Dispatchers.IO) {
                    // one ticket per unit of the item, each printed with quantity 1
                    imprimeItemFicha(item, this@ActivityComanda, macImpressora)
                }
            } else
                ShowToast.simpleToast(getString(R.string.semItensParaImprimir),this)
        } catch (ex: java.lang.Exception) {
            ShowToast.simpleToast(ex.toString(),this)
        }
    }

    private fun asyncPrint(macImpressora: String, texto: String, bitmap: Bitmap?) {
        // The loading dialog replaces whatever the activity's dialogs showed. The Bluetooth work
        // runs in GlobalScope on Dispatchers.IO, which is not tied to this activity's lifecycle.
        try {
            dialogs.alertLoad("Comunicando com a impressora", binding.root)
            // Connects, prints the text (then the Pix caption and QR code) and reports on the UI thread.
            GlobalScope.launch(Dispatchers.IO) {
                asyncPrint(this@ActivityComanda, macImpressora, texto, bitmap)
            }
        } catch (ex: Exception){
            // Only a failure to start the work lands here; exceptions inside the coroutine are not
            // caught by this block.
            ShowToast.simpleToast(getString(R.string.msgFalhaImprime),this)
            dialogs.cancelAd()
        }
    }

    internal fun imprime(texto: String) : Boolean {
        // Passes on the result of printData; an exception counts as false.
        try{
            return printer.printData(texto)
        } catch (ex: Exception) {
            Log.e("imprime", ex.toString())
        }

        return false
    }
    // </editor-fold>

    private fun init() {
        // Order matters: config must exist before anything reads it, dialogs before any alert, and
        // recebeComanda must fill CarrinhoHook.comanda before the totals, the title and the list
        // read it. An exception stops the remaining steps and is only logged.
        try {
            ConfiguracoesHook.setLandiscape(this)
            config = ConfiguracoesHook.init(this)
            dialogs = Dialogs(this)

            // The add button can be dragged within constraintTudo and still opens the product
            // picker on click.
            MoveButton().enableDraggable(binding.activityComandaFab, binding.constraintTudo)
            binding.activityComandaFab.setOnClickListener(ComandaClickListener(this, 13))

            recebeComanda()
            atualizaTotal()
            openPrinter()

            if(CarrinhoHook.comanda != null)
                title = CarrinhoHook.comanda!!.descricao
            atualizaRecycler()
        } catch (ex: Exception) {
            Log.e("init", ex.toString())
        }
    }

    private fun atualizaTotal() {
        // Recomputes the footer from CarrinhoHook.comanda. Example: a total of 100.00 with
        // payments of 30.00 shows 30.00 paid and 70.00 remaining; with no payments both rows are
        // hidden. The waiter-percentage row needs config.exibePorcentagemNaComanda and a value
        // above 0, and the discount row needs a discount above 0; null counts as 0.
        try {
            if(CarrinhoHook.comanda != null) {
                val total = CarrinhoHook.comanda!!.calculaTotal(config)
                binding.comandaTvTotal.text = Uteis.formataValor(total)

                val totalJaPago = Pagamento.calculaTotal(CarrinhoHook.comanda?.pagamentos)
                if(totalJaPago > 0.0) {
                    binding.tvTotalJaPago.text = Uteis.formataValor(totalJaPago)
                    binding.tvTotalRestante.text = Uteis.formataValor(total - totalJaPago)

                    binding.linearJaPago.visibility = View.VISIBLE
                    binding.linearRestante.visibility = View.VISIBLE
                } else {
                    binding.linearJaPago.visibility = View.GONE
                    binding.linearRestante.visibility = View.GONE
                }
            } else
                binding.comandaTvTotal.text = Uteis.formataValor(0.0)


            if(config.exibePorcentagemNaComanda) {
                binding.tvDescPctGarcom.text = config.descPorcentagemGarcom
                if ((CarrinhoHook.comanda?.valPorcentagemGarcom ?: 0.0) > 0.0) {
                    binding.tvTotalPctGarcom.text = Uteis.formataValor(CarrinhoHook.comanda?.calculaPorcentagemGarcom(config,true) ?: 0.0)
                    binding.linearPctGarcom.visibility = View.VISIBLE
                } else binding.linearPctGarcom.visibility = View.GONE
            } else binding.linearPctGarcom.visibility = View.GONE

            if((CarrinhoHook.comanda?.desconto ?: 0.0) > 0.0){
                binding.tvTotalDesconto.text = Uteis.formataValor(CarrinhoHook.comanda?.desconto ?: 0.0)
                binding.linearDesconto.visibility = View.VISIBLE
            } else binding.linearDesconto.visibility = View.GONE

        } catch (ex: Exception) {
            Log.e("atualizaTotal", ex.toString())
        }
    }

    private fun openPrinter() {
        // Reopens a socket only when one exists and is disconnected; with no socket yet, nothing
        // happens until conectaImpressora looks the device up.
        try {
            val bluetoothSocket = printer.bluetoothSocket
            if(bluetoothSocket != null && !bluetoothSocket.isConnected)
                printer.openBluetoothPrinter(this)
        } catch (ex: java.lang.Exception) {
            ShowToast.simpleToast(getString(R.string.falha_conexao_impressora),this)
        }
    }

    private fun somaItem(item: ItemComanda, pos: Int) {
        // Adds one unit. With stock control, the produto is reloaded first so the check uses the
        // stored stock; when that stock is 0 or below and counts, a toast shows and the quantity
        // stays, though the item is still saved. Example: estoque 2 gives quantity +1 and estoque
        // 1. When the save fails, the quantity and stock are put back.
        try{
            if(config.controlaEstoque) {
                item.produto = ProdutoDAO(this).buscaProduto(item.produtoId)
                if (item.produto!!.estoque <= 0 && !item.produto!!.naoConsideraEstoque) {
                    ShowToast.simpleToast(getString(R.string.produtoSemEstoque).replace("#", item.descricao!!), this)
                } else {
                    item.quantidade += 1
                    if (!item.produto!!.naoConsideraEstoque)
                        item.produto!!.estoque -= 1
                }
            } else
                item.quantidade += 1

            val update = ComandaDAO(this).gravaItem(item, config.controlaEstoque, config.addItemRepetido)
            if(update != null && update > 0) {
                atualizaTotal()
                recyclerItens!!.alteraItem(item, pos)
                // Keeps comanda.itens pointing at the adapter's list, so later prints and totals
                // see this row.
                CarrinhoHook.comanda?.itens = recyclerItens?.itens
            } else {
                ShowToast.simpleToast(getString(R.string.erroAtualizar), this)
                item.quantidade -= 1
                item.produto!!.estoque += 1
            }
        } catch (ex: java.lang.Exception) {
            Log.e("somaItem", ex.toString())
        }
    }

    private fun subtraiItem(item: ItemComanda, pos: Int) {
        // Removes one unit while the quantity is above 0; at quantity 0 nothing happens, and the
        // row stays even at 0. With stock control, the reloaded produto gets its unit back.
        // Example: quantity 1 with estoque 4 becomes 0 and 5.
        try{
            if(item.quantidade > 0){
                if(config.controlaEstoque) {
                    item.produto = ProdutoDAO(this).buscaProduto(item.produtoId)
                    item.produto!!.estoque += 1
                }

                item.quantidade -= 1
                val update = ComandaDAO(this).gravaItem(item, config.controlaEstoque, config.addItemRepetido)
                if(update != null && update > 0) {
                    atualizaTotal()
                    recyclerItens!!.alteraItem(item, pos)
                    CarrinhoHook.comanda?.itens = recyclerItens?.itens
                } else {
                    ShowToast.simpleToast(getString(R.string.erroAtualizar), this)
                    item.quantidade += 1
                    item.produto!!.estoque -= 1
                }
            }
        } catch (ex: java.lang.Exception) {
            Log.e("subtraiItem", ex.toString())
        }
    }

    internal fun deleteProduto(item: ItemComanda) {
        // Deletes through deletaItemComanda, which also gets the stock and repeat settings. On
        // success, the row leaves the adapter, the open dialog closes, the result and totals
        // refresh, and comanda.itens is set from the adapter's list.
        try {
            val deleteItem = ComandaDAO(this).deletaItemComanda(item,config.controlaEstoque, config.addItemRepetido)
            if(deleteItem) {
                recyclerItens!!.removeItem(item)
                ShowToast.simpleToast(getString(R.string.itemExcluido), this)

                dialogs.cancelAd()
                setResultOk()
                atualizaTotal()
                CarrinhoHook.comanda?.itens = recyclerItens?.itens
            } else ShowToast.simpleToast(getString(R.string.erroExcluir), this)
        } catch (ex: java.lang.Exception) {
            ShowToast.simpleToast(ex.toString(), this)
        }
    }

    private fun confirmaEntrega(todos: Boolean){
        try {
            val dao = ComandaDAO(this)

            if(CarrinhoHook.comanda?.itens != null) {
                for (item in CarrinhoHook.comanda!!.itens!!) {
                    if(todos) {
                        item?.dataEntrega = item?.dataEntrega ?: Uteis.dataAtual("yyyy-MM-dd HH:mm:ss")
                        dao.gravaItem(item, config.controlaEstoque, config.addItemRepetido)
                    } else {
                        if(item != null && item.checked) {
                            item.dataEntrega = item.dataEntrega ?: Uteis.dataAtual("yyyy-MM-dd HH:mm:ss")
                            dao.gravaItem(item, config.controlaEstoque, config.addItemRepetido)
                        }
                    }
                }
            }

            recyclerItens?.notifyItemRangeChanged(0, recyclerItens?.itemCount ?: 0)
        } catch (ex: java.lang.Exception) {
            ShowToast.simpleToast("Falha ao confirmar entrega", this)
        }
    }

    private fun setResultOk(){
        // Answers the caller only when pos is 0 or more. It may run many times, and the result
        // from the last call before finishing is the one the caller gets.
        try {
            if (pos >= 0) {
                // A copy of the incoming intent is used as the result, and in it the int id under
                // "comanda" is replaced by the whole comanda as a JSON string, sent back with the
                // list position so the caller can update that row.
                val resultado = Intent(intent)
                resultado.putExtra("comanda", Gson().toJson(CarrinhoHook.comanda))
                resultado.putExtra("posicao", pos)
                setResult(RESULT_OK, resultado)
            }
        } catch (ex: Exception) {
            Log.e("setResultOk", ex.toString())
        }
    }

    private fun share(texto: String){
        // Hands the text to the system share chooser as text/plain.
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, texto)

            startActivity(Intent.createChooser(sharingIntent, getString(R.string.compartilharCom)))
        } catch (ex: Exception) {
            Log.e("compartilhar", ex.toString())
        }
    }

    private fun mostraMsg(msg: String?) {
        // null shows the list and hides the message view; any text hides the list and shows that
        // text.
        try {
            if(msg == null) {
                binding.comandaRecycler.visibility = View.VISIBLE
                binding.comandaTvSemDado.visibility = View.GONE
            } else {
                binding.comandaRecycler.visibility = View.GONE
                binding.comandaTvSemDado.visibility = View.VISIBLE
                binding.comandaTvSemDado.text = msg
            }
        } catch (ex: Exception) {
            Log.e("mostraMsg", ex.toString())
        }
    }

    /**
     * Entry points that take the activity as a parameter; being in the companion, they can call
     * its private members, such as imprimePedido and deleteProduto. Many of them only close the
     * shared dialog.
     */
    companion object {
        @JvmStatic
        fun cancelEstornoDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * Clears the closing on a clone and saves the clone. Only when grava returns an id above 0
         * is dataEncerramento cleared on the live comanda, so a failed save leaves it closed. The
         * result and the reversal item are then refreshed.
         */
        @JvmStatic
        fun confirmEstorno(activity: ActivityComanda, v: View?) {
            with(activity) {
                val estorna = CarrinhoHook.comanda?.clone()
                estorna?.dataEncerramento = null
                val update = ComandaDAO(this).grava(estorna)
                val msg = if (update != null && update > 0){
                    CarrinhoHook.comanda?.dataEncerramento = estorna?.dataEncerramento
                    setResultOk()
                    exibeMenuEstorna()
                    getString(R.string.estornadaComSucesso)
                }
                else getString(R.string.falhaEstorno)
                ShowToast.simpleToast(msg, this)
                dialogs.cancelAd()
            }
        }

        @JvmStatic
        fun cancelBloqueioDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun cancelObservacoesDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun cancelRemoveDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun confirmRemoveItem(activity: ActivityComanda, item: ItemComanda, v: View?) {
            with(activity) {
                // asks for the password first when one is configured
                if (ConfiguracoesHook.checkPassword())
                    ConfiguracoesHook.alertSenha(this, ActivityComandaRemoveItemAction(this, item))
                else
                    deleteProduto(item)
            }
        }

        @JvmStatic
        fun cancelCompartilharDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun shareComanda(activity: ActivityComanda, v: View?) {
            with(activity) {
                share(TextoImpressao.formataModeloPadrao(this, CarrinhoHook.comanda, config, true))
                dialogs.cancelAd()
            }
        }

        /**
         * Closes the Dialogs instance passed in, not the activity's. Settings open through
         * activityResult, so a RESULT_OK answer reaches trataRetorno.
         */
        @JvmStatic
        fun openConfigFromAddProduto(activity: ActivityComanda, dialogs: Dialogs, v: View?) {
            with(activity) {
                activityResult.launch(Intent(this, ActivityConfiguracoes::class.java))
                dialogs.cancelAd()
            }
        }

        /**
         * Closes the question first, then prints only the checked items.
         */
        @JvmStatic
        fun printPedidoUnchecked(activity: ActivityComanda, impressoraMac: String, v: View?) {
            with(activity) {
                dialogs.cancelAd()
                imprimePedido(impressoraMac, false)
            }
        }

        /**
         * Closes the question first, then prints every item.
         */
        @JvmStatic
        fun printPedidoAll(activity: ActivityComanda, impressoraMac: String, v: View?) {
            with(activity) {
                dialogs.cancelAd()
                imprimePedido(impressoraMac, true)
            }
        }

        @JvmStatic
        fun dismissImprimeDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun cancelImprimeDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * Settings open with startActivity, so no answer comes back and config is not read again
         * on return.
         */
        @JvmStatic
        fun openConfigFromImprime(activity: ActivityComanda, v: View?) {
            with(activity) {
                dialogs.cancelAd()
                startActivity(Intent(this, ActivityConfiguracoes::class.java))
            }
        }

        @JvmStatic
        fun cancelImprimeItemDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * The ticket mode is read from ConfiguracoesHook.configuracoes at click time: one ticket
         * per unit, or a single print of the item.
         */
        @JvmStatic
        fun onItemComandaClick(activity: ActivityComanda, impressoraMac: String, item: ItemComanda, v: View?) {
            with(activity) {
                dialogs.cancelAd()
                if (ConfiguracoesHook.configuracoes.imprimeItemEspecificoFicha)
                    imprimeItemFicha(impressoraMac, item)
                else
                    imprimeItem(impressoraMac, item)
            }
        }

        @JvmStatic
        fun dismissImprimeItemAlert(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        @JvmStatic
        fun openConfigFromImprimeItem(activity: ActivityComanda, v: View?) {
            with(activity) {
                dialogs.cancelAd()
                startActivity(Intent(this, ActivityConfiguracoes::class.java))
            }
        }

        @JvmStatic
        fun cancelEntregaDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * Stamps and saves every item, then closes the dialog.
         */
        @JvmStatic
        fun confirmEntregaTodos(activity: ActivityComanda, v: View?) {
            with(activity) {
                confirmaEntrega(true)
                dialogs.cancelAd()
            }
        }

        @JvmStatic
        fun refuseEntrega(activity: ActivityComanda, v: View?) {
            with(activity) {
                confirmaEntrega(false)
                dialogs.cancelAd()
            }
        }

        @JvmStatic
        fun cancelEditaProdutoDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * Commas become points before parsing, so "12,50" gives 12.5 and "-3" gives -3.0, while
         * empty or unparsable text marks the field invalid and keeps the dialog open. When the
         * save fails, the previous valor is restored on the in-memory item.
         */
        @JvmStatic
        fun saveEditedProduto(edt: EditText?, activity: ActivityComanda?, itemEditado: ItemComanda?, pos: Int, v: View?) {
            val item = itemEditado!!
            with(activity!!) {
                if (edt != null) {
                    try {
                        val texto = edt.text.toString().trim()
                        if (texto.isEmpty())
                            edt.error = getString(R.string.campoInvalido)
                        else {
                            val novoValor = texto.replace(',', '.').toDoubleOrNull()
                            if (novoValor == null)
                                edt.error = getString(R.string.campoInvalido)
                            else {
                                val valorAnterior = item.valor
                                item.valor = novoValor
                                val update = ComandaDAO(this).gravaItem(item, config.controlaEstoque, config.addItemRepetido)
                                if (update != null && update > 0) {
                                    recyclerItens?.alteraItem(item, pos)
                                    dialogs.cancelAd()
                                    setResultOk()
                                    atualizaTotal()
                                } else {
                                    item.valor = valorAnterior
                                    dialogs.cancelAd()
                                    ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), this)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ShowToast.simpleToast(ex.toString(), this)
                        dialogs.cancelAd()
                    }
                } else {
                    dialogs.cancelAd()
                    ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), this)
                }
            }
        }

        @JvmStatic
        fun cancelPctGarcomDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * Stores the parsed percentage: "10,5" becomes 10.5, while empty or unparsable text stores
         * null, which atualizaTotal treats as 0 and so hides the row. The dialog closes whatever
         * grava returns.
         */
        @JvmStatic
        fun savePctGarcom(edt: EditText?, activity: ActivityComanda, v: View?) {
            with(activity) {
                if (edt != null) {
                    val texto = edt.text.toString().trim()
                    CarrinhoHook.comanda!!.valPorcentagemGarcom = texto.replace(',', '.').toDoubleOrNull()
                    ComandaDAO(this).grava(CarrinhoHook.comanda)
                    setResultOk()
                    atualizaTotal()
                    dialogs.cancelAd()
                } else
                    ShowToast.simpleToast(getString(R.string.falha), this)
            }
        }

        @JvmStatic
        fun cancelDescontoDialog(activity: ActivityComanda, v: View?) = activity.dialogs.cancelAd()

        /**
         * Parses the same way as savePctGarcom: "5,00" stores 5.0 and shows the discount row,
         * while empty text stores null and hides it.
         */
        @JvmStatic
        fun saveDesconto(edt: EditText?, activity: ActivityComanda, v: View?) {
            with(activity) {
                if (edt != null) {
                    val texto = edt.text.toString().trim()
                    CarrinhoHook.comanda!!.desconto = texto.replace(',', '.').toDoubleOrNull()
                    ComandaDAO(this).grava(CarrinhoHook.comanda)
                    setResultOk()
                    atualizaTotal()
                    dialogs.cancelAd()
                } else
                    ShowToast.simpleToast(getString(R.string.falha), this)
            }
        }

        /**
         * Picks the entry screen from the settings: the barcode reader when iniciaCodigoBarras is
         * set, else categories when utilizaCategorias is set, else the plain product list. All
         * three go through activityResult, so the choice comes back to trataRetorno; a closed
         * comanda shows alertBloqueio instead.
         */
        @JvmStatic
        fun openProductPicker(activity: ActivityComanda, v: View?) {
            with(activity) {
                if (CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty()) {
                    if (config.iniciaCodigoBarras)
                        activityResult.launch(Intent(this, ActivityLeBarras::class.java)
                            .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
                    else if (config.utilizaCategorias)
                        activityResult.launch(Intent(this, ActivityCategoria::class.java)
                            .putExtra("tipo", Constants.ABRE_TELA_PRODUTO))
                    else
                        activityResult.launch(Intent(this, ActivityListaProdutos::class.java)
                            .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
                } else
                    alertBloqueio()
            }
        }
    }
}
