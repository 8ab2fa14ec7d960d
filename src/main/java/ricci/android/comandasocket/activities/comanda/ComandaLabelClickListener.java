/*
 * Handles print clicks for ActivityComanda and carries a label string in addition to the activity;
 * the label goes to the handler on each click. Option 0 selects one of two handlers, and every
 * other value selects the other.
 */
package ricci.android.comandasocket.activities.comanda;

import android.view.View;

public final class ComandaLabelClickListener implements View.OnClickListener {

    public final ActivityComanda activity;
    public final int option;
    /**
     * Fixed at construction and passed unchanged with every click, even when it is null.
     */
    public final String label;

    public ComandaLabelClickListener(final ActivityComanda activityComanda, final String label, final int option) {
        this.option = option;
        this.activity = activityComanda;
        this.label = label;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.option) {
            case 0:
                ActivityComanda.printPedidoUnchecked(this.activity, this.label, v);
                break;
            default:
                ActivityComanda.printPedidoAll(this.activity, this.label, v);
                break;
        }
    }
}
