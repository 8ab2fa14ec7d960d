/*
 * Binds the card_retirada layout into a ConstraintLayout root holding an ImageButton and three
 * TextViews. Either inflate overload feeds the inflated root to bind. bind checks the four
 * children in order and only then builds the binding, so every public field is non-null in any
 * instance returned.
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

/**
 * The button and three text fields are final and public, fixed to the views bind located.
 */
public final class CardRetiradaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btDelete;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvValor;

  private CardRetiradaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btDelete,
      @NonNull TextView tvData, @NonNull TextView tvDescricao, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.tvData = tvData;
    this.tvDescricao = tvDescricao;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRetiradaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a free-standing root and is responsible for placing
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRetiradaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the card's root instead of the parent,
    // which is what bind must receive; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.card_retirada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRetiradaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The delete button is checked before the three text views, so its absence is the one
      // reported even if others are also absent.
      id = R.id.bt_delete;
      ImageButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tvValor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new CardRetiradaBinding((ConstraintLayout) rootView, btDelete, tvData, tvDescricao,
          tvValor);
    }
    // Turns the numeric id of the first absent view into its qualified resource name, so the
    // message reads as a name like the package followed by :id/tvData rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
