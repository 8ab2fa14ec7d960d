/*
 * Binds the alert_botoes layout, a LinearLayout root holding a negative and a positive
 * AppCompatButton. inflate creates the tree, attaches it only on request, and hands it to bind.
 * bind finds both buttons by id and fails fast with a NullPointerException naming the first button
 * that is missing.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class AlertBotoesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btNegativo;

  @NonNull
  public final AppCompatButton btPositivo;

  /**
   * This is the root LinearLayout itself, exposed under a second name next to getRoot.
   */
  @NonNull
  public final LinearLayout linearBotoes;

  private AlertBotoesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btNegativo,
      @NonNull AppCompatButton btPositivo, @NonNull LinearLayout linearBotoes) {
    this.rootView = rootView;
    this.btNegativo = btNegativo;
    this.btPositivo = btPositivo;
    this.linearBotoes = linearBotoes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBotoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBotoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; if attachToParent is true, the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.alert_botoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBotoesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The negative button is looked up before the positive one, so a layout missing both reports
    // bt_negativo.
    missingId: {
      id = R.id.bt_negativo;
      AppCompatButton btNegativo = ViewBindings.findChildViewById(rootView, id);
      if (btNegativo == null) {
        break missingId;
      }

      id = R.id.bt_positivo;
      AppCompatButton btPositivo = ViewBindings.findChildViewById(rootView, id);
      if (btPositivo == null) {
        break missingId;
      }

      // Casting instead of looking up means the root must be a LinearLayout, or a
      // ClassCastException is thrown.
      LinearLayout linearBotoes = (LinearLayout) rootView;

      return new AlertBotoesBinding((LinearLayout) rootView, btNegativo, btPositivo, linearBotoes);
    }
    // The numeric id is converted to its resource name, so the message reads as a layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
