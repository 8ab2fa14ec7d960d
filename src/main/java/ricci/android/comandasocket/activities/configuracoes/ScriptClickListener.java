/*
 * Dispatches clicks for ActivityScript to five static handlers; each listener's choice is fixed by
 * the option it receives at construction along with the activity.
 */
package ricci.android.comandasocket.activities.configuracoes;

import android.view.View;

public final class ScriptClickListener implements View.OnClickListener {

    public final ActivityScript activity;
    public final int option;

    public ScriptClickListener(final ActivityScript activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Cases 0 to 3 are explicit; option 4 and any value outside 0 to 3 land in the default
        // branch, so an unknown option is never ignored.
        switch (this.option) {
            case 0:
                ActivityScript.onVoltarDialogClick(this.activity, v);
                break;
            case 1:
                ActivityScript.onExecutarClick(this.activity, v);
                break;
            case 2:
                ActivityScript.onFecharClick(this.activity, v);
                break;
            case 3:
                ActivityScript.onCloseButtonClick(this.activity, v);
                break;
            default:
                ActivityScript.onConfirmaFicarClick(this.activity, v);
                break;
        }
    }
}
