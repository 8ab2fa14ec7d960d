/*
 * Sends each click to a static handler of ActivityListaBackups, passing the stored activity and
 * the clicked view.
 */
package ricci.android.comandasocket.activities.backup;

import android.view.View;

/**
 * The option set at construction selects one of three handlers.
 */
public final class ListaBackupsClickListener implements View.OnClickListener {

    public final ActivityListaBackups activity;
    public final int option;

    public ListaBackupsClickListener(final ActivityListaBackups activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Cases 0 and 1 are matched exactly; 2 or any other int, negative included, runs the
        // default handler, so an out-of-range option behaves like the last choice.
        switch (this.option) {
            case 0:
                ActivityListaBackups.disconnectClick(this.activity, v);
                break;
            case 1:
                ActivityListaBackups.dismissRestoreDialog(this.activity, v);
                break;
            default:
                ActivityListaBackups.dismissDeleteDialog(this.activity, v);
                break;
        }
    }
}
