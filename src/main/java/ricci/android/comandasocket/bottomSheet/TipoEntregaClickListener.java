/*
 * Forwards clicks on a BottomSheetTipoEntrega to static handlers picked by a fixed mode, passing
 * the stored sheet and the clicked view.
 */
package ricci.android.comandasocket.bottomSheet;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique dos bottom sheets.
 */
public final class TipoEntregaClickListener implements View.OnClickListener {

    /**
     * Final, so changing which action a button runs means creating a new listener with another
     * mode.
     */
    public final int mode;
    public final BottomSheetTipoEntrega entregaSheet;

    public TipoEntregaClickListener(BottomSheetTipoEntrega entregaSheet, int mode) {
        this.mode = mode;
        this.entregaSheet = entregaSheet;
    }

    @Override
    public void onClick(View view) {
        // 0 closes, 1 to 3 call onRetiradaClick, onEntregaClick and onBalcaoClick, and 4 or any
        // value outside 0 to 3 calls onConfirmaClick.
        switch (mode) {
            case 0:
                BottomSheetTipoEntrega.onCloseClick(entregaSheet, view);
                break;
            case 1:
                BottomSheetTipoEntrega.onRetiradaClick(entregaSheet, view);
                break;
            case 2:
                BottomSheetTipoEntrega.onEntregaClick(entregaSheet, view);
                break;
            case 3:
                BottomSheetTipoEntrega.onBalcaoClick(entregaSheet, view);
                break;
            case 4:
            default:
                BottomSheetTipoEntrega.onConfirmaClick(entregaSheet, view);
                break;
        }
    }

}
