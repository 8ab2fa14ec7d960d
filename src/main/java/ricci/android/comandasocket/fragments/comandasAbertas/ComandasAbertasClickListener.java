package ricci.android.comandasocket.fragments.comandasAbertas;

import android.view.View;

/**
 * One class serves many views. switching_field 0 to 7 runs onClickCase0 to onClickCase7 on the
 * fragment. Any other value, negatives included, runs onClickCase8.
 */
public final class ComandasAbertasClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int switching_field;
  public final ComandasAbertasFragment fragment;

  public ComandasAbertasClickListener(ComandasAbertasFragment fragment, int i) {
    this.switching_field = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.switching_field) {
      case 0:
        ComandasAbertasFragment.onClickCase0(fragment, view);
        return;
      case 1:
        ComandasAbertasFragment.onClickCase1(fragment, view);
        return;
      case 2:
        ComandasAbertasFragment.onClickCase2(fragment, view);
        return;
      case 3:
        ComandasAbertasFragment.onClickCase3(fragment, view);
        return;
      case 4:
        ComandasAbertasFragment.onClickCase4(fragment, view);
        return;
      case 5:
        ComandasAbertasFragment.onClickCase5(fragment, view);
        return;
      case 6:
        ComandasAbertasFragment.onClickCase6(fragment, view);
        return;
      case 7:
        ComandasAbertasFragment.onClickCase7(fragment, view);
        return;
      // This is a catch-all, so an unknown value still triggers onClickCase8 instead of doing
      // nothing.
      default:
        ComandasAbertasFragment.onClickCase8(fragment, view);
        return;
    }
  }
}
