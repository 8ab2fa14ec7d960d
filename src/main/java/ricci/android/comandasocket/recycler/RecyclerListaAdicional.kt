/*
 * Shows a list of Adicionais entries as cards, each with a description, a formatted value and,
 * when one is set, a category line. The tipo value passed in decides how a card reacts: in
 * REQUEST_ADD_ITEM mode its button opens an edit/delete popup, and in REQUEST_SELECIONA_ITEM mode
 * tapping the card selects it. Every action goes to the owner through callBack, which receives the
 * position, the item and a request code. The owner changes the list through addItem, alteraItem
 * and removeItem, which keep the list and the change notifications in step.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardListaAdicionalBinding
import ricci.android.comandasocket.models.Adicionais
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

class RecyclerListaAdicional(val adicionais: ArrayList<Adicionais>?,
                             private val tipo: Int,
                             private val callBack: ((Int, Adicionais, Int) -> Unit))
                            : RecyclerView.Adapter<RecyclerListaAdicional.ViewHolder>() {
    lateinit var context: Context
    /**
     * Each onCreateViewHolder call replaces this binding, and the ViewHolder reads its views from
     * it while it is being built, so the holder must be created right after the inflate.
     */
    lateinit var binding: CardListaAdicionalBinding

    fun addItem(item: Adicionais?, pos: Int) {
        item?.let {
            try {
                // If pos is outside 0..size, the add throws; the exception is caught and logged,
                // so nothing is inserted or notified.
                adicionais!!.add(pos,item)
                notifyItemInserted(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    fun alteraItem(item: Adicionais?, pos: Int) {
        item?.let {
            try {
                // pos must already exist, from 0 to size minus 1; this replaces the item in place
                // rather than shifting the others.
                adicionais!![pos] = item
                notifyItemChanged(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        return adicionais!!.size
    }

    fun removeItem(item: Adicionais?){
        item?.let {
            try {
                // The index is read before the removal because the item can no longer be found
                // afterwards; both calls act on the first equal element.
                var i = adicionais?.indexOf(item) ?: 0
                adicionais!!.remove(item)
                notifyItemRemoved(i)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val adicional = adicionais!![position]

            val descricao: String = adicional.descricao
            holder.tvDescricao.text = descricao

            holder.tvValor.text = Uteis.formataValor(adicional.valor)

            if (tipo == Constants.REQUEST_ADD_ITEM) {
                holder.botao.visibility = View.VISIBLE
            } else {
                holder.botao.visibility = View.GONE
            }
            // The category line is shown only when a category is set and its description is not
            // empty; its text is the emoji, a space, then the description.
            if (adicional.categoria != null && adicional.categoria?.descricao!!.isNotEmpty()) {
                val descrCat = adicional.categoria?.emoji + " " + adicional.categoria?.descricao
                holder.tvCategoria.text = descrCat
                holder.tvCategoria.visibility = View.VISIBLE
            } else{
                holder.tvCategoria.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.card_lista_produto, parent, false)
        binding = CardListaAdicionalBinding.inflate(inflater)
        val adicionaisView = binding.root
        return ViewHolder(adicionaisView)
    }

    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvDescricao: TextView = binding.cardListaProdutoTvDescricao
        val tvValor: TextView = binding.cardListaProdutoTvValor
        val botao: ImageButton = binding.cardListaProdutoBtSeleciona
        val tvCategoria: TextView = binding.tvCategoria

        init {
            // In "add" mode only the button reacts; otherwise the whole card is clickable
            if (tipo == Constants.REQUEST_ADD_ITEM) {
                botao.setOnClickListener(this)
            } else {
                itemView.setOnClickListener(this)
            }
        }

        private fun showPopupMenu(view: View) {
            val popUp =  PopupMenu(context, view)
            popUp.menuInflater.inflate(R.menu.card_lista_adicional_menu, popUp.menu)
            popUp.setOnMenuItemClickListener(MyMenuItemClickListener())
            popUp.show()
        }

        inner class MyMenuItemClickListener: PopupMenu.OnMenuItemClickListener {

            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_edita -> {
                        // adapterPosition gives the card's current place in the list, so it stays
                        // correct after earlier inserts or removals.
                        callBack(adapterPosition, adicionais?.get(adapterPosition)!!, Constants.REQUEST_EDITA_ITEM)
                    }
                    R.id.action_excluir -> {
                        callBack(adapterPosition, adicionais?.get(adapterPosition)!!, Constants.REQUEST_APAGA_ITEM)
                    }
                }
                // Returning false leaves the menu click marked as not handled.
                return false
            }
        }

        override fun onClick(p0: View?) {
            try {
                // In selection mode every click selects the item; otherwise only a click from the
                // select button opens the popup.
                if (tipo == Constants.REQUEST_SELECIONA_ITEM) {
                    callBack(adapterPosition, adicionais!![adapterPosition], Constants.REQUEST_SELECIONA_ITEM)
                } else if (p0!!.id == R.id.card_lista_produto_bt_seleciona) {
                    showPopupMenu(p0)
                }
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }

    }
}
