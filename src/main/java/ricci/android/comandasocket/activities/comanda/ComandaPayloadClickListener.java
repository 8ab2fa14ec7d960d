/*
 * Handles clicks for ActivityComanda and holds an untyped payload whose real type depends on the
 * option: a Dialogs for option 0 and an ItemComanda otherwise.
 */
package ricci.android.comandasocket.activities.comanda;

import android.view.View;

import ricci.android.comandasocket.models.ItemComanda;
import ricci.android.comandasocket.utils.Dialogs;

public final class ComandaPayloadClickListener implements View.OnClickListener {

    public final ActivityComanda activity;
    public final int option;
    /**
     * The caller must pass an object that matches the option; a mismatch throws ClassCastException
     * at click time, not at construction, while a null payload casts without error.
     */
    public final Object payload;

    public ComandaPayloadClickListener(final ActivityComanda comanda, final Object payload, final int option) {
        this.option = option;
        this.activity = comanda;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.option) {
            case 0:
                ActivityComanda.openConfigFromAddProduto(this.activity, (Dialogs) this.payload, v);
                break;
            default:
                ActivityComanda.confirmRemoveItem(this.activity, (ItemComanda) this.payload, v);
                break;
        }
    }
}
