/*
 * Wraps the report layout inflated from activity_rel_lucro_vendas in an object that holds direct
 * references to its cards, its three total text views and its nested filter section. Both inflate
 * methods build the view tree and hand it to bind. bind looks up each required child by id in a
 * fixed order, binds the filter section through its own binding class, and creates the holder only
 * when every lookup succeeds. Once built, the holder keeps only final references, and its root
 * must be a ScrollView.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivityRelLucroVendasBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardResult;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final FiltrosComandasVendasBinding filtros;

  /**
   * This is the same object as the root. bind fills it by casting rootView rather than by looking
   * up a child, so this field and getRoot() return the same view.
   */
  @NonNull
  public final ScrollView scrollCorpo;

  @NonNull
  public final TextView tvTotalBruto;

  @NonNull
  public final TextView tvTotalCusto;

  @NonNull
  public final TextView tvTotalLucra;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field is ever null.
   */
  private ActivityRelLucroVendasBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardResult, @NonNull CardView cardView, @NonNull CardView cardView5,
      @NonNull CardView cardView6, @NonNull FiltrosComandasVendasBinding filtros,
      @NonNull ScrollView scrollCorpo, @NonNull TextView tvTotalBruto,
      @NonNull TextView tvTotalCusto, @NonNull TextView tvTotalLucra) {
    this.rootView = rootView;
    this.cardResult = cardResult;
    this.cardView = cardView;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.filtros = filtros;
    this.scrollCorpo = scrollCorpo;
    this.tvTotalBruto = tvTotalBruto;
    this.tvTotalCusto = tvTotalCusto;
    this.tvTotalLucra = tvTotalLucra;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelLucroVendasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelLucroVendasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The attach is done by hand just below, so
    // both paths return the root view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_rel_lucro_vendas, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelLucroVendasBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used in the error message below.
    int id;
    // Lookups run in declaration order, so the first absent child is the one reported. For
    // example, if card_result is found and cardView is not, id still holds R.id.cardView at the
    // break.
    missingId: {
      id = R.id.card_result;
      CardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.filtros;
      View filtros = ViewBindings.findChildViewById(rootView, id);
      if (filtros == null) {
        break missingId;
      }
      // The nested bind checks the filter section's own children and can fail with its own
      // message, even though the filtros container was found.
      FiltrosComandasVendasBinding binding_filtros = FiltrosComandasVendasBinding.bind(filtros);

      // The root is cast without a lookup. A root that is not a ScrollView fails here with a
      // ClassCastException, not with the missing-view error.
      ScrollView scrollCorpo = (ScrollView) rootView;

      id = R.id.tv_total_bruto;
      TextView tvTotalBruto = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBruto == null) {
        break missingId;
      }

      id = R.id.tv_total_custo;
      TextView tvTotalCusto = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCusto == null) {
        break missingId;
      }

      id = R.id.tv_total_lucra;
      TextView tvTotalLucra = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLucra == null) {
        break missingId;
      }

      return new ActivityRelLucroVendasBinding((ScrollView) rootView, cardResult, cardView,
          cardView5, cardView6, binding_filtros, scrollCorpo, tvTotalBruto, tvTotalCusto,
          tvTotalLucra);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
