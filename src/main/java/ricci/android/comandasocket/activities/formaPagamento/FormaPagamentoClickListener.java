/*
 * Forwards clicks on ActivityFormaPagamento to one of four static handlers, the handler chosen by
 * the integer option stored with the activity.
 */
package ricci.android.comandasocket.activities.formaPagamento;

import android.view.View;

public final class FormaPagamentoClickListener implements View.OnClickListener {

    public final ActivityFormaPagamento activity;
    public final int option;

    public FormaPagamentoClickListener(final ActivityFormaPagamento activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Only 0, 1 and 2 are checked by value; 3 or any other int runs the default handler, which
        // receives the same activity and view as the others.
        switch (this.option) {
            case 0:
                ActivityFormaPagamento.onFabClick(this.activity, v);
                break;
            case 1:
                ActivityFormaPagamento.cancelDelete(this.activity, v);
                break;
            case 2:
                ActivityFormaPagamento.openAddForma(this.activity, v);
                break;
            default:
                ActivityFormaPagamento.cancelSenhaAndExit(this.activity, v);
                break;
        }
    }
}
