/*
 * Shows a list of FormaPagamento entries, each with its description and rate, and reports user
 * actions through callBack as a position, the entry and a request code. The tipo value sets the
 * mode. In selection mode a tap on the row selects it and the menu button is hidden. Otherwise the
 * button opens a popup whose edit and delete choices are reported instead. addItem, alteraItem and
 * removeItem change the shared list and notify the RecyclerView so only the affected rows redraw.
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
import ricci.android.comandasocket.databinding.CardFormaPagamentoBinding
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.utils.Constants

class RecyclerFormaPagamento(private val formas: ArrayList<FormaPagamento>?, private val tipo: Int, private val callBack: (position: Int, pagamento: FormaPagamento, code: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerFormaPagamento.ViewHolder>() {

    /**
     * Holds the binding inflated most recently by onCreateViewHolder. Each ViewHolder reads its
     * views from it while being constructed, so it must be set right before a ViewHolder is
     * created.
     */
    lateinit var binding: CardFormaPagamentoBinding
    lateinit var context: Context

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvDescricao: TextView = binding.cardDescricao
        val tvTaxa: TextView = binding.cardTaxa


        val botao: ImageButton = binding.btMenu

        /**
         * The listener goes either on the whole row or only on the menu button, depending on tipo,
         * so onClick only receives clicks from the source that the mode allows.
         */
        init {

            if (tipo == Constants.REQUEST_SELECIONA_ITEM) {
                itemView.setOnClickListener(this)
            } else {
                botao.setOnClickListener(this)
            }
        }

        private fun showPopupMenu(view: View) {
            // context is the parent's context saved in onCreateViewHolder, and the popup is
            // anchored to the clicked button.
            val popup = PopupMenu(context, view)
            popup.menuInflater.inflate(R.menu.lista_menu, popup.menu)
            popup.setOnMenuItemClickListener(MyMenuItemClickListener())
            popup.show()
        }

        inner class MyMenuItemClickListener : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                // Both menu entries pass the entry at the holder's current adapterPosition, so the
                // caller gets the position it needs for alteraItem or removeItem. Every branch
                // returns false.
                when (menuItem.itemId) {
                    R.id.action_edita -> {
                        callBack.invoke(
                            adapterPosition,
                            formas?.get(adapterPosition)!!,
                            Constants.REQUEST_EDITA_ITEM
                        )
                        return false
                    }

                    R.id.action_excluir -> {
                        callBack.invoke(
                            adapterPosition,
                            formas?.get(adapterPosition)!!,
                            Constants.REQUEST_APAGA_ITEM
                        )
                        return false
                    }
                }
                return false
            }
        }


        /**
         * A click from a holder that is no longer bound has adapterPosition -1. The lookup then
         * throws, the exception is logged, and no callback is made.
         */
        override fun onClick(p0: View?) {
            try {
                if (tipo == Constants.REQUEST_SELECIONA_ITEM) {
                    callBack.invoke(
                        adapterPosition,
                        formas!![adapterPosition],
                        Constants.REQUEST_SELECIONA_ITEM
                    )
                } else {
                    // Only a click whose view id matches the menu button opens the popup.
                    if (p0!!.id == botao.id) {
                        showPopupMenu(p0)
                    }
                }

            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }

    /**
     * adiciona um item na lista
     */
    fun addItem(forma: FormaPagamento?, pos: Int) {
        // A null forma does nothing. If pos lies outside 0..size, add throws, the error is logged
        // and nothing is notified.
        forma?.run {
            try {
                formas!!.add(pos, this)
                notifyItemInserted(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }

    }

    /**
     * altera um item da lista
     */
    fun alteraItem(forma: FormaPagamento?, pos: Int) {
        forma?.run {
            try {
                // set replaces the entry in place. For example, pos 2 in a list of three replaces
                // the last entry and redraws only that row.
                formas!!.set(pos, this)
                notifyItemChanged(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }

    }

    override fun getItemCount() = formas!!.size

    /**
     * remove um item da lista
     */
    fun removeItem(produto: FormaPagamento?, pos: Int) {
        produto?.run {
            try {
                // The entry is found by equality, not by pos. pos must be the index the entry had,
                // so the removal animation matches the data.
                formas!!.remove(this)
                notifyItemRemoved(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val forma = formas?.get(position)
            holder.tvDescricao.text = forma?.descricao ?: ""
            if (tipo == Constants.REQUEST_SELECIONA_ITEM) {
                holder.botao.visibility = View.GONE
            } else {
                holder.botao.visibility = View.VISIBLE
            }
            // A null entry or null taxa is shown as 0%. Otherwise the taxa value is shown followed
            // by a percent sign.
            holder.tvTaxa.text = "${forma?.taxa ?: "0"}%"
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Saves the parent's context for showPopupMenu and replaces binding with a fresh one. The
        // ViewHolder is built right after because its init reads from binding.
        context = parent.context
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.card_forma_pagamento, parent, false)
        binding = CardFormaPagamentoBinding.inflate(inflater)
        return ViewHolder(binding.root)
    }
}
