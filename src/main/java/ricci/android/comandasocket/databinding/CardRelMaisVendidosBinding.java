/*
 * Binds the card_rel_mais_vendidos layout into a ConstraintLayout root plus four TextView fields.
 * Inflation by either overload hands the new root to bind, which resolves the views in order and
 * throws as soon as one is absent, so a caller never receives a partly filled binding.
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
 * Every field is public and final, set once by the private constructor and exposed for direct use.
 */
public final class CardRelMaisVendidosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView vId;

  @NonNull
  public final TextView vQtd;

  @NonNull
  public final TextView vValor;

  private CardRelMaisVendidosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescricao, @NonNull TextView vId, @NonNull TextView vQtd,
      @NonNull TextView vValor) {
    this.rootView = rootView;
    this.tvDescricao = tvDescricao;
    this.vId = vId;
    this.vQtd = vQtd;
    this.vValor = vValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRelMaisVendidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRelMaisVendidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root even when a parent is given; the
    // optional addView below then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.card_rel_mais_vendidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRelMaisVendidosBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The lookup order here fixes which id is reported when several views are absent: the
      // description is checked before v_id, v_qtd and v_valor.
      id = R.id.tv_descricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.v_id;
      TextView vId = ViewBindings.findChildViewById(rootView, id);
      if (vId == null) {
        break missingId;
      }

      id = R.id.v_qtd;
      TextView vQtd = ViewBindings.findChildViewById(rootView, id);
      if (vQtd == null) {
        break missingId;
      }

      id = R.id.v_valor;
      TextView vValor = ViewBindings.findChildViewById(rootView, id);
      if (vValor == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups succeed; casting rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CardRelMaisVendidosBinding((ConstraintLayout) rootView, tvDescricao, vId, vQtd,
          vValor);
    }
    // id names the first absent view, so a layout lacking both v_qtd and v_valor reports only
    // v_qtd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
