/*
 * Binds the payment screen layout: a scrolling root holding entry fields for a description and a
 * paid value, texts for the total, the amount already paid and the remaining amount, an add
 * button, and two included sections exposed as their own bindings, a scrollable list and a
 * payment-method filter. inflate builds the tree and passes it to bind. bind looks up each view in
 * a fixed order and either returns a fully populated binding or throws for the first id it cannot
 * find. The constructor is private, so every instance has passed through those checks.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class ActivityPagamentoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final CardView cardInclusao;

  @NonNull
  public final CardView comandaCardTotal;

  @NonNull
  public final TextView comandaTvDescTotal;

  @NonNull
  public final TextView comandaTvTotal;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This holds the binding of an included layout, not a view. The section's own views are reached
   * through it, and content.getRoot() gives the included root.
   */
  @NonNull
  public final ContentListaScrollableBinding content;

  @NonNull
  public final TextInputEditText edtDescricao;

  @NonNull
  public final TextInputEditText edtValPago;

  /**
   * Also a nested binding, built from the view found under R.id.formaPag.
   */
  @NonNull
  public final FiltroFormaPagamentoBinding formaPag;

  @NonNull
  public final LinearLayout linearJaPago;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearRestante;

  @NonNull
  public final TextInputLayout textInputLayout44;

  @NonNull
  public final TextInputLayout textInputLayout55;

  @NonNull
  public final TextView tvDescJaPago;

  @NonNull
  public final TextView tvDescRestante;

  @NonNull
  public final TextView tvTotalJaPago;

  @NonNull
  public final TextView tvTotalRestante;

  @NonNull
  public final TextView tvValorComTaxa;

  /**
   * Only bind calls this, after every argument has been found. Its parameter order must match the
   * call at the end of bind, because several neighbouring parameters share a type and a swap would
   * still compile.
   */
  private ActivityPagamentoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull CardView cardInclusao,
      @NonNull CardView comandaCardTotal, @NonNull TextView comandaTvDescTotal,
      @NonNull TextView comandaTvTotal, @NonNull ConstraintLayout constraintLayout,
      @NonNull ContentListaScrollableBinding content, @NonNull TextInputEditText edtDescricao,
      @NonNull TextInputEditText edtValPago, @NonNull FiltroFormaPagamentoBinding formaPag,
      @NonNull LinearLayout linearJaPago, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearRestante, @NonNull TextInputLayout textInputLayout44,
      @NonNull TextInputLayout textInputLayout55, @NonNull TextView tvDescJaPago,
      @NonNull TextView tvDescRestante, @NonNull TextView tvTotalJaPago,
      @NonNull TextView tvTotalRestante, @NonNull TextView tvValorComTaxa) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cardInclusao = cardInclusao;
    this.comandaCardTotal = comandaCardTotal;
    this.comandaTvDescTotal = comandaTvDescTotal;
    this.comandaTvTotal = comandaTvTotal;
    this.constraintLayout = constraintLayout;
    this.content = content;
    this.edtDescricao = edtDescricao;
    this.edtValPago = edtValPago;
    this.formaPag = formaPag;
    this.linearJaPago = linearJaPago;
    this.linearLayout2 = linearLayout2;
    this.linearRestante = linearRestante;
    this.textInputLayout44 = textInputLayout44;
    this.textInputLayout55 = textInputLayout55;
    this.tvDescJaPago = tvDescJaPago;
    this.tvDescRestante = tvDescRestante;
    this.tvTotalJaPago = tvTotalJaPago;
    this.tvTotalRestante = tvTotalRestante;
    this.tvValorComTaxa = tvValorComTaxa;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout parameters. Attaching is done below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if bind throws, the root has still been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPagamentoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below and skip
    // construction. The block ends in a return, so control reaches the code after it only by a
    // break.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.card_inclusao;
      CardView cardInclusao = ViewBindings.findChildViewById(rootView, id);
      if (cardInclusao == null) {
        break missingId;
      }

      id = R.id.comanda_card_total;
      CardView comandaCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (comandaCardTotal == null) {
        break missingId;
      }

      id = R.id.comanda_tv_desc_total;
      TextView comandaTvDescTotal = ViewBindings.findChildViewById(rootView, id);
      if (comandaTvDescTotal == null) {
        break missingId;
      }

      id = R.id.comanda_tv_total;
      TextView comandaTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (comandaTvTotal == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View because this id marks an included layout; the nested binding is
      // made from it on the next line.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups in this method run.
      ContentListaScrollableBinding binding_content = ContentListaScrollableBinding.bind(content);

      id = R.id.edt_descricao;
      TextInputEditText edtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (edtDescricao == null) {
        break missingId;
      }

      id = R.id.edt_val_pago;
      TextInputEditText edtValPago = ViewBindings.findChildViewById(rootView, id);
      if (edtValPago == null) {
        break missingId;
      }

      id = R.id.formaPag;
      View formaPag = ViewBindings.findChildViewById(rootView, id);
      if (formaPag == null) {
        break missingId;
      }
      // Same pattern as content: the included payment-method section becomes its own binding as
      // soon as its root view is found.
      FiltroFormaPagamentoBinding binding_formaPag = FiltroFormaPagamentoBinding.bind(formaPag);

      id = R.id.linear_ja_pago;
      LinearLayout linearJaPago = ViewBindings.findChildViewById(rootView, id);
      if (linearJaPago == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_restante;
      LinearLayout linearRestante = ViewBindings.findChildViewById(rootView, id);
      if (linearRestante == null) {
        break missingId;
      }

      id = R.id.textInputLayout44;
      TextInputLayout textInputLayout44 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout44 == null) {
        break missingId;
      }

      id = R.id.textInputLayout55;
      TextInputLayout textInputLayout55 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout55 == null) {
        break missingId;
      }

      id = R.id.tv_desc_ja_pago;
      TextView tvDescJaPago = ViewBindings.findChildViewById(rootView, id);
      if (tvDescJaPago == null) {
        break missingId;
      }

      id = R.id.tv_desc_restante;
      TextView tvDescRestante = ViewBindings.findChildViewById(rootView, id);
      if (tvDescRestante == null) {
        break missingId;
      }

      id = R.id.tv_total_ja_pago;
      TextView tvTotalJaPago = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJaPago == null) {
        break missingId;
      }

      id = R.id.tv_total_restante;
      TextView tvTotalRestante = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRestante == null) {
        break missingId;
      }

      id = R.id.tv_valor_com_taxa;
      TextView tvValorComTaxa = ViewBindings.findChildViewById(rootView, id);
      if (tvValorComTaxa == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Any other root type fails here
      // with ClassCastException, and only after every lookup has succeeded.
      return new ActivityPagamentoBinding((NestedScrollView) rootView, btnAdd, cardInclusao,
          comandaCardTotal, comandaTvDescTotal, comandaTvTotal, constraintLayout,
          binding_content, edtDescricao, edtValPago, binding_formaPag, linearJaPago, linearLayout2,
          linearRestante, textInputLayout44, textInputLayout55, tvDescJaPago, tvDescRestante,
          tvTotalJaPago, tvTotalRestante, tvValorComTaxa);
    }
    // Worked case: if btn_add is found but card_inclusao is not, id still holds R.id.card_inclusao
    // when the break fires. The message then ends with that id's full resource name, in
    // package:id/card_inclusao form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no throws clause, and the
    // screen gets no binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
