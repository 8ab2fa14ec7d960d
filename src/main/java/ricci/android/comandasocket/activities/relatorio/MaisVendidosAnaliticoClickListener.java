/*
 * Forwards clicks on an ActivityRelMaisVendidosAnalitico screen to its static handlers; the target
 * screen and a mode fixed per instance decide which handler runs.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique das telas de relatório.
 */
public final class MaisVendidosAnaliticoClickListener implements View.OnClickListener {

    /**
     * Valid values are 0 to 4; anything else runs onBuscarClick, the same as 4.
     */
    public final int mode;
    public final ActivityRelMaisVendidosAnalitico analiticoScreen;

    public MaisVendidosAnaliticoClickListener(
            ActivityRelMaisVendidosAnalitico analiticoScreen,
            int mode
    ) {
        this.mode = mode;
        this.analiticoScreen = analiticoScreen;
    }

    @Override
    public void onClick(View view) {
        // Modes 0 and 1 call openCategoriaPicker and clearCategoria, 2 and 3 the matching
        // FormaPagamento pair; this numbering has to match the mode passed when each button's
        // listener is created.
        switch (mode) {
            case 0:
                ActivityRelMaisVendidosAnalitico.openCategoriaPicker(analiticoScreen, view);
                break;
            case 1:
                ActivityRelMaisVendidosAnalitico.clearCategoria(analiticoScreen, view);
                break;
            case 2:
                ActivityRelMaisVendidosAnalitico.openFormaPagamentoPicker(analiticoScreen, view);
                break;
            case 3:
                ActivityRelMaisVendidosAnalitico.clearFormaPagamento(analiticoScreen, view);
                break;
            case 4:
            default:
                ActivityRelMaisVendidosAnalitico.onBuscarClick(analiticoScreen, view);
                break;
        }
    }

}
