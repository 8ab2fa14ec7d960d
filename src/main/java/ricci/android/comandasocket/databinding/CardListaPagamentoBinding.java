/*
 * Wraps an inflated card_lista_pagamento layout and holds its root plus four required children: a
 * delete button and three text views. Both inflate overloads feed the new root into bind. bind
 * looks each id up in order and either builds the binding or throws, naming the first id missing.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardListaPagamentoBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's root must be a ConstraintLayout; any other root class
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cardBtDeleta;

  @NonNull
  public final TextView cardTvDescricao;

  @NonNull
  public final TextView cardTvDescricaoForma;

  @NonNull
  public final TextView cardTvValor;

  private CardListaPagamentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cardBtDeleta, @NonNull TextView cardTvDescricao,
      @NonNull TextView cardTvDescricaoForma, @NonNull TextView cardTvValor) {
    this.rootView = rootView;
    this.cardBtDeleta = cardBtDeleta;
    this.cardTvDescricao = cardTvDescricao;
    this.cardTvDescricaoForma = cardTvDescricaoForma;
    this.cardTvValor = cardTvValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListaPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListaPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the card root that bind expects. Passing parent still gives the root layout parameters for
    // that container.
    View root = inflater.inflate(R.layout.card_lista_pagamento, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListaPagamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reaching the end of this block means all four lookups succeeded; any null breaks out to the
    // throw below with id still holding the failed lookup.
    missingId: {
      id = R.id.card_bt_deleta;
      ImageButton cardBtDeleta = ViewBindings.findChildViewById(rootView, id);
      if (cardBtDeleta == null) {
        break missingId;
      }

      id = R.id.card_tv_descricao;
      TextView cardTvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (cardTvDescricao == null) {
        break missingId;
      }

      id = R.id.card_tv_descricao_forma;
      TextView cardTvDescricaoForma = ViewBindings.findChildViewById(rootView, id);
      if (cardTvDescricaoForma == null) {
        break missingId;
      }

      id = R.id.card_tv_valor;
      TextView cardTvValor = ViewBindings.findChildViewById(rootView, id);
      if (cardTvValor == null) {
        break missingId;
      }

      return new CardListaPagamentoBinding((ConstraintLayout) rootView, cardBtDeleta,
          cardTvDescricao, cardTvDescricaoForma, cardTvValor);
    }
    // Converts the failed int id into its package:id/entry name. For example, a missing
    // card_tv_valor produces a message ending in id/card_tv_valor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
