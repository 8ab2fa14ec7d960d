/*
 * Holds typed references to the views of the filtro_categoria layout: a ConstraintLayout root with
 * two ImageButtons, a TextInputEditText and a TextInputLayout. Both inflate overloads build the
 * view tree from that layout and pass it to bind. bind looks up each child by id and stops at the
 * first one that is missing, so a caller gets either an object whose fields are all set or an
 * exception naming the missing view.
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

public final class FiltroCategoriaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBusca;

    @NonNull
    public final ImageButton btnLimpa;

    @NonNull
    public final TextInputEditText edtDescricao;

    @NonNull
    public final TextInputLayout textInputLayout4;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private FiltroCategoriaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBusca,
            @NonNull ImageButton btnLimpa, @NonNull TextInputEditText edtDescricao,
            @NonNull TextInputLayout textInputLayout4) {
        this.rootView = rootView;
        this.btnBusca = btnBusca;
        this.btnLimpa = btnLimpa;
        this.edtDescricao = edtDescricao;
        this.textInputLayout4 = textInputLayout4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltroCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflated root no layout params from a container and leaves it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltroCategoriaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and attachment is done by hand below, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.filtro_categoria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltroCategoriaBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break out of the labeled block, it still
        // holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.btn_busca;
            ImageButton btnBusca = ViewBindings.findChildViewById(rootView, id);
            if (btnBusca == null) {
                break missingId;
            }

            id = R.id.btn_limpa;
            ImageButton btnLimpa = ViewBindings.findChildViewById(rootView, id);
            if (btnLimpa == null) {
                break missingId;
            }

            id = R.id.edt_descricao;
            TextInputEditText edtDescricao = ViewBindings.findChildViewById(rootView, id);
            if (edtDescricao == null) {
                break missingId;
            }

            id = R.id.textInputLayout4;
            TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout4 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FiltroCategoriaBinding((ConstraintLayout) rootView, btnBusca, btnLimpa,
                    edtDescricao, textInputLayout4);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
