/*
 * Dispatches clicks on ActivityFecharComanda buttons and alerts to seven static handlers, keyed by
 * the option given at construction. The activity is captured once and passed, together with the
 * clicked view, to whichever handler the option selects.
 */
package ricci.android.comandasocket.activities.comanda;

import android.view.View;

public final class FecharComandaClickListener implements View.OnClickListener {

    public final ActivityFecharComanda activity;
    public final int option;

    public FecharComandaClickListener(final ActivityFecharComanda activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0 through 5 are explicit; 6 and every other int go to the default handler, so a
        // mistyped option still runs that handler instead of being ignored.
        switch (this.option) {
            case 0:
                ActivityFecharComanda.onFormaPagaClick(this.activity, v);
                break;
            case 1:
                ActivityFecharComanda.onFecharClick(this.activity, v);
                break;
            case 2:
                ActivityFecharComanda.onLimpaFormaClick(this.activity, v);
                break;
            case 3:
                ActivityFecharComanda.onConfirmaFicarClick(this.activity, v);
                break;
            case 4:
                ActivityFecharComanda.onEncerraFicaClick(this.activity, v);
                break;
            case 5:
                ActivityFecharComanda.onEncerraFechaClick(this.activity, v);
                break;
            default:
                ActivityFecharComanda.onCloseAlertClick(this.activity, v);
                break;
        }
    }
}
