/*
 * Dispatches clicks on ActivityBilling to five static handlers, chosen by the integer option set
 * when the listener is created.
 */
package ricci.android.comandasocket.activities.configuracoes;

import android.view.View;

public final class BillingClickListener implements View.OnClickListener {

    public final ActivityBilling activity;
    public final int option;

    public BillingClickListener(final ActivityBilling activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0 to 3 hit named cases; 4 and any other value reach the default, so option 9,
        // for example, behaves exactly like option 4.
        switch (this.option) {
            case 0:
                ActivityBilling.onTentaNovamenteClick(this.activity, v);
                break;
            case 1:
                ActivityBilling.onCancelarAdClick(this.activity, v);
                break;
            case 2:
                ActivityBilling.onPlayStoreClick(this.activity, v);
                break;
            case 3:
                ActivityBilling.onRestauraClick(this.activity, v);
                break;
            default:
                ActivityBilling.onAbreGratuitoClick(this.activity, v);
                break;
        }
    }
}
