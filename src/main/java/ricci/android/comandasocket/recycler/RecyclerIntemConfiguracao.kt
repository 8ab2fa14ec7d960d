/*
 * Lists ItemConfiguracao entries, each with a title, description and image. A tap on any row is
 * reported through callBack with the tapped position, the entry and REQUEST_SELECIONA_ITEM. Each
 * ViewHolder takes its views from the binding field, which onCreateViewHolder assigns just before
 * constructing it.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ricci.android.comandasocket.databinding.CardConfiguracaoBinding
import ricci.android.comandasocket.models.ItemConfiguracao
import ricci.android.comandasocket.utils.Constants

class RecyclerIntemConfiguracao(private val itens: ArrayList<ItemConfiguracao>?, val callBack: (position: Int, item: ItemConfiguracao, code: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerIntemConfiguracao.ViewHolder>() {

    /**
     * Replaced on every onCreateViewHolder. ViewHolder properties read it during construction, so
     * at that moment it must point at the row being created.
     */
    lateinit var binding: CardConfiguracaoBinding
    lateinit var context: Context

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titulo: TextView = binding.titulo
        val descricao: TextView = binding.descricao
        val imagem : ImageView = binding.imagem

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(p0: View?) {
            try {
                // If the holder is not bound, adapterPosition is -1. The get then throws and the
                // exception is logged. A null entry is skipped without a callback.
                itens?.get(adapterPosition).run {
                    if (this != null) callBack.invoke(adapterPosition, this, Constants.REQUEST_SELECIONA_ITEM)
                }

            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }

    /**
     * A null list counts as empty, so no rows are created or bound.
     */
    override fun getItemCount() = if(itens == null) 0 else itens.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = itens?.get(position)
            if (item != null) {
                holder.titulo.text = item.titulo
                holder.descricao.text = item.descricao
                // imagem is passed as a drawable resource id.
                holder.imagem.setImageResource(item.imagem)
            }

        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        binding = CardConfiguracaoBinding.inflate(inflater)
        return ViewHolder(binding.root)
    }
}
