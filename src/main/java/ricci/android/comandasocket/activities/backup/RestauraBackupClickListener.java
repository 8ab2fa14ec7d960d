/*
 * Forwards clicks to static methods of ActivityBackupRestaura with the activity captured at
 * construction, so the handler does not need to get a reference from the view itself.
 */
package ricci.android.comandasocket.activities.backup;

import android.view.View;

/**
 * The option fixed at construction picks the handler.
 */
public final class RestauraBackupClickListener implements View.OnClickListener {

    public final ActivityBackupRestaura activity;
    public final int option;

    /**
     * The constructor does no checks; a null activity is stored as is and passed to the handler on
     * click.
     */
    public RestauraBackupClickListener(final ActivityBackupRestaura activityBackupRestaura, final int option) {
        this.option = option;
        this.activity = activityBackupRestaura;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0, 1 and 2 are explicit; 3 and every other value, such as -1 or 7, take the
        // default branch.
        switch (this.option) {
            case 0:
                ActivityBackupRestaura.onRestartClick(this.activity, v);
                break;
            case 1:
                ActivityBackupRestaura.onAlertBackupLocalCancelClick(this.activity, v);
                break;
            case 2:
                ActivityBackupRestaura.onAlertConfirmaBackupCancelClick(this.activity, v);
                break;
            default:
                ActivityBackupRestaura.onAlertConfirmaBackupClick(this.activity, v);
                break;
        }
    }
}
