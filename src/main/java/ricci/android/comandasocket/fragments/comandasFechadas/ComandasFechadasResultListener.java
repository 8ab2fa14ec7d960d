package ricci.android.comandasocket.fragments.comandasFechadas;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * This is a raw ActivityResultCallback, so the result arrives as Object and is cast to
 * ActivityResult. Registering it with a contract that returns another type throws
 * ClassCastException. Mode 0 runs onActivityResultCase0, and any other value runs
 * onActivityResultCase1.
 */
public final class ComandasFechadasResultListener implements ActivityResultCallback {
  public final ComandasFechadasFragment fragment;
  // Seleciona qual tratamento de resultado este listener executa.
  public final int switching_field;

  public ComandasFechadasResultListener(ComandasFechadasFragment fragment, int i) {
    this.switching_field = i;
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(Object activityResult) {
    switch (this.switching_field) {
      case 0:
        ComandasFechadasFragment.onActivityResultCase0(fragment, (ActivityResult) activityResult);
        return;
      default:
        ComandasFechadasFragment.onActivityResultCase1(fragment, (ActivityResult) activityResult);
        return;
    }
  }
}
