/*
 * Binds the bottom_sheet_pix layout to typed final fields for its close button, text field and
 * switch, so callers need no lookups of their own. Both inflate overloads end in bind. bind finds
 * each child by id, casts the root to LinearLayout and builds the instance. If a child is missing,
 * construction stops with an exception that names its id.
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

import ricci.android.comandasocket.R;

public final class BottomSheetPixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextInputEditText edtPix;

  @NonNull
  public final SwitchMaterial switchImprimeQrPix;

  private BottomSheetPixBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TextInputEditText edtPix, @NonNull SwitchMaterial switchImprimeQrPix) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtPix = edtPix;
    this.switchImprimeQrPix = switchImprimeQrPix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built against it, with
    // attachToRoot fixed at false. Attaching happens separately below, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_pix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. For example, if
    // btn_close is found but edt_pix is not, id still holds R.id.edt_pix when the break runs.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edt_pix;
      TextInputEditText edtPix = ViewBindings.findChildViewById(rootView, id);
      if (edtPix == null) {
        break missingId;
      }

      id = R.id.switch_imprime_qr_pix;
      SwitchMaterial switchImprimeQrPix = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimeQrPix == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetPixBinding((LinearLayout) rootView, btnClose, edtPix,
          switchImprimeQrPix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
