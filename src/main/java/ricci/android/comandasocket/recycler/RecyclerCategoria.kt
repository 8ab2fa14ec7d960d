package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardCategoriaBinding
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.utils.Constants

class RecyclerCategoria(private val itens: ArrayList<Categoria>?, private val tipo: Int,
                        private val callBack: (Int, Categoria, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerCategoria.ViewHolder>() {

    lateinit var binding: CardCategoriaBinding
    lateinit var context: Context

    /**
     * Adiciona um item no adapter
     *
     * @param categoria  A categoria a ser adicionada
     * @param pos posição de onde sera inserido
     */
    fun addItem(categoria: Categoria?, pos: Int) {
        if (categoria != null) {
            try {
                // pos must be within 0..size. Otherwise add throws, the error is logged and no
                // notification is sent. When itens is null, nothing is added but the insertion is
                // still notified.
                itens?.add(pos, categoria)
                this.notifyItemInserted(pos)

            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    /**
     * Substitue um item no adapter
     *
     * @param categoria  A categoria a ser substituida
     * @param pos posição de onde sera substituido
     */
    fun alteraItem(categoria: Categoria?, pos: Int) {
        if (categoria != null) {
            try {
                // pos must be an existing index, or set throws before the notification.
                itens?.set(pos, categoria)
                this.notifyItemChanged(pos)

            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    /**
     * Apaga um item no adapter
     *
     * @param categoria  A categoria a ser removida
     * @param pos posição onde sera removido
     */
    fun removeItem(categoria: Categoria?, pos: Int) {
        if (categoria != null) {
            try {
                // This removes the first element equal to categoria. pos is used only for the
                // notification, so the caller must pass that element's index to keep the list and
                // the view in step.
                itens?.remove(categoria)
                this.notifyItemRemoved(pos)

            } catch (e: Exception) {
                Log.e("addItem", e.toString())
            }
        }
    }

    /**
     * Retorna a quantidade de itens da lista
     *
     * @return quantidade de itens
     */
    override
    fun getItemCount(): Int {
        // A null list shows as an empty list.
        return itens?.size ?: 0
    }

    /**
     * Preenche cada linha da lista com o seu conteúdo
     *
     * Pega a posição e busca na lista de dados, qual item deve estar sendo preenchido na posição que esta
     * no momento (position)
     *
     * @param holder   o componente da linha
     * @param position a posição onde deve ser colocada cada item
     */
    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val categoria = itens!![position]

            // On the first row, the menu button is hidden for ABRE_TELA_PRODUTO and
            // REQUEST_SELECIONA_ITEM_REAL. On other rows it is shown only for REQUEST_ADD_ITEM.
            if ((position == 0) && (tipo == Constants.ABRE_TELA_PRODUTO || tipo == Constants.REQUEST_SELECIONA_ITEM_REAL)) {
                holder.botao.visibility = View.GONE
            } else if (tipo == Constants.REQUEST_ADD_ITEM) {
                holder.botao.visibility = View.VISIBLE
            } else {
                holder.botao.visibility = View.GONE
            }

            // Null fields are shown as empty text.
            holder.tvDescricao.text = "${categoria?.descricao ?: ""}"

            holder.tvEmoji.text = "${categoria?.emoji ?: ""}"
        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    /**
     * Cria uma nova View para cada item da lista
     *
     * @param parent   A viewGroup
     * @param viewType view
     * @return um ViewHolder
     */
    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context // returns the context from ViewGroup

        val inflater = LayoutInflater.from(context)

        inflater.inflate(R.layout.card_forma_pagamento, parent, false)

        binding = CardCategoriaBinding.inflate(inflater)

        val view = binding.root

        return ViewHolder(view)
    }

    /**
     * Classe ViewHolder representa a View de cada item da lista
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), OnClickListener {

        /**
         * This depends on binding having just been assigned in onCreateViewHolder, as in the other
         * holders.
         */
        val tvDescricao: TextView = binding.tvDescricao
        val tvEmoji: TextView = binding.tvEmoji
        val botao: ImageButton = binding.btMenu

        /**
         * Registra o clique na linha ou no botão de menu, conforme o tipo
         */
        init {
            // For the selection and screen-opening tipos the whole row is clickable. For
            // REQUEST_ADD_ITEM only the menu button is. Other tipo values register no listener.
            if (tipo == Constants.REQUEST_SELECIONA_ITEM ||
                tipo == Constants.ABRE_TELA_PRODUTO ||
                tipo == Constants.ABRE_TELA_CADASTRA_ADICIONAL ||
                tipo == Constants.REQUEST_SELECIONA_ITEM_REAL) {
                itemView.setOnClickListener(this)
            } else if (tipo == Constants.REQUEST_ADD_ITEM) {
                botao.setOnClickListener(this)
            }
        }

        /**
         * Método para evento de click do menu do card
         *
         * @param view view
         */
        private fun showPopupMenu(view: View) {
            // Uses the context saved by the most recent onCreateViewHolder.
            val popup = PopupMenu(context, view)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.lista_menu, popup.menu)
            popup.setOnMenuItemClickListener(MyMenuItemClickListener())
            popup.show()
        }

        /**
         * Passa para a activity que chamou o adapter a posição do item
         * clicado e as informações da categoria escolhida
         *
         * @param p0 view clicada
         */
        override fun onClick(p0: View?) {
            try {
                // Both selection tipos report REQUEST_SELECIONA_ITEM to the callback.
                // ABRE_TELA_PRODUTO and ABRE_TELA_CADASTRA_ADICIONAL pass tipo itself.
                if (tipo == Constants.REQUEST_SELECIONA_ITEM ||
                    tipo == Constants.REQUEST_SELECIONA_ITEM_REAL) {
                    callBack(adapterPosition, itens?.get(adapterPosition)!!, Constants.REQUEST_SELECIONA_ITEM)
                } else if (tipo == Constants.REQUEST_ADD_ITEM) {
                    // In REQUEST_ADD_ITEM mode only the button has this listener, so p0 is the
                    // button here.
                    if (p0!!.id == botao.id) {
                        this.showPopupMenu(p0)
                    }
                } else {
                    callBack(adapterPosition, itens?.get(adapterPosition)!!, tipo)
                }
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }

        /**
         * Classe de click do submenu do card
         *
         * Repassa a edição ou exclusão da categoria ao callBack
         */
        inner class MyMenuItemClickListener : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {

                when {
                    menuItem.itemId == R.id.action_edita -> {
                        callBack(adapterPosition, itens?.get(adapterPosition)!!, Constants.REQUEST_EDITA_ITEM)
                    }
                    menuItem.itemId == R.id.action_excluir -> {
                        callBack(adapterPosition, itens?.get(adapterPosition)!!, Constants.REQUEST_APAGA_ITEM)
                    }
                }

                // Returns false for every item, so the click is not reported as handled.
                return false
            }
        }
    }
}
