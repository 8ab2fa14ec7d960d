/*
 * Binds the bottom_sheet_qr_code layout to typed final fields for a close button, an image view
 * and a text view. inflate produces the view tree and bind resolves the three children by id. If
 * one is missing, bind throws; otherwise it wraps the LinearLayout root in a new instance.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class BottomSheetQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView imagemQrcode;

  @NonNull
  public final TextView tvCodigo;

  private BottomSheetQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageView imagemQrcode, @NonNull TextView tvCodigo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imagemQrcode = imagemQrcode;
    this.tvCodigo = tvCodigo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params. Attaching is done by addView
    // below, which is reached only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The three lookups run in order: btn_close, imagem_qrcode, tv_codigo. The first null breaks
    // out of the block, leaving id set to that view's id.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imagem_qrcode;
      ImageView imagemQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imagemQrcode == null) {
        break missingId;
      }

      id = R.id.tv_codigo;
      TextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new BottomSheetQrCodeBinding((LinearLayout) rootView, btnClose, imagemQrcode,
          tvCodigo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
