/*
 * Holds typed references to the views of the activity_billing layout, so callers reach them as
 * fields instead of repeated id lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind can also be called directly on a view inflated elsewhere. It resolves every
 * required child by id in a fixed order and only then hands them all to the private constructor.
 * The fields are final and set once. If any child is absent, construction stops with an exception
 * naming that id, so a partly filled binding is never returned.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivityBillingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind stores this same object again in
   * constraintBilling.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAcessoGratuito;

  @NonNull
  public final AppCompatButton btnCompra;

  @NonNull
  public final AppCompatButton btnRestauraCompra;

  @NonNull
  public final AppCompatButton btnTentaDnvErro;

  @NonNull
  public final CardView cardBilling;

  @NonNull
  public final CardView cardTesteGratis;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ScrollView constraintBilling;

  @NonNull
  public final ConstraintLayout constraintErro;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayoutCompat linearBotoes;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvErro;

  @NonNull
  public final TextView tvTeste;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so bind is the only caller, and it has already checked every view argument for null
   * before this runs.
   */
  private ActivityBillingBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAcessoGratuito, @NonNull AppCompatButton btnCompra,
      @NonNull AppCompatButton btnRestauraCompra, @NonNull AppCompatButton btnTentaDnvErro,
      @NonNull CardView cardBilling, @NonNull CardView cardTesteGratis,
      @NonNull ScrollView constraintBilling, @NonNull ConstraintLayout constraintErro,
      @NonNull ImageView imageView2, @NonNull LinearLayoutCompat linearBotoes,
      @NonNull TextView textView5, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView tvDescricao, @NonNull TextView tvErro, @NonNull TextView tvTeste,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnAcessoGratuito = btnAcessoGratuito;
    this.btnCompra = btnCompra;
    this.btnRestauraCompra = btnRestauraCompra;
    this.btnTentaDnvErro = btnTentaDnvErro;
    this.cardBilling = cardBilling;
    this.cardTesteGratis = cardTesteGratis;
    this.constraintBilling = constraintBilling;
    this.constraintErro = constraintErro;
    this.imageView2 = imageView2;
    this.linearBotoes = linearBotoes;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvDescricao = tvDescricao;
    this.tvErro = tvErro;
    this.tvTeste = tvTeste;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take its layout parameters. Attaching is done by
    // hand below, so the view handed to bind is always the layout root and never the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it, while a
    // full match returns from inside. So the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.btn_acesso_gratuito;
      // The lookups run in this order, so when several views are missing only the first one in the
      // sequence is reported. The result takes the declared type, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view message.
      AppCompatButton btnAcessoGratuito = ViewBindings.findChildViewById(rootView, id);
      if (btnAcessoGratuito == null) {
        break missingId;
      }

      id = R.id.btn_compra;
      AppCompatButton btnCompra = ViewBindings.findChildViewById(rootView, id);
      if (btnCompra == null) {
        break missingId;
      }

      id = R.id.btn_restaura_compra;
      AppCompatButton btnRestauraCompra = ViewBindings.findChildViewById(rootView, id);
      if (btnRestauraCompra == null) {
        break missingId;
      }

      id = R.id.btn_tenta_dnv_erro;
      AppCompatButton btnTentaDnvErro = ViewBindings.findChildViewById(rootView, id);
      if (btnTentaDnvErro == null) {
        break missingId;
      }

      id = R.id.card_billing;
      CardView cardBilling = ViewBindings.findChildViewById(rootView, id);
      if (cardBilling == null) {
        break missingId;
      }

      id = R.id.card_teste_gratis;
      CardView cardTesteGratis = ViewBindings.findChildViewById(rootView, id);
      if (cardTesteGratis == null) {
        break missingId;
      }

      // The root itself fills this field by cast rather than by lookup, since the child search
      // does not match the root. A root that is not a ScrollView throws ClassCastException here,
      // but only after the six lookups above succeed.
      ScrollView constraintBilling = (ScrollView) rootView;

      id = R.id.constraintErro;
      ConstraintLayout constraintErro = ViewBindings.findChildViewById(rootView, id);
      if (constraintErro == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linear_botoes;
      LinearLayoutCompat linearBotoes = ViewBindings.findChildViewById(rootView, id);
      if (linearBotoes == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_descricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tv_erro;
      TextView tvErro = ViewBindings.findChildViewById(rootView, id);
      if (tvErro == null) {
        break missingId;
      }

      id = R.id.tv_teste;
      TextView tvTeste = ViewBindings.findChildViewById(rootView, id);
      if (tvTeste == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The root is cast again for rootView, so getRoot() and constraintBilling return the same
      // ScrollView.
      return new ActivityBillingBinding((ScrollView) rootView, btnAcessoGratuito, btnCompra,
          btnRestauraCompra, btnTentaDnvErro, cardBilling, cardTesteGratis, constraintBilling,
          constraintErro, imageView2, linearBotoes, textView5, textView8, textView9, tvDescricao,
          tvErro, tvTeste, tvTitulo);
    }
    // id still holds the value that failed. If btn_compra were absent, the exception text would
    // end with its full resource name in package:type/entry form, ending in id/btn_compra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
