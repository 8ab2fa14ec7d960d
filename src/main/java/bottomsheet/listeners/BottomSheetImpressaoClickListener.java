/*
 * Sends a click to either onCloseClick or onSelectPrinterClick on the stored BottomSheetImpressao,
 * picking the instance method by the action code set at construction.
 */
package bottomsheet.listeners;

import android.view.View;

import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetImpressao;

public final class BottomSheetImpressaoClickListener implements View.OnClickListener {
    public final BottomSheetImpressao impressao;

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                impressao.onCloseClick(view);
                return;
            // Every code other than 0 reaches onSelectPrinterClick.
            default:
                impressao.onSelectPrinterClick(view);
                return;
        }
    }

    public BottomSheetImpressaoClickListener(BottomSheetImpressao impressao, int action) {
        this.action = action;
        this.impressao = impressao;
    }

    // Selects which handler the click is dispatched to
    public final int action;
}
