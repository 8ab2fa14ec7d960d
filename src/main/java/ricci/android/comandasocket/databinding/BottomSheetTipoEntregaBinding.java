/*
 * Binds the bottom_sheet_tipo_entrega layout to typed final fields for twelve child views: four
 * image buttons, a button, two edit texts, a nested LinearLayout, a check box, two text input
 * layouts and a text view. Both inflate overloads end in bind. bind resolves all twelve ids in
 * declaration order and stops at the first one that is not found. Only when every lookup succeeds
 * does it cast the root to LinearLayout and pass all references to the private constructor. The
 * fields are final, so a binding keeps the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class BottomSheetTipoEntregaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btDelivery;

  @NonNull
  public final ImageButton btLocal;

  @NonNull
  public final ImageButton btRetirada;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final TextInputEditText edtEndereco;

  @NonNull
  public final TextInputEditText edtFrete;

  /**
   * This LinearLayout is a child found by id, separate from the LinearLayout root returned by
   * getRoot().
   */
  @NonNull
  public final LinearLayout linearDadosEntrega;

  @NonNull
  public final CheckBox manterPctGarcom;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextView textView13;

  /**
   * The private constructor takes the root plus twelve children in the same order bind finds them.
   * Adding a view to the binding means extending the fields, this parameter list and bind
   * together.
   */
  private BottomSheetTipoEntregaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btDelivery, @NonNull ImageButton btLocal,
      @NonNull ImageButton btRetirada, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnSalvar, @NonNull TextInputEditText edtEndereco,
      @NonNull TextInputEditText edtFrete, @NonNull LinearLayout linearDadosEntrega,
      @NonNull CheckBox manterPctGarcom, @NonNull TextInputLayout textInputLayout6,
      @NonNull TextInputLayout textInputLayout7, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btDelivery = btDelivery;
    this.btLocal = btLocal;
    this.btRetirada = btRetirada;
    this.btnClose = btnClose;
    this.btnSalvar = btnSalvar;
    this.edtEndereco = edtEndereco;
    this.edtFrete = edtFrete;
    this.linearDadosEntrega = linearDadosEntrega;
    this.manterPctGarcom = manterPctGarcom;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout7 = textInputLayout7;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTipoEntregaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTipoEntregaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is left to the addView below. Supplying a
    // parent still lets the root receive layout params suited to it. Asking to attach while
    // passing a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_tipo_entrega, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTipoEntregaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each of the twelve steps sets id before searching, so a break always leaves id naming the
    // view just missed. For example, if the first three image buttons are found but btn_close is
    // not, the exception reports btn_close and no later lookup runs.
    missingId: {
      id = R.id.bt_delivery;
      ImageButton btDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btDelivery == null) {
        break missingId;
      }

      id = R.id.bt_local;
      ImageButton btLocal = ViewBindings.findChildViewById(rootView, id);
      if (btLocal == null) {
        break missingId;
      }

      id = R.id.bt_retirada;
      ImageButton btRetirada = ViewBindings.findChildViewById(rootView, id);
      if (btRetirada == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_salvar;
      AppCompatButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.edt_endereco;
      TextInputEditText edtEndereco = ViewBindings.findChildViewById(rootView, id);
      if (edtEndereco == null) {
        break missingId;
      }

      id = R.id.edt_frete;
      TextInputEditText edtFrete = ViewBindings.findChildViewById(rootView, id);
      if (edtFrete == null) {
        break missingId;
      }

      // findChildViewById looks below rootView for this id. If the root itself had it, it would
      // not be returned here, so this nested LinearLayout must be a descendant of the root.
      id = R.id.linear_dados_entrega;
      LinearLayout linearDadosEntrega = ViewBindings.findChildViewById(rootView, id);
      if (linearDadosEntrega == null) {
        break missingId;
      }

      id = R.id.manter_pct_garcom;
      CheckBox manterPctGarcom = ViewBindings.findChildViewById(rootView, id);
      if (manterPctGarcom == null) {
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

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException after all
      // twelve lookups have passed.
      return new BottomSheetTipoEntregaBinding((LinearLayout) rootView, btDelivery, btLocal,
          btRetirada, btnClose, btnSalvar, edtEndereco, edtFrete, linearDadosEntrega,
          manterPctGarcom, textInputLayout6, textInputLayout7, textView13);
    }
    // getResourceName turns the recorded id into its package:type/entry name, and that name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
