/*
 * Dispatches a click to one of two static handlers of BottomSheetAddImpressora, handing over the
 * stored sheet and the clicked view. The action code fixed at construction decides which handler
 * runs, so one class serves both buttons.
 */
package bottomsheet.listeners;

import android.view.View;

import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetAddImpressora;

public final class BottomSheetAddImpressoraClickListener implements View.OnClickListener {
    public final BottomSheetAddImpressora impressora;

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                BottomSheetAddImpressora.onPositiveClick(impressora, view);
                return;
            // Any action other than 0, negatives included, lands on onNegativeClick rather than
            // being ignored.
            default:
                BottomSheetAddImpressora.onNegativeClick(impressora, view);
                return;
        }
    }

    public BottomSheetAddImpressoraClickListener(BottomSheetAddImpressora impressora, int action) {
        this.action = action;
        this.impressora = impressora;
    }

    // Selects which handler the click is dispatched to
    public final int action;
}
