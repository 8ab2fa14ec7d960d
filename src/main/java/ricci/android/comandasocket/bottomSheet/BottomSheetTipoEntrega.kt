/*
 * Lets the user choose how an order (Comanda) is served: pickup, at the counter, or delivery with
 * an address and freight. Each of the three choices sets tipoEntrega, saves the order through
 * ComandaDAO, passes the updated order and its list position to callback, and closes the sheet.
 * Delivery first shows the address fields, and it saves only when gravaDadosEntrega accepts them.
 */
package ricci.android.comandasocket.bottomSheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.databinding.BottomSheetTipoEntregaBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Comanda

class BottomSheetTipoEntrega(
    val comanda: Comanda,
    val pos: Int,
    val callback: (Comanda, Int) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Placeholder values for system re-creation: an empty order, position -1 and a callback that
     * does nothing. onViewCreated closes such a sheet before init can use them.
     */
    constructor() : this(Comanda(), -1, { _, _ -> })

    lateinit var binding: BottomSheetTipoEntregaBinding

    private fun exibeDadosEndereco() {
        try {
            binding.linearDadosEntrega.visibility = View.VISIBLE

            binding.btnSalvar.setOnClickListener(TipoEntregaClickListener(this, 4))
        } catch (e: Exception) {
            Log.e("exibeDadosEndereco", e.toString())
        }
    }

    private fun gravaDadosEntrega() {
        try {
            val frete = binding.edtFrete.text
            val endereco = binding.edtEndereco.text

            // A blank address stops here with an error on the field, so nothing is saved and the
            // sheet stays open.
            if(endereco.isNullOrEmpty() || endereco.toString().length <= 0){
                binding.edtEndereco.error = getString(R.string.campoInvalido)
                return
            }

            this.comanda.enderecoEntrega = endereco.toString()
            this.comanda.tipoEntrega = "DELIVERY".uppercase()
            // Freight that doesn't parse becomes null, not zero. A decimal comma is accepted, so
            // "12,50" and "12.50" both give 12.5.
            this.comanda.frete = frete.toString().replace(',', '.').toDoubleOrNull()

            // For the waiter percentage, unchecked sets it to 0. Checked keeps any value already
            // on the order, and only a 0 is replaced with the configured default, so 0.0 becomes
            // valPorcentGarcom.
            if(!binding.manterPctGarcom.isChecked)
                this.comanda.valPorcentagemGarcom = 0.0
            else
                if(this.comanda.valPorcentagemGarcom == 0.0)
                    this.comanda.valPorcentagemGarcom = ConfiguracoesHook.configuracoes.valPorcentGarcom

            // Saved before the callback, so the caller receives the order as it was just written.
            ComandaDAO(context).grava(this.comanda)

            callback(this.comanda, pos)
            dismiss()
        } catch (e: Exception) {
            Log.e("gravaDadosEntrega", e.toString())
        }
    }

    private fun init() {
        try {
            binding.btnClose.setOnClickListener(TipoEntregaClickListener(this, 0))

            binding.btDelivery.setOnClickListener(TipoEntregaClickListener(this, 2))

            binding.btLocal.setOnClickListener(TipoEntregaClickListener(this, 3))

            binding.btRetirada.setOnClickListener(TipoEntregaClickListener(this, 1))

            // An order already set to delivery opens with its saved address and freight filled in;
            // a null freight gives an empty field, and 12.5 gives "12.5".
            if (comanda.tipoEntrega == "DELIVERY") {
                binding.linearDadosEntrega.visibility = View.VISIBLE
                binding.edtEndereco.setText(comanda.enderecoEntrega ?: "")
                binding.edtFrete.setText((comanda.frete ?: "").toString())

                // Sets the save button's listener, which init does not set otherwise.
                exibeDadosEndereco()
            } else
                binding.linearDadosEntrega.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetTipoEntregaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet re-created by the system has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss() else init()
    }

    companion object {
        @JvmStatic
        fun onCloseClick(sheet: BottomSheetTipoEntrega, view: View) {
            sheet.dismiss()
        }

        @JvmStatic
        fun onRetiradaClick(sheet: BottomSheetTipoEntrega, view: View) {
            // Pickup and counter service change only tipoEntrega; any address, freight and waiter
            // percentage already on the order are kept.
            sheet.comanda.tipoEntrega = "RETIRADA".uppercase()
            ComandaDAO(sheet.context).grava(sheet.comanda)
            sheet.callback(sheet.comanda, sheet.pos)
            sheet.dismiss()
        }

        @JvmStatic
        fun onEntregaClick(sheet: BottomSheetTipoEntrega, view: View) {
            sheet.exibeDadosEndereco()
        }

        @JvmStatic
        fun onBalcaoClick(sheet: BottomSheetTipoEntrega, view: View) {
            sheet.comanda.tipoEntrega = "LOCAL".uppercase()
            ComandaDAO(sheet.context).grava(sheet.comanda)
            sheet.callback(sheet.comanda, sheet.pos)
            sheet.dismiss()
        }

        @JvmStatic
        fun onConfirmaClick(sheet: BottomSheetTipoEntrega, view: View) {
            sheet.gravaDadosEntrega()
        }
    }

}
