/*
 * Binds the card_categoria layout, exposing a menu button and two text views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind looks up each child
 * by id within that tree, stops at the first absent one, and otherwise builds an immutable holder
 * of all four views.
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

public final class CardCategoriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btMenu;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvEmoji;

  private CardCategoriaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btMenu,
      @NonNull TextView tvDescricao, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.btMenu = btMenu;
    this.tvDescricao = tvDescricao;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params at inflation and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the card root. A caller that
    // sets attachToParent must pass a non-null parent.
    View root = inflater.inflate(R.layout.card_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCategoriaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // R.id.bt_menu is the same constant another card layout uses for its menu button. The lookup
      // searches only under rootView, so each card finds its own button.
      id = R.id.bt_menu;
      ImageButton btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CardCategoriaBinding((ConstraintLayout) rootView, btMenu, tvDescricao, tvEmoji);
    }
    // If bt_menu and tvDescricao resolve but tv_emoji does not, id is R.id.tv_emoji at this point.
    // The thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
