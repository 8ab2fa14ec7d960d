/*
 * Receives activity results for ActivityCadastraProduto and forwards each ActivityResult, together
 * with the activity, to one of two static handlers.
 */
package ricci.android.comandasocket.activities.produto;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CadastraProdutoResultCallback implements ActivityResultCallback<ActivityResult> {

    public final ActivityCadastraProduto activity;
    public final int option;

    public CadastraProdutoResultCallback(final ActivityCadastraProduto activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        // Option 0 picks the first handler and every other value picks the second, so the option
        // given at construction decides which handler receives the result.
        switch (this.option) {
            case 0:
                ActivityCadastraProduto.onResultadoZxing(this.activity, result);
                break;
            default:
                ActivityCadastraProduto.onResultadoCategoria(this.activity, result);
                break;
        }
    }
}
