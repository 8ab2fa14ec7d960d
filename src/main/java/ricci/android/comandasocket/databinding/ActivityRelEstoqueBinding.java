/*
 * Binds the stock report layout: a ScrollView root holding a search button and two included
 * sections, a category filter and a scrollable list, each exposed as its own binding. inflate
 * builds the tree and passes it to bind. bind returns the binding only when all three ids are
 * found, and otherwise throws naming the first missing one.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivityRelEstoqueBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnBuscar;

  /**
   * Nested binding for the section under R.id.categoria; its views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final FiltroCategoriaBinding categoria;

  @NonNull
  public final ContentListaScrollableBinding lista;

  private ActivityRelEstoqueBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnBuscar, @NonNull FiltroCategoriaBinding categoria,
      @NonNull ContentListaScrollableBinding lista) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.categoria = categoria;
    this.lista = lista;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelEstoqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelEstoqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation, and attaching happens by hand below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rel_estoque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelEstoqueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_buscar;
      AppCompatButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.categoria;
      // Found as a plain View because the id marks an included layout. It is wrapped in its own
      // binding right away, before lista is searched.
      View categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }
      FiltroCategoriaBinding binding_categoria = FiltroCategoriaBinding.bind(categoria);

      id = R.id.lista;
      View lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }
      ContentListaScrollableBinding binding_lista = ContentListaScrollableBinding.bind(lista);

      // The cast requires the layout root to be a ScrollView, or it throws ClassCastException.
      return new ActivityRelEstoqueBinding((ScrollView) rootView, btnBuscar, binding_categoria,
          binding_lista);
    }
    // id is whichever of btn_buscar, categoria or lista failed first. For example, a layout
    // missing only lista yields a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
