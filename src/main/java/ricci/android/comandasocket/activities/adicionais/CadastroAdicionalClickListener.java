/*
 * Routes a view click to one of three static handlers on ActivityCadastroAdicional, chosen by an
 * integer fixed when the listener is built; the activity and the clicked view are passed through
 * unchanged.
 */
package ricci.android.comandasocket.activities.adicionais;

import android.view.View;

public final class CadastroAdicionalClickListener implements View.OnClickListener {

    public final ActivityCadastroAdicional activity;
    public final int option;

    public CadastroAdicionalClickListener(final ActivityCadastroAdicional activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Only 0 and 1 are matched exactly; any other value, including negative ones, reaches the
        // default handler.
        switch (this.option) {
            case 0:
                ActivityCadastroAdicional.onInitSalvarClick(this.activity, v);
                break;
            case 1:
                ActivityCadastroAdicional.onInitCategoriaClick(this.activity, v);
                break;
            default:
                ActivityCadastroAdicional.onExibeCategoriaClick(this.activity, v);
                break;
        }
    }
}
