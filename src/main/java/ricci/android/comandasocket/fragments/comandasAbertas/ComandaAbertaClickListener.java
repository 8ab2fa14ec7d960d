package ricci.android.comandasocket.fragments.comandasAbertas;

import android.view.View;

import ricci.android.comandasocket.models.Comanda;

/**
 * This is the listener for a single comanda. The comanda and position are fixed when it is built
 * and passed unchanged on every click.
 */
public final class ComandaAbertaClickListener implements View.OnClickListener {
    // Seleciona qual ação do fragmento este listener executa.
    public final int  acao;
    public final ComandasAbertasFragment fragment;
    public final Comanda comanda;
    public final int position;

    /**
     * Argument order picks the action: (fragment, comanda, position) always runs
     * onConfirmaExclusaoClick.
     */
    public ComandaAbertaClickListener(ComandasAbertasFragment fragment, Comanda comanda, int position) {
        this.acao = 0;
        this.fragment = fragment;
        this.comanda = comanda;
        this.position = position;
    }

    /**
     * Argument order picks the action: (comanda, fragment, position) always runs
     * onConfirmaArquivamentoClick. Swapping arguments changes the behaviour, not just the parameter names.
     */
    public ComandaAbertaClickListener(Comanda comanda, ComandasAbertasFragment fragment, int i) {
        this.acao = 1;
        this.comanda = comanda;
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.acao) {
            case 0:
                ComandasAbertasFragment.onConfirmaExclusaoClick(this.fragment, this.comanda, this.position, view);
                return;
            default:
                ComandasAbertasFragment.onConfirmaArquivamentoClick(this.fragment, this.comanda, this.position, view);
                return;
        }
    }
}
