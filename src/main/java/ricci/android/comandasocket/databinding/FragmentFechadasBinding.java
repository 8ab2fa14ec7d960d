/*
 * Holds typed references to the views of the fragment_fechadas layout: a filter area with a date
 * filter widget, two description fields, a payment-method filter block that can be included with a
 * checkbox beside it, a search button, a hide button, a list and an empty-state text. Both inflate
 * methods inflate the layout and hand its root to bind. bind resolves fifteen child views by id in
 * a fixed order, turns the include_fp view into a nested FiltroFormaPagamentoBinding, and throws
 * on the first view that is absent. The root must be a ConstraintLayout and is kept both as the
 * private root and as fragmentFechadasConstraint.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentFechadasBinding implements ViewBinding {
  /**
   * Same object as fragmentFechadasConstraint, since bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnOcultar;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CheckBox checkMaisUmPagamento;

  @NonNull
  public final ConstraintLayout constraintIncludeFp;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextInputEditText edtDescricaoProduto;

  /**
   * Declared as the app's FiltroDataWidget, so the filtro_data view must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FiltroDataWidget filtroData;

  @NonNull
  public final AppCompatButton fragmentFechadasBtnBuscar;

  @NonNull
  public final ConstraintLayout fragmentFechadasConstraint;

  @NonNull
  public final TextInputEditText fragmentFechadasEdtDescricao;

  @NonNull
  public final RecyclerView fragmentFechadasRecycler;

  @NonNull
  public final TextView fragmentFechadasTvSemDado;

  /**
   * A nested binding, not a View: its root is the view found under include_fp, and its fields
   * reach that included layout's children.
   */
  @NonNull
  public final FiltroFormaPagamentoBinding includeFp;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputLayout6;

  /**
   * Private, so only bind creates instances, and only after every lookup and the nested bind have
   * succeeded.
   */
  private FragmentFechadasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnOcultar, @NonNull CardView cardView3,
      @NonNull CheckBox checkMaisUmPagamento, @NonNull ConstraintLayout constraintIncludeFp,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextInputEditText edtDescricaoProduto,
      @NonNull FiltroDataWidget filtroData, @NonNull AppCompatButton fragmentFechadasBtnBuscar,
      @NonNull ConstraintLayout fragmentFechadasConstraint,
      @NonNull TextInputEditText fragmentFechadasEdtDescricao,
      @NonNull RecyclerView fragmentFechadasRecycler, @NonNull TextView fragmentFechadasTvSemDado,
      @NonNull FiltroFormaPagamentoBinding includeFp, @NonNull LinearLayout linearFiltros,
      @NonNull TextInputLayout textInputLayout5, @NonNull TextInputLayout textInputLayout6) {
    this.rootView = rootView;
    this.btnOcultar = btnOcultar;
    this.cardView3 = cardView3;
    this.checkMaisUmPagamento = checkMaisUmPagamento;
    this.constraintIncludeFp = constraintIncludeFp;
    this.constraintLayout3 = constraintLayout3;
    this.edtDescricaoProduto = edtDescricaoProduto;
    this.filtroData = filtroData;
    this.fragmentFechadasBtnBuscar = fragmentFechadasBtnBuscar;
    this.fragmentFechadasConstraint = fragmentFechadasConstraint;
    this.fragmentFechadasEdtDescricao = fragmentFechadasEdtDescricao;
    this.fragmentFechadasRecycler = fragmentFechadasRecycler;
    this.fragmentFechadasTvSemDado = fragmentFechadasTvSemDado;
    this.includeFp = includeFp;
    this.linearFiltros = linearFiltros;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout6 = textInputLayout6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFechadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFechadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so bind receives the layout root rather
    // than the parent; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fechadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFechadasBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to that view's id and jumps past the block. For example, if
    // check_mais_um_pagamento and include_fp are both absent, the message names
    // check_mais_um_pagamento because it is looked up first.
    missingId: {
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

      id = R.id.check_mais_um_pagamento;
      CheckBox checkMaisUmPagamento = ViewBindings.findChildViewById(rootView, id);
      if (checkMaisUmPagamento == null) {
        break missingId;
      }

      id = R.id.constraint_include_fp;
      ConstraintLayout constraintIncludeFp = ViewBindings.findChildViewById(rootView, id);
      if (constraintIncludeFp == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.edt_descricao_produto;
      TextInputEditText edtDescricaoProduto = ViewBindings.findChildViewById(rootView, id);
      if (edtDescricaoProduto == null) {
        break missingId;
      }

      id = R.id.filtro_data;
      FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
      if (filtroData == null) {
        break missingId;
      }

      id = R.id.fragment_fechadas_btn_buscar;
      AppCompatButton fragmentFechadasBtnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFechadasBtnBuscar == null) {
        break missingId;
      }

      // The root is used directly rather than looked up; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout fragmentFechadasConstraint = (ConstraintLayout) rootView;

      id = R.id.fragment_fechadas_edt_descricao;
      TextInputEditText fragmentFechadasEdtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFechadasEdtDescricao == null) {
        break missingId;
      }

      id = R.id.fragment_fechadas_recycler;
      RecyclerView fragmentFechadasRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFechadasRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_fechadas_tv_sem_dado;
      TextView fragmentFechadasTvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFechadasTvSemDado == null) {
        break missingId;
      }

      id = R.id.include_fp;
      View includeFp = ViewBindings.findChildViewById(rootView, id);
      if (includeFp == null) {
        break missingId;
      }
      // The included view is bound here, before linear_filtros and the two text input layouts are
      // looked up, so any exception from FiltroFormaPagamentoBinding.bind surfaces ahead of checks
      // on those views.
      FiltroFormaPagamentoBinding binding_includeFp = FiltroFormaPagamentoBinding.bind(includeFp);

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

      id = R.id.textInputLayout6;
      TextInputLayout textInputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout6 == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as fragmentFechadasConstraint, so getRoot and
      // that field return the same view.
      return new FragmentFechadasBinding((ConstraintLayout) rootView, btnOcultar, cardView3,
          checkMaisUmPagamento, constraintIncludeFp, constraintLayout3, edtDescricaoProduto,
          filtroData, fragmentFechadasBtnBuscar, fragmentFechadasConstraint,
          fragmentFechadasEdtDescricao, fragmentFechadasRecycler, fragmentFechadasTvSemDado,
          binding_includeFp, linearFiltros, textInputLayout5, textInputLayout6);
    }
    // Reached only through a break; getResourceName turns the stored id into package:type/entry
    // form, e.g. ricci.android.comandasocket:id/textInputLayout6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
