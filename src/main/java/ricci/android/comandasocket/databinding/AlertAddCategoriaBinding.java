/*
 * Binds the alert_add_categoria layout, whose root is a LinearLayout, to typed fields. These are
 * an ImageButton, two TextInputEditText fields each with a TextInputLayout, two TextViews, and the
 * root again as alertLinear. Both inflate overloads reach bind, which resolves each child by id in
 * a fixed order. It throws a NullPointerException naming the first id it cannot find. Because the
 * root is a LinearLayout, getRoot returns that type and bind casts the root to it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class AlertAddCategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alertBtnFechar;

  @NonNull
  public final TextInputEditText alertEdt;

  @NonNull
  public final TextInputEditText alertEdtEmoji;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout alertLinear;

  @NonNull
  public final TextView alertTexto;

  @NonNull
  public final TextInputLayout alertTip;

  @NonNull
  public final TextInputLayout alertTipEmoji;

  @NonNull
  public final TextView alertTitulo;

  private AlertAddCategoriaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alertBtnFechar, @NonNull TextInputEditText alertEdt,
      @NonNull TextInputEditText alertEdtEmoji, @NonNull LinearLayout alertLinear,
      @NonNull TextView alertTexto, @NonNull TextInputLayout alertTip,
      @NonNull TextInputLayout alertTipEmoji, @NonNull TextView alertTitulo) {
    this.rootView = rootView;
    this.alertBtnFechar = alertBtnFechar;
    this.alertEdt = alertEdt;
    this.alertEdtEmoji = alertEdtEmoji;
    this.alertLinear = alertLinear;
    this.alertTexto = alertTexto;
    this.alertTip = alertTip;
    this.alertTipEmoji = alertTipEmoji;
    this.alertTitulo = alertTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAddCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAddCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.alert_add_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAddCategoriaBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break carries the failing id to the error path
    // after the block.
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

      id = R.id.alert_edt_emoji;
      TextInputEditText alertEdtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (alertEdtEmoji == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout passes the first three
      // checks and then throws ClassCastException here rather than the missing-id error.
      LinearLayout alertLinear = (LinearLayout) rootView;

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

      id = R.id.alert_tip_emoji;
      TextInputLayout alertTipEmoji = ViewBindings.findChildViewById(rootView, id);
      if (alertTipEmoji == null) {
        break missingId;
      }

      // alert_titulo is checked last, so it is reported missing only when all the earlier ids were
      // found.
      id = R.id.alert_titulo;
      TextView alertTitulo = ViewBindings.findChildViewById(rootView, id);
      if (alertTitulo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as alertLinear, so both fields point to one
      // view.
      return new AlertAddCategoriaBinding((LinearLayout) rootView, alertBtnFechar, alertEdt,
          alertEdtEmoji, alertLinear, alertTexto, alertTip, alertTipEmoji, alertTitulo);
    }
    // The failed id's resource name goes into the exception message, so the layout entry that
    // lacks it can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
