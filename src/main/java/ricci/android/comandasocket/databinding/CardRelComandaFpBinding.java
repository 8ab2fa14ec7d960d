/*
 * Binds the card_rel_comanda_fp layout to three typed text-view fields, either by inflating it or
 * by wrapping an existing root. Control passes from either inflate overload into bind, which looks
 * the views up in a fixed order and calls the private constructor only after all three are found.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

/**
 * A view binding for the layout card_rel_comanda_fp.xml.
 */
public final class CardRelComandaFpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFormaPagamento;

  @NonNull
  public final TextView tvQtdComandas;

  @NonNull
  public final TextView tvValor;

  private CardRelComandaFpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFormaPagamento, @NonNull TextView tvQtdComandas,
      @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.tvFormaPagamento = tvFormaPagamento;
    this.tvQtdComandas = tvQtdComandas;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRelComandaFpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRelComandaFpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root, which bind
    // needs; any attaching happens by hand afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_rel_comanda_fp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRelComandaFpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.tv_forma_pagamento;
      TextView tvFormaPagamento = ViewBindings.findChildViewById(rootView, id);
      if (tvFormaPagamento == null) {
        break missingId;
      }

      id = R.id.tv_qtd_comandas;
      TextView tvQtdComandas = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdComandas == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // The cast limits bind to roots that are ConstraintLayouts; any other type throws
      // ClassCastException after the lookups have passed.
      return new CardRelComandaFpBinding((ConstraintLayout) rootView, tvFormaPagamento,
          tvQtdComandas, tvValor);
    }
    // Example: with tv_forma_pagamento present and tv_qtd_comandas absent, id still holds
    // R.id.tv_qtd_comandas, and the exception text names that qualified resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
