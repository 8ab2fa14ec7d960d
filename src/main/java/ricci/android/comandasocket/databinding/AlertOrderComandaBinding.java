/*
 * Holds typed references to the views of the alert_order_comanda layout: a close button, a radio
 * group with three radio buttons and two text views, all under a LinearLayout root. Both inflate
 * methods build the view tree and pass it to bind, which looks up each required child by id and
 * fails at the first absent one, so any binding returned has every field set. The fields are final
 * and set only by the private constructor, so each binding stays tied to the one view tree it was
 * built from.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class AlertOrderComandaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alertBtnFechar;

  @NonNull
  public final RadioGroup alertRadioGroup;

  @NonNull
  public final RadioButton alertRbAsc;

  @NonNull
  public final RadioButton alertRbCadastro;

  @NonNull
  public final RadioButton alertRbDesc;

  @NonNull
  public final TextView alertTexto;

  @NonNull
  public final TextView alertTitulo;

  @NonNull
  public final LinearLayout linearTituloTexto;

  private AlertOrderComandaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alertBtnFechar, @NonNull RadioGroup alertRadioGroup,
      @NonNull RadioButton alertRbAsc, @NonNull RadioButton alertRbCadastro,
      @NonNull RadioButton alertRbDesc, @NonNull TextView alertTexto, @NonNull TextView alertTitulo,
      @NonNull LinearLayout linearTituloTexto) {
    this.rootView = rootView;
    this.alertBtnFechar = alertBtnFechar;
    this.alertRadioGroup = alertRadioGroup;
    this.alertRbAsc = alertRbAsc;
    this.alertRbCadastro = alertRbCadastro;
    this.alertRbDesc = alertRbDesc;
    this.alertTexto = alertTexto;
    this.alertTitulo = alertTitulo;
    this.linearTituloTexto = linearTituloTexto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertOrderComandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertOrderComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_order_comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertOrderComandaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alert_btn_fechar;
      ImageButton alertBtnFechar = ViewBindings.findChildViewById(rootView, id);
      if (alertBtnFechar == null) {
        break missingId;
      }

      id = R.id.alert_radio_group;
      RadioGroup alertRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertRadioGroup == null) {
        break missingId;
      }

      id = R.id.alert_rb_asc;
      RadioButton alertRbAsc = ViewBindings.findChildViewById(rootView, id);
      if (alertRbAsc == null) {
        break missingId;
      }

      id = R.id.alert_rb_cadastro;
      RadioButton alertRbCadastro = ViewBindings.findChildViewById(rootView, id);
      if (alertRbCadastro == null) {
        break missingId;
      }

      id = R.id.alert_rb_desc;
      RadioButton alertRbDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertRbDesc == null) {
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

      // The root itself fills this field instead of a lookup; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout linearTituloTexto = (LinearLayout) rootView;

      return new AlertOrderComandaBinding((LinearLayout) rootView, alertBtnFechar, alertRadioGroup,
          alertRbAsc, alertRbCadastro, alertRbDesc, alertTexto, alertTitulo, linearTituloTexto);
    }
    // Reached only by a break: if alert_radio_group is absent, the second lookup breaks with id
    // still R.id.alert_radio_group, and getResourceName turns that id into the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
