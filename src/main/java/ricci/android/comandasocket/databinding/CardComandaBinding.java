/*
 * Binds the card_comanda layout: a ConstraintLayout root with a menu button, a second image
 * button, two text views and a nested ConstraintLayout, all as final public fields. Callers either
 * inflate a fresh card or bind an already inflated view. Both paths end in bind, which checks the
 * five children in a fixed order and builds the holder only when all of them exist. A missing
 * child raises NullPointerException naming its id, so a layout change that drops or renames a view
 * shows up the first time a card is bound.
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

public final class CardComandaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cardComandaBtnMenu;

  @NonNull
  public final TextView cardComandaTvData;

  @NonNull
  public final TextView cardComandaTvDescricao;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageButton imgTipoEntrega;

  private CardComandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cardComandaBtnMenu, @NonNull TextView cardComandaTvData,
      @NonNull TextView cardComandaTvDescricao, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ImageButton imgTipoEntrega) {
    this.rootView = rootView;
    this.cardComandaBtnMenu = cardComandaBtnMenu;
    this.cardComandaTvData = cardComandaTvData;
    this.cardComandaTvDescricao = cardComandaTvDescricao;
    this.constraintLayout5 = constraintLayout5;
    this.imgTipoEntrega = imgTipoEntrega;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardComandaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root during inflation, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below so that the returned root is the card, not the parent.
    // The parent here only shapes layout params.
    View root = inflater.inflate(R.layout.card_comanda, parent, false);
    // When the flag is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardComandaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.card_comanda_btn_menu;
      ImageButton cardComandaBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardComandaBtnMenu == null) {
        break missingId;
      }

      id = R.id.card_comanda_tv_data;
      TextView cardComandaTvData = ViewBindings.findChildViewById(rootView, id);
      if (cardComandaTvData == null) {
        break missingId;
      }

      id = R.id.card_comanda_tv_descricao;
      TextView cardComandaTvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (cardComandaTvDescricao == null) {
        break missingId;
      }

      // constraintLayout5 is checked like every other child. Removing that nested layout from the
      // XML therefore breaks binding even though it holds no data of its own here.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      // img_tipo_entrega is typed as ImageButton. A view with this id of an unrelated type would
      // fail when its value is assigned.
      id = R.id.img_tipo_entrega;
      ImageButton imgTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega == null) {
        break missingId;
      }

      // The top element must be a ConstraintLayout; otherwise this cast throws once all five
      // lookups have passed.
      return new CardComandaBinding((ConstraintLayout) rootView, cardComandaBtnMenu,
          cardComandaTvData, cardComandaTvDescricao, constraintLayout5, imgTipoEntrega);
    }
    // For example, with the first three children present and constraintLayout5 missing, id holds
    // R.id.constraintLayout5. The message then ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
