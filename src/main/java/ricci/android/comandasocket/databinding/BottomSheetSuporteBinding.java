/*
 * Binds the bottom_sheet_suporte layout to typed final fields for two buttons and two text views.
 * Callers inflate the layout through either inflate overload, or pass an existing view to bind.
 * bind checks all four children before building the instance. It reports the first missing id as a
 * NullPointerException whose message holds the resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class BottomSheetSuporteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton botao;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView descricao;

  @NonNull
  public final TextView titulo;

  /**
   * The constructor is private, so each instance comes from bind after all four lookups have
   * succeeded.
   */
  private BottomSheetSuporteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton botao,
      @NonNull ImageButton btnClose, @NonNull TextView descricao, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.botao = botao;
    this.btnClose = btnClose;
    this.descricao = descricao;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSuporteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSuporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the manual addView keeps the return value a binding
    // whichever way attachToParent is set, and it requires parent to be non-null when used.
    View root = inflater.inflate(R.layout.bottom_sheet_suporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSuporteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order of lookups is botao, btn_close, descricao, titulo. When more than one view is
    // missing, the error names whichever comes first in that order.
    missingId: {
      id = R.id.botao;
      AppCompatButton botao = ViewBindings.findChildViewById(rootView, id);
      if (botao == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.descricao;
      TextView descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      return new BottomSheetSuporteBinding((LinearLayout) rootView, botao, btnClose, descricao,
          titulo);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed lookup.
    // An id with no resource name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
