/*
 * Shows cart items (description, formatted value, whole-number quantity and an optional checkbox)
 * in a RecyclerView list that the caller passes in and this adapter edits in place. The add,
 * change and remove methods edit that list and then send the matching notify call so only the
 * affected rows redraw. A tap on a row's delete button goes to the callback with
 * Constants.CLICK_DELETA_ITEM. A long press switches the checkbox mode for all rows, and checkbox
 * changes are written into each item's checked flag.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import ricci.android.comandasocket.databinding.CardItemCarrinhoBinding
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

class RecyclerItensCarrinho(
    val itens: ArrayList<ItemComanda>?,
    val callBack: (Int, ItemComanda, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerItensCarrinho.ViewHolder>() {

    /**
     * Replaced on every onCreateViewHolder; the ViewHolder reads its views from it while it is
     * built, so it must be built right after inflating.
     */
    lateinit var binding: CardItemCarrinhoBinding
    /**
     * One mode flag for all rows; onBindViewHolder reads it and onLongClick flips it.
     */
    var habilitaCheck: Boolean = false

    lateinit var context: Context

    /**
     * A null item does nothing; a pos past the list size throws inside the try, so the failure is
     * only logged and no notify is sent.
     */
    fun addItem(item: ItemComanda?, pos: Int) {
        try {
            item?.let {
                itens!!.add(pos, it)
                notifyItemInserted(pos)
            }
        } catch (e: Exception) {
            Log.e("addItem", e.toString())
        }
    }

    fun alteraItem(item: ItemComanda?, pos: Int) {
        try {
            item?.let {
                itens!!.set(pos, it)
                notifyItemChanged(pos)
            }
        } catch (e: Exception) {
            Log.e("addItem", e.toString())
        }
    }

    override fun getItemCount(): Int {
        return itens?.size!!.toInt()
    }

    fun removeItem(item: ItemComanda?) {
        try {
            item?.let {
                // The index is read before removal because the item no longer has one afterwards.
                val position = itens?.indexOf(it)
                itens?.remove(it)
                notifyItemRemoved(position!!)
            }
        } catch (e: Exception) {
            Log.e("addItem", e.toString())
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = itens?.get(position)
            holder.tvDescricao.text = item!!.descricao
            holder.tvValor.text = Uteis.formataValor(item.valor)
            holder.tvQtd.text = item.quantidade.toInt().toString()

            // Setting isChecked fires the holder's onCheckedChanged listener, so hiding the boxes
            // can also write false back into the bound item's checked flag.
            if (habilitaCheck) {
                holder.check.visibility = View.VISIBLE
                holder.check.isChecked = item.checked
            } else {
                holder.check.visibility = View.GONE
                holder.check.isChecked = false
            }
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        binding = CardItemCarrinhoBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding.root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

        val tvDescricao: TextView = binding.cardItemComandaTvDescricao
        val tvValor: TextView = binding.cardItemComandaTvValor
        val tvQtd: TextView = binding.cardItemComandaTvQtd
        private val botaoRemove: ImageButton = binding.cardItemComandaBtExcluir
        val check: CheckBox = binding.checkBox
        private val card: CardView = binding.cardItemComanda

        init {
            botaoRemove.setOnClickListener(this)
            card.setOnLongClickListener(this)
            check.setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView?.id == binding.checkBox.id) {
                itens?.get(adapterPosition)?.let {
                    it.checked = isChecked
                }
            }
        }

        override fun onClick(view: View?) {
            try {
                if (view?.id == botaoRemove.id) {
                    callBack(adapterPosition, itens!![adapterPosition], Constants.CLICK_DELETA_ITEM)
                }
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }

        // A long press toggles the checkbox selection mode for every item
        override fun onLongClick(view: View?): Boolean {
            view?.let {
                habilitaCheck = !habilitaCheck
                // Rebinds every row so that each checkbox shows or hides under the new flag.
                notifyItemRangeChanged(0, itemCount)
            }

            // When the mode is turned off this returns false, so the long press is reported as not
            // consumed.
            return habilitaCheck
        }
    }
}
