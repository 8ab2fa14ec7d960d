/*
 * Routes clicks from several views of the archived-comandas screen to static handlers on
 * FragmentArquivadas, passing along the owning fragment and the clicked view. The integer fixed at
 * construction binds each instance to a single handler, so one class stands in for a separate
 * listener per button.
 */
package ricci.android.comandasocket.fragments.comandasArquivadas;

import android.view.View;

/**
 * acao 0 to 4 picks one of the fragment's handlers below. Any other value runs
 * onCancelaAddComandaClick.
 */
public final class ComandasArquivadasClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int acao;
  public final FragmentArquivadas fragment;

  /**
   * Neither argument is checked here, so a null fragment is passed on unchanged to whichever
   * handler the click reaches.
   */
  public ComandasArquivadasClickListener(FragmentArquivadas fragmentArquivadas, int i) {
    this.acao = i;
    this.fragment = fragmentArquivadas;
  }

  @Override
  public final void onClick(View view) {
    switch (this.acao) {
      case 0:
        FragmentArquivadas.onCancelaExclusaoClick(fragment, view);
        return;
      case 1:
        FragmentArquivadas.onCancelaSenhaClick(fragment, view);
        return;
      case 2:
        FragmentArquivadas.onBuscarClick(fragment, view);
        return;
      case 3:
        FragmentArquivadas.onCancelaAlteraVisualizacaoClick(fragment, view);
        return;
      case 4:
        FragmentArquivadas.onOcultaFiltrosClick(fragment, view);
        return;
      default:
        FragmentArquivadas.onCancelaAddComandaClick(fragment, view);
        return;
    }
  }
}
