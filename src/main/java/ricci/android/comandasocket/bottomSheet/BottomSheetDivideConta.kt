/*
 * Shows the amount still owed on the current comanda, which is its total minus the payments
 * already recorded, and splits it evenly among a number of people typed by the user. init hides
 * the result card, attaches DivideContaClickListener instances tagged 0 and 1 to the close and
 * divide buttons, and shows the remaining total. The companion's static functions either dismiss
 * the sheet or run calculaDivisao. Both calculations read the shared CarrinhoHook.comanda and
 * ConfiguracoesHook.configuracoes at call time.
 */
package ricci.android.comandasocket.bottomSheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetDivideContaBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Uteis

class BottomSheetDivideConta() : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetDivideContaBinding

    /**
     * Non-numeric input, empty input and 0 mark the field with an error and leave the card as it
     * is, which also avoids dividing by zero. For example, a remaining 100.0 split among 3 shows
     * 33.333… formatted by Uteis.formataValor.
     */
    private fun calculaDivisao() {
        try {
            val pessoas = binding.edtPessoas.text.toString().toIntOrNull()
            if (pessoas == null || pessoas == 0) {
                binding.edtPessoas.requestFocus()
                binding.edtPessoas.error = getString(R.string.campoInvalido)
                return
            }
            // Hidden in init, the card becomes visible only after the first valid count.
            binding.cardDivisao.visibility = View.VISIBLE

            // With no comanda, the total falls back to 0.0 minus Pagamento.calculaTotal(null).
            val total = (CarrinhoHook.comanda?.calculaTotal(ConfiguracoesHook.configuracoes, true)
                ?: 0.0) - Pagamento.calculaTotal(CarrinhoHook.comanda?.pagamentos)
            val valorPessoa = total / pessoas
            binding.tvTotalDivisao.text = Uteis.formataValor(valorPessoa)
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    private fun exibeDados() {
        try {
            var tot = "${getString(R.string.valor_total)} "

            val total = (CarrinhoHook.comanda?.calculaTotal(ConfiguracoesHook.configuracoes, true)
                ?: 0.0) - Pagamento.calculaTotal(CarrinhoHook.comanda?.pagamentos)
            tot += Uteis.formataValor(total)

            binding.tvTotal.text = tot
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    private fun init() {
        try {
            binding.btnClose.setOnClickListener(DivideContaClickListener(this, 0))

            binding.cardDivisao.visibility = View.GONE

            binding.btnDividir.setOnClickListener(DivideContaClickListener(this, 1))

            exibeDados()
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater. The root is returned so that
        // onViewCreated can wire the bound views.
        binding = BottomSheetDivideContaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        @JvmStatic
        fun onCloseClick(sheet: BottomSheetDivideConta, v: View?) = sheet.dismiss()

        @JvmStatic
        fun onDivideClick(sheet: BottomSheetDivideConta, v: View?) = sheet.calculaDivisao()
    }
}
