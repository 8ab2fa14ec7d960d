/*
 * Serves as a search-close listener for two screens: the option tells which activity type is
 * stored and which static method handles the close, and that method's boolean result is returned
 * unchanged.
 */
package ricci.android.comandasocket.activities.produto;

import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import ricci.android.comandasocket.activities.suporte.ActivitySuporte;

public final class SearchCloseListener implements SearchView.OnCloseListener {

    public final AppCompatActivity activity;
    public final int option;

    public SearchCloseListener(final AppCompatActivity activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        switch (this.option) {
            case 0:
                // Casts the stored activity; if option 0 is paired with another activity type, the
                // cast throws ClassCastException when the search closes.
                return ActivityListaProdutos.onSearchClosed((ActivityListaProdutos) this.activity);
            default:
                return ActivitySuporte.reloadLista((ActivitySuporte) this.activity);
        }
    }
}
