/*
 * Dispatches a click to one of three static handlers on ActivityRelatorioLucroPorItem, picked by a
 * mode set once in the constructor; the stored screen instance is passed so the static handler
 * acts on that screen.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique das telas de relatório.
 */
public final class LucroPorItemClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityRelatorioLucroPorItem itemScreen;

    public LucroPorItemClickListener(ActivityRelatorioLucroPorItem itemScreen, int mode) {
        this.mode = mode;
        this.itemScreen = itemScreen;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 goes to onSelecionaCategoriaClick, 1 to onLimpaCategoriaClick, and 2 or any
        // unmatched value to onBuscaClick; the order differs from EstoqueReportClickListener, so
        // the same number means a different action here.
        switch (mode) {
            case 0:
                ActivityRelatorioLucroPorItem.onSelecionaCategoriaClick(itemScreen, view);
                break;
            case 1:
                ActivityRelatorioLucroPorItem.onLimpaCategoriaClick(itemScreen, view);
                break;
            case 2:
            default:
                ActivityRelatorioLucroPorItem.onBuscaClick(itemScreen, view);
                break;
        }
    }

}
