/*
 * Shows a list of comandas as cards, each with its description, timestamps, an amount and an
 * optional delivery-type icon. Card taps, icon taps and popup menu choices all go to the one
 * callback, as the item's position, the comanda and a request code from Constants. The add, change
 * and remove methods edit the shared list in place and then notify the adapter of exactly the
 * positions touched. The list is dereferenced with !!, and errors in binding, clicks and edits are
 * caught and logged rather than rethrown.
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
import java.util.Locale
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardComandaBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.enum_.TipoComandaEnum

class RecyclerComandas(
    private val comandas: ArrayList<Comanda>?,
    val tipo: Int,
    val callBack: (pos: Int, comanda: Comanda, aux: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerComandas.ViewHolder>() {

    lateinit var context: Context
    /**
     * Holds the binding of the card most recently created; the ViewHolder reads its views from
     * this field when it is built, so it must be set before the ViewHolder constructor runs.
     */
    lateinit var binding: CardComandaBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        LayoutInflater.from(parent.context).inflate(R.layout.card_comanda, parent, false)
        binding = CardComandaBinding.inflate(layoutInflater)
        val view = binding.root

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val aux = comandas!![position]
            holder.tvDescricao.text = aux.descricao
            // A closed comanda shows its opening and closing times and its full total; an open one
            // shows its opening time and the amount still owed.
            if (aux.dataEncerramento != null) {
                var dataImpressao =
                    Uteis.converteData(aux.dataAbertura, "yyyy-MM-dd HH:mm:ss", "dd/MM HH:mm") + "\n"
                dataImpressao += Uteis.converteData(aux.dataEncerramento!!, "yyyy-MM-dd HH:mm:ss", "dd/MM HH:mm") + "\n"
                dataImpressao += Uteis.formataValor(aux.calculaTotal(ConfiguracoesHook.configuracoes))
                holder.tvData.text = dataImpressao
            } else {
                var valorTotal = aux.calculaTotal(ConfiguracoesHook.configuracoes)

                // Payments are subtracted only when their sum is positive, e.g. a total of 50.00
                // with 20.00 paid shows 30.00.
                var totalPago = Pagamento.calculaTotal(aux.pagamentos)
                if (totalPago > 0) {
                    valorTotal -= totalPago
                }

                var dataImpressao =
                    Uteis.converteData(aux.dataAbertura, "yyyy-MM-dd HH:mm:ss", "dd/MM HH:mm") + "\n"
                dataImpressao += Uteis.formataValor(valorTotal)
                holder.tvData.text = dataImpressao
            }
            // The icon appears only when the configuration enables delivery type; a null or
            // unrecognised tipoEntrega makes equals return false and falls through to the local
            // icon.
            if (ConfiguracoesHook.configuracoes.tipoEntrega) {
                holder.img.visibility = View.VISIBLE
                val tipoEntrega = aux.tipoEntrega?.uppercase(Locale.ROOT)
                if (tipoEntrega.equals("DELIVERY".uppercase(Locale.ROOT))) {
                    holder.img.setImageResource(R.drawable.ic_delivery)
                } else if (tipoEntrega.equals("RETIRADA".uppercase(Locale.ROOT))) {
                    holder.img.setImageResource(R.drawable.ic_hiking_24)
                } else {
                    holder.img.setImageResource(R.drawable.ic_local)
                }
            } else {
                holder.img.visibility = View.GONE
            }
        }catch (ex: Exception) {
            Log.e("onBindViewHolder", ex.toString())
        }
    }

    override fun getItemCount(): Int {
        // The item count is the list size; every position handed to the other methods is an index
        // into this same list.
        return comandas!!.size
    }

    /**
     * Inner class, so it can reach the adapter's binding, list, context and callback; one
     * OnClickListener serves the card, the menu button and the icon, and onClick tells them apart
     * by view id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvDescricao = binding.cardComandaTvDescricao
        val tvData = binding.cardComandaTvData
        private val btMenu = binding.cardComandaBtnMenu
        val img = binding.imgTipoEntrega

        init {
            itemView.setOnClickListener(this)
            btMenu.setOnClickListener(this)
            img.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            try {
                // The card itself sends REQUEST_SELECIONA_ITEM and the icon sends
                // REQUEST_TIPO_ENTREGA, both with the holder's current adapterPosition; the menu
                // button opens the popup instead of calling back.
                if (v != null && v.id == itemView.id) {
                    callBack.invoke(adapterPosition, comandas!![adapterPosition], Constants.REQUEST_SELECIONA_ITEM)
                } else if (v!!.id == img.id) {
                    callBack.invoke(adapterPosition, comandas!![adapterPosition], Constants.REQUEST_TIPO_ENTREGA)
                } else if (v.id == btMenu.id) {
                    showPopupMenu(v)
                }
            }catch ( ex: Exception) {
                Log.e("ViewHolder.onClick", ex.toString())
            }
        }

        /**
         * The menu is rebuilt on each tap, so item visibility follows the configuration and
         * adapter tipo at that moment: reversal only for FECHADAS lists when estornaComanda is on,
         * archiving only for ABERTAS lists, with tipo compared to the enum ordinal.
         */
        private fun showPopupMenu(view: View) {
            val popup = PopupMenu(context, view)
            popup.menuInflater.inflate(R.menu.lista_comanda_menu, popup.menu)

            val item = popup.menu.findItem(R.id.action_estornar)
            val item2 = popup.menu.findItem(R.id.action_arquivar)

            if (item != null) {
                item.setVisible(ConfiguracoesHook.configuracoes.estornaComanda && tipo == TipoComandaEnum.FECHADAS.ordinal)
            }

            if (item2 != null) {
                item2.setVisible(tipo == TipoComandaEnum.ABERTAS.ordinal)
            }

            popup.setOnMenuItemClickListener(MyMenuItemClickListener())

            popup.show()
        }

        inner class MyMenuItemClickListener : PopupMenu.OnMenuItemClickListener {

            /**
             * Each menu id maps to its own request code for the same callback; ids not listed do
             * nothing, and the method returns false for every item.
             */
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {

                when (menuItem.itemId) {
                    R.id.action_edita -> {
                        callBack.invoke(adapterPosition, comandas?.get(adapterPosition)!!, Constants.REQUEST_EDITA_ITEM)
                    }
                    R.id.action_arquivar -> {
                        callBack.invoke(adapterPosition, comandas?.get(adapterPosition)!!, Constants.REQUEST_ARQUIVA_ITEM)
                    }
                    R.id.action_estornar -> {
                        callBack.invoke(adapterPosition, comandas?.get(adapterPosition)!!, Constants.REQUEST_ESTORNA_ITEM)
                    }
                    R.id.action_excluir -> {
                        callBack.invoke(adapterPosition, comandas?.get(adapterPosition)!!, Constants.REQUEST_APAGA_ITEM)
                    }
                }
                return false
            }
        }

    }

    /**
     * A null comanda is ignored; pos may range from 0 to the current size, and an index outside
     * that is caught and logged with the list unchanged.
     */
    fun addItem(comanda: Comanda?, pos: Int) {
        try {
            comanda?.let {
                comandas!!.add(pos, comanda)
                notifyItemInserted(pos)
            }
        }catch ( ex: Exception) {
            Log.e("addItem", ex.toString())
        }
    }

    /**
     * The parameter shadows the field, so this.comandas is the adapter's list; new items go at the
     * end, e.g. 5 items plus 3 new ones are inserted at 5 and notified as the range 5 to 7.
     */
    fun addItens(comandas: ArrayList<Comanda>?) {
        try {
            comandas?.let {
                val posicaoInicial = itemCount
                this.comandas!!.addAll(posicaoInicial, comandas)
                notifyItemRangeInserted(posicaoInicial, comandas.size)
            }
        }catch ( ex: Exception) {
            Log.e("addItem", ex.toString())
        }
    }

    /**
     * Replaces the entry at pos and redraws only that row; a null comanda leaves it untouched.
     */
    fun alteraItem(comanda: Comanda?, pos: Int) {
        try {
            comanda?.let {
                comandas!!.set(pos, comanda)
                notifyItemChanged(pos)
            }
        }catch ( ex: Exception) {
            Log.e("addItem", ex.toString())
        }
    }

    /**
     * A null pos or id does nothing, and an out-of-range pos is caught and logged.
     */
    fun removePosicao(pos: Int?, id: Int?) {
        try {
            // The list entry is removed, and the removal notified, only when the comanda at pos
            // has the given id.
            if (pos != null && id != null) {
                val aux = comandas!!.get(pos)
                if (aux.id == id) {
                    comandas!!.remove(aux)
                    notifyItemRemoved(pos)
                }
            }
        }catch ( ex: Exception) {
            Log.e("addItem", ex.toString())
        }
    }

}
