/*
 * Binds the fragment_arquivadas layout to typed fields: a collapsible filter area with a date
 * filter widget, a description text field, search and hide buttons, plus a list and an empty-state
 * text. Both inflate methods inflate the layout and pass its root to bind. bind resolves ten child
 * views by id in a fixed order and throws on the first one that is absent. The root must be a
 * ConstraintLayout and is stored twice: as the private root returned by getRoot and as
 * fragmentAbertasConstraint.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;
import ricci.android.comandasocket.widgets.FiltroDataWidget;

public final class FragmentArquivadasBinding implements ViewBinding {
  /**
   * Same object as fragmentAbertasConstraint; both come from the single cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuscar;

  @NonNull
  public final ImageButton btnOcultar;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Typed as the app's FiltroDataWidget, so the view with id filtro_data must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FiltroDataWidget filtroData;

  @NonNull
  public final ConstraintLayout fragmentAbertasConstraint;

  @NonNull
  public final RecyclerView fragmentAbertasRecycler;

  @NonNull
  public final TextView fragmentAbertasTvSemDado;

  @NonNull
  public final TextInputEditText fragmentFechadasEdtDescricao;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final TextInputLayout textInputLayout5;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private FragmentArquivadasBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuscar, @NonNull ImageButton btnOcultar,
      @NonNull CardView cardView3, @NonNull ConstraintLayout constraintLayout3,
      @NonNull FiltroDataWidget filtroData, @NonNull ConstraintLayout fragmentAbertasConstraint,
      @NonNull RecyclerView fragmentAbertasRecycler, @NonNull TextView fragmentAbertasTvSemDado,
      @NonNull TextInputEditText fragmentFechadasEdtDescricao, @NonNull LinearLayout linearFiltros,
      @NonNull TextInputLayout textInputLayout5) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnOcultar = btnOcultar;
    this.cardView3 = cardView3;
    this.constraintLayout3 = constraintLayout3;
    this.filtroData = filtroData;
    this.fragmentAbertasConstraint = fragmentAbertasConstraint;
    this.fragmentAbertasRecycler = fragmentAbertasRecycler;
    this.fragmentAbertasTvSemDado = fragmentAbertasTvSemDado;
    this.fragmentFechadasEdtDescricao = fragmentFechadasEdtDescricao;
    this.linearFiltros = linearFiltros;
    this.textInputLayout5 = textInputLayout5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArquivadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArquivadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView itself, so bind always gets the layout's own
    // root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_arquivadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArquivadasBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if btn_buscar
    // is present but btn_ocultar is not, the message names btn_ocultar and no later view is
    // checked.
    missingId: {
      id = R.id.btn_buscar;
      AppCompatButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btn_ocultar;
      ImageButton btnOcultar = ViewBindings.findChildViewById(rootView, id);
      if (btnOcultar == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.filtro_data;
      FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
      if (filtroData == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is cast, so a root of any other type throws
      // ClassCastException.
      ConstraintLayout fragmentAbertasConstraint = (ConstraintLayout) rootView;

      id = R.id.fragment_abertas_recycler;
      RecyclerView fragmentAbertasRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAbertasRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_abertas_tv_sem_dado;
      TextView fragmentAbertasTvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAbertasTvSemDado == null) {
        break missingId;
      }

      id = R.id.fragment_fechadas_edt_descricao;
      TextInputEditText fragmentFechadasEdtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFechadasEdtDescricao == null) {
        break missingId;
      }

      id = R.id.linear_filtros;
      LinearLayout linearFiltros = ViewBindings.findChildViewById(rootView, id);
      if (linearFiltros == null) {
        break missingId;
      }

      id = R.id.textInputLayout5;
      TextInputLayout textInputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout5 == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as fragmentAbertasConstraint, so getRoot and
      // that field return the same view.
      return new FragmentArquivadasBinding((ConstraintLayout) rootView, btnBuscar, btnOcultar,
          cardView3, constraintLayout3, filtroData, fragmentAbertasConstraint,
          fragmentAbertasRecycler, fragmentAbertasTvSemDado, fragmentFechadasEdtDescricao,
          linearFiltros, textInputLayout5);
    }
    // Reached only through a break; getResourceName turns the stored id into package:type/entry
    // form, e.g. ricci.android.comandasocket:id/textInputLayout5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
