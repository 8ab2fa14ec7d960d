/*
 * Lets one click listener class route a view click to one of eleven static handlers spread over
 * several screens and fragments. The Int chosen at construction picks the handler, and the three
 * stored values are cast to that handler's parameter types in the order it expects. Most kinds
 * take a text field as target, the owning screen as arg1 and a String as arg2, while kinds 0, 3,
 * 4, 6 and 7 use other shapes.
 */
package ricci.android.comandasocket.activities

import android.view.KeyEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import ricci.android.comandasocket.activities.adicionais.ActivityListaAdicionais
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.comanda.ActivityPagamento
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.activities.relatorio.ActivityRelLucroVendas
import ricci.android.comandasocket.activities.relatorio.ActivityRelTotalComandas
import ricci.android.comandasocket.bottomSheet.BottomSheetSupport
import ricci.android.comandasocket.fragments.configuracoes.FragmentConfiguracoes
import ricci.android.comandasocket.fragments.relatorios.FragmentRelatorios
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.utils.Dialogs

/**
 * Shared click listener; [kind] selects which handler receives the click and how
 * [target], [arg1] and [arg2] are passed to it.
 */
class ClickDispatcher(
    val target: KeyEvent.Callback,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Reorders its arguments so the payment screen becomes target, the Ref becomes arg1 and the
     * dialogs become arg2, with kind fixed at 4 to match branch 4's casts.
     */
    constructor(dialogs: Dialogs, pagamento: ActivityPagamento, ref: Ref.ObjectRef<*>) : this(pagamento, ref, dialogs, 4)

    /**
     * The casts are unchecked until a click happens; values that do not match the kind throw
     * ClassCastException here rather than at construction.
     */
    override fun onClick(view: View) {
        // Any kind outside 0 to 9, negative values included, falls to the reports fragment
        // handler.
        when (kind) {
            0 -> ActivityTelaInicial.versaoUpdateClick(target as ActivityTelaInicial, arg1 as JsonObject, arg2 as Dialogs, view)
            1 -> ActivityListaAdicionais.validaSenha(target as TextInputEditText, arg1 as ActivityListaAdicionais, arg2 as String, view)
            2 -> ActivityCategoria.onSenhaConfirmClick(target as TextInputEditText, arg1 as ActivityCategoria, arg2 as String, view)
            3 -> ActivityComanda.onItemComandaClick(target as ActivityComanda, arg1 as String, arg2 as ItemComanda, view)
            // This branch passes arg2 first and target second, unlike the others, which start with
            // target.
            4 -> ActivityPagamento.confirmAddPaymentClick(arg2 as Dialogs, target as ActivityPagamento, arg1 as Ref.ObjectRef<*>, view)
            5 -> ActivityFormaPagamento.validaSenha(target as TextInputEditText, arg1 as ActivityFormaPagamento, arg2 as String, view)
            6 -> ActivityRelLucroVendas.printAlertConfirm(target as ActivityRelLucroVendas, arg1 as String, arg2 as String, view)
            7 -> ActivityRelTotalComandas.printAlertConfirm(target as ActivityRelTotalComandas, arg1 as String, arg2 as String, view)
            8 -> BottomSheetSupport.validatePasswordClick(target as TextInputEditText, arg1 as BottomSheetSupport, arg2 as String, view)
            9 -> FragmentConfiguracoes.onValidarSenhaClick(target as TextInputEditText, arg1 as FragmentConfiguracoes, arg2 as String, view)
            else -> FragmentRelatorios.onValidateSenhaClick(target as TextInputEditText, arg1 as FragmentRelatorios, arg2 as String, view)
        }
    }
}
