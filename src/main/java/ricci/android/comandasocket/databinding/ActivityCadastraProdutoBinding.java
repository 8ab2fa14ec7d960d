/*
 * Binds the activity_cadastra_produto layout to typed fields: a barcode image button, a save
 * button, five text inputs, an image, a switch, several TextInputLayout wrappers and a TextView,
 * all under a ConstraintLayout root. The inflate overloads create the layout and pass its root to
 * bind. bind resolves each child by id in field order and constructs the binding only when all are
 * present. constraintTudo is filled with the root itself rather than found by id. A missing child
 * ends the call with a NullPointerException carrying that child's resource name.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class ActivityCadastraProdutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCodigoBarras;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final TextInputEditText edtCodigoBarras;

  @NonNull
  public final TextInputEditText edtCusto;

  @NonNull
  public final TextInputEditText edtDescricao;

  @NonNull
  public final TextInputEditText edtEstoque;

  @NonNull
  public final TextInputEditText edtValor;

  @NonNull
  public final ImageView imagem;

  @NonNull
  public final SwitchCompat switchEstoque;

  @NonNull
  public final TextInputLayout textInputLayout11;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextInputLayout textInputLayout9;

  @NonNull
  public final TextInputLayout tipEsoque;

  @NonNull
  public final TextView tvCategoria;

  private ActivityCadastraProdutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCodigoBarras, @NonNull AppCompatButton btnSalvar,
      @NonNull ConstraintLayout constraintTudo, @NonNull TextInputEditText edtCodigoBarras,
      @NonNull TextInputEditText edtCusto, @NonNull TextInputEditText edtDescricao,
      @NonNull TextInputEditText edtEstoque, @NonNull TextInputEditText edtValor,
      @NonNull ImageView imagem, @NonNull SwitchCompat switchEstoque,
      @NonNull TextInputLayout textInputLayout11, @NonNull TextInputLayout textInputLayout6,
      @NonNull TextInputLayout textInputLayout7, @NonNull TextInputLayout textInputLayout9,
      @NonNull TextInputLayout tipEsoque, @NonNull TextView tvCategoria) {
    this.rootView = rootView;
    this.btnCodigoBarras = btnCodigoBarras;
    this.btnSalvar = btnSalvar;
    this.constraintTudo = constraintTudo;
    this.edtCodigoBarras = edtCodigoBarras;
    this.edtCusto = edtCusto;
    this.edtDescricao = edtDescricao;
    this.edtEstoque = edtEstoque;
    this.edtValor = edtValor;
    this.imagem = imagem;
    this.switchEstoque = switchEstoque;
    this.textInputLayout11 = textInputLayout11;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout7 = textInputLayout7;
    this.textInputLayout9 = textInputLayout9;
    this.tipEsoque = tipEsoque;
    this.tvCategoria = tvCategoria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCadastraProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back standalone and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastraProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always the layout's own top view,
    // which bind needs, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_cadastra_produto, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastraProdutoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Success returns from inside this block. Any break leaves id pointing at the view that was
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.btn_codigo_barras;
      // The first missing id in this sequence is the one reported. A view under the id whose class
      // differs from the declared type raises ClassCastException instead.
      AppCompatImageButton btnCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (btnCodigoBarras == null) {
        break missingId;
      }

      id = R.id.btn_salvar;
      AppCompatButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      // Filled from the root by cast, not by lookup, because the child search does not match the
      // root. A non-ConstraintLayout root fails here with ClassCastException once the two button
      // lookups have passed.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.edt_codigo_barras;
      TextInputEditText edtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (edtCodigoBarras == null) {
        break missingId;
      }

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

      id = R.id.edt_estoque;
      TextInputEditText edtEstoque = ViewBindings.findChildViewById(rootView, id);
      if (edtEstoque == null) {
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

      id = R.id.switch_estoque;
      SwitchCompat switchEstoque = ViewBindings.findChildViewById(rootView, id);
      if (switchEstoque == null) {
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

      id = R.id.textInputLayout9;
      TextInputLayout textInputLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout9 == null) {
        break missingId;
      }

      id = R.id.tip_esoque;
      TextInputLayout tipEsoque = ViewBindings.findChildViewById(rootView, id);
      if (tipEsoque == null) {
        break missingId;
      }

      id = R.id.tv_categoria;
      TextView tvCategoria = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoria == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so getRoot() and constraintTudo are the same
      // view.
      return new ActivityCadastraProdutoBinding((ConstraintLayout) rootView, btnCodigoBarras,
          btnSalvar, constraintTudo, edtCodigoBarras, edtCusto, edtDescricao, edtEstoque, edtValor,
          imagem, switchEstoque, textInputLayout11, textInputLayout6, textInputLayout7,
          textInputLayout9, tipEsoque, tvCategoria);
    }
    // getResourceName turns the stored id into its package:type/entry name. For example, a missing
    // edt_valor yields a message ending in id/edt_valor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
