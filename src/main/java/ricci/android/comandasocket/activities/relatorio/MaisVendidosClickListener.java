/*
 * Sends a click to one of three static handlers on ActivityRelMaisVendidos, choosing by the mode
 * given to the constructor and passing along the stored screen.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique das telas de relatório.
 */
public final class MaisVendidosClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityRelMaisVendidos vendidosScreen;

    public MaisVendidosClickListener(ActivityRelMaisVendidos vendidosScreen, int mode) {
        this.mode = mode;
        this.vendidosScreen = vendidosScreen;
    }

    @Override
    public void onClick(View view) {
        // 0 calls onBuscarClick, 1 onSelecionaCategoriaClick, and 2 or any other value
        // onLimpaCategoriaClick; search is mode 0 here, unlike LucroPorItemClickListener, where it
        // is the default.
        switch (mode) {
            case 0:
                ActivityRelMaisVendidos.onBuscarClick(vendidosScreen, view);
                break;
            case 1:
                ActivityRelMaisVendidos.onSelecionaCategoriaClick(vendidosScreen, view);
                break;
            case 2:
            default:
                ActivityRelMaisVendidos.onLimpaCategoriaClick(vendidosScreen, view);
                break;
        }
    }

}
