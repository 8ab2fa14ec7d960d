package ricci.android.comandasocket.recycler

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.CardBluetoothBinding
import ricci.android.comandasocket.models.DeviceBluetooth
import ricci.android.comandasocket.utils.Constants

class RecyclerBluetooth(
    private val devices: ArrayList<DeviceBluetooth>,
    val callBack: (Int, DeviceBluetooth, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerBluetooth.ViewHolder>() {

    lateinit var binding: CardBluetoothBinding
    lateinit var context: Context

    /**
     * Retorna a quantidade de itens da lista
     *
     * @return quantidade de itens
     */
    override
    fun getItemCount(): Int {
        return devices.size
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
            val bluetooth = devices[position]

            // The alias is appended only when it is non-empty and differs from nome, giving "nome
            // - alias". Otherwise only nome is shown.
            if (!bluetooth.alias.isNullOrEmpty()
                && bluetooth.nome != bluetooth.alias) {
                holder.nome.text = "${bluetooth.nome} - ${bluetooth.alias}"
            } else {
                holder.nome.text = bluetooth.nome
            }
            holder.mac.text = bluetooth.mac

            // A dual-mode device gets the printer icon. Every other type gets the generic device icon.
            if (bluetooth.tipo == BluetoothDevice.DEVICE_TYPE_DUAL) {
                holder.tipo.setImageResource(R.drawable.ic_printer)
            } else {
                holder.tipo.setImageResource(R.drawable.ic_other_devices)
            }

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

        binding = CardBluetoothBinding.inflate(LayoutInflater.from(context))

        val view = binding.root

        return ViewHolder(view)
    }

    /**
     * Classe ViewHolder representa a View de cada item da lista
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), OnClickListener {

        /**
         * These fields read the adapter's shared binding, so onCreateViewHolder must assign
         * binding before building the ViewHolder. Each holder keeps the views of the binding
         * current when it was created.
         */
        val nome: TextView = binding.cardBluetoothNome
        val mac: TextView = binding.cardBluetoothMac
        val tipo: ImageView = binding.cardBluetoothImagem

        /**
         * Registra o clique na linha
         */
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Passa para a activity que chamou o adapter a posição do item
         * clicado e as informações do dispositivo escolhido
         *
         * @param p0 view clicada
         */
        override fun onClick(p0: View?) {

            try {
                // adapterPosition is NO_POSITION (-1) when the holder is no longer bound.
                // devices[-1] then throws, the error is logged, and the click does nothing.
                callBack(adapterPosition, devices[adapterPosition], Constants.REQUEST_SELECIONA_ITEM)
            } catch (e: Exception) {
                Log.e("ViewHolder.onClick", e.toString())
            }
        }
    }
}
