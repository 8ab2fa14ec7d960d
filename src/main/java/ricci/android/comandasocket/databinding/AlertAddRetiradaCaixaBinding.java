/*
 * Binds the alert_add_retirada_caixa layout, whose root is a LinearLayout, to typed fields for a
 * close button, two text inputs with their layouts, a title and a text view. inflate creates the
 * tree without attaching it, optionally adds it to the given parent, and then always calls bind on
 * the same root. bind looks up the seven children in a fixed order and builds the instance through
 * the private constructor. The first absent child ends binding with a NullPointerException that
 * carries that child's resource name, so no partly bound object is ever returned.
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

public final class AlertAddRetiradaCaixaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton alertBtnFechar;

    @NonNull
    public final TextInputEditText alertEdtDescricao;

    @NonNull
    public final TextInputEditText alertEdtValor;
    /**
     * Refers to the same LinearLayout as rootView, not to a nested layout.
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

    private AlertAddRetiradaCaixaBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageButton alertBtnFechar, @NonNull TextInputEditText alertEdtDescricao,
                                         @NonNull TextInputEditText alertEdtValor, @NonNull LinearLayout alertLinear, @NonNull TextView alertTexto,
                                         @NonNull TextInputLayout alertTip, @NonNull TextInputLayout alertTipEmoji, @NonNull TextView alertTitulo) {
        this.rootView = rootView;
        this.alertBtnFechar = alertBtnFechar;
        this.alertEdtDescricao = alertEdtDescricao;
        this.alertEdtValor = alertEdtValor;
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
    public static AlertAddRetiradaCaixaBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut suits callers that place the root themselves, for example as the content
        // of a dialog, since no container is involved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertAddRetiradaCaixaBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false for attach lets the parent shape the layout params without
        // adding the view. Adding is left to the explicit addView below, and only when it is
        // requested.
        View root = inflater.inflate(R.layout.alert_add_retirada_caixa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertAddRetiradaCaixaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label allows every null check to jump to the single throw after the block. Returning
        // from inside the block is the only way to produce a binding, and the return happens only
        // when all seven lookups succeed.
        missingId:
        {
            id = R.id.alert_btn_fechar;
            ImageButton alertBtnFechar = ViewBindings.findChildViewById(rootView, id);
            if (alertBtnFechar == null) {
                break missingId;
            }

            id = R.id.alert_edt_descricao;
            TextInputEditText alertEdtDescricao = ViewBindings.findChildViewById(rootView, id);
            if (alertEdtDescricao == null) {
                break missingId;
            }

            id = R.id.alert_edt_valor;
            TextInputEditText alertEdtValor = ViewBindings.findChildViewById(rootView, id);
            if (alertEdtValor == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root of any other type fails here with
            // ClassCastException instead of the missing-view error.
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

            // If this lookup fails, id equals alert_tip_emoji, which is what the error message
            // will name.
            id = R.id.alert_tip_emoji;
            TextInputLayout alertTipEmoji = ViewBindings.findChildViewById(rootView, id);
            if (alertTipEmoji == null) {
                break missingId;
            }

            id = R.id.alert_titulo;
            TextView alertTitulo = ViewBindings.findChildViewById(rootView, id);
            if (alertTitulo == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so both root and alertLinear point to one
            // object.
            return new AlertAddRetiradaCaixaBinding((LinearLayout) rootView, alertBtnFechar,
                    alertEdtDescricao, alertEdtValor, alertLinear, alertTexto, alertTip,
                    alertTipEmoji, alertTitulo);
        }
        // This is reached only through a break, so id always holds the id of a lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
