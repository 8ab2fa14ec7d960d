/*
 * Gives typed access to the views of the alert_add_forma_pag layout, so callers do not repeat id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * required child by resource id and fills the private constructor. bind can also be called
 * directly on a tree that was inflated elsewhere. If a required child is absent, binding stops
 * with a NullPointerException that names the id, so removing or renaming a view in the layout
 * fails at the first bind. The object holds only these view references and keeps no other state.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class AlertAddFormaPagBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton alertBtnFechar;

  @NonNull
  public final TextInputEditText alertEdt;

  @NonNull
  public final TextInputEditText alertEdtTaxa;

  /**
   * alertLinear is not a child view: bind assigns it the same ScrollView object as rootView.
   */
  @NonNull
  public final ScrollView alertLinear;

  @NonNull
  public final TextView alertTexto;

  @NonNull
  public final TextInputLayout alertTip;

  @NonNull
  public final TextInputLayout alertTipTaxa;

  @NonNull
  public final TextView alertTitulo;

  private AlertAddFormaPagBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton alertBtnFechar, @NonNull TextInputEditText alertEdt,
      @NonNull TextInputEditText alertEdtTaxa, @NonNull ScrollView alertLinear,
      @NonNull TextView alertTexto, @NonNull TextInputLayout alertTip,
      @NonNull TextInputLayout alertTipTaxa, @NonNull TextView alertTitulo) {
    this.rootView = rootView;
    this.alertBtnFechar = alertBtnFechar;
    this.alertEdt = alertEdt;
    this.alertEdtTaxa = alertEdtTaxa;
    this.alertLinear = alertLinear;
    this.alertTexto = alertTexto;
    this.alertTip = alertTip;
    this.alertTipTaxa = alertTipTaxa;
    this.alertTitulo = alertTitulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAddFormaPagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the layout's root element are not applied until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAddFormaPagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. Attaching is a separate
    // addView call, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_add_forma_pag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAddFormaPagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path below. At that
    // point id still holds the id that was just tried, which is the one that was missing. The
    // lookups run in a fixed order, so if two views are absent only the first is reported.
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

      id = R.id.alert_edt_taxa;
      TextInputEditText alertEdtTaxa = ViewBindings.findChildViewById(rootView, id);
      if (alertEdtTaxa == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as alertLinear. The cast throws
      // ClassCastException if the layout's root is not a ScrollView.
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

      id = R.id.alert_tip_taxa;
      TextInputLayout alertTipTaxa = ViewBindings.findChildViewById(rootView, id);
      if (alertTipTaxa == null) {
        break missingId;
      }

      id = R.id.alert_titulo;
      TextView alertTitulo = ViewBindings.findChildViewById(rootView, id);
      if (alertTitulo == null) {
        break missingId;
      }

      return new AlertAddFormaPagBinding((ScrollView) rootView, alertBtnFechar, alertEdt,
          alertEdtTaxa, alertLinear, alertTexto, alertTip, alertTipTaxa, alertTitulo);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. For
    // example, a layout lacking alert_edt_taxa passes the first two lookups and then reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
