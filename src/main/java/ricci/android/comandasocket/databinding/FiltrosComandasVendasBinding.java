/*
 * Holds typed references to the filtros_comandas_vendas layout, a ConstraintLayout with a search
 * button, a card, a radio group with three options, a text field, a FiltroDataWidget and two
 * included sub-layouts. bind resolves the plain views by id and, for each include, finds its root
 * view and passes it to the nested binding's bind. The result exposes FiltroCategoriaBinding and
 * FiltroFormaPagamentoBinding objects for those includes, so their inner views are reached through
 * the nested fields. A missing view at either level ends in a NullPointerException naming the
 * first id that was not found.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;
import ricci.android.comandasocket.widgets.FiltroDataWidget;

public final class FiltrosComandasVendasBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnBuscar;

    @NonNull
    public final CardView cardView3;

    /**
     * A nested binding for the categoria include rather than a View, so its buttons and text field
     * are reached as categoria.btnBusca and so on.
     */
    @NonNull
    public final FiltroCategoriaBinding categoria;

    @NonNull
    public final LinearLayout constraintIncludeCat;

    @NonNull
    public final LinearLayout constraintIncludeFp;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final TextInputEditText edtDescricao;

    /**
     * A custom widget that is only located by id here; it is not wrapped in its own binding.
     */
    @NonNull
    public final FiltroDataWidget filtroData;

    /**
     * Nested binding for the include_fp include, built from that subtree so its ids resolve within
     * it.
     */
    @NonNull
    public final FiltroFormaPagamentoBinding includeFp;

    @NonNull
    public final LinearLayout linearGroup;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbAbertas;

    @NonNull
    public final RadioButton rbFechadas;

    @NonNull
    public final RadioButton rbTodas;

    @NonNull
    public final TextInputLayout textInputLayout5;

    /**
     * Private; bind calls it only after all plain views are found and both nested bindings have
     * been built.
     */
    private FiltrosComandasVendasBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnBuscar, @NonNull CardView cardView3,
            @NonNull FiltroCategoriaBinding categoria, @NonNull LinearLayout constraintIncludeCat,
            @NonNull LinearLayout constraintIncludeFp, @NonNull ConstraintLayout constraintLayout3,
            @NonNull TextInputEditText edtDescricao, @NonNull FiltroDataWidget filtroData,
            @NonNull FiltroFormaPagamentoBinding includeFp, @NonNull LinearLayout linearGroup,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAbertas,
            @NonNull RadioButton rbFechadas, @NonNull RadioButton rbTodas,
            @NonNull TextInputLayout textInputLayout5) {
        this.rootView = rootView;
        this.btnBuscar = btnBuscar;
        this.cardView3 = cardView3;
        this.categoria = categoria;
        this.constraintIncludeCat = constraintIncludeCat;
        this.constraintIncludeFp = constraintIncludeFp;
        this.constraintLayout3 = constraintLayout3;
        this.edtDescricao = edtDescricao;
        this.filtroData = filtroData;
        this.includeFp = includeFp;
        this.linearGroup = linearGroup;
        this.radioGroup = radioGroup;
        this.rbAbertas = rbAbertas;
        this.rbFechadas = rbFechadas;
        this.rbTodas = rbTodas;
        this.textInputLayout5 = textInputLayout5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltrosComandasVendasBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrosComandasVendasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so attachToParent true needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.filtros_comandas_vendas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltrosComandasVendasBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so a break reports the right view; nested bind calls
        // throw on their own and do not pass through this variable.
        int id;
        missingId: {
            id = R.id.btn_buscar;
            AppCompatButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
            if (btnBuscar == null) {
                break missingId;
            }

            id = R.id.cardView3;
            CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
            if (cardView3 == null) {
                break missingId;
            }

            id = R.id.categoria;
            // Found as a plain View because it is the root of an included layout; its concrete
            // type is checked by the nested bind.
            View categoria = ViewBindings.findChildViewById(rootView, id);
            if (categoria == null) {
                break missingId;
            }
            // FiltroCategoriaBinding.bind casts this view to ConstraintLayout and looks up its
            // four children; if one is missing the exception comes from there, naming an inner id
            // such as btn_busca, before the outer lookups that follow are tried.
            FiltroCategoriaBinding binding_categoria = FiltroCategoriaBinding.bind(categoria);

            id = R.id.constraint_include_cat;
            LinearLayout constraintIncludeCat = ViewBindings.findChildViewById(rootView, id);
            if (constraintIncludeCat == null) {
                break missingId;
            }

            id = R.id.constraint_include_fp;
            LinearLayout constraintIncludeFp = ViewBindings.findChildViewById(rootView, id);
            if (constraintIncludeFp == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            // The categoria include also has a child with the edt_descricao id; this field is a
            // separate lookup from categoria.edtDescricao, which is resolved only inside the
            // include.
            id = R.id.edt_descricao;
            TextInputEditText edtDescricao = ViewBindings.findChildViewById(rootView, id);
            if (edtDescricao == null) {
                break missingId;
            }

            id = R.id.filtro_data;
            // The field type drives the cast, so a view with this id that is not a
            // FiltroDataWidget fails with ClassCastException instead of the missing-view message.
            FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
            if (filtroData == null) {
                break missingId;
            }

            id = R.id.include_fp;
            View includeFp = ViewBindings.findChildViewById(rootView, id);
            if (includeFp == null) {
                break missingId;
            }
            // Bound from the include_fp subtree, so its btn_limpa and textInputLayout4 resolve
            // inside that include even though the categoria include uses the same ids.
            FiltroFormaPagamentoBinding binding_includeFp = FiltroFormaPagamentoBinding.bind(includeFp);

            id = R.id.linear_group;
            LinearLayout linearGroup = ViewBindings.findChildViewById(rootView, id);
            if (linearGroup == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_abertas;
            RadioButton rbAbertas = ViewBindings.findChildViewById(rootView, id);
            if (rbAbertas == null) {
                break missingId;
            }

            id = R.id.rb_fechadas;
            RadioButton rbFechadas = ViewBindings.findChildViewById(rootView, id);
            if (rbFechadas == null) {
                break missingId;
            }

            id = R.id.rb_todas;
            RadioButton rbTodas = ViewBindings.findChildViewById(rootView, id);
            if (rbTodas == null) {
                break missingId;
            }

            id = R.id.textInputLayout5;
            TextInputLayout textInputLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout5 == null) {
                break missingId;
            }

            // Casting the root requires filtros_comandas_vendas to have a ConstraintLayout at the
            // top; both nested bindings are passed already built.
            return new FiltrosComandasVendasBinding((ConstraintLayout) rootView, btnBuscar, cardView3,
                    binding_categoria, constraintIncludeCat, constraintIncludeFp, constraintLayout3,
                    edtDescricao, filtroData, binding_includeFp, linearGroup, radioGroup, rbAbertas,
                    rbFechadas, rbTodas, textInputLayout5);
        }
        // Reached only through a break from an outer lookup; the resource name replaces the raw
        // int in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
