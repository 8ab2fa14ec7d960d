/*
 * Wraps the activity_le_barras layout, exposing its ConstraintLayout root and two AppCompatButton
 * children as fields. Both inflate methods route through bind, which finds the two buttons under
 * the root. It constructs the binding only when both exist, otherwise throwing with the missing
 * id's resource name.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivityLeBarrasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAbrirProdutos;

  @NonNull
  public final AppCompatButton btnLerBarras;

  private ActivityLeBarrasBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAbrirProdutos, @NonNull AppCompatButton btnLerBarras) {
    this.rootView = rootView;
    this.btnAbrirProdutos = btnAbrirProdutos;
    this.btnLerBarras = btnLerBarras;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeBarrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent, when present, only lends layout parameters. addView
   * then attaches the root by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityLeBarrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_le_barras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeBarrasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_abrir_produtos is checked before btn_ler_barras, so if both are missing the exception
    // names btn_abrir_produtos, the id held when the first break leaves this block.
    missingId: {
      id = R.id.btn_abrir_produtos;
      AppCompatButton btnAbrirProdutos = ViewBindings.findChildViewById(rootView, id);
      if (btnAbrirProdutos == null) {
        break missingId;
      }

      id = R.id.btn_ler_barras;
      AppCompatButton btnLerBarras = ViewBindings.findChildViewById(rootView, id);
      if (btnLerBarras == null) {
        break missingId;
      }

      return new ActivityLeBarrasBinding((ConstraintLayout) rootView, btnAbrirProdutos,
          btnLerBarras);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
