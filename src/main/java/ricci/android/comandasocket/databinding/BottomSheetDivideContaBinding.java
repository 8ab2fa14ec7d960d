/*
 * Binds the bottom_sheet_divide_conta layout to typed references: a close button, a split button,
 * a card, an edit text with its TextInputLayout, and two text views under a LinearLayout root.
 * inflate builds the tree and passes its root to bind, and bind can also be called on a root
 * inflated elsewhere. All seven lookups must succeed before the object is built; otherwise the
 * first missing id is named in a thrown exception.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class BottomSheetDivideContaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnDividir;

  @NonNull
  public final CardView cardDivisao;

  @NonNull
  public final TextInputEditText edtPessoas;

  @NonNull
  public final TextInputLayout textInputLayout44;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalDivisao;

  /**
   * Private, so every instance comes from bind with all seven views already found.
   */
  private BottomSheetDivideContaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnDividir,
      @NonNull CardView cardDivisao, @NonNull TextInputEditText edtPessoas,
      @NonNull TextInputLayout textInputLayout44, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalDivisao) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDividir = btnDividir;
    this.cardDivisao = cardDivisao;
    this.edtPessoas = edtPessoas;
    this.textInputLayout44 = textInputLayout44;
    this.tvTotal = tvTotal;
    this.tvTotalDivisao = tvTotalDivisao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDivideContaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDivideContaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of parent, which bind and the
    // LinearLayout cast rely on.
    View root = inflater.inflate(R.layout.bottom_sheet_divide_conta, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDivideContaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Checks run top to bottom: if edt_pessoas and tv_total are both absent, id ends as
    // R.id.edt_pessoas and only that name is reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dividir;
      AppCompatButton btnDividir = ViewBindings.findChildViewById(rootView, id);
      if (btnDividir == null) {
        break missingId;
      }

      id = R.id.card_divisao;
      CardView cardDivisao = ViewBindings.findChildViewById(rootView, id);
      if (cardDivisao == null) {
        break missingId;
      }

      id = R.id.edt_pessoas;
      TextInputEditText edtPessoas = ViewBindings.findChildViewById(rootView, id);
      if (edtPessoas == null) {
        break missingId;
      }

      id = R.id.textInputLayout44;
      TextInputLayout textInputLayout44 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout44 == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_divisao;
      TextView tvTotalDivisao = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDivisao == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view.
      return new BottomSheetDivideContaBinding((LinearLayout) rootView, btnClose, btnDividir,
          cardDivisao, edtPessoas, textInputLayout44, tvTotal, tvTotalDivisao);
    }
    // The resource name, for example one ending in id/edt_pessoas, makes the exception message
    // point at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
