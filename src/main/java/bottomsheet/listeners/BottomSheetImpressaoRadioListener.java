/*
 * Relays a RadioGroup selection change to the stored BottomSheetImpressao. It passes the group and
 * the id of the newly checked button to either onLayoutChecked or onFonteChecked, according to the
 * action code given at construction.
 */
package bottomsheet.listeners;

import android.widget.RadioGroup;

import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetImpressao;

public final class BottomSheetImpressaoRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BottomSheetImpressao impressao;

    @Override
    public final void onCheckedChanged(android.widget.RadioGroup radioGroup, int checkedId) {
        switch (action) {
            case 0:
                impressao.onLayoutChecked(radioGroup, checkedId);
                return;
            // Any code but 0 picks onFonteChecked.
            default:
                impressao.onFonteChecked(radioGroup, checkedId);
                return;
        }
    }

    public BottomSheetImpressaoRadioListener(BottomSheetImpressao impressao, int action) {
        this.action = action;
        this.impressao = impressao;
    }

    // Selects which handler the selection change is dispatched to
    public final int action;
}
