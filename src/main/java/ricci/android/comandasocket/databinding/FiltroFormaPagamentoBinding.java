/*
 * Holds typed references to the views of the filtro_forma_pagamento layout: a ConstraintLayout
 * root, two ImageButtons, a TextInputEditText and its TextInputLayout. inflate creates the tree
 * and defers to bind, which checks the four children in order and either returns a fully set
 * object or throws with the first missing id. The same bind is also used on a view that is already
 * inflated, such as an included subtree inside a larger layout.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class FiltroFormaPagamentoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnFormaPag;

    @NonNull
    public final ImageButton btnLimpa;

    @NonNull
    public final TextInputEditText edtFormaPag;

    @NonNull
    public final TextInputLayout textInputLayout4;

    /**
     * Only bind reaches this constructor, and it does so only when all four views have been found.
     */
    private FiltroFormaPagamentoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnFormaPag, @NonNull ImageButton btnLimpa,
            @NonNull TextInputEditText edtFormaPag, @NonNull TextInputLayout textInputLayout4) {
        this.rootView = rootView;
        this.btnFormaPag = btnFormaPag;
        this.btnLimpa = btnLimpa;
        this.edtFormaPag = edtFormaPag;
        this.textInputLayout4 = textInputLayout4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltroFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is returned detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltroFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is handled separately, and
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.filtro_forma_pagamento, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltroFormaPagamentoBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.btn_forma_pag;
            ImageButton btnFormaPag = ViewBindings.findChildViewById(rootView, id);
            if (btnFormaPag == null) {
                break missingId;
            }

            // btn_limpa and textInputLayout4 are searched for only under this rootView, so the
            // same ids elsewhere in a parent layout do not interfere when this is bound from an
            // include.
            id = R.id.btn_limpa;
            ImageButton btnLimpa = ViewBindings.findChildViewById(rootView, id);
            if (btnLimpa == null) {
                break missingId;
            }

            id = R.id.edt_forma_pag;
            TextInputEditText edtFormaPag = ViewBindings.findChildViewById(rootView, id);
            if (edtFormaPag == null) {
                break missingId;
            }

            id = R.id.textInputLayout4;
            TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout4 == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; a different root type fails with
            // ClassCastException.
            return new FiltroFormaPagamentoBinding((ConstraintLayout) rootView, btnFormaPag, btnLimpa,
                    edtFormaPag, textInputLayout4);
        }
        // Only reached on a failed lookup; the resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
