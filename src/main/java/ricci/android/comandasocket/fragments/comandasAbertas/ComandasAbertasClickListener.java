package ricci.android.comandasocket.fragments.comandasAbertas;

import android.view.View;

/**
 * One class serves many views. acao 0 to 7 picks one of the fragment's handlers below. Any other
 * value, negatives included, runs onCancelaAddComandaClick.
 */
public final class ComandasAbertasClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int acao;
  public final ComandasAbertasFragment fragment;

  public ComandasAbertasClickListener(ComandasAbertasFragment fragment, int i) {
    this.acao = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.acao) {
      case 0:
        ComandasAbertasFragment.onNovaComandaClick(fragment, view);
        return;
      case 1:
        ComandasAbertasFragment.onPesquisaClick(fragment, view);
        return;
      case 2:
        ComandasAbertasFragment.onLimpaPesquisaClick(fragment, view);
        return;
      case 3:
        ComandasAbertasFragment.onCancelaSenhaClick(fragment, view);
        return;
      case 4:
        ComandasAbertasFragment.onCancelaOrdemClick(fragment, view);
        return;
      case 5:
        ComandasAbertasFragment.onCancelaExclusaoClick(fragment, view);
        return;
      case 6:
        ComandasAbertasFragment.onCancelaArquivamentoClick(fragment, view);
        return;
      case 7:
        ComandasAbertasFragment.onCancelaAlteraVisualizacaoClick(fragment, view);
        return;
      // This is a catch-all, so an unknown value still triggers onCancelaAddComandaClick instead of doing
      // nothing.
      default:
        ComandasAbertasFragment.onCancelaAddComandaClick(fragment, view);
        return;
    }
  }
}
