/*
 * Binds the card_adicional_item_comanda layout to typed final fields for an image button and two
 * text views, under a ConstraintLayout root. inflate inflates the layout and hands its root to
 * bind. bind finds each child by id and either builds the instance or throws a
 * NullPointerException naming the first missing id.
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

public final class CardAdicionalItemComandaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btApagar;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvValor;

  private CardAdicionalItemComandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btApagar, @NonNull TextView tvDescricao, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.btApagar = btApagar;
    this.tvDescricao = tvDescricao;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdicionalItemComandaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated card gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdicionalItemComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView below. When
    // a parent will attach the view itself, callers pass attachToParent false so the view is not
    // added twice.
    View root = inflater.inflate(R.layout.card_adicional_item_comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdicionalItemComandaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in the order bt_apagar, tv_descricao, tv_valor. A null result breaks out
    // with id still holding the id that failed.
    missingId: {
      id = R.id.bt_apagar;
      ImageButton btApagar = ViewBindings.findChildViewById(rootView, id);
      if (btApagar == null) {
        break missingId;
      }

      id = R.id.tv_descricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // Unlike the bottom sheets, this root is cast to ConstraintLayout, so the layout's top-level
      // view must be of that type or this throws ClassCastException.
      return new CardAdicionalItemComandaBinding((ConstraintLayout) rootView, btApagar, tvDescricao,
          tvValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
