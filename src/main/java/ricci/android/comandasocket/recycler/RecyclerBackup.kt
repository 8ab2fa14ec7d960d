/*
 * RecyclerView adapter that lists Backup entries by name, each row with delete and restore
 * buttons. One click listener serves both buttons and tells them apart by view id. Delete sends
 * Constants.REQUEST_APAGA_ITEM and restore sends Constants.REQUEST_RESTAURA_BACKUP to the
 * constructor callback, together with the row's position and item. removeItem then lets the caller
 * drop the row. As in the other adapters, each ViewHolder reads its views from the binding field
 * set just before it in onCreateViewHolder.
 */
package ricci.android.comandasocket.recycler

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ricci.android.comandasocket.databinding.CardBackupBinding
import ricci.android.comandasocket.models.Backup
import ricci.android.comandasocket.utils.Constants

class RecyclerBackup(private val itens: ArrayList<Backup>?, val callBack: (position: Int, item: Backup, tipo: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerBackup.ViewHolder>() {
    lateinit var binding: CardBackupBinding
    lateinit var context: Context

    override fun getItemCount(): Int {
        return itens?.size ?: 0
    }

    /**
     * Removes by equality but notifies the position the caller passes. That position must be the
     * item's index, such as the one the callback received; otherwise the wrong row is animated
     * away.
     */
    fun removeItem(item: Backup?, position: Int) {
        try {
            if (item != null) {
                itens!!.remove(item)
                notifyItemRemoved(position)
            }
        } catch (e: Exception) {
            Log.e("removeItem", e.toString())
        }
    }

    /**
     * A null list or null entry leaves the name view unchanged; any exception is only logged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val backup = itens?.get(position)
            with(holder) {
                if (backup != null) {
                    nome.text = backup.nome
                }
            }

        } catch (e: Exception) {
            Log.e("onBindViewHolder", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        binding = CardBackupBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding.root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val nome: TextView = binding.nome
        private val btDelete: ImageButton = binding.btDelete
        private val btRestore: ImageButton = binding.btRestore

        init {
            btDelete.setOnClickListener(this)
            btRestore.setOnClickListener(this)
        }

        /**
         * adapterPosition is -1 (NO_POSITION) while the row is detached or pending layout. get(-1)
         * then throws, and that error is caught and logged, so no callback fires.
         */
        override fun onClick(p0: View?) {
            try {
                if (p0?.id == btDelete.id) {
                    val backup = itens?.get(adapterPosition)
                    if (backup != null) callBack.invoke(
                        adapterPosition,
                        backup,
                        Constants.REQUEST_APAGA_ITEM
                    )
                } else if (p0?.id == btRestore.id) {
                    val backup = itens?.get(adapterPosition)
                    if (backup != null) callBack.invoke(
                        adapterPosition,
                        backup,
                        Constants.REQUEST_RESTAURA_BACKUP
                    )
                }

            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }
}
