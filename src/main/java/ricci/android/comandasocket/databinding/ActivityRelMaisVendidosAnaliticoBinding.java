/*
 * Wraps the analytic best-sellers report layout inflated from activity_rel_mais_vendidos_analitico
 * in an object that holds direct references to its search button, open-orders checkbox, date
 * filter widget and three nested section bindings. Either inflate method builds the view tree and
 * then calls bind. bind resolves each child by id in a fixed order, then converts the category,
 * payment-method and list containers into their own binding objects. The holder is built only when
 * every step passes, and it keeps no state beyond its final references.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;
import ricci.android.comandasocket.widgets.FiltroDataWidget;

public final class ActivityRelMaisVendidosAnaliticoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBuscar;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final FiltroCategoriaBinding categoria;

  @NonNull
  public final CheckBox checkAbertas;

  @NonNull
  public final FiltroDataWidget filtroData;

  /**
   * This is a nested binding rather than a raw view, so the payment-filter controls are reached
   * through its own fields.
   */
  @NonNull
  public final FiltroFormaPagamentoBinding formaPag;

  @NonNull
  public final ContentListaScrollableBinding lista;

  /**
   * Only bind calls this constructor, once every child and nested binding has resolved, so all
   * fields are non-null.
   */
  private ActivityRelMaisVendidosAnaliticoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBuscar, @NonNull CardView cardView3,
      @NonNull FiltroCategoriaBinding categoria, @NonNull CheckBox checkAbertas,
      @NonNull FiltroDataWidget filtroData, @NonNull FiltroFormaPagamentoBinding formaPag,
      @NonNull ContentListaScrollableBinding lista) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.cardView3 = cardView3;
    this.categoria = categoria;
    this.checkAbertas = checkAbertas;
    this.filtroData = filtroData;
    this.formaPag = formaPag;
    this.lista = lista;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelMaisVendidosAnaliticoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelMaisVendidosAnaliticoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The manual addView below attaches the root when
    // asked, and the root view itself is what gets bound.
    View root = inflater.inflate(R.layout.activity_rel_mais_vendidos_analitico, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers who attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelMaisVendidosAnaliticoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used in the error message below.
    int id;
    // Because id is set before each lookup, the failing id is left in it when a lookup breaks out.
    // For example, if btn_buscar and cardView3 resolve but categoria does not, the error names
    // categoria.
    missingId: {
      id = R.id.btn_buscar;
      AppCompatButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.categoria;
      View categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }
      // This delegated bind validates the category section's inner views and can throw for one of
      // those children after the categoria lookup has already passed.
      FiltroCategoriaBinding binding_categoria = FiltroCategoriaBinding.bind(categoria);

      id = R.id.check_abertas;
      CheckBox checkAbertas = ViewBindings.findChildViewById(rootView, id);
      if (checkAbertas == null) {
        break missingId;
      }

      id = R.id.filtro_data;
      FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
      if (filtroData == null) {
        break missingId;
      }

      id = R.id.forma_pag;
      View formaPag = ViewBindings.findChildViewById(rootView, id);
      if (formaPag == null) {
        break missingId;
      }
      FiltroFormaPagamentoBinding binding_formaPag = FiltroFormaPagamentoBinding.bind(formaPag);

      id = R.id.lista;
      View lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }
      // The list section is bound last, so its inner checks run only after all the other children
      // above have been found.
      ContentListaScrollableBinding binding_lista = ContentListaScrollableBinding.bind(lista);

      // The cast requires the root to be a NestedScrollView. Any other root type fails here with a
      // ClassCastException.
      return new ActivityRelMaisVendidosAnaliticoBinding((NestedScrollView) rootView, btnBuscar,
          cardView3, binding_categoria, checkAbertas, filtroData, binding_formaPag, binding_lista);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
