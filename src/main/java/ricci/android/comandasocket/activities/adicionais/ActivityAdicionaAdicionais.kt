/*
 * Lets the user view one order item and add or remove its extras, keeping the item's running total
 * and the result returned to the calling screen current. The item and its position arrive as a
 * JSON string and an int in the launching intent, and are parsed before anything is drawn. Adding
 * goes out to ActivityListaAdicionais; the picked extra comes back through the result callback, is
 * saved through ComandaDAO, and is then put into the item's list and the adapter. Deleting goes
 * through a confirmation dialog, and the database row goes before the list entry. After each
 * successful change the whole item is serialized again as this screen's result.
 */
package ricci.android.comandasocket.activities.adicionais

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.ActivityAdicionaAdicionaisBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Adicionais
import ricci.android.comandasocket.models.AdicionaisItemComanda
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.recycler.RecyclerAdicionalItemComanda
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.MoveButton
import ricci.android.comandasocket.utils.Uteis

class ActivityAdicionaAdicionais : AppCompatActivity() {
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the Activity Result API requires; only RESULT_OK replies reach trataRetorno.
     */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK)
            trataRetorno(result.data)
    }

    lateinit var binding: ActivityAdicionaAdicionaisBinding
    lateinit var dialogs: Dialogs
    /**
     * Set only by pegaItem; it stays null when the launching intent lacks either extra.
     */
    private var itemComanda: ItemComanda? = null
    private var recyclerAdicionais: RecyclerAdicionalItemComanda? = null
    /**
     * Position of the item in the caller's list, echoed back unchanged in setResultOk; -1 means
     * none was received.
     */
    var pos: Int = -1


    /**
     * Builds its own Dialogs instance, separate from the field, and puts the extra's description
     * in place of "#" in the confirmation text.
     */
    private fun alertDelete(adiconais: AdicionaisItemComanda, pos: Int) {
        val dialogs = Dialogs(this)
        dialogs
            .alertLayout(
                R.layout.alert_titulo_texto,
                titulo = getString(R.string.excluir_item),
                texto = this.getString(R.string.msgExcluiAdicional).replace("#",adiconais.descricao),
                binding.root
            )
        dialogs.setNegative(getString(R.string.cancelar)) {
                cancelDialog(dialogs, it)
            }
        // The positive button gets a ClickDispatcher built from this activity, the extra, its
        // position and this same dialog.
        dialogs.setPositive(getString(R.string.excluir), ClickDispatcher(this, adiconais, pos, dialogs))
    }

    /**
     * Builds a new adapter over the item's current list on every call, so it is used both for the
     * first display and to rebuild after the list object is replaced.
     */
    private fun atualizaRecycler() {
        binding.content.recycler.setHasFixedSize(true)
        val llm =
            GridLayoutManager(this, 1)
        binding.content.recycler.layoutManager = llm
        recyclerAdicionais = RecyclerAdicionalItemComanda(itemComanda?.adicionais) { posicao, auxAdicional, acao ->
                trataClick(posicao, auxAdicional, acao)
            }
        binding.content.recycler.adapter = recyclerAdicionais

        // A null list and an empty list both show the "no records" message; null for mostraMsg
        // means show the list. The !! throws if no item was loaded, and the caller's catch turns
        // that into a toast.
        if (itemComanda!!.adicionais != null && itemComanda!!.adicionais?.size ?: 0 > 0)
            mostraMsg(null)
        else
            mostraMsg(getString(R.string.nenhumRegistroEncontrado))
    }

    /**
     * Recomputes the total from the whole item, so it already includes any extra just added or
     * removed.
     */
    private fun atualizaTotal() {
        try {
            binding.tvValor.text = Uteis.formataValor(ItemComanda.calculaTotal(itemComanda))
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun buscaAdicionais() {
        try {
            // Without a saved item (null or id of 0 or less) extras cannot be attached, so nothing
            // is launched.
            if (itemComanda == null || itemComanda!!.id <= 0) {
                ShowToast.simpleToast(getString(R.string.selecione_um_item), this)
                return
            }
            // The product's category id lets the list screen filter by category, and the "tipo"
            // extra asks it for selection mode.
            val intent = Intent(this, ActivityListaAdicionais::class.java)
                .putExtra("categoria", itemComanda!!.produto?.categoria?.id)
                .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM)
            activityResult.launch(intent)
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this@ActivityAdicionaAdicionais)
        }
    }

    private fun exibeItem() {
        try {
            binding.tvDescricao.text = itemComanda?.produto?.descricao
            // Observations are hidden when null or empty, and shown otherwise.
            if (itemComanda?.observacoes != null && itemComanda?.observacoes != "")
                binding.tvObservacoes.visibility = View.VISIBLE
            else
                binding.tvObservacoes.visibility = View.GONE

            binding.tvObservacoes.text = itemComanda?.observacoes
            binding.tvValor.text = Uteis.formataValor(ItemComanda.calculaTotal(itemComanda))
            binding.tvAviso.text = getString(R.string.incluirAdicionaisItem)
                .replace("#",itemComanda?.produto?.descricao ?: "")
            atualizaRecycler()
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * pegaItem must run before exibeItem, because every display step reads itemComanda.
     */
    private fun init() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            pegaItem()
            exibeItem()
            val moveButton = MoveButton()
            moveButton.enableDraggable(binding.floatingActionButton2, binding.constraintTudo)
            binding.floatingActionButton2.setOnClickListener {
                onAddButtonClick(this, it)
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun mostraMsg(msg: String?) {
        try {
            if (msg == null) {
                binding.content.recycler.visibility = View.VISIBLE
                binding.content.constraintSemDado.visibility = View.GONE
            } else {
                binding.content.recycler.visibility = View.GONE
                binding.content.constraintSemDado.visibility = View.VISIBLE
                binding.content.tvSemDado.text = msg
            }
        } catch (e: Exception){
            Log.e("mostraMsg", e.toString())
        }
    }

    /**
     * Both "item" and "pos" must be present; with only one, nothing is parsed and pos stays -1.
     */
    private fun pegaItem() {
        try {
            if (intent.hasExtra("item") && intent.hasExtra("pos")) {
                itemComanda = Gson().fromJson(
                    intent.getStringExtra("item"),
                    ItemComanda::class.java
                )
                pos = intent.getIntExtra("pos", -1)
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Called after every successful insert or delete as well as on Up, so even a plain back press
     * returns RESULT_OK with the latest item once something has changed.
     */
    private fun setResultOk() {
        try {
            val intent = Intent()
            intent.putExtra("item", Gson().toJson(itemComanda))
            intent.putExtra("pos", pos)
            // Tells the caller that this reply comes from the add-extras screen.
            intent.putExtra("acao", Constants.ABRE_TELA_ADICIONA_ADICIONAL)
            this.setResult(RESULT_OK, intent)
        }catch (e: Exception){
            Log.e("setResultOk",e.toString())
        }
    }

    /**
     * Only the ABRE_TELA_CADASTRA_ADICIONAL action is handled. Any other action is ignored without
     * a message, and a missing intent or a missing action shows a failure toast.
     */
    private fun trataRetorno(data: Intent?) {
        try {
            if (data != null && data.hasExtra("acao")) {
                when (data.getIntExtra("acao", 0)) {
                    Constants.ABRE_TELA_CADASTRA_ADICIONAL -> {
                        if (data.hasExtra("adicional")) {
                            val adicional: Adicionais = Gson().fromJson(
                                data.getStringExtra("adicional"),
                                Adicionais::class.java
                            )

                            val posi = data.getIntExtra("pos",-1)
                            // A picked extra with id 0 or less is dropped without a message.
                            if (adicional.id > 0) {
                                // Copies description, price and cost into a new line linked to
                                // this item, so later edits to the extra itself do not change this
                                // order line.
                                val auxItem = AdicionaisItemComanda()
                                auxItem.itemId = itemComanda?.id ?: 0
                                auxItem.descricao = adicional.descricao
                                auxItem.valor = adicional.valor
                                auxItem.custo = adicional.custo
                                // The stock-control setting is passed so the DAO can adjust stock
                                // along with the insert; a null or non-positive id counts as
                                // failure and shows a toast.
                                val id = ComandaDAO(this).gravaAdicionalItem(
                                    auxItem,
                                    ConfiguracoesHook.configuracoes.controlaEstoque
                                )

                                if (id != null && id > 0) {
                                    auxItem.id = id
                                    if (recyclerAdicionais != null && recyclerAdicionais!!.itemCount > 0) {
                                        // A position from the list screen replaces that entry;
                                        // otherwise the new line goes in front. For example, with
                                        // two lines and posi -1 the new one becomes index 0 and
                                        // the old ones move to 1 and 2.
                                        if (posi > -1){
                                            itemComanda?.adicionais?.set(posi, auxItem)
                                            recyclerAdicionais!!.notifyItemChanged(posi)
                                        }
                                        else {
                                            itemComanda?.adicionais?.add(0, auxItem)
                                            recyclerAdicionais!!.notifyItemInserted(0)
                                        }
                                    }else {
                                        val adicionais = ArrayList<AdicionaisItemComanda>()
                                        adicionais.add(auxItem)
                                        itemComanda?.adicionais = adicionais
                                        atualizaRecycler()
                                    }
                                    atualizaTotal()
                                    setResultOk()
                                }
                                else
                                    ShowToast.simpleToast(
                                        getString(R.string.falhaExecutarOperacao),
                                        this
                                    )
                            }
                        }
                    }
                }
            }
            else ShowToast.simpleToast(getString(R.string.falhaReceberDados), this)
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After finishing, control still falls through to super.onOptionsItemSelected.
            android.R.id.home -> {
                setResultOk()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdicionaAdicionaisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Only the delete action opens a dialog; other action codes from the adapter do nothing.
     */
    fun trataClick(pos: Int, adiconais: AdicionaisItemComanda, acao: Int) {
        try {
            when (acao) {
                Constants.CLICK_DELETA_ITEM -> {
                    alertDelete(adiconais, pos)
                }
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this@ActivityAdicionaAdicionais)
        }
    }

    companion object {
        /**
         * Closes the confirmation dialog without deleting anything.
         */
        private fun cancelDialog(dialogs: Dialogs, view: View) {
            dialogs.cancelAd()
        }

        @JvmStatic
        fun confirmDeleteAdditional(activity: ActivityAdicionaAdicionais?, adicional: AdicionaisItemComanda?, position: Int, dialogs: Dialogs?, view: View?) {
            requireNotNull(activity)
            val comandaDAO = ComandaDAO(activity)
            // The stock-control flag is passed so a delete can undo any stock change tied to this
            // extra.
            val result = comandaDAO.deletaAdicionalItemComanda(adicional, ConfiguracoesHook.configuracoes.controlaEstoque)
            // The list and adapter change only after the database delete succeeds. The dialog
            // closes either way. The adapter holds the item's own list, so its removeItem removes
            // and notifies once.
            if (result) {
                activity.recyclerAdicionais?.removeItem(adicional)
                activity.atualizaTotal()
                activity.setResultOk()
            } else {
                ShowToast.simpleToast(activity.getString(R.string.falhaExcluir), activity)
            }
            dialogs?.cancelAd()
        }

        /**
         * Forwards the floating button's click to buscaAdicionais, which checks that an item is
         * loaded before launching the list.
         */
        private fun onAddButtonClick(activity: ActivityAdicionaAdicionais, view: View) {
            activity.buscaAdicionais()
        }
    }
}
