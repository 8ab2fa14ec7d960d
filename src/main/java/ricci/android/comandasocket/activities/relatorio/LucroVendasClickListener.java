/*
 * Lets one View.OnClickListener class serve every button of an ActivityRelLucroVendas screen. Each
 * instance holds the screen and a fixed mode, and onClick forwards the screen and the clicked view
 * to the static method that mode selects. Because both fields are final, an instance always
 * triggers the same action, so each button needs its own instance.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique das telas de relatório.
 */
public final class LucroVendasClickListener implements View.OnClickListener {

    /**
     * Selects the action from 0 to 10; values outside that range behave like 10.
     */
    public final int mode;
    public final ActivityRelLucroVendas vendasScreen;

    public LucroVendasClickListener(ActivityRelLucroVendas vendasScreen, int mode) {
        this.mode = mode;
        this.vendasScreen = vendasScreen;
    }

    @Override
    public void onClick(View view) {
        // Modes 0 to 3 call the four picker openers, 4 and 5 the openCategoriaPicker and
        // clearCategoria pair, 6 and 7 the FormaPagamento pair, and 8 to 10 onBuscarClick,
        // onCompartilharClick and onImprimirClick.
        switch (mode) {
            case 0:
                ActivityRelLucroVendas.openDataInicialPicker(vendasScreen, view);
                break;
            case 1:
                ActivityRelLucroVendas.openDataFinalPicker(vendasScreen, view);
                break;
            case 2:
                ActivityRelLucroVendas.openHoraInicialPicker(vendasScreen, view);
                break;
            case 3:
                ActivityRelLucroVendas.openHoraFinalPicker(vendasScreen, view);
                break;
            case 4:
                ActivityRelLucroVendas.openCategoriaPicker(vendasScreen, view);
                break;
            case 5:
                ActivityRelLucroVendas.clearCategoria(vendasScreen, view);
                break;
            case 6:
                ActivityRelLucroVendas.openFormaPagamentoPicker(vendasScreen, view);
                break;
            case 7:
                ActivityRelLucroVendas.clearFormaPagamento(vendasScreen, view);
                break;
            case 8:
                ActivityRelLucroVendas.onBuscarClick(vendasScreen, view);
                break;
            case 9:
                ActivityRelLucroVendas.onCompartilharClick(vendasScreen, view);
                break;
            case 10:
            default:
                ActivityRelLucroVendas.onImprimirClick(vendasScreen, view);
                break;
        }
    }

}
