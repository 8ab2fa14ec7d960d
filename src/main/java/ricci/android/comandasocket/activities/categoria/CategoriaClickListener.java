/*
 * Dispatches clicks for ActivityCategoria to one of four static handlers, picked by the option
 * stored at construction alongside the activity.
 */
package ricci.android.comandasocket.activities.categoria;

import android.view.View;

public final class CategoriaClickListener implements View.OnClickListener {

    public final ActivityCategoria activity;
    public final int option;

    /**
     * The parameter is named categoria, but it is stored in the activity field that every handler
     * receives.
     */
    public CategoriaClickListener(final ActivityCategoria categoria, final int option) {
        this.option = option;
        this.activity = categoria;
    }

    @Override
    public final void onClick(final View v) {
        // Any option other than 0, 1 or 2 runs the default handler.
        switch (this.option) {
            case 0:
                ActivityCategoria.onAddCategoriaCancelClick(this.activity, v);
                break;
            case 1:
                ActivityCategoria.onFabClick(this.activity, v);
                break;
            case 2:
                ActivityCategoria.onApagaCategoriaCancelClick(this.activity, v);
                break;
            default:
                ActivityCategoria.onSenhaCancelClick(this.activity, v);
                break;
        }
    }
}
