/*
 * Binds the alert_order layout, a LinearLayout root holding a close button, a RadioGroup with six
 * RadioButtons, a title and a text view. inflate builds the tree, attaches it to the parent only
 * on request, and passes it to bind. bind looks up the ten children in a fixed order, takes the
 * root by cast, and builds the instance through the private constructor. The first child that
 * cannot be found stops binding with a NullPointerException that carries its resource name. The
 * binding only exposes the views and does not track which radio button is checked.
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

public final class AlertOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alertBtnFechar;

  /**
   * The buttons below are bound as independent fields; their grouping inside this RadioGroup comes
   * from the layout, not from this class.
   */
  @NonNull
  public final RadioGroup alertRadioGroup;

  @NonNull
  public final RadioButton alertRbAsc;

  @NonNull
  public final RadioButton alertRbCadastro;

  @NonNull
  public final RadioButton alertRbDesc;

  @NonNull
  public final RadioButton alertRbSelecao;

  @NonNull
  public final RadioButton alertRbValorAsc;

  @NonNull
  public final RadioButton alertRbValorDesc;

  @NonNull
  public final TextView alertTexto;

  @NonNull
  public final TextView alertTitulo;

  /**
   * This is the root LinearLayout, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearTituloTexto;

  private AlertOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton alertBtnFechar,
      @NonNull RadioGroup alertRadioGroup, @NonNull RadioButton alertRbAsc,
      @NonNull RadioButton alertRbCadastro, @NonNull RadioButton alertRbDesc,
      @NonNull RadioButton alertRbSelecao, @NonNull RadioButton alertRbValorAsc,
      @NonNull RadioButton alertRbValorDesc, @NonNull TextView alertTexto,
      @NonNull TextView alertTitulo, @NonNull LinearLayout linearTituloTexto) {
    this.rootView = rootView;
    this.alertBtnFechar = alertBtnFechar;
    this.alertRadioGroup = alertRadioGroup;
    this.alertRbAsc = alertRbAsc;
    this.alertRbCadastro = alertRbCadastro;
    this.alertRbDesc = alertRbDesc;
    this.alertRbSelecao = alertRbSelecao;
    this.alertRbValorAsc = alertRbValorAsc;
    this.alertRbValorDesc = alertRbValorDesc;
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
  public static AlertOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; an attach request adds it afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so any break leaves the id of the missing view for the
    // error path. The order of lookups decides which view is reported when several are absent.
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

      // findChildViewById searches the root's descendants, so each radio button is found even
      // though it sits inside the RadioGroup rather than directly under the root.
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

      id = R.id.alert_rb_selecao;
      RadioButton alertRbSelecao = ViewBindings.findChildViewById(rootView, id);
      if (alertRbSelecao == null) {
        break missingId;
      }

      id = R.id.alert_rb_valor_asc;
      RadioButton alertRbValorAsc = ViewBindings.findChildViewById(rootView, id);
      if (alertRbValorAsc == null) {
        break missingId;
      }

      id = R.id.alert_rb_valor_desc;
      RadioButton alertRbValorDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertRbValorDesc == null) {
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

      // The cast comes after all ten lookups, so a layout that is missing a view and also has the
      // wrong root type reports the missing view first.
      LinearLayout linearTituloTexto = (LinearLayout) rootView;

      // rootView fills both the root and linearTituloTexto, so these two always refer to one view.
      return new AlertOrderBinding((LinearLayout) rootView, alertBtnFechar, alertRadioGroup,
          alertRbAsc, alertRbCadastro, alertRbDesc, alertRbSelecao, alertRbValorAsc,
          alertRbValorDesc, alertTexto, alertTitulo, linearTituloTexto);
    }
    // When alert_rb_valor_desc is the only absent view, the first seven lookups pass and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
