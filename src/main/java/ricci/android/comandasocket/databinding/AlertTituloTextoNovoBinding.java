/*
 * Holds typed references to the views of the alert_titulo_texto_novo layout: a close button, two
 * text views and a LinearLayout with the id include, under a LinearLayout root. Both inflate
 * methods build the view tree and pass it to bind, which finds each child by id and throws at the
 * first one absent. Any binding returned therefore has all fields set, and they never change
 * afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class AlertTituloTextoNovoBinding implements ViewBinding {
  /**
   * Outermost view of the layout; unlike the other fields it is not found by id but is the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alertBtnFechar;

  @NonNull
  public final TextView alertTexto;

  @NonNull
  public final TextView alertTitulo;

  /**
   * A child found by its own id, not the root.
   */
  @NonNull
  public final LinearLayout include;

  private AlertTituloTextoNovoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alertBtnFechar, @NonNull TextView alertTexto,
      @NonNull TextView alertTitulo, @NonNull LinearLayout include) {
    this.rootView = rootView;
    this.alertBtnFechar = alertBtnFechar;
    this.alertTexto = alertTexto;
    this.alertTitulo = alertTitulo;
    this.include = include;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTituloTextoNovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTituloTextoNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_titulo_texto_novo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTituloTextoNovoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alert_btn_fechar;
      ImageButton alertBtnFechar = ViewBindings.findChildViewById(rootView, id);
      if (alertBtnFechar == null) {
        break missingId;
      }

      id = R.id.alert_texto;
      TextView alertTexto = ViewBindings.findChildViewById(rootView, id);
      if (alertTexto == null) {
        break missingId;
      }

      id = R.id.alert_titulo;
      TextView alertTitulo = ViewBindings.findChildViewById(rootView, id);
      if (alertTitulo == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // lookup succeeded.
      return new AlertTituloTextoNovoBinding((LinearLayout) rootView, alertBtnFechar, alertTexto,
          alertTitulo, include);
    }
    // Reached only by a break: if include is absent, the fourth lookup breaks with id equal to
    // R.id.include, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
