/*
 * Wraps the activity_fechar_comanda layout in an object whose public final fields point at its
 * views, so callers reach each view through a field instead of repeated id lookups. Callers either
 * inflate the layout through one of the inflate methods or hand an already inflated root to bind,
 * and both routes end in bind. bind looks up every required view under the root, wraps the
 * include_fp view in its own binding, and passes everything to the private constructor. If any
 * required view is absent, bind throws instead of returning a partly filled object, so a returned
 * instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so a
 * binding keeps pointing at the same views for its whole life and must be rebuilt if the layout is
 * inflated again.
 */
public final class ActivityFecharComandaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held privately and handed out through getRoot; it is the same
   * object as constraintTudo.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFechar;

  @NonNull
  public final CardView comandaCardTotal;

  @NonNull
  public final TextView comandaTvDescTotal;

  @NonNull
  public final TextView comandaTvTotal;

  @NonNull
  public final ConstraintLayout constraintFp;

  @NonNull
  public final LinearLayout constraintLayout;

  /**
   * Not a looked-up child: bind casts the root itself to fill this field, so it and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final TextInputEditText edtTroco;

  /**
   * Nested binding for the view with id include_fp, built by FiltroFormaPagamentoBinding.bind from
   * that view rather than holding the raw view.
   */
  @NonNull
  public final FiltroFormaPagamentoBinding includeFp;

  @NonNull
  public final LinearLayout linearJaPago;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearRestante;

  @NonNull
  public final LinearLayout linearTaxa;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextInputLayout textInputFantasia;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvDescJaPago;

  @NonNull
  public final TextView tvDescRestante;

  @NonNull
  public final TextView tvDescTaxa;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvTituloTroco;

  @NonNull
  public final TextView tvTotalJaPago;

  @NonNull
  public final TextView tvTotalRestante;

  @NonNull
  public final TextView tvTotalTaxa;

  @NonNull
  public final TextView tvTroco;

  /**
   * Only stores the references it receives; all lookups and null checks happen in bind before this
   * is called.
   */
  private ActivityFecharComandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFechar, @NonNull CardView comandaCardTotal,
      @NonNull TextView comandaTvDescTotal, @NonNull TextView comandaTvTotal,
      @NonNull ConstraintLayout constraintFp, @NonNull LinearLayout constraintLayout,
      @NonNull ConstraintLayout constraintTudo, @NonNull TextInputEditText edtTroco,
      @NonNull FiltroFormaPagamentoBinding includeFp, @NonNull LinearLayout linearJaPago,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearRestante,
      @NonNull LinearLayout linearTaxa, @NonNull MaterialCardView materialCardView,
      @NonNull TextInputLayout textInputFantasia, @NonNull TextView textView15,
      @NonNull TextView tvDescJaPago, @NonNull TextView tvDescRestante,
      @NonNull TextView tvDescTaxa, @NonNull TextView tvDescricao, @NonNull TextView tvTituloTroco,
      @NonNull TextView tvTotalJaPago, @NonNull TextView tvTotalRestante,
      @NonNull TextView tvTotalTaxa, @NonNull TextView tvTroco) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.comandaCardTotal = comandaCardTotal;
    this.comandaTvDescTotal = comandaTvDescTotal;
    this.comandaTvTotal = comandaTvTotal;
    this.constraintFp = constraintFp;
    this.constraintLayout = constraintLayout;
    this.constraintTudo = constraintTudo;
    this.edtTroco = edtTroco;
    this.includeFp = includeFp;
    this.linearJaPago = linearJaPago;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout5 = linearLayout5;
    this.linearRestante = linearRestante;
    this.linearTaxa = linearTaxa;
    this.materialCardView = materialCardView;
    this.textInputFantasia = textInputFantasia;
    this.textView15 = textView15;
    this.tvDescJaPago = tvDescJaPago;
    this.tvDescRestante = tvDescRestante;
    this.tvDescTaxa = tvDescTaxa;
    this.tvDescricao = tvDescricao;
    this.tvTituloTroco = tvTituloTroco;
    this.tvTotalJaPago = tvTotalJaPago;
    this.tvTotalRestante = tvTotalRestante;
    this.tvTotalTaxa = tvTotalTaxa;
    this.tvTroco = tvTroco;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place getRoot in the view
   * hierarchy.
   */
  @NonNull
  public static ActivityFecharComandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot set to false, so the parent, when given, only supplies
   * layout parameters for the root, and attaching is done by hand with addView. When
   * attachToParent is true the parent must be non-null, because addView is called on it. The view
   * is added before bind runs, so an exception from bind comes after the root is already in the
   * parent.
   */
  @NonNull
  public static ActivityFecharComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fechar_comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated elsewhere as long as it holds the same ids. The root must be a
   * ConstraintLayout, since it is cast to one for both the root field and constraintTudo, and any
   * other type fails with ClassCastException.
   */
  @NonNull
  public static ActivityFecharComandaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the view that was not found. Checks run in the order written, so only the
    // first missing id is reported even if several are absent.
    missingId: {
      id = R.id.btn_fechar;
      AppCompatButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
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

      id = R.id.constraint_fp;
      ConstraintLayout constraintFp = ViewBindings.findChildViewById(rootView, id);
      if (constraintFp == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Cast here rather than looked up, because this field refers to the root itself.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.edt_troco;
      TextInputEditText edtTroco = ViewBindings.findChildViewById(rootView, id);
      if (edtTroco == null) {
        break missingId;
      }

      id = R.id.include_fp;
      // The include is first found as a plain View so that its absence is reported with include_fp
      // like any other view; only then is it passed on to build the nested binding.
      View includeFp = ViewBindings.findChildViewById(rootView, id);
      if (includeFp == null) {
        break missingId;
      }
      FiltroFormaPagamentoBinding binding_includeFp = FiltroFormaPagamentoBinding.bind(includeFp);

      id = R.id.linear_ja_pago;
      LinearLayout linearJaPago = ViewBindings.findChildViewById(rootView, id);
      if (linearJaPago == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linear_restante;
      LinearLayout linearRestante = ViewBindings.findChildViewById(rootView, id);
      if (linearRestante == null) {
        break missingId;
      }

      id = R.id.linear_taxa;
      LinearLayout linearTaxa = ViewBindings.findChildViewById(rootView, id);
      if (linearTaxa == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.textInputFantasia;
      TextInputLayout textInputFantasia = ViewBindings.findChildViewById(rootView, id);
      if (textInputFantasia == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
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

      id = R.id.tv_desc_taxa;
      TextView tvDescTaxa = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTaxa == null) {
        break missingId;
      }

      id = R.id.tv_descricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tv_titulo_troco;
      TextView tvTituloTroco = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloTroco == null) {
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

      id = R.id.tv_total_taxa;
      TextView tvTotalTaxa = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTaxa == null) {
        break missingId;
      }

      id = R.id.tv_troco;
      TextView tvTroco = ViewBindings.findChildViewById(rootView, id);
      if (tvTroco == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // private rootView field, the same object as constraintTudo.
      return new ActivityFecharComandaBinding((ConstraintLayout) rootView, btnFechar,
          comandaCardTotal, comandaTvDescTotal, comandaTvTotal, constraintFp, constraintLayout,
          constraintTudo, edtTroco, binding_includeFp, linearJaPago, linearLayout, linearLayout2,
          linearLayout5, linearRestante, linearTaxa, materialCardView, textInputFantasia, textView15,
          tvDescJaPago, tvDescRestante, tvDescTaxa, tvDescricao, tvTituloTroco, tvTotalJaPago,
          tvTotalRestante, tvTotalTaxa, tvTroco);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name. For
    // example, if comanda_card_total is absent, the message reads "Missing required view with ID:
    // " followed by a name of the form package:id/comanda_card_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
