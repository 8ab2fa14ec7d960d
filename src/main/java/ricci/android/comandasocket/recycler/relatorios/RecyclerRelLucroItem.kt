/*
 * Adapts a nullable list of profit-per-item report rows to cards built from the best-sellers card
 * layout. onCreateViewHolder stores a fresh binding in the binding field and hands its root to
 * ViewHolder, whose constructor pulls the TextViews from that same field, so assigning and
 * building must stay in that order. onBindViewHolder fills in the description, quantity and net
 * value, shows the value view and hides the id view.
 */
package ricci.android.comandasocket.recycler.relatorios

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardRelMaisVendidosBinding
import ricci.android.comandasocket.models.relatorios.RelatorioLucroItem
import ricci.android.comandasocket.utils.Uteis

class RecyclerRelLucroItem(val itens: ArrayList<RelatorioLucroItem>?) : RecyclerView.Adapter<RecyclerRelLucroItem.ViewHolder>() {

    lateinit var binding: CardRelMaisVendidosBinding
    lateinit var context: Context

    override fun getItemCount(): Int {
        // The size is forced non-null, so a null list makes this throw.
        return itens?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = itens?.get(position)!!

            // Product id 12 with description Cola renders as "ID: 12 - Cola".
            holder.tvDescricao.text = "ID: " + item.produtoId + " - " + item.descricao
            holder.tvQuantidade.text = item.quantidade.toString()
            holder.tvValor.text = Uteis.formataValor(item.liquido)
            // Visibility is set on every bind instead of relying on the card layout's defaults.
            holder.tvValor.visibility = View.VISIBLE
            holder.tvId.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.card_rel_mais_vendidos, parent, false)
        binding = CardRelMaisVendidosBinding.inflate(layoutInflater)

        return ViewHolder(binding.root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvDescricao: TextView = binding.tvDescricao
        val tvQuantidade: TextView = binding.vQtd
        val tvValor: TextView = binding.vValor
        val tvId: TextView = binding.vId
        override fun onClick(p0: View?) {
        }
    }
}
