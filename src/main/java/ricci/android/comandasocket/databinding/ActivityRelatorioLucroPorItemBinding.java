/*
 * Binds the activity_relatorio_lucro_por_item layout, whose root is a NestedScrollView, to a
 * search button, a card, a date filter widget and two included layouts wrapped in their own
 * bindings. inflate passes its result to bind, which finds each view by id in a fixed order and
 * builds the instance only when all are present. Otherwise bind throws a NullPointerException
 * naming the first missing id.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;
import ricci.android.comandasocket.widgets.FiltroDataWidget;

public final class ActivityRelatorioLucroPorItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBuscar;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final FiltroCategoriaBinding categoria;

  /**
   * A custom widget found directly by id rather than a nested binding, so its behaviour comes from
   * FiltroDataWidget itself.
   */
  @NonNull
  public final FiltroDataWidget filtroData;

  @NonNull
  public final ContentListaScrollableBinding lista;

  private ActivityRelatorioLucroPorItemBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBuscar, @NonNull CardView cardView3,
      @NonNull FiltroCategoriaBinding categoria, @NonNull FiltroDataWidget filtroData,
      @NonNull ContentListaScrollableBinding lista) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.cardView3 = cardView3;
    this.categoria = categoria;
    this.filtroData = filtroData;
    this.lista = lista;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatorioLucroPorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatorioLucroPorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching happens below so that bind gets
    // this layout's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_relatorio_lucro_por_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatorioLucroPorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the absent view: R.id.cardView3, for
    // example, if btn_buscar exists but cardView3 does not.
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
      // Exceptions from the nested bind pass straight out of this method and skip the missing-id
      // report below.
      FiltroCategoriaBinding binding_categoria = FiltroCategoriaBinding.bind(categoria);

      id = R.id.filtro_data;
      FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
      if (filtroData == null) {
        break missingId;
      }

      id = R.id.lista;
      View lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }
      ContentListaScrollableBinding binding_lista = ContentListaScrollableBinding.bind(lista);

      // A layout whose root is not a NestedScrollView throws ClassCastException here, after all
      // lookups have succeeded.
      return new ActivityRelatorioLucroPorItemBinding((NestedScrollView) rootView, btnBuscar,
          cardView3, binding_categoria, filtroData, binding_lista);
    }
    // Reports the full resource name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
