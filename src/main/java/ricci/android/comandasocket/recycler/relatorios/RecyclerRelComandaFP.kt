/*
 * Adapts a list of payment-method report rows to RecyclerView cards, each showing the method
 * description, the payment count and the formatted total. onCreateViewHolder stores a new card
 * binding in the shared binding field. The ViewHolder constructor then reads its views from that
 * field, so each holder has to be built right after the binding is assigned. onBindViewHolder
 * copies one item into the holder's views and only logs any exception.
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
import ricci.android.comandasocket.databinding.CardRelComandaFpBinding
import ricci.android.comandasocket.models.relatorios.RelatorioComandaFP
import ricci.android.comandasocket.utils.Uteis

class RecyclerRelComandaFP(val itens: ArrayList<RelatorioComandaFP>) :
    RecyclerView.Adapter<RecyclerRelComandaFP.ViewHolder>() {

    lateinit var binding: CardRelComandaFpBinding
    lateinit var context: Context

    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = itens[position]

            holder.tvFormaPag.text = item?.formaPagamento?.descricao
            holder.tvQtd.text = item?.qtdPagamentos.toString()
            // A null valor is formatted as 0.0 instead of failing.
            holder.tvValor.text = Uteis.formataValor(item?.valor ?: 0.0)
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.card_rel_mais_vendidos, parent, false)
        // binding is overwritten for every new card, and the ViewHolder built next captures its
        // views at once.
        binding = CardRelComandaFpBinding.inflate(layoutInflater)

        return ViewHolder(binding.root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val tvQtd: TextView = binding.tvQtdComandas
        val tvFormaPag: TextView = binding.tvFormaPagamento
        val tvValor: TextView = binding.tvValor
        override fun onClick(p0: View?) {}
    }

}
