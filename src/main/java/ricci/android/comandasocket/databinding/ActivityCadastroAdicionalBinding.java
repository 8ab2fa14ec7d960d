/*
 * Exposes the views of the activity_cadastro_adicional layout as typed fields: a save button,
 * three text inputs, an image, three TextInputLayout wrappers and a TextView, with constraintTudo
 * being the root itself. The inflate overloads build the layout and call bind. bind finds each
 * child by id, in field order, before constructing the binding. If any child is absent it throws a
 * NullPointerException naming that id instead of returning.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class ActivityCadastroAdicionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final TextInputEditText edtCusto;

  @NonNull
  public final TextInputEditText edtDescricao;

  @NonNull
  public final TextInputEditText edtValor;

  @NonNull
  public final ImageView imagem;

  @NonNull
  public final TextInputLayout textInputLayout11;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextView tvCategoria;

  private ActivityCadastroAdicionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSalvar, @NonNull ConstraintLayout constraintTudo,
      @NonNull TextInputEditText edtCusto, @NonNull TextInputEditText edtDescricao,
      @NonNull TextInputEditText edtValor, @NonNull ImageView imagem,
      @NonNull TextInputLayout textInputLayout11, @NonNull TextInputLayout textInputLayout6,
      @NonNull TextInputLayout textInputLayout7, @NonNull TextView tvCategoria) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.constraintTudo = constraintTudo;
    this.edtCusto = edtCusto;
    this.edtDescricao = edtDescricao;
    this.edtValor = edtValor;
    this.imagem = imagem;
    this.textInputLayout11 = textInputLayout11;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout7 = textInputLayout7;
    this.tvCategoria = tvCategoria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCadastroAdicionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so the root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastroAdicionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root. The parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_cadastro_adicional, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastroAdicionalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the report below, and a full match returns from
    // inside it.
    missingId: {
      id = R.id.btn_salvar;
      AppCompatButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      // The root itself fills this field by cast rather than lookup, since the child search does
      // not match the root. If the root is not a ConstraintLayout, this throws ClassCastException
      // after the btn_salvar lookup.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      // Lookups stop at the first missing id. A view under this id that is not a TextInputEditText
      // fails with ClassCastException instead.
      id = R.id.edt_custo;
      TextInputEditText edtCusto = ViewBindings.findChildViewById(rootView, id);
      if (edtCusto == null) {
        break missingId;
      }

      id = R.id.edt_descricao;
      TextInputEditText edtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (edtDescricao == null) {
        break missingId;
      }

      id = R.id.edt_valor;
      TextInputEditText edtValor = ViewBindings.findChildViewById(rootView, id);
      if (edtValor == null) {
        break missingId;
      }

      id = R.id.imagem;
      ImageView imagem = ViewBindings.findChildViewById(rootView, id);
      if (imagem == null) {
        break missingId;
      }

      id = R.id.textInputLayout11;
      TextInputLayout textInputLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout11 == null) {
        break missingId;
      }

      id = R.id.textInputLayout6;
      TextInputLayout textInputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout6 == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout textInputLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout7 == null) {
        break missingId;
      }

      id = R.id.tv_categoria;
      TextView tvCategoria = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoria == null) {
        break missingId;
      }

      // rootView and constraintTudo both receive the same root object, so getRoot() returns
      // constraintTudo.
      return new ActivityCadastroAdicionalBinding((ConstraintLayout) rootView, btnSalvar,
          constraintTudo, edtCusto, edtDescricao, edtValor, imagem, textInputLayout11,
          textInputLayout6, textInputLayout7, tvCategoria);
    }
    // id still holds the failed lookup. For a missing tv_categoria, the message ends with its
    // resource name in package:type/entry form, ending in id/tv_categoria.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
