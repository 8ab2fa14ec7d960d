package ricci.android.comandasocket.fragments.comandasFechadas;

import android.view.View;

import ricci.android.comandasocket.models.Comanda;

/**
 * The comanda and position are fixed when the listener is built and passed unchanged on every
 * click.
 */
public final class ComandaFechadaClickListener implements View.OnClickListener {
  // Seleciona qual ação do fragmento este listener executa.
  public final int switching_field;
  public final ComandasFechadasFragment fragment;
  public final Comanda comanda;
  public final int position;

  /**
   * Argument order picks the action: (fragment, comanda, position) always runs
   * onComandaClickCase0.
   */
  public ComandaFechadaClickListener(ComandasFechadasFragment fragment, Comanda comanda, int position) {
    this.switching_field = 0;
    this.fragment = fragment;
    this.comanda = comanda;
    this.position = position;
  }

    /**
     * Argument order picks the action: (comanda, fragment, position) always runs
     * onComandaClickCase1.
     */
    public ComandaFechadaClickListener(Comanda comanda, ComandasFechadasFragment fragment, int i) {
        this.switching_field = 1;
        this.comanda = comanda;
        this.fragment = fragment;
        this.position = i;
    }

  @Override
  public final void onClick(View view) {
    switch (this.switching_field) {
      case 0:
        ComandasFechadasFragment.onComandaClickCase0(this.fragment, this.comanda, this.position, view);
        return;
      default:
                ComandasFechadasFragment.onComandaClickCase1(this.fragment, this.comanda, this.position, view);
                return;
    }
  }
}
