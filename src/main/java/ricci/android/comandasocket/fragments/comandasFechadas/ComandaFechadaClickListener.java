package ricci.android.comandasocket.fragments.comandasFechadas;

import android.view.View;

import ricci.android.comandasocket.models.Comanda;

/**
 * The comanda and position are fixed when the listener is built and passed unchanged on every
 * click.
 */
public final class ComandaFechadaClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int acao;
  public final ComandasFechadasFragment fragment;
  public final Comanda comanda;
  public final int position;

  /**
   * Argument order picks the action: (fragment, comanda, position) always runs
   * onConfirmaExclusaoClick.
   */
  public ComandaFechadaClickListener(ComandasFechadasFragment fragment, Comanda comanda, int position) {
    this.acao = 0;
    this.fragment = fragment;
    this.comanda = comanda;
    this.position = position;
  }

    /**
     * Argument order picks the action: (comanda, fragment, position) always runs
     * onConfirmaEstornoClick.
     */
    public ComandaFechadaClickListener(Comanda comanda, ComandasFechadasFragment fragment, int i) {
        this.acao = 1;
        this.comanda = comanda;
        this.fragment = fragment;
        this.position = i;
    }

  @Override
  public final void onClick(View view) {
    switch (this.acao) {
      case 0:
        ComandasFechadasFragment.onConfirmaExclusaoClick(this.fragment, this.comanda, this.position, view);
        return;
      default:
                ComandasFechadasFragment.onConfirmaEstornoClick(this.fragment, this.comanda, this.position, view);
                return;
    }
  }
}
