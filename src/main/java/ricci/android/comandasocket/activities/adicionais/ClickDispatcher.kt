/*
 * Routes a click to a static handler on one of several screens, chosen by the integer type code.
 * The three payload slots target, owner and extra are stored as Any? and cast to whatever type
 * each handler expects, so the meaning of each slot changes from code to code and the creator must
 * pass matching objects. id and the clicked view are forwarded unchanged to every handler. Codes 0
 * to 9 each have their own branch, and every other value falls into the final one.
 */
package ricci.android.comandasocket.activities.adicionais

import android.view.View
import android.widget.EditText

import com.google.android.material.textfield.TextInputEditText

import kotlin.jvm.internal.Ref

import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.fragments.comandasAbertas.ComandasAbertasFragment
import ricci.android.comandasocket.fragments.comandasArquivadas.FragmentArquivadas
import ricci.android.comandasocket.fragments.comandasFechadas.ComandasFechadasFragment
import ricci.android.comandasocket.models.AdicionaisItemComanda
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.utils.Dialogs

/**
 * A null slot passes its nullable cast, but an object of the wrong type throws ClassCastException
 * when the view is clicked, not when the listener is built.
 */
class ClickDispatcher(
    val target: Any?,
    val owner: Any?,
    val extra: Any?,
    val id: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch follows the argument order of its own handler, and that order differs: codes
        // 1, 4, 5, 7 and 9 put an edit field in target and the screen in owner, while 6, 8 and the
        // default branch put a Comanda in target, an EditText in owner and the screen in extra.
        when (type) {
            0 -> ActivityAdicionaAdicionais.confirmDeleteAdditional(
                target as ActivityAdicionaAdicionais?,
                owner as AdicionaisItemComanda?,
                id,
                extra as Dialogs?,
                v
            )

            1 -> ActivityListaAdicionais.validaSenhaAcao(
                target as TextInputEditText?,
                owner as ActivityListaAdicionais?,
                extra as String?,
                id,
                v
            )

            // Code 2 puts the edit field in target, the screen in owner and the edited ItemComanda
            // in extra.
            2 -> ActivityComanda.saveEditedProduto(
                target as EditText?,
                owner as ActivityComanda?,
                extra as ItemComanda?,
                id,
                v
            )

            // Ref.ObjectRef is Kotlin's mutable box for a captured local, shared with whoever
            // created this listener; it holds the dialog button's label (String?).
            3 -> ActivityFormaPagamento.confirmAddForma(
                target as ActivityFormaPagamento?,
                owner as Ref.ObjectRef<String?>?,
                extra as FormaPagamento?,
                id,
                v
            )

            4 -> ActivityListaProdutos.onSenhaValidaClick(
                target as TextInputEditText?,
                owner as ActivityListaProdutos?,
                extra as String?,
                id,
                v
            )

            5 -> ComandasAbertasFragment.confirmaSenha(
                target as TextInputEditText?,
                owner as ComandasAbertasFragment?,
                extra as Comanda?,
                id,
                v
            )

            6 -> ComandasAbertasFragment.salvaComanda(
                target as Comanda?,
                owner as EditText?,
                extra as ComandasAbertasFragment?,
                id,
                v
            )

            7 -> FragmentArquivadas.onConfirmaSenhaClick(
                target as TextInputEditText?,
                owner as FragmentArquivadas?,
                extra as Comanda?,
                id,
                v
            )

            8 -> FragmentArquivadas.onSalvaComandaClick(
                target as Comanda?,
                owner as EditText?,
                extra as FragmentArquivadas?,
                id,
                v
            )

            9 -> ComandasFechadasFragment.confirmSenha(
                target as TextInputEditText?,
                owner as ComandasFechadasFragment?,
                extra as Comanda?,
                id,
                v
            )

            else -> ComandasFechadasFragment.confirmAddComanda(
                target as Comanda?,
                owner as EditText?,
                extra as ComandasFechadasFragment?,
                id,
                v
            )
        }
    }

    /**
     * Shortcut for code 0 that takes typed, non-null arguments in the order target, owner, id,
     * extra and maps them onto the primary constructor's target, owner, extra, id, so the casts in
     * branch 0 always succeed.
     */
    constructor(
        target: ActivityAdicionaAdicionais,
        owner: AdicionaisItemComanda,
        id: Int,
        extra: Dialogs
    ) : this(target, owner, extra, id, 0)
}
