/*
 * Routes clicks on ActivityLeBarras to one of two static handlers, passing the activity and the
 * clicked view: option 0 chooses the first, and any other value, negative included, chooses the
 * second.
 */
package ricci.android.comandasocket.activities.produto;

import android.view.View;

public final class LeBarrasClickListener implements View.OnClickListener {

    public final ActivityLeBarras activity;
    public final int option;

    public LeBarrasClickListener(final ActivityLeBarras activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.option) {
            case 0:
                ActivityLeBarras.handleLerBarrasClick(this.activity, v);
                break;
            default:
                ActivityLeBarras.handleAbrirProdutosClick(this.activity, v);
                break;
        }
    }
}
