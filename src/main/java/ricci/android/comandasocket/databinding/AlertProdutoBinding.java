/*
 * Holds typed references to the views of the alert_produto layout: three text input fields, two
 * text input layouts and a title, all under a LinearLayout root. Both inflate methods build the
 * view tree and pass it to bind, which finds each required child by id and throws at the first one
 * absent, so a returned binding never has a null field. The private constructor is the only place
 * fields are set, and bind is the only caller, so every instance comes from a checked view tree.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class AlertProdutoBinding implements ViewBinding {
  /**
   * Outermost view of the layout; linearTituloTexto refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText alertProdutoEdtDescricao;

  @NonNull
  public final TextInputEditText alertProdutoEdtEstoque;

  @NonNull
  public final TextInputEditText alertProdutoEdtValor;

  @NonNull
  public final TextInputLayout alertProdutoTipEstoque;

  @NonNull
  public final TextView alertTitulo;

  @NonNull
  public final LinearLayout linearTituloTexto;

  @NonNull
  public final TextInputLayout textInputLayout2;

  private AlertProdutoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText alertProdutoEdtDescricao,
      @NonNull TextInputEditText alertProdutoEdtEstoque,
      @NonNull TextInputEditText alertProdutoEdtValor,
      @NonNull TextInputLayout alertProdutoTipEstoque, @NonNull TextView alertTitulo,
      @NonNull LinearLayout linearTituloTexto, @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.alertProdutoEdtDescricao = alertProdutoEdtDescricao;
    this.alertProdutoEdtEstoque = alertProdutoEdtEstoque;
    this.alertProdutoEdtValor = alertProdutoEdtValor;
    this.alertProdutoTipEstoque = alertProdutoTipEstoque;
    this.alertTitulo = alertTitulo;
    this.linearTituloTexto = linearTituloTexto;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProdutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alert_produto_edt_descricao;
      TextInputEditText alertProdutoEdtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (alertProdutoEdtDescricao == null) {
        break missingId;
      }

      id = R.id.alert_produto_edt_estoque;
      TextInputEditText alertProdutoEdtEstoque = ViewBindings.findChildViewById(rootView, id);
      if (alertProdutoEdtEstoque == null) {
        break missingId;
      }

      id = R.id.alert_produto_edt_valor;
      TextInputEditText alertProdutoEdtValor = ViewBindings.findChildViewById(rootView, id);
      if (alertProdutoEdtValor == null) {
        break missingId;
      }

      id = R.id.alert_produto_tip_estoque;
      TextInputLayout alertProdutoTipEstoque = ViewBindings.findChildViewById(rootView, id);
      if (alertProdutoTipEstoque == null) {
        break missingId;
      }

      id = R.id.alert_titulo;
      TextView alertTitulo = ViewBindings.findChildViewById(rootView, id);
      if (alertTitulo == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup and leaves id unchanged; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout linearTituloTexto = (LinearLayout) rootView;

      // Checked after the root assignment, so if only this view is missing, id is
      // R.id.textInputLayout2 when the block breaks.
      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      return new AlertProdutoBinding((LinearLayout) rootView, alertProdutoEdtDescricao,
          alertProdutoEdtEstoque, alertProdutoEdtValor, alertProdutoTipEstoque, alertTitulo,
          linearTituloTexto, textInputLayout2);
    }
    // Reached only after a break; getResourceName converts the id left in id into a resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
