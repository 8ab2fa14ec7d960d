/*
 * Lists support topics (Suporte) as cards showing a title and a description. When a card is
 * tapped, it sends that card's position and item to callBack with REQUEST_SELECIONA_ITEM. As in
 * RecyclerRetiradaCaixa, onCreateViewHolder keeps the inflated binding in a shared field that the
 * new ViewHolder reads during construction, so inflation must come before ViewHolder creation.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ricci.android.comandasocket.databinding.CardSuporteBinding
import ricci.android.comandasocket.models.Suporte
import ricci.android.comandasocket.utils.Constants

class RecyclerSuporte(
    private val itens: ArrayList<Suporte>, private val callBack: (pos:Int, item: Suporte, status: Int) -> Unit
) : RecyclerView.Adapter<RecyclerSuporte.ViewHolder>() {
    /**
     * Holds only the most recent inflation; each ViewHolder copies its views from it when built.
     */
    lateinit var binding: CardSuporteBinding
    lateinit var context: Context
    override fun getItemCount(): Int {
       return itens.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val caixa = itens[position]
                holder.descricao.text = caixa.descricao
                holder.titulo.text = caixa.titulo
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        binding = CardSuporteBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding.root)
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val descricao = binding.descricao
        val titulo = binding.titulo
        val card = binding.card

        init {
            card.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            try {
                // adapterPosition is -1 when the card has left the adapter; the resulting index
                // error is caught and logged, so the tap is dropped.
                callBack(adapterPosition, itens[adapterPosition], Constants.REQUEST_SELECIONA_ITEM)
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }
}
