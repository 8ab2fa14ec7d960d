/*
 * Handles a dialog button click by calling a static handler with the Dialogs instance, a Kotlin
 * no-argument callback and the clicked view. Action 0 routes to
 * ConfiguracoesHook.onCancelarSenhaClick, and any other code routes to Dialogs.onNegativeClick.
 */
package ricci.android.comandasocket.hooks;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ricci.android.comandasocket.utils.Dialogs;

public final class DialogClickHandler implements View.OnClickListener {
    public final Function0 callback;
    public final ricci.android.comandasocket.utils.Dialogs dialogs;

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                ConfiguracoesHook.onCancelarSenhaClick(dialogs, callback, view);
                return;
            default:
                Dialogs.onNegativeClick(dialogs, callback, view);
                return;
        }
    }

    /**
     * Both references are captured once and passed on with every click, so the callback given here
     * is the one the handler receives.
     */
    public DialogClickHandler(ricci.android.comandasocket.utils.Dialogs dialogs, Function0 callback, int action) {
        this.action = action;
        this.dialogs = dialogs;
        this.callback = callback;
    }

    // Selects which handler the click is dispatched to
    public final int action;
}
