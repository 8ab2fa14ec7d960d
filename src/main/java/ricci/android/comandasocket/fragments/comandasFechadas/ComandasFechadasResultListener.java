/*
 * Adapts an activity-result callback to static handlers on ComandasFechadasFragment, forwarding
 * the fragment and the returned ActivityResult. The integer given at construction decides which
 * result handler an instance serves.
 */
package ricci.android.comandasocket.fragments.comandasFechadas;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Mode 0 runs onFormaPagamentoResult, and any other value runs onComandaResult.
 */
public final class ComandasFechadasResultListener implements ActivityResultCallback<ActivityResult> {
  public final ComandasFechadasFragment fragment;
  // Seleciona qual tratamento de resultado este listener executa.
  public final int acao;

  public ComandasFechadasResultListener(ComandasFechadasFragment fragment, int i) {
    this.acao = i;
    this.fragment = fragment;
  }

  /**
   * The choice is fixed per instance, so a single result is never routed to both handlers.
   */
  @Override
  public final void onActivityResult(ActivityResult activityResult) {
    switch (this.acao) {
      case 0:
        ComandasFechadasFragment.onFormaPagamentoResult(fragment, activityResult);
        return;
      default:
        ComandasFechadasFragment.onComandaResult(fragment, activityResult);
        return;
    }
  }
}
