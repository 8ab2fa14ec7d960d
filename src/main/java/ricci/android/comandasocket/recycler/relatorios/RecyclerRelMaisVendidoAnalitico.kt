/*
 * Adapts a nullable list of analytic best-seller rows to cards showing the description, quantity,
 * formatted value and product id. onCreateViewHolder assigns a new binding to the shared binding
 * field, and the inner ViewHolder captures that binding's TextViews in its constructor, so the two
 * steps cannot be separated. onBindViewHolder writes one item into those views and logs any
 * exception instead of passing it on.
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
import ricci.android.comandasocket.models.relatorios.RelatorioProdMaisVendidosAnalitico
import ricci.android.comandasocket.utils.Uteis

class RecyclerRelMaisVendidoAnalitico(
    val itens: ArrayList<RelatorioProdMaisVendidosAnalitico>?
) : RecyclerView.Adapter<RecyclerRelMaisVendidoAnalitico.ViewHolder>() {

    lateinit var binding: CardRelMaisVendidosBinding
    lateinit var context: Context

    /**
     * The nullable list's size is forced, so a null list throws here.
     */
    override fun getItemCount(): Int = itens?.size!!



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = itens?.get(position)

            holder.tvDescricao.text = item!!.descricao
            holder.tvQuantidade.text = item.quantidade.toString()
            holder.tvValor.text = Uteis.formataValor(item.valor)
            // The value view is made visible on each bind rather than relying on the card layout's
            // default visibility.
            holder.tvValor.visibility = View.VISIBLE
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
        val tvDescricao: TextView = binding.tvDescricao
        val tvQuantidade: TextView = binding.vQtd
        val tvValor: TextView = binding.vValor
        val tvId: TextView = binding.vId
        override fun onClick(p0: View?) {}
    }

}
