/*
 * Adapts a nullable list of best-selling product rows to cards showing the description, quantity
 * and product id. The card binding is created in onCreateViewHolder and stored in the binding
 * field, and the ViewHolder constructor reads its views from there, so each holder must be built
 * straight after that assignment. Binding errors, including a null item, are caught and logged,
 * which leaves the recycled card's previous text in place.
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
import ricci.android.comandasocket.models.relatorios.RelatorioMaisVendidos

class RecyclerRelMaisVendido(val itens: ArrayList<RelatorioMaisVendidos>?) : RecyclerView.Adapter<RecyclerRelMaisVendido.ViewHolder>() {

    lateinit var binding: CardRelMaisVendidosBinding
    lateinit var context: Context

    override fun getItemCount(): Int {
        // Throws when the list is null, because the size is forced non-null.
        return itens?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = itens?.get(position)

            holder.tvDescricao.text = item!!.descricao
            // The quantity goes through toInt before display, so it prints as a whole number.
            holder.tvQuantidade.text = item.quantidade.toInt().toString()
            holder.tvId.text = "ID: ${item.produtoId}"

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

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * These views come from the adapter's binding field, not from itemView.
         */
        val tvDescricao: TextView = binding.tvDescricao
        val tvQuantidade: TextView = binding.vQtd
        val tvId: TextView = binding.vId
        override fun onClick(p0: View?) {

        }
    }
}
