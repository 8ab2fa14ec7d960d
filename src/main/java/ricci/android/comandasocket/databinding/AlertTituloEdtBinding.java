/*
 * Holds typed references to the views of the alert_titulo_edt layout: a close button, a text input
 * with its layout, two text views and an inner LinearLayout, all under a ScrollView root. Both
 * inflate methods build the view tree and hand it to bind, which finds each required child by id
 * and throws at the first one absent. A returned binding therefore has every field set, and the
 * private constructor stores them once.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class AlertTituloEdtBinding implements ViewBinding {
  /**
   * Outermost view of the layout; alertLinear refers to this same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton alertBtnFechar;

  @NonNull
  public final TextInputEditText alertEdt;

  @NonNull
  public final ScrollView alertLinear;

  @NonNull
  public final TextView alertTexto;

  @NonNull
  public final TextInputLayout alertTip;

  @NonNull
  public final TextView alertTitulo;

  @NonNull
  public final LinearLayout linearView;

  private AlertTituloEdtBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton alertBtnFechar, @NonNull TextInputEditText alertEdt,
      @NonNull ScrollView alertLinear, @NonNull TextView alertTexto,
      @NonNull TextInputLayout alertTip, @NonNull TextView alertTitulo,
      @NonNull LinearLayout linearView) {
    this.rootView = rootView;
    this.alertBtnFechar = alertBtnFechar;
    this.alertEdt = alertEdt;
    this.alertLinear = alertLinear;
    this.alertTexto = alertTexto;
    this.alertTip = alertTip;
    this.alertTitulo = alertTitulo;
    this.linearView = linearView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTituloEdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTituloEdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_titulo_edt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTituloEdtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alert_btn_fechar;
      ImageButton alertBtnFechar = ViewBindings.findChildViewById(rootView, id);
      if (alertBtnFechar == null) {
        break missingId;
      }

      id = R.id.alert_edt;
      TextInputEditText alertEdt = ViewBindings.findChildViewById(rootView, id);
      if (alertEdt == null) {
        break missingId;
      }

      // The root fills this field instead of a lookup, so id is unchanged; the cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView alertLinear = (ScrollView) rootView;

      id = R.id.alert_texto;
      TextView alertTexto = ViewBindings.findChildViewById(rootView, id);
      if (alertTexto == null) {
        break missingId;
      }

      id = R.id.alert_tip;
      TextInputLayout alertTip = ViewBindings.findChildViewById(rootView, id);
      if (alertTip == null) {
        break missingId;
      }

      id = R.id.alert_titulo;
      TextView alertTitulo = ViewBindings.findChildViewById(rootView, id);
      if (alertTitulo == null) {
        break missingId;
      }

      id = R.id.linear_view;
      LinearLayout linearView = ViewBindings.findChildViewById(rootView, id);
      if (linearView == null) {
        break missingId;
      }

      return new AlertTituloEdtBinding((ScrollView) rootView, alertBtnFechar, alertEdt, alertLinear,
          alertTexto, alertTip, alertTitulo, linearView);
    }
    // Reached only by a break: if alert_tip is absent, the fourth lookup breaks with id equal to
    // R.id.alert_tip, whose resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
