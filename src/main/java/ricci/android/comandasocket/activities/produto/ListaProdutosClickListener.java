/*
 * Dispatches clicks for ActivityListaProdutos to one of seven static handlers, choosing by the
 * integer option given at construction together with the activity. Both fields are final, so each
 * listener always calls the same handler.
 */
package ricci.android.comandasocket.activities.produto;

import android.view.View;

public final class ListaProdutosClickListener implements View.OnClickListener {

    public final ActivityListaProdutos activity;
    public final int option;

    public ListaProdutosClickListener(final ActivityListaProdutos activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0 through 5 have explicit cases; 6 and every other value go to the default, so
        // an option outside the range still triggers that handler.
        switch (this.option) {
            case 0:
                ActivityListaProdutos.onSenhaCancelClick(this.activity, v);
                break;
            case 1:
                ActivityListaProdutos.onInformacoesCloseClick(this.activity, v);
                break;
            case 2:
                ActivityListaProdutos.onTrataClickCancelClick(this.activity, v);
                break;
            case 3:
                ActivityListaProdutos.onTrataClickConfigClick(this.activity, v);
                break;
            case 4:
                ActivityListaProdutos.onExclusaoCancelClick(this.activity, v);
                break;
            case 5:
                ActivityListaProdutos.onFabClick(this.activity, v);
                break;
            default:
                ActivityListaProdutos.onOrdemCancelClick(this.activity, v);
                break;
        }
    }
}
