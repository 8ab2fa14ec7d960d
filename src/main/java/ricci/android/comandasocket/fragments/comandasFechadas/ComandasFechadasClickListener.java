/*
 * Dispatches clicks on the closed-comandas screen to static handlers on ComandasFechadasFragment,
 * and each handler receives the fragment and the clicked view. The integer stored at construction
 * picks the handler once, so a single listener class can be attached to many different views.
 */
package ricci.android.comandasocket.fragments.comandasFechadas;

import android.view.View;

/**
 * acao 0 to 7 picks one of the fragment's handlers below. Any other value, negatives included,
 * runs onOcultaFiltrosClick.
 */
public final class ComandasFechadasClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int acao;
  public final ComandasFechadasFragment fragment;

  /**
   * Callers pick the handler by this number, so renumbering the cases below means updating every
   * construction of this listener to match.
   */
  public ComandasFechadasClickListener(ComandasFechadasFragment fragment, int i) {
    this.acao = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Each case returns at once, so exactly one handler runs per click.
    switch (this.acao) {
      case 0:
        ComandasFechadasFragment.onCancelaAddComandaClick(fragment, view);
        return;
      case 1:
        ComandasFechadasFragment.onCancelaAlteraVisualizacaoClick(fragment, view);
        return;
      case 2:
        ComandasFechadasFragment.onCancelaExclusaoClick(fragment, view);
        return;
      case 3:
        ComandasFechadasFragment.onCancelaSenhaClick(fragment, view);
        return;
      case 4:
        ComandasFechadasFragment.onCancelaEstornoClick(fragment, view);
        return;
      case 5:
        ComandasFechadasFragment.onBuscarClick(fragment, view);
        return;
      case 6:
        ComandasFechadasFragment.onFormaPagClick(fragment, view);
        return;
      case 7:
        ComandasFechadasFragment.onLimpaFormaPagClick(fragment, view);
        return;
      default:
        ComandasFechadasFragment.onOcultaFiltrosClick(fragment, view);
        return;
    }
  }
}
