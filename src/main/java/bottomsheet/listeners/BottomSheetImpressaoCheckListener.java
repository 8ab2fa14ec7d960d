/*
 * Passes a check change on a CompoundButton to one of eight instance methods of
 * BottomSheetImpressao, chosen by the action code given at construction. It calls the method
 * directly on the stored impressao object rather than through a static helper, forwarding the
 * button and its new state.
 */
package bottomsheet.listeners;

import android.widget.CompoundButton;

import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetImpressao;

public final class BottomSheetImpressaoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BottomSheetImpressao impressao;

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                impressao.onImprimeItemEspecificoChecked(compoundButton, isChecked);
                return;
            case 1:
                impressao.onImprimeItemEspecificoFichaChecked(compoundButton, isChecked);
                return;
            case 2:
                impressao.onImprimeNomeCompletoChecked(compoundButton, isChecked);
                return;
            case 3:
                impressao.onImprimeEnderecoChecked(compoundButton, isChecked);
                return;
            case 4:
                impressao.onDesconectaAposImpressaoChecked(compoundButton, isChecked);
                return;
            case 5:
                impressao.onImprimeTotalItensChecked(compoundButton, isChecked);
                return;
            case 6:
                impressao.onImprimeSomenteTotalChecked(compoundButton, isChecked);
                return;
            // Codes 0 to 6 each have their own branch, while 7 and every other value go to
            // onImprimeTempoPermanenciaChecked.
            default:
                impressao.onImprimeTempoPermanenciaChecked(compoundButton, isChecked);
                return;
        }
    }

    /**
     * The impressao must be non-null before the first change arrives, since every branch calls a
     * method on it.
     */
    public BottomSheetImpressaoCheckListener(BottomSheetImpressao impressao, int action) {
        this.action = action;
        this.impressao = impressao;
    }

    // Selects which handler the check change is dispatched to
    public final int action;
}
