/*
 * Shows a list of cash withdrawals (RetiradaCaixa) as cards and reports taps back through callBack
 * with the row position, the item and a request code. The owner changes the list only through
 * addItem, alteraItem and removeItem. Each of these edits the list, then fires the matching notify
 * call so RecyclerView redraws just that row. onCreateViewHolder stores the freshly inflated
 * binding in a shared field that the ViewHolder reads while it is being built, so those two steps
 * must stay in that order. A null list is shown as empty.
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

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardRetiradaBinding
import ricci.android.comandasocket.models.RetiradaCaixa
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

class RecyclerRetiradaCaixa(
    private val itens: ArrayList<RetiradaCaixa>?,
    private val callBack: (pos:Int, item: RetiradaCaixa, status: Int) -> Unit
) : RecyclerView.Adapter<RecyclerRetiradaCaixa.ViewHolder>() {
    /**
     * Overwritten by every onCreateViewHolder, so it only matches the ViewHolder being built at
     * that moment.
     */
    lateinit var binding: CardRetiradaBinding
    lateinit var context: Context

    /**
     * A pos outside 0..size throws inside the try and is logged, and notifyItemInserted is then
     * skipped.
     */
    fun addItem(retirada: RetiradaCaixa?, pos: Int) {
        retirada?.also {
            try {
                itens?.add(pos, it)
                notifyItemInserted(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }
    fun alteraItem(retirada: RetiradaCaixa?, pos: Int) {
        retirada?.also {
            try {
                itens?.set(pos, it)
                notifyItemChanged(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    override fun getItemCount(): Int {
       return itens?.size ?: 0
    }

    /**
     * Removes by equality, not by index, so pos must be the index the matching item held;
     * otherwise the animated row differs from the removed one.
     */
    fun removeItem(retirada: RetiradaCaixa?, pos: Int) {
        retirada?.also {
            try {
                itens?.remove(it)
                notifyItemRemoved(pos)
      } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val caixa = itens!!.get(position)
            caixa.let {
                holder.botao.visibility = View.VISIBLE
                holder.tvDescricao.text = it.descricao
                holder.tvValor.text = Uteis.formataValor(it.valor)
                // Reformats the stored timestamp from "yyyy-MM-dd HH:mm:ss" to day/month/year
                // hours:minutes, dropping the seconds.
                holder.tvData.text = Uteis.converteData(it.data, "yyyy-MM-dd HH:mm:ss","dd/MM/yyyy HH:mm")
            }
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        // Must run before ViewHolder is constructed, because its fields read this binding.
        binding = CardRetiradaBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding.root)
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val tvDescricao = binding.tvDescricao
        val tvValor = binding.tvValor
        val tvData = binding.tvData
        val botao = binding.btDelete

        init {
            botao.setOnClickListener(this)
        }
        private fun showPopupMenu(view: View) {
            // inflate menu

            PopupMenu(context, view).run {
                menuInflater.inflate(R.menu.lista_menu, menu)
                setOnMenuItemClickListener(MyMenuItemClickListener())
                show()
            }
        }
        override fun onClick(v: View?) {
            try {
                // adapterPosition is -1 when the row is no longer bound; get(-1) then throws, and
                // the tap is only logged.
                callBack(adapterPosition, itens?.get(adapterPosition)!!, Constants.REQUEST_APAGA_ITEM)
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }

        /**
         * Sends REQUEST_EDITA_ITEM for the edit entry and REQUEST_APAGA_ITEM for the delete entry;
         * both paths return false, so neither click is marked consumed.
         */
        inner class MyMenuItemClickListener : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_edita -> {
                        callBack( adapterPosition, itens?.get(adapterPosition)!!, Constants.REQUEST_EDITA_ITEM)
                        return false
                    }
                }
                if (item.itemId == R.id.action_excluir) {
                    callBack( adapterPosition, itens?.get(adapterPosition)!!, Constants.REQUEST_APAGA_ITEM)
                }
                return false

            }
        }
    }
}
