/*
 * Routes a click to one of four static handlers of BottomSheetSuporte, passing the stored suporte
 * instance and the clicked view. The choice is made by the action code fixed at construction.
 */
package support.listeners;

import android.view.View;

import ricci.android.comandasocket.bottomSheet.suporte.BottomSheetSuporte;

public final class BottomSheetSuporteClickListener implements View.OnClickListener {
    public final BottomSheetSuporte suporte;

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                BottomSheetSuporte.onCloseClick(suporte, view);
                return;
            case 1:
                BottomSheetSuporte.onWhatsAppClick(suporte, view);
                return;
            case 2:
                BottomSheetSuporte.onVideoClick(suporte, view);
                return;
            // Code 3 and any code outside 0 to 2 reach onLinkClick.
            default:
                BottomSheetSuporte.onLinkClick(suporte, view);
                return;
        }
    }

    public BottomSheetSuporteClickListener(BottomSheetSuporte suporte, int action) {
        this.action = action;
        this.suporte = suporte;
    }

    // Selects which handler the click is dispatched to
    public final int action;
}
