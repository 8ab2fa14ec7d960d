/*
 * Shows a list of payments in a RecyclerView, one card per entry with payment method, amount and
 * an optional description. The adapter edits the caller's list in place by position, and each
 * change is followed by a notify call for that row. The delete button on every card sends its
 * position and payment to the callback with Constants.REQUEST_APAGA_ITEM. The entry leaves the
 * list only when removeItem is called.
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

import java.util.ArrayList

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardListaPagamentoBinding
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

class RecyclerPagamentos(val pagamentos: ArrayList<Pagamento>?,
                         private val callBack:(Int, Pagamento, Int) -> Unit)
            : RecyclerView.Adapter<RecyclerPagamentos.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and used while binding to load the fallback text.
     */
    lateinit var context: Context
    /**
     * Assigned for each new card; the ViewHolder finds its views by id on itemView, not through
     * this field.
     */
    lateinit var binding: CardListaPagamentoBinding

    fun addItem(item: Pagamento?, pos: Int) {
        if (item != null) {
            try {
                // An out-of-range pos throws, the error is logged, and the view is not notified.
                pagamentos!!.add(pos, item)
                notifyItemInserted(pos)
            } catch (e:Exception) {
                Log.e("addItem",e.toString())
            }
        }
    }

    fun alteraItem(item: Pagamento?, pos: Int) {
        if (item != null) {
            try {
                pagamentos!!.set(pos, item)
                // Only the changed row is redrawn.
                notifyItemChanged(pos)
            } catch (e:Exception) {
                Log.e("addItem",e.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the adapter shows no rows.
        return pagamentos?.size ?: 0
    }

    fun removeItem(pos: Int) {
        try {
            // An out-of-range pos throws before notifyItemRemoved, so the error is only logged.
            val _item = pagamentos?.removeAt(pos)
            notifyItemRemoved(pos)
        } catch (e:Exception) {
            Log.e("addItem",e.toString())
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = pagamentos?.get(position)

            // Without a payment method the card shows the forma_pagamento_nao_definida string;
            // without a payment the amount is formatted from 0.0.
            val descricao = item?.formaPagamento?.descricao ?: context.getString(R.string.forma_pagamento_nao_definida)
            holder.tvDescricaoForma.text = descricao
            holder.tvValor.text = Uteis.formataValor(item?.valor ?: 0.0)

            // The description row is hidden when the text is null or empty, so a reused card does
            // not show old text.
            if(item?.descricao.isNullOrEmpty()) {
                holder.tvDescricao.visibility = View.GONE
            }
            else {
                holder.tvDescricao.visibility = View.VISIBLE
                holder.tvDescricao.text = item?.descricao ?: ""
            }
        }
        catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        binding = CardListaPagamentoBinding.inflate(inflater, parent, false)

        return ViewHolder(binding.root)
    }

    inner class ViewHolder (itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvDescricaoForma: TextView = itemView.findViewById(R.id.card_tv_descricao_forma)
        val tvDescricao: TextView = itemView.findViewById(R.id.card_tv_descricao)
        val tvValor: TextView = itemView.findViewById(R.id.card_tv_valor)
        val botao: ImageButton = itemView.findViewById(R.id.card_bt_deleta)

        init {
            // Only the delete button is clickable; a tap elsewhere on the card does nothing.
            botao.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            try {
                // The position is read at click time, so it stays correct after earlier rows are
                // inserted or removed.
                val pos = adapterPosition
                val p = pagamentos!![adapterPosition]
                callBack(pos, p, Constants.REQUEST_APAGA_ITEM)
            }
            catch (e:Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }
}
