/*
 * Binds a report screen layout that has a date filter widget, description and payment-method text
 * fields, an image button beside the payment-method field, a search button, a radio group with
 * three options, and an included list section exposed as its own binding. inflate builds the tree
 * and passes it to bind. bind resolves each id in a fixed order and either returns the complete
 * binding or throws naming the first id it could not find. The root appears twice, as rootView and
 * as constraint, because the layout's root is itself one of the bound views.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ActivityRelComandaFpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuscar;

  @NonNull
  public final ImageButton btnFormaPag;

  @NonNull
  public final CardView cardView3;

  /**
   * This is not a child view: bind stores the root itself here, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Nested binding for the included list section; its views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final ContentListaBinding content;

  @NonNull
  public final TextInputEditText edtDescricao;

  @NonNull
  public final TextInputEditText edtFormaPag;

  /**
   * This is a widget type from the app's own widgets package. The lookup's result is cast to it on
   * assignment, so the view with id filtro_data must be that widget or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FiltroDataWidget filtroData;

  @NonNull
  public final LinearLayout linearGroup;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * rbAbertas, rbFechadas and rbTodas are each looked up separately from radioGroup, so each of
   * these ids must exist in the layout or bind fails.
   */
  @NonNull
  public final RadioButton rbAbertas;

  @NonNull
  public final RadioButton rbFechadas;

  @NonNull
  public final RadioButton rbTodas;

  @NonNull
  public final TextInputLayout textInputLayout5;

  /**
   * Only bind calls this, once every view has been found. The order of the arguments in that call
   * must match this parameter list, because many neighbouring parameters share a type.
   */
  private ActivityRelComandaFpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuscar, @NonNull ImageButton btnFormaPag,
      @NonNull CardView cardView3, @NonNull ConstraintLayout constraint,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ContentListaBinding content,
      @NonNull TextInputEditText edtDescricao, @NonNull TextInputEditText edtFormaPag,
      @NonNull FiltroDataWidget filtroData, @NonNull LinearLayout linearGroup,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAbertas,
      @NonNull RadioButton rbFechadas, @NonNull RadioButton rbTodas,
      @NonNull TextInputLayout textInputLayout5) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnFormaPag = btnFormaPag;
    this.cardView3 = cardView3;
    this.constraint = constraint;
    this.constraintLayout3 = constraintLayout3;
    this.content = content;
    this.edtDescricao = edtDescricao;
    this.edtFormaPag = edtFormaPag;
    this.filtroData = filtroData;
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
  public static ActivityRelComandaFpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelComandaFpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent, if given, only supplies layout parameters. A
    // true attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.activity_rel_comanda_fp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelComandaFpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_buscar;
      AppCompatButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btn_forma_pag;
      ImageButton btnFormaPag = ViewBindings.findChildViewById(rootView, id);
      if (btnFormaPag == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // This step sits between two lookups but does no search. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, and it does so before the later ids are checked.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout becomes its own binding as soon as its root view is found, before
      // edt_descricao is searched.
      ContentListaBinding binding_content = ContentListaBinding.bind(content);

      id = R.id.edt_descricao;
      TextInputEditText edtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (edtDescricao == null) {
        break missingId;
      }

      id = R.id.edt_forma_pag;
      TextInputEditText edtFormaPag = ViewBindings.findChildViewById(rootView, id);
      if (edtFormaPag == null) {
        break missingId;
      }

      id = R.id.filtro_data;
      FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
      if (filtroData == null) {
        break missingId;
      }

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

      // rootView is cast again here; it is the same object already stored in constraint.
      return new ActivityRelComandaFpBinding((ConstraintLayout) rootView, btnBuscar, btnFormaPag,
          cardView3, constraint, constraintLayout3, binding_content, edtDescricao, edtFormaPag,
          filtroData, linearGroup, radioGroup, rbAbertas, rbFechadas, rbTodas, textInputLayout5);
    }
    // id holds whichever lookup failed first. For example, a layout lacking rb_todas but having
    // every earlier id produces a message naming rb_todas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
