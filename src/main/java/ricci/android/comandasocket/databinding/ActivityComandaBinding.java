/*
 * Binds the activity_comanda layout to twenty-one typed view fields. The inflate methods create
 * the tree from the layout resource and pass its root to bind, which resolves each required view
 * by id in a fixed order and either builds the binding through its private constructor or throws
 * naming the first id that did not resolve. Only constraintTudo needs no lookup, because it is the
 * root itself, so it and getRoot return the same object. Every field is final and set once, so a
 * binding always refers to the tree it was built from.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ricci.android.comandasocket.R;

public final class ActivityComandaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All fields are non-null once the binding exists, since bind refuses to construct it with any
   * view missing, so callers can use them without null checks.
   */
  @NonNull
  public final FloatingActionButton activityComandaFab;

  @NonNull
  public final CardView comandaCardTotal;

  @NonNull
  public final RecyclerView comandaRecycler;

  @NonNull
  public final TextView comandaTvDescTotal;

  @NonNull
  public final TextView comandaTvSemDado;

  @NonNull
  public final TextView comandaTvTotal;

  @NonNull
  public final LinearLayout constraintLayout;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final LinearLayout linearDesconto;

  @NonNull
  public final LinearLayout linearJaPago;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearPctGarcom;

  @NonNull
  public final LinearLayout linearRestante;

  @NonNull
  public final TextView tvDescDesconto;

  @NonNull
  public final TextView tvDescJaPago;

  @NonNull
  public final TextView tvDescPctGarcom;

  @NonNull
  public final TextView tvDescRestante;

  @NonNull
  public final TextView tvTotalDesconto;

  @NonNull
  public final TextView tvTotalJaPago;

  @NonNull
  public final TextView tvTotalPctGarcom;

  @NonNull
  public final TextView tvTotalRestante;

  /**
   * Private and positional: the twenty-two arguments must stay in the order used by the call in
   * bind, and since many share a type such as TextView or LinearLayout, swapping two would still
   * compile yet bind the wrong views.
   */
  private ActivityComandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton activityComandaFab, @NonNull CardView comandaCardTotal,
      @NonNull RecyclerView comandaRecycler, @NonNull TextView comandaTvDescTotal,
      @NonNull TextView comandaTvSemDado, @NonNull TextView comandaTvTotal,
      @NonNull LinearLayout constraintLayout, @NonNull ConstraintLayout constraintTudo,
      @NonNull LinearLayout linearDesconto, @NonNull LinearLayout linearJaPago,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearPctGarcom,
      @NonNull LinearLayout linearRestante, @NonNull TextView tvDescDesconto,
      @NonNull TextView tvDescJaPago, @NonNull TextView tvDescPctGarcom,
      @NonNull TextView tvDescRestante, @NonNull TextView tvTotalDesconto,
      @NonNull TextView tvTotalJaPago, @NonNull TextView tvTotalPctGarcom,
      @NonNull TextView tvTotalRestante) {
    this.rootView = rootView;
    this.activityComandaFab = activityComandaFab;
    this.comandaCardTotal = comandaCardTotal;
    this.comandaRecycler = comandaRecycler;
    this.comandaTvDescTotal = comandaTvDescTotal;
    this.comandaTvSemDado = comandaTvSemDado;
    this.comandaTvTotal = comandaTvTotal;
    this.constraintLayout = constraintLayout;
    this.constraintTudo = constraintTudo;
    this.linearDesconto = linearDesconto;
    this.linearJaPago = linearJaPago;
    this.linearLayout2 = linearLayout2;
    this.linearPctGarcom = linearPctGarcom;
    this.linearRestante = linearRestante;
    this.tvDescDesconto = tvDescDesconto;
    this.tvDescJaPago = tvDescJaPago;
    this.tvDescPctGarcom = tvDescPctGarcom;
    this.tvDescRestante = tvDescRestante;
    this.tvTotalDesconto = tvTotalDesconto;
    this.tvTotalJaPago = tvTotalJaPago;
    this.tvTotalPctGarcom = tvTotalPctGarcom;
    this.tvTotalRestante = tvTotalRestante;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance held in constraintTudo.
    return rootView;
  }

  @NonNull
  public static ActivityComandaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent; the addView
    // below then attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityComandaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest in this sequence is reported; for instance, if both comanda_recycler and
      // tv_total_restante are absent, the message names comanda_recycler.
      id = R.id.activity_comanda_fab;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view with the right id but another class throws ClassCastException here instead of
      // reaching the missing-id exception.
      FloatingActionButton activityComandaFab = ViewBindings.findChildViewById(rootView, id);
      if (activityComandaFab == null) {
        break missingId;
      }

      id = R.id.comanda_card_total;
      CardView comandaCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (comandaCardTotal == null) {
        break missingId;
      }

      id = R.id.comanda_recycler;
      RecyclerView comandaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (comandaRecycler == null) {
        break missingId;
      }

      id = R.id.comanda_tv_desc_total;
      TextView comandaTvDescTotal = ViewBindings.findChildViewById(rootView, id);
      if (comandaTvDescTotal == null) {
        break missingId;
      }

      id = R.id.comanda_tv_sem_dado;
      TextView comandaTvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (comandaTvSemDado == null) {
        break missingId;
      }

      id = R.id.comanda_tv_total;
      TextView comandaTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (comandaTvTotal == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it leaves id unchanged and cannot trigger the
      // missing-id path; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.linear_desconto;
      LinearLayout linearDesconto = ViewBindings.findChildViewById(rootView, id);
      if (linearDesconto == null) {
        break missingId;
      }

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

      id = R.id.linear_pct_garcom;
      LinearLayout linearPctGarcom = ViewBindings.findChildViewById(rootView, id);
      if (linearPctGarcom == null) {
        break missingId;
      }

      id = R.id.linear_restante;
      LinearLayout linearRestante = ViewBindings.findChildViewById(rootView, id);
      if (linearRestante == null) {
        break missingId;
      }

      id = R.id.tv_desc_desconto;
      TextView tvDescDesconto = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDesconto == null) {
        break missingId;
      }

      id = R.id.tv_desc_ja_pago;
      TextView tvDescJaPago = ViewBindings.findChildViewById(rootView, id);
      if (tvDescJaPago == null) {
        break missingId;
      }

      id = R.id.tv_desc_pct_garcom;
      TextView tvDescPctGarcom = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPctGarcom == null) {
        break missingId;
      }

      id = R.id.tv_desc_restante;
      TextView tvDescRestante = ViewBindings.findChildViewById(rootView, id);
      if (tvDescRestante == null) {
        break missingId;
      }

      id = R.id.tv_total_desconto;
      TextView tvTotalDesconto = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDesconto == null) {
        break missingId;
      }

      id = R.id.tv_total_ja_pago;
      TextView tvTotalJaPago = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJaPago == null) {
        break missingId;
      }

      id = R.id.tv_total_pct_garcom;
      TextView tvTotalPctGarcom = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPctGarcom == null) {
        break missingId;
      }

      id = R.id.tv_total_restante;
      TextView tvTotalRestante = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRestante == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again for the private
      // rootView parameter, giving the same object as constraintTudo.
      return new ActivityComandaBinding((ConstraintLayout) rootView, activityComandaFab,
          comandaCardTotal, comandaRecycler, comandaTvDescTotal, comandaTvSemDado, comandaTvTotal,
          constraintLayout, constraintTudo, linearDesconto, linearJaPago, linearLayout2,
          linearPctGarcom, linearRestante, tvDescDesconto, tvDescJaPago, tvDescPctGarcom,
          tvDescRestante, tvTotalDesconto, tvTotalJaPago, tvTotalPctGarcom, tvTotalRestante);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName turns it
    // into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
