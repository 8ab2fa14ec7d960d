/*
 * Routes clicks on ActivityPagamento to one of six static handlers according to the option fixed
 * at construction, passing along the activity and the clicked view.
 */
package ricci.android.comandasocket.activities.comanda;

import android.view.View;

public final class PagamentoClickListener implements View.OnClickListener {

    public final ActivityPagamento activity;
    /**
     * Public and final; it is read on every click and never changes.
     */
    public final int option;

    public PagamentoClickListener(final ActivityPagamento activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0 to 4 are matched by value; 5 or any other number, including negative ones,
        // ends in the default handler. Renumbering a case changes the action of every listener
        // built with that number.
        switch (this.option) {
            case 0:
                ActivityPagamento.submitPaymentClick(this.activity, v);
                break;
            case 1:
                ActivityPagamento.openFormaPagamentoClick(this.activity, v);
                break;
            case 2:
                ActivityPagamento.clearFormaPagamentoClick(this.activity, v);
                break;
            case 3:
                ActivityPagamento.dismissBlockedClick(this.activity, v);
                break;
            case 4:
                ActivityPagamento.cancelDeleteClick(this.activity, v);
                break;
            default:
                ActivityPagamento.cancelAddPaymentClick(this.activity, v);
                break;
        }
    }
}
