/*
 * Acts as a single click listener for the many buttons on ActivityComanda and its dialogs, mapping
 * an integer option to one of twenty static handlers. Each listener captures the activity and its
 * option once. On click it passes both the activity and the clicked view to the chosen handler.
 * Sibling listeners in this package cover handlers that also need a label, a payload or a text
 * field.
 */
package ricci.android.comandasocket.activities.comanda;

import android.view.View;

public final class ComandaClickListener implements View.OnClickListener {

    public final ActivityComanda activity;
    /**
     * Named cases run from 0 to 18; any other value is treated as the final case.
     */
    public final int option;

    public ComandaClickListener(final ActivityComanda activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Renumbering a case changes which handler every listener built with that number calls, so
        // the numbers and the handlers must move together.
        switch (this.option) {
            case 0:
                ActivityComanda.cancelImprimeItemDialog(this.activity, v);
                break;
            case 1:
                ActivityComanda.openConfigFromImprimeItem(this.activity, v);
                break;
            case 2:
                ActivityComanda.cancelCompartilharDialog(this.activity, v);
                break;
            case 3:
                ActivityComanda.shareComanda(this.activity, v);
                break;
            case 4:
                ActivityComanda.cancelPctGarcomDialog(this.activity, v);
                break;
            case 5:
                ActivityComanda.cancelEntregaDialog(this.activity, v);
                break;
            case 6:
                ActivityComanda.confirmEntregaTodos(this.activity, v);
                break;
            case 7:
                ActivityComanda.refuseEntrega(this.activity, v);
                break;
            case 8:
                ActivityComanda.cancelBloqueioDialog(this.activity, v);
                break;
            case 9:
                ActivityComanda.cancelObservacoesDialog(this.activity, v);
                break;
            case 10:
                ActivityComanda.cancelRemoveDialog(this.activity, v);
                break;
            case 11:
                ActivityComanda.cancelEditaProdutoDialog(this.activity, v);
                break;
            case 12:
                ActivityComanda.dismissImprimeDialog(this.activity, v);
                break;
            case 13:
                ActivityComanda.openProductPicker(this.activity, v);
                break;
            case 14:
                ActivityComanda.cancelImprimeDialog(this.activity, v);
                break;
            case 15:
                ActivityComanda.openConfigFromImprime(this.activity, v);
                break;
            case 16:
                ActivityComanda.cancelEstornoDialog(this.activity, v);
                break;
            case 17:
                ActivityComanda.confirmEstorno(this.activity, v);
                break;
            case 18:
                ActivityComanda.cancelDescontoDialog(this.activity, v);
                break;
            // Reached for 19 and for any value outside 0 to 18, so an unexpected option still
            // triggers this handler rather than doing nothing.
            default:
                ActivityComanda.dismissImprimeItemAlert(this.activity, v);
                break;
        }
    }
}
