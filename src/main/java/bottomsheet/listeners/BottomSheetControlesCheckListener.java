/*
 * Forwards a checked-state change from a CompoundButton to one of fifteen static toggle handlers
 * on BottomSheetControles, passing the stored controles instance, the button and its new state.
 * Each listener is bound at construction to a single action code. One switch maps codes 0 to 13
 * onto distinct handlers, and the final branch takes every other value. The same class can
 * therefore be attached to many switches, each with its own code.
 */
package bottomsheet.listeners;

import android.widget.CompoundButton;

import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetControles;

public final class BottomSheetControlesCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BottomSheetControles controles;

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        // The code is read on every change, but it is final, so a given listener always reaches
        // the same handler for its whole life.
        switch (action) {
            case 0:
                BottomSheetControles.onModoClaroToggled(controles, compoundButton, isChecked);
                return;
            case 1:
                BottomSheetControles.onSequencialComandaToggled(controles, compoundButton, isChecked);
                return;
            case 2:
                BottomSheetControles.onAdicionaMaisProdutosToggled(controles, compoundButton, isChecked);
                return;
            case 3:
                BottomSheetControles.onUtilizaCategoriasToggled(controles, compoundButton, isChecked);
                return;
            case 4:
                BottomSheetControles.onAddItemRepetidoToggled(controles, compoundButton, isChecked);
                return;
            case 5:
                BottomSheetControles.onTipoEntregaToggled(controles, compoundButton, isChecked);
                return;
            case 6:
                BottomSheetControles.onExibePorcentagemToggled(controles, compoundButton, isChecked);
                return;
            case 7:
                BottomSheetControles.onObrigaFPFecharToggled(controles, compoundButton, isChecked);
                return;
            case 8:
                BottomSheetControles.onSomaFreteToggled(controles, compoundButton, isChecked);
                return;
            case 9:
                BottomSheetControles.onOrdenaProdutosCategoriaToggled(controles, compoundButton, isChecked);
                return;
            case 10:
                BottomSheetControles.onUsarLandiscapeToggled(controles, compoundButton, isChecked);
                return;
            case 11:
                BottomSheetControles.onEstornaComandaToggled(controles, compoundButton, isChecked);
                return;
            case 12:
                BottomSheetControles.onTotalItemComandaToggled(controles, compoundButton, isChecked);
                return;
            case 13:
                BottomSheetControles.onControlaEstoqueToggled(controles, compoundButton, isChecked);
                return;
            // Any code outside 0 to 13, such as 14 or -1, reaches onIniciaCodigoBarrasToggled, so
            // an unplanned code still triggers that handler instead of doing nothing.
            default:
                BottomSheetControles.onIniciaCodigoBarrasToggled(controles, compoundButton, isChecked);
                return;
        }
    }

    /**
     * The controles reference is kept for the listener's lifetime and passed as the first argument
     * of every handler call.
     */
    public BottomSheetControlesCheckListener(BottomSheetControles controles, int action) {
        this.action = action;
        this.controles = controles;
    }

    // Selects which handler the check change is dispatched to
    public final int action;
}
