/*
 * Routes a click on a BottomSheetDivideConta to either its close handler or its divide handler,
 * chosen by the mode set when the listener is built.
 */
package ricci.android.comandasocket.bottomSheet;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique dos bottom sheets.
 */
public final class DivideContaClickListener implements View.OnClickListener {

    public final int mode;
    public final BottomSheetDivideConta contaSheet;

    public DivideContaClickListener(BottomSheetDivideConta contaSheet, int mode) {
        this.mode = mode;
        this.contaSheet = contaSheet;
    }

    @Override
    public void onClick(View view) {
        // Only 0 closes; 1 and every other value call onDivideClick.
        switch (mode) {
            case 0:
                BottomSheetDivideConta.onCloseClick(contaSheet, view);
                break;
            case 1:
            default:
                BottomSheetDivideConta.onDivideClick(contaSheet, view);
                break;
        }
    }

}
