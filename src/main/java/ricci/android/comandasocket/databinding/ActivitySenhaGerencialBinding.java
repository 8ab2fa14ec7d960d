/*
 * Exposes the views of the activity_senha_gerencial layout as final fields under a
 * ConstraintLayout root: an AppCompatButton, a TextInputEditText with a TextInputLayout, an
 * ImageView, a SwitchMaterial and a TextView. inflate builds the tree, adds it to a parent if
 * asked, and passes it to bind. bind resolves the six children by id in a fixed order. It either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find. Nothing here reads or changes what the views show; callers use the fields directly.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class ActivitySenhaGerencialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final TextInputEditText edtSenha;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final SwitchMaterial switchSenha;

  @NonNull
  public final TextInputLayout textInputLayout8;

  @NonNull
  public final TextView textView11;

  /**
   * Only bind calls this, after every lookup has succeeded, so the NonNull annotations hold for
   * each stored reference.
   */
  private ActivitySenhaGerencialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSalvar, @NonNull TextInputEditText edtSenha,
      @NonNull ImageView imageView3, @NonNull SwitchMaterial switchSenha,
      @NonNull TextInputLayout textInputLayout8, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.edtSenha = edtSenha;
    this.imageView3 = imageView3;
    this.switchSenha = switchSenha;
    this.textInputLayout8 = textInputLayout8;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySenhaGerencialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView
   * after inflation.
   */
  @NonNull
  public static ActivitySenhaGerencialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_senha_gerencial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySenhaGerencialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, so when several ids are absent only the first one in the
    // order is reported.
    missingId: {
      id = R.id.btn_salvar;
      // The generic result is typed by the variable it is assigned to, so a view with this id but
      // a different class fails with ClassCastException rather than the missing-id error.
      AppCompatButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.edt_senha;
      TextInputEditText edtSenha = ViewBindings.findChildViewById(rootView, id);
      if (edtSenha == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.switch_senha;
      SwitchMaterial switchSenha = ViewBindings.findChildViewById(rootView, id);
      if (switchSenha == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout textInputLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout8 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      return new ActivitySenhaGerencialBinding((ConstraintLayout) rootView, btnSalvar, edtSenha,
          imageView3, switchSenha, textInputLayout8, textView11);
    }
    // id holds the id of the failed lookup; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
