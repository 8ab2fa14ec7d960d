package ricci.android.comandasocket.fragments.comandasArquivadas;

import android.view.View;

/**
 * switching_field 0 to 4 runs onClickCase0 to onClickCase4 on the fragment. Any other value runs
 * onClickCase5.
 */
public final class ComandasArquivadasClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int switching_field;
  public final FragmentArquivadas fragment;

  public ComandasArquivadasClickListener(FragmentArquivadas fragmentArquivadas, int i) {
    this.switching_field = i;
    this.fragment = fragmentArquivadas;
  }

  @Override
  public final void onClick(View view) {
    switch (this.switching_field) {
      case 0:
        FragmentArquivadas.onClickCase0(fragment, view);
        return;
      case 1:
        FragmentArquivadas.onClickCase1(fragment, view);
        return;
      case 2:
        FragmentArquivadas.onClickCase2(fragment, view);
        return;
      case 3:
        FragmentArquivadas.onClickCase3(fragment, view);
        return;
      case 4:
        FragmentArquivadas.onClickCase4(fragment, view);
        return;
      default:
        FragmentArquivadas.onClickCase5(fragment, view);
        return;
    }
  }
}
