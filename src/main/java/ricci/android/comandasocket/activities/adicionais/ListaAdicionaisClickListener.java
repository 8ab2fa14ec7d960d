/*
 * Dispatches clicks for ActivityListaAdicionais to one of four static handlers, selected by the
 * option given at construction, so one class can serve several buttons and dialogs.
 */
package ricci.android.comandasocket.activities.adicionais;

import android.view.View;

public final class ListaAdicionaisClickListener implements View.OnClickListener {
    public final ActivityListaAdicionais activity;
    /**
     * Read on every click; because it is final, a listener's target handler cannot change after it
     * is created.
     */
    public final int option;

    public ListaAdicionaisClickListener(final ActivityListaAdicionais activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Values 0 to 2 pick specific handlers; every other value falls through to the default.
        switch (this.option) {
            case 0:
                ActivityListaAdicionais.exitAfterSenhaCancel(this.activity, v);
                break;
            case 1:
                ActivityListaAdicionais.onFabClick(this.activity, v);
                break;
            case 2:
                ActivityListaAdicionais.cancelSenhaDialog(this.activity, v);
                break;
            default:
                ActivityListaAdicionais.cancelAlertDialog(this.activity, v);
                break;
        }
    }
}
