/*
 * Maps each button of a BottomSheetSupport to a static handler through a mode set at construction,
 * so one class serves the close button and all five channel handlers.
 */
package ricci.android.comandasocket.bottomSheet;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique dos bottom sheets.
 */
public final class SupportClickListener implements View.OnClickListener {

    public final int mode;
    public final BottomSheetSupport supportSheet;

    public SupportClickListener(BottomSheetSupport supportSheet, int mode) {
        this.mode = mode;
        this.supportSheet = supportSheet;
    }

    @Override
    public void onClick(View view) {
        // 0 closes, 1 to 4 call the Whatsapp, Email, Telefone and Site handlers, and 5 or any
        // other value calls onInstagramClick.
        switch (mode) {
            case 0:
                BottomSheetSupport.onCloseClick(supportSheet, view);
                break;
            case 1:
                BottomSheetSupport.onWhatsappClick(supportSheet, view);
                break;
            case 2:
                BottomSheetSupport.onEmailClick(supportSheet, view);
                break;
            case 3:
                BottomSheetSupport.onTelefoneClick(supportSheet, view);
                break;
            case 4:
                BottomSheetSupport.onSiteClick(supportSheet, view);
                break;
            case 5:
            default:
                BottomSheetSupport.onInstagramClick(supportSheet, view);
                break;
        }
    }

}
