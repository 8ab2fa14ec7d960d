package ricci.android.comandasocket.fragments.comandasFechadas;

import android.view.View;

/**
 * switching_field 0 to 7 runs onClickCase0 to onClickCase7 on the fragment. Any other value,
 * negatives included, runs onClickCase8.
 */
public final class ComandasFechadasClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int switching_field;
  public final ComandasFechadasFragment fragment;

  public ComandasFechadasClickListener(ComandasFechadasFragment fragment, int i) {
    this.switching_field = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.switching_field) {
      case 0:
        ComandasFechadasFragment.onClickCase0(fragment, view);
        return;
      case 1:
        ComandasFechadasFragment.onClickCase1(fragment, view);
        return;
      case 2:
        ComandasFechadasFragment.onClickCase2(fragment, view);
        return;
      case 3:
        ComandasFechadasFragment.onClickCase3(fragment, view);
        return;
      case 4:
        ComandasFechadasFragment.onClickCase4(fragment, view);
        return;
      case 5:
        ComandasFechadasFragment.onClickCase5(fragment, view);
        return;
      case 6:
        ComandasFechadasFragment.onClickCase6(fragment, view);
        return;
      case 7:
        ComandasFechadasFragment.onClickCase7(fragment, view);
        return;
      default:
        ComandasFechadasFragment.onClickCase8(fragment, view);
        return;
    }
  }
}
