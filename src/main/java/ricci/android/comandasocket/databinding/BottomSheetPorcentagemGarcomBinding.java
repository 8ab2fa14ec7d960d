/*
 * Binds the bottom_sheet_porcentagem_garcom layout to typed final fields for a close button, two
 * text fields, a switch and two text input layouts. inflate builds the view tree and hands its
 * root to bind. bind resolves the six children in a fixed order and only then calls the private
 * constructor, so every field on a returned instance holds a view that was found. A missing child
 * ends bind with a NullPointerException that carries the resource name of the first missing id.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class BottomSheetPorcentagemGarcomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextInputEditText edtPctGarcom;

  @NonNull
  public final TextInputEditText edtPctGarcomDesc;

  @NonNull
  public final SwitchMaterial switchPctGarcom;

  @NonNull
  public final TextInputLayout textImputDesc;

  @NonNull
  public final TextInputLayout textImputGarcom;

  private BottomSheetPorcentagemGarcomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextInputEditText edtPctGarcom,
      @NonNull TextInputEditText edtPctGarcomDesc, @NonNull SwitchMaterial switchPctGarcom,
      @NonNull TextInputLayout textImputDesc, @NonNull TextInputLayout textImputGarcom) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtPctGarcom = edtPctGarcom;
    this.edtPctGarcomDesc = edtPctGarcomDesc;
    this.switchPctGarcom = switchPctGarcom;
    this.textImputDesc = textImputDesc;
    this.textImputGarcom = textImputGarcom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPorcentagemGarcomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPorcentagemGarcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the optional addView below does it instead.
    // Passing a parent still matters because it supplies the layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_porcentagem_garcom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPorcentagemGarcomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in the order the fields are declared. If several views are missing, only the
    // first in that order is reported; for example, with both edtPctGarcomDesc and textImputGarcom
    // absent, the message names edtPctGarcomDesc.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtPctGarcom;
      TextInputEditText edtPctGarcom = ViewBindings.findChildViewById(rootView, id);
      if (edtPctGarcom == null) {
        break missingId;
      }

      id = R.id.edtPctGarcomDesc;
      TextInputEditText edtPctGarcomDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtPctGarcomDesc == null) {
        break missingId;
      }

      id = R.id.switchPctGarcom;
      SwitchMaterial switchPctGarcom = ViewBindings.findChildViewById(rootView, id);
      if (switchPctGarcom == null) {
        break missingId;
      }

      id = R.id.textImputDesc;
      TextInputLayout textImputDesc = ViewBindings.findChildViewById(rootView, id);
      if (textImputDesc == null) {
        break missingId;
      }

      id = R.id.textImputGarcom;
      TextInputLayout textImputGarcom = ViewBindings.findChildViewById(rootView, id);
      if (textImputGarcom == null) {
        break missingId;
      }

      return new BottomSheetPorcentagemGarcomBinding((LinearLayout) rootView, btnClose,
          edtPctGarcom, edtPctGarcomDesc, switchPctGarcom, textImputDesc, textImputGarcom);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If the id had no
    // resource name, it would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
