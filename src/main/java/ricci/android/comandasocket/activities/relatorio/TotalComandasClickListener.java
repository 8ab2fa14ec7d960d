/*
 * Dispatches clicks on ActivityRelTotalComandas to its static handlers, dismissAlertConfirm among
 * them, with the screen and a mode fixed per instance choosing the handler.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique das telas de relatório.
 */
public final class TotalComandasClickListener implements View.OnClickListener {

    /**
     * Ranges over 0 to 9; any other value acts as 9 and calls clearCategoria.
     */
    public final int mode;
    public final ActivityRelTotalComandas comandasScreen;

    public TotalComandasClickListener(ActivityRelTotalComandas comandasScreen, int mode) {
        this.mode = mode;
        this.comandasScreen = comandasScreen;
    }

    @Override
    public void onClick(View view) {
        // The order is not grouped like LucroVendasClickListener: here 0 is dismissAlertConfirm, 1
        // to 4 open the date and time pickers, 5 and 6 handle FormaPagamento, 7 opens the category
        // picker, 8 is onBuscarClick and 9 clears the category, so a mode number does not mean the
        // same action across these classes.
        switch (mode) {
            case 0:
                ActivityRelTotalComandas.dismissAlertConfirm(comandasScreen, view);
                break;
            case 1:
                ActivityRelTotalComandas.openDataInicialPicker(comandasScreen, view);
                break;
            case 2:
                ActivityRelTotalComandas.openDataFinalPicker(comandasScreen, view);
                break;
            case 3:
                ActivityRelTotalComandas.openHoraInicialPicker(comandasScreen, view);
                break;
            case 4:
                ActivityRelTotalComandas.openHoraFinalPicker(comandasScreen, view);
                break;
            case 5:
                ActivityRelTotalComandas.openFormaPagamentoPicker(comandasScreen, view);
                break;
            case 6:
                ActivityRelTotalComandas.clearFormaPagamento(comandasScreen, view);
                break;
            case 7:
                ActivityRelTotalComandas.openCategoriaPicker(comandasScreen, view);
                break;
            case 8:
                ActivityRelTotalComandas.onBuscarClick(comandasScreen, view);
                break;
            case 9:
            default:
                ActivityRelTotalComandas.clearCategoria(comandasScreen, view);
                break;
        }
    }

}
