/*
 * Holds typed references to the views of the bottom_sheet_add_impressora layout: a close button, a
 * save button and two text inputs with their layouts, under a LinearLayout root. Both inflate
 * methods build the view tree and hand it to bind, which finds each required child by id and
 * throws at the first one absent. A binding returned always has all six child fields set, stored
 * once by the private constructor.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class BottomSheetAddImpressoraBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is the view passed to bind, not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final TextInputEditText edtImpressora;

  @NonNull
  public final TextInputEditText edtMacMpressora;

  @NonNull
  public final TextInputLayout tipMac;

  @NonNull
  public final TextInputLayout tipNomeImpressora;

  private BottomSheetAddImpressoraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnSalvar,
      @NonNull TextInputEditText edtImpressora, @NonNull TextInputEditText edtMacMpressora,
      @NonNull TextInputLayout tipMac, @NonNull TextInputLayout tipNomeImpressora) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSalvar = btnSalvar;
    this.edtImpressora = edtImpressora;
    this.edtMacMpressora = edtMacMpressora;
    this.tipMac = tipMac;
    this.tipNomeImpressora = tipNomeImpressora;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddImpressoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddImpressoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_impressora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddImpressoraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.edt_impressora;
      TextInputEditText edtImpressora = ViewBindings.findChildViewById(rootView, id);
      if (edtImpressora == null) {
        break missingId;
      }

      id = R.id.edt_mac_mpressora;
      TextInputEditText edtMacMpressora = ViewBindings.findChildViewById(rootView, id);
      if (edtMacMpressora == null) {
        break missingId;
      }

      id = R.id.tip_mac;
      TextInputLayout tipMac = ViewBindings.findChildViewById(rootView, id);
      if (tipMac == null) {
        break missingId;
      }

      id = R.id.tip_nome_impressora;
      TextInputLayout tipNomeImpressora = ViewBindings.findChildViewById(rootView, id);
      if (tipNomeImpressora == null) {
        break missingId;
      }

      // The root is cast only here; if it is not a LinearLayout a ClassCastException is thrown
      // even though all six lookups succeeded.
      return new BottomSheetAddImpressoraBinding((LinearLayout) rootView, btnClose, btnSalvar,
          edtImpressora, edtMacMpressora, tipMac, tipNomeImpressora);
    }
    // Reached only by a break: if edt_mac_mpressora is absent, the fourth lookup breaks with id
    // equal to R.id.edt_mac_mpressora, and getResourceName puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
