/*
 * Displays a list of ItemComanda entries as cards and sends each card's button taps to callBack,
 * along with the position, the item and a Constants action code. The caller changes the list
 * through addItem, alteraItem and removeItem, and each of these tells RecyclerView which rows to
 * redraw. onBindViewHolder fills every card from its item and from config. All holders share
 * habilitaCheck: a long press turns it on or off, and while it is on, each card shows a checkbox
 * whose state is stored in the item's checked flag. Each ViewHolder takes its views from the
 * binding field, so the binding must be assigned just before the holder is built.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardItemComandaBinding
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis

/**
 * itens is the live list the adapter shows. The mutator methods change it in place, so the
 * caller's reference sees every insert, replace and removal.
 */
class RecyclerItensComanda(
    val itens: ArrayList<ItemComanda>?,
    private val config: Configuracoes,
    val callBack: (pos: Int, item: ItemComanda, codigo: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerItensComanda.ViewHolder>() {
    lateinit var context: Context
    /**
     * This flag is shared by all rows. When it is true, every bound card shows its checkbox; when
     * it is false, every checkbox is hidden and unchecked.
     */
    var habilitaCheck = false
    /**
     * This holds the card most recently created in onCreateViewHolder. ViewHolder's property
     * initializers read it during construction, so each holder captures the views of the binding
     * inflated in the same call.
     */
    lateinit var binding: CardItemComandaBinding

    /**
     * The item is inserted before index pos, and later items shift down. With three items, pos 3
     * appends at the end. With pos 4, add throws; the exception is caught and logged, and nothing
     * is notified. A null item is ignored.
     */
    fun addItem(item: ItemComanda?, pos: Int) {
        if (item != null) {
            try {
                itens!!.add(pos, item)
                notifyItemInserted(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    /**
     * This replaces the item at pos and redraws only that row. pos must be below the current size;
     * otherwise the exception is logged and the list is left unchanged.
     */
    fun alteraItem(item: ItemComanda?, pos: Int) {
        if (item != null) {
            try {
                itens!![pos] = item
                notifyItemChanged(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        return itens!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.card_item_comanda, parent, false)
        // The binding is stored in the field before ViewHolder is constructed, because the
        // holder's view properties are read from it at that moment.
        binding = CardItemComandaBinding.inflate(layoutInflater)

        val view = binding.root
        return ViewHolder(view)
    }

    /**
     * The index is found with indexOf, which uses equals, before removal, because after removal
     * the item can no longer be located. Only the first equal element is removed.
     */
    fun removeItem(item: ItemComanda?) {
        if (item != null) {
            try {
                val pos = itens!!.indexOf(item)
                itens.remove(item)
                notifyItemRemoved(pos)
            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    /**
     * One object listens for the whole card: clicks on the buttons and the value text, checkbox
     * changes, and long presses on the card. The init block registers these listeners.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
        val tvDescricao: TextView = binding.cardItemComandaTvDescricao
        val tvValor: TextView = binding.cardItemComandaTvValor
        val tvTotalItem: TextView = binding.tvTotalItemComanda
        val tvQtd: TextView = binding.cardItemComandaTvQtd
        val tvEntregue: TextView = binding.tvEntregue
        val botaoMenos: ImageButton = binding.cardItemComandaBtMenos
        val botaoMais: ImageButton = binding.cardItemComandaBtMais;
        private val botaoObs: ImageButton = binding.btObservacoes
        private val botaoRemove: ImageButton = binding.cardItemComandaBtExcluir
        val botaoImprimir: ImageButton = binding.cardItemComandaBtImprimir
        val check: CheckBox = binding.checkBox
        private val card: CardView = binding.cardItemComanda
        val observacoes: TextView = binding.tvObservacoes
        val linearAdicionais: LinearLayout = binding.linearAdicionas
        val botaoMostraAdicionais: ImageButton = binding.btMostraAdicionais
        val tvAdicionais: TextView = binding.tvAdicionais
        val btAddAdicionais: ImageButton = binding.btAdicionais

        /**
         * The tapped view's id decides the action. Expanding or collapsing the add-ons is handled
         * here and rebinds only this row. Every other button is passed to callBack with its own
         * code. Any exception, such as from a position of -1 while the row is not bound, is caught
         * and logged.
         */
        override fun onClick(v: View?) {
            try {
                if (v != null) {
                    if (v.id == botaoMostraAdicionais.id) {
                        // Comparing with != true treats a null flag as false, so the first tap
                        // sets it to true.
                        itens?.get(adapterPosition)?.adiconaisVisiveis =
                            itens?.get(adapterPosition)?.adiconaisVisiveis != true
                        notifyItemChanged(adapterPosition)
                    } else if (v.id == botaoRemove.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_DELETA_ITEM)
                    } else if (v.id == botaoImprimir.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_IMPRIMIR_ITEM)
                    } else if (v.id == botaoMais.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_ADD_ITEM)
                    } else if (v.id == botaoMenos.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_REMOVE_ITEM)
                    } else if (v.id == botaoObs.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_ADD_COMENTARIO)
                    } else if (v.id == btAddAdicionais.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_ADD_ADICIONAL)
                    } else if (v.id == tvValor.id) {
                        callBack(adapterPosition, itens!![adapterPosition]!!, Constants.CLICK_EDIT)
                    }
                }
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView != null && buttonView.id == binding.checkBox.id) {
                // The checked state is written to the item so that it survives view recycling.
                // onBindViewHolder restores the checkbox from comanda.checked.
                if (itens != null && itens[adapterPosition] != null) {
                    itens[adapterPosition]!!.checked = isChecked
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            if (v != null) {
                // A long press switches selection mode for the whole list. Turning it off clears
                // every item's checked flag, and then all rows are rebound so the checkboxes
                // appear or disappear. The return value is the new mode, so the long click is
                // reported as consumed only when the mode is turned on.
                habilitaCheck = !habilitaCheck
                if (!habilitaCheck) itens?.forEach { it.checked = false }
                notifyItemRangeChanged(0, itemCount)
            }
            return habilitaCheck
        }

        init {
            botaoMenos.setOnClickListener(this)
            botaoMais.setOnClickListener(this)
            botaoRemove.setOnClickListener(this)
            check.setOnCheckedChangeListener(this)
            card.setOnLongClickListener(this)
            botaoObs.setOnClickListener(this)
            botaoImprimir.setOnClickListener(this)
            btAddAdicionais.setOnClickListener(this)
            botaoMostraAdicionais.setOnClickListener(this)
            tvValor.setOnClickListener(this)
        }
    }

    /**
     * Each optional view has its visibility set in both branches. Recycled holders keep the state
     * of the last item they showed, so leaving out a branch would show stale content.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val comanda = itens?.get(position)
            holder.tvDescricao.text = comanda!!.descricao
            holder.tvValor.text = Uteis.formataValor(comanda.valor)
            // The quantity is truncated to an integer for display, so 2.5 is shown as "2".
            holder.tvQtd.text = comanda.quantidade.toInt().toString()

            if (habilitaCheck) {
                holder.check.visibility = View.VISIBLE
                // Setting isChecked triggers onCheckedChanged, which writes the same value back to
                // the item.
                holder.check.isChecked = comanda.checked
            } else {
                holder.check.visibility = View.GONE
                // onLongClick has already cleared the items' checked flags when check mode was turned off.
                holder.check.isChecked = false
            }

            if (comanda.observacoes.isNullOrEmpty()) {
                holder.observacoes.visibility = View.GONE
            } else {
                holder.observacoes.visibility = View.VISIBLE
                holder.observacoes.text = comanda.observacoes
            }

            if (config.totalItemComanda) {
                holder.tvTotalItem.text = Uteis.formataValor(ItemComanda.calculaTotal(comanda))
                holder.tvTotalItem.visibility = View.VISIBLE
            } else
                holder.tvTotalItem.visibility = View.GONE

            if (config.imprimeItemEspecifico)
                holder.botaoImprimir.visibility = View.VISIBLE
            else
                holder.botaoImprimir.visibility = View.GONE

            // dataEntrega must be in the "yyyy-MM-dd HH:mm:ss" pattern. It is shown as day/month
            // followed by hour:minute.
            if (comanda.dataEntrega.isNullOrEmpty() || comanda.dataEntrega == "") {
                holder.tvEntregue.visibility = View.GONE
            } else {
                holder.tvEntregue.visibility = View.VISIBLE
                holder.tvEntregue.text = ("Item entregue em " +
                        Uteis.converteData(comanda.dataEntrega, "yyyy-MM-dd HH:mm:ss", "dd/MM")
                        + " às "
                        + Uteis.converteData(comanda.dataEntrega, "yyyy-MM-dd HH:mm:ss", "HH:mm"))
            }

            // The add-ons section is shown only when the list is non-null and non-empty. The
            // adiconaisVisiveis flag then decides whether the detail text is expanded.
            if (comanda.adicionais != null && comanda.adicionais?.size != 0) {
                holder.linearAdicionais.isVisible = true
                if (comanda.adiconaisVisiveis) {
                    var adicionais = ""
                    comanda.adicionais?.forEach {
                        // Each line shows the description padded with dots to 25 characters, then
                        // the add-on value multiplied by the item quantity. For example, 1.5 with
                        // quantity 2 is formatted as 3.0. A null value counts as 0.0. A null
                        // add-on or description prints as the text null, because a nullable String
                        // is concatenated.
                        adicionais += it?.descricao?.padEnd(25, '.') +
                                Uteis.formataValor(((it?.valor
                            ?: 0.0) * comanda.quantidade)) + "\n"
                    }
                    // trim removes the trailing newline added after the last add-on.
                    holder.tvAdicionais.text = adicionais.trim()
                    // The toggle button is rotated 180 degrees while the list is expanded and back
                    // to 0 when it is collapsed.
                    holder.botaoMostraAdicionais.rotation = 180f
                    holder.tvAdicionais.isVisible = true
                } else {
                    holder.botaoMostraAdicionais.rotation = 0f
                    holder.tvAdicionais.isGone = true
                }
            } else {
                holder.linearAdicionais.isGone = true
            }

        } catch (e: Exception) {
            // A failure while binding is logged, and the row keeps whatever values were set before
            // the exception.
            Log.e("onBindViewHolder", e.toString())
        }
    }
}
