package ricci.android.comandasocket.fragments.comandasFechadas;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Mode 0 runs onActivityResultCase0, and any other value runs onActivityResultCase1.
 */
public final class ComandasFechadasResultListener implements ActivityResultCallback<ActivityResult> {
  public final ComandasFechadasFragment fragment;
  // Seleciona qual tratamento de resultado este listener executa.
  public final int switching_field;

  public ComandasFechadasResultListener(ComandasFechadasFragment fragment, int i) {
    this.switching_field = i;
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(ActivityResult activityResult) {
    switch (this.switching_field) {
      case 0:
        ComandasFechadasFragment.onActivityResultCase0(fragment, activityResult);
        return;
      default:
        ComandasFechadasFragment.onActivityResultCase1(fragment, activityResult);
        return;
    }
  }
}
