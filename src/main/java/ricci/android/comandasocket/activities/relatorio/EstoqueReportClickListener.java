/*
 * Routes a click on an ActivityRelEstoque screen to one of three static handlers, chosen by the
 * mode fixed at construction, and passes the stored screen and the clicked view along.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique das telas de relatório.
 */
public final class EstoqueReportClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityRelEstoque estoqueScreen;

    public EstoqueReportClickListener(ActivityRelEstoque estoqueScreen, int mode) {
        this.mode = mode;
        this.estoqueScreen = estoqueScreen;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 calls onBuscaClick, 1 calls onCategoriaClick, and 2 or any other value, including
        // negative ones, calls onLimpaCategoriaClick.
        switch (mode) {
            case 0:
                ActivityRelEstoque.onBuscaClick(estoqueScreen, view);
                break;
            case 1:
                ActivityRelEstoque.onCategoriaClick(estoqueScreen, view);
                break;
            case 2:
            default:
                ActivityRelEstoque.onLimpaCategoriaClick(estoqueScreen, view);
                break;
        }
    }

}
