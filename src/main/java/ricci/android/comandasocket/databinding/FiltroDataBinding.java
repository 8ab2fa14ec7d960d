/*
 * Holds typed references to the views of the filtro_data layout: two ImageButtons, four
 * MaskedEditText fields, four TextInputLayouts and a LinearLayout, all under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind, which resolves the eleven views in a fixed
 * order and builds the object only when all are found. If any lookup fails, bind reports the first
 * missing id in that order and no partial object is returned.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pinball83.maskededittext.MaskedEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class FiltroDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnCalendarAte;

    @NonNull
    public final ImageButton btnCalendarDe;

    /**
     * Declared as a LinearLayout, so callers get LinearLayout methods even though the name
     * suggests otherwise.
     */
    @NonNull
    public final LinearLayout constraintLayout3;

    /**
     * The four MaskedEditText fields come from the pinball83 maskededittext library rather than
     * the Material text field classes used for the layouts around them.
     */
    @NonNull
    public final MaskedEditText edtDataAte;

    @NonNull
    public final MaskedEditText edtDataAteHora;

    @NonNull
    public final MaskedEditText edtDataDe;

    @NonNull
    public final MaskedEditText edtDataDeHora;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextInputLayout textInputLayout3;

    @NonNull
    public final TextInputLayout textInputLayout3Hora;

    @NonNull
    public final TextInputLayout textInputLayoutHora1;

    /**
     * Private; bind is the only caller and passes all twelve views only after every lookup has
     * succeeded, so none of these fields is ever null.
     */
    private FiltroDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnCalendarAte,
            @NonNull ImageButton btnCalendarDe, @NonNull LinearLayout constraintLayout3,
            @NonNull MaskedEditText edtDataAte, @NonNull MaskedEditText edtDataAteHora,
            @NonNull MaskedEditText edtDataDe, @NonNull MaskedEditText edtDataDeHora,
            @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout3,
            @NonNull TextInputLayout textInputLayout3Hora,
            @NonNull TextInputLayout textInputLayoutHora1) {
        this.rootView = rootView;
        this.btnCalendarAte = btnCalendarAte;
        this.btnCalendarDe = btnCalendarDe;
        this.constraintLayout3 = constraintLayout3;
        this.edtDataAte = edtDataAte;
        this.edtDataAteHora = edtDataAteHora;
        this.edtDataDe = edtDataDe;
        this.edtDataDeHora = edtDataDeHora;
        this.textInputLayout = textInputLayout;
        this.textInputLayout3 = textInputLayout3;
        this.textInputLayout3Hora = textInputLayout3Hora;
        this.textInputLayoutHora1 = textInputLayoutHora1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltroDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the returned root is detached and has
        // no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltroDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching is done only by the explicit addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filtro_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltroDataBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up so the code after the labeled block can name the
        // exact view that was missing.
        int id;
        missingId: {
            // Lookups run in a fixed order; if both btn_calendar_ate and edt_data_de were absent,
            // only btn_calendar_ate would be reported, because the first null breaks out at once.
            id = R.id.btn_calendar_ate;
            ImageButton btnCalendarAte = ViewBindings.findChildViewById(rootView, id);
            if (btnCalendarAte == null) {
                break missingId;
            }

            id = R.id.btn_calendar_de;
            ImageButton btnCalendarDe = ViewBindings.findChildViewById(rootView, id);
            if (btnCalendarDe == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            // The field type decides the cast here, so a view with this id that is not a
            // LinearLayout would fail with ClassCastException rather than the missing-view
            // message.
            LinearLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.edt_data_ate;
            // Each MaskedEditText lookup is typed to that library class, so the layout must use it
            // for these ids and not a plain EditText.
            MaskedEditText edtDataAte = ViewBindings.findChildViewById(rootView, id);
            if (edtDataAte == null) {
                break missingId;
            }

            id = R.id.edt_data_ate_hora;
            MaskedEditText edtDataAteHora = ViewBindings.findChildViewById(rootView, id);
            if (edtDataAteHora == null) {
                break missingId;
            }

            id = R.id.edt_data_de;
            MaskedEditText edtDataDe = ViewBindings.findChildViewById(rootView, id);
            if (edtDataDe == null) {
                break missingId;
            }

            id = R.id.edt_data_de_hora;
            MaskedEditText edtDataDeHora = ViewBindings.findChildViewById(rootView, id);
            if (edtDataDeHora == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.textInputLayout3;
            TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout3 == null) {
                break missingId;
            }

            id = R.id.textInputLayout3_hora;
            TextInputLayout textInputLayout3Hora = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout3Hora == null) {
                break missingId;
            }

            id = R.id.textInputLayout_hora1;
            TextInputLayout textInputLayoutHora1 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutHora1 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind only works on a view tree whose top
            // element has that type.
            return new FiltroDataBinding((ConstraintLayout) rootView, btnCalendarAte, btnCalendarDe,
                    constraintLayout3, edtDataAte, edtDataAteHora, edtDataDe, edtDataDeHora,
                    textInputLayout, textInputLayout3, textInputLayout3Hora, textInputLayoutHora1);
        }
        // Runs only when a lookup broke out of the block; the resource name gives a readable id
        // instead of the raw int in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
