/*
 * Shows a list of products in a RecyclerView, one card per product with description, price,
 * category and id. The adapter edits the caller's list in place through addItem, alteraItem and
 * removeItem, and each change is followed by a notify call. The tipo value picks how clicks work:
 * in selection mode a tap on the card reports the product with Constants.REQUEST_SELECIONA_ITEM.
 * In Constants.REQUEST_ADD_ITEM mode the card's button opens a popup menu, and its items report
 * REQUEST_EDITA_ITEM or REQUEST_APAGA_ITEM. The current Configuracoes decides whether stock is
 * shown.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardListaProdutoBinding
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

/**
 * The callback receives the adapter position, the product and a request code, and it decides what
 * each request means.
 */
class RecyclerListaProdutos (
    val produtos: ArrayList<Produto>?,
    private val tipo:Int, private var config: Configuracoes,
    private val callBack:(Int, Produto, Int) -> Unit)
        : RecyclerView.Adapter<RecyclerListaProdutos.ViewHolder>() {

    /**
     * Set from the parent in each onCreateViewHolder, so it can be used only after the first
     * holder exists; the popup menu needs it.
     */
    lateinit var context: Context
    /**
     * Holds the binding of the card inflated last; ViewHolder reads its views from this field
     * while it is built, so it must be assigned right before each ViewHolder is made.
     */
    lateinit var binding: CardListaProdutoBinding

    fun addItem(produto: Produto?, pos: Int) {
        if (produto != null) {
            try {
                // pos may run from 0 to the list size; an out-of-range pos throws, the error is
                // logged and nothing is notified.
                produtos!!.add(pos, produto)
                notifyItemInserted(pos)
            } catch (e:Exception) {
                Log.e("addItem",e.toString())
            }
        }
    }

    fun alteraItem(produto: Produto?, pos: Int) {
        if (produto != null) {
            try {
                produtos!!.set(pos, produto)
                // The whole list is redrawn, not only the row at pos.
                notifyDataSetChanged()
            } catch (e:Exception) {
                Log.e("addItem",e.toString())
            }
        }
    }

    fun atualizaConfiguracoes(config: Configuracoes) {
        // Only cards bound after this call show the new stock setting.
        this.config = config
    }

    override fun getItemCount(): Int {
        // Throws if the list is null.
        return produtos!!.size
    }

    fun removeItem(produto: Produto?) {
        if (produto != null) {
            try {
                // Removes the first element equal to produto; if none matches, the list stays the
                // same but the full redraw still happens.
                produtos!!.remove(produto)
                notifyDataSetChanged()
            } catch (e:Exception) {
                Log.e("addItem",e.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val produto = produtos!![position]

            var descricao = produto.descricao
            // With stock control on, a product "Agua" with estoque 5 is shown as "Agua (5)".
            if(config.controlaEstoque) {
                descricao += " (" + produto.estoque + ")"
            }
            holder.tvDescricao.text = descricao

            holder.tvValor.text = Uteis.formataValor(produto.valor)

            if (tipo == Constants.REQUEST_ADD_ITEM) {
                holder.botao.visibility = View.VISIBLE
            } else {
                holder.botao.visibility = View.GONE
            }

            // The category line is shown only for a category with a non-empty description, as
            // emoji, a space, then the description; otherwise it is hidden, so a reused card does
            // not keep an old category.
            if(produto.categoria != null && produto.categoria?.descricao!!.isNotEmpty()) {
                val descricaoCategoria = produto.categoria?.emoji + " " + produto.categoria?.descricao!!
                holder.tvCategoria.text = descricaoCategoria
                holder.tvCategoria.visibility = View.VISIBLE
            } else {
                holder.tvCategoria.visibility = View.GONE
            }

            holder.tvId.text = produto.id.toString()
        }
        catch (e: Exception) {
            // Any failure while binding is logged, and the card may be left only partly filled.
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.card_lista_produto, parent, false)
        binding = CardListaProdutoBinding.inflate(inflater, parent, false)

        return ViewHolder(binding.root)
    }

    inner class ViewHolder (itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvDescricao = binding.cardListaProdutoTvDescricao
        val tvValor = binding.cardListaProdutoTvValor
        val botao = binding.cardListaProdutoBtSeleciona
        val tvCategoria = binding.tvCategoria
        val tvId = binding.tvId

        init {
            // In add mode only the button reacts, by opening the menu; otherwise the whole card is
            // clickable for selection.
            if (tipo == Constants.REQUEST_ADD_ITEM) {
                botao.setOnClickListener(this)
            }
            else {
                itemView.setOnClickListener(this)
            }
        }

        private fun showPopupMenu(view: View) {
            // inflate menu
            val popup = PopupMenu(context, view)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.card_lista_produto_menu, popup.menu)
            popup.setOnMenuItemClickListener(MyMenuItemClickListener())
            popup.show()
        }

        override fun onClick(view: View?) {
            try {
                if (tipo == Constants.REQUEST_SELECIONA_ITEM) {
                    // adapterPosition is read at click time, so it reflects inserts and removals
                    // made after the card was bound.
                    val pos = adapterPosition
                    val p = produtos!![adapterPosition]
                    callBack(pos, p, Constants.REQUEST_SELECIONA_ITEM)
                } else {
                    // The listener is attached only to the button in this mode, so this id check
                    // passes for those clicks.
                    if (view!!.id == R.id.card_lista_produto_bt_seleciona) {
                        showPopupMenu(view)
                    }
                }
            }
            catch (e:Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }

        /**
         * Click listener for popup menu items
         */
        inner class MyMenuItemClickListener : PopupMenu.OnMenuItemClickListener {

            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // Both actions pass the row position and the product at that position, and
                    // they differ only in the request code.
                    R.id.action_edita -> {
                        callBack(
                            adapterPosition, produtos?.get(adapterPosition)!!,
                            Constants.REQUEST_EDITA_ITEM
                        )
                    }
                    R.id.action_excluir -> {
                        callBack(
                            adapterPosition, produtos?.get(adapterPosition)!!,
                            Constants.REQUEST_APAGA_ITEM
                        )
                    }
                }
                return false
            }
        }
    }
}
