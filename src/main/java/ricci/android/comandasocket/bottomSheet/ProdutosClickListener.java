/*
 * Routes a click on a BottomSheetProdutos to onCloseClick or onAddClick, passing the stored sheet
 * and the clicked view to the chosen static method.
 */
package ricci.android.comandasocket.bottomSheet;

import android.view.View;

/**
 * Consolida os listeners anônimos de clique dos bottom sheets.
 */
public final class ProdutosClickListener implements View.OnClickListener {

    public final int mode;
    public final BottomSheetProdutos produtosSheet;

    public ProdutosClickListener(BottomSheetProdutos produtosSheet, int mode) {
        this.mode = mode;
        this.produtosSheet = produtosSheet;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 is the only value that closes; 1 and anything unexpected call onAddClick.
        switch (mode) {
            case 0:
                BottomSheetProdutos.onCloseClick(produtosSheet, view);
                break;
            case 1:
            default:
                BottomSheetProdutos.onAddClick(produtosSheet, view);
                break;
        }
    }

}
