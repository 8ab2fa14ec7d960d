/*
 * Binds the card_suporte layout to a CardView and two TextViews held under a ConstraintLayout
 * root. Both inflate overloads lead to bind, which finds the three children in a fixed order and
 * builds the binding only when none is absent.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

/**
 * A view binding for the layout card_suporte.xml.
 */
public final class CardSuporteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView descricao;

  @NonNull
  public final TextView titulo;

  /**
   * The CardView and both text views are final, so they stay tied to the views found by bind.
   */
  private CardSuporteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView descricao, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.card = card;
    this.descricao = descricao;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSuporteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSuporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater hands back the card's own root; adding it to parent is
    // done separately and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.card_suporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSuporteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The CardView is searched for among the root's children, so it is a child of the
      // ConstraintLayout rather than the root itself.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.descricao;
      TextView descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; anything else throws
      // ClassCastException.
      return new CardSuporteBinding((ConstraintLayout) rootView, card, descricao, titulo);
    }
    // If card is found but descricao is absent, id still holds R.id.descricao and the message
    // carries its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
