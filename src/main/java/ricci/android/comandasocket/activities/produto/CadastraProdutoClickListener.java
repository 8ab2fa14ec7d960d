/*
 * Dispatches clicks on ActivityCadastraProduto to five static handlers according to the option
 * fixed at construction. Each handler receives the captured activity and the clicked view.
 */
package ricci.android.comandasocket.activities.produto;

import android.view.View;

public final class CadastraProdutoClickListener implements View.OnClickListener {

    public final ActivityCadastraProduto activity;
    public final int option;

    public CadastraProdutoClickListener(final ActivityCadastraProduto activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0 to 3 select named cases; 4 and every unlisted value fall to the default.
        // Because the option is final, a listener keeps the same handler for its whole life.
        switch (this.option) {
            case 0:
                ActivityCadastraProduto.onExibeCategoriaClick(this.activity, v);
                break;
            case 1:
                ActivityCadastraProduto.onCancelaAlertaCodigo(this.activity, v);
                break;
            case 2:
                ActivityCadastraProduto.onLerCodigoBarrasClick(this.activity, v);
                break;
            case 3:
                ActivityCadastraProduto.onSalvarClick(this.activity, v);
                break;
            default:
                ActivityCadastraProduto.onInitCategoriaClick(this.activity, v);
                break;
        }
    }
}
