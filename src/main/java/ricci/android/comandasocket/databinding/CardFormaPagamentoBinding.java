/*
 * Binds the card_forma_pagamento layout, exposing a menu button and two text views under a
 * ConstraintLayout root. inflate produces the view tree and calls bind. bind finds the three
 * children by id within that tree and returns an immutable holder, or throws naming the first
 * missing id.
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

public final class CardFormaPagamentoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btMenu;

  @NonNull
  public final TextView cardDescricao;

  @NonNull
  public final TextView cardTaxa;

  private CardFormaPagamentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btMenu, @NonNull TextView cardDescricao, @NonNull TextView cardTaxa) {
    this.rootView = rootView;
    this.btMenu = btMenu;
    this.cardDescricao = cardDescricao;
    this.cardTaxa = cardTaxa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so the returned root is always the card. Attachment is
    // handled by the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.card_forma_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormaPagamentoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // R.id.bt_menu is shared with the categoria card. Because the search starts at rootView,
      // each card resolves its own button.
      id = R.id.bt_menu;
      ImageButton btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.card_descricao;
      TextView cardDescricao = ViewBindings.findChildViewById(rootView, id);
      if (cardDescricao == null) {
        break missingId;
      }

      id = R.id.card_taxa;
      TextView cardTaxa = ViewBindings.findChildViewById(rootView, id);
      if (cardTaxa == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new CardFormaPagamentoBinding((ConstraintLayout) rootView, btMenu, cardDescricao,
          cardTaxa);
    }
    // If bt_menu and card_descricao resolve but card_taxa does not, id is R.id.card_taxa here. The
    // message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
