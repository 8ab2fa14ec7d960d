/*
 * RecyclerView adapter that shows a caller-owned list of AdicionaisItemComanda, each row with its
 * description and formatted value. Callers insert, replace and remove rows through the adapter's
 * methods, which edit the shared list and then notify the RecyclerView. Changes made to the list
 * by other means are not announced. Each row's delete button passes its current position, the item
 * and Constants.CLICK_DELETA_ITEM to the constructor callback. The callback removes nothing
 * itself; dropping the row is left to removeItem.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardAdicionalItemComandaBinding
import ricci.android.comandasocket.models.AdicionaisItemComanda
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

class RecyclerAdicionalItemComanda(private val itens: ArrayList<AdicionaisItemComanda>?, val callBack: (position: Int, item: AdicionaisItemComanda, tipo: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerAdicionalItemComanda.ViewHolder>() {
    /**
     * Holds the binding from the latest onCreateViewHolder call. ViewHolder's field initializers
     * read their views from it, so it must be assigned just before each holder is built.
     */
    lateinit var binding: CardAdicionalItemComandaBinding
    lateinit var context: Context

    /**
     * Valid pos runs from 0 to size. A null item is ignored. A null list or out-of-range pos
     * throws inside the try, so the error is only logged and the list is not changed.
     */
    fun addItem(item: AdicionaisItemComanda?, pos: Int) {
        try {
            if (item != null) {
                itens!!.add(pos, item)
                notifyItemInserted(pos)
            }
        } catch (e: Exception) {
            Log.e("addItem", e.toString())
        }
    }

    /**
     * Replaces the element at pos and redraws only that row. Null handling and logging match
     * addItem.
     */
    fun alteraItem(item: AdicionaisItemComanda?, pos: Int) {
        try {
            if (item != null) {
                itens!!.set(pos, item)
                notifyItemChanged(pos)
            }
        } catch (e: Exception) {
            Log.e("addItem", e.toString())
        }
    }

    override fun getItemCount(): Int {
        return itens?.size ?: 0
    }

    /**
     * The index is taken before removal because remove(item) does not return a position. Both
     * calls match by equals, so the first equal element is the one dropped.
     */
    fun removeItem(item: AdicionaisItemComanda?) {
        try {
            if (item != null) {
                val pos = itens!!.indexOf(item)
                itens!!.remove(item)
                notifyItemRemoved(pos)
            }
        } catch (e: Exception) {
            Log.e("addItem", e.toString())
        }
    }

    /**
     * A null list or null item throws inside the try and is only logged, so the reused row keeps
     * whatever text it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val comanda = itens?.get(position)
            with(holder) {
                tvDescricao.text = comanda!!.descricao
                tvValor.text = Uteis.formataValor(comanda.valor)
            }
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.card_item_comanda, parent, false)
        binding = CardAdicionalItemComandaBinding.inflate(inflater)
        return ViewHolder(binding.root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val tvDescricao: TextView = binding.tvDescricao
        val tvValor: TextView = binding.tvValor
        val btApagar: ImageButton = binding.btApagar

        init {
            btApagar.setOnClickListener(this)
        }

        /**
         * adapterPosition is read at click time, so the callback gets the row's current index even
         * after earlier inserts or removals. Clicks from any other view are ignored.
         */
        override fun onClick(p0: View?) {
            try {
                if (p0 != null) {
                    if (p0.id == btApagar.id) callBack.invoke(
                        adapterPosition,
                        itens!![adapterPosition],
                        Constants.CLICK_DELETA_ITEM
                    )
                }

            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }
}
