/*
 * Binds the view hierarchy of the activity_rel_total_comandas layout to typed fields, so callers
 * can reach each card, container and text view without doing their own lookups. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up every required child by
 * id, wraps the included filter layout in its own binding, and only then calls the private
 * constructor. If a child is missing, bind throws a NullPointerException naming the first absent
 * id, so any instance that exists holds a non-null reference in every field. The fields are final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

/**
 * Holds references only. It sets no text or listeners, so filling these views is left to whoever
 * owns the binding.
 */
public final class ActivityRelTotalComandasBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the constraint field, since bind passes the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDados;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView29;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView4485;

  @NonNull
  public final CardView cardView45;

  @NonNull
  public final CardView cardView48;

  @NonNull
  public final CardView cardView485;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView55;

  @NonNull
  public final CardView cardView56;

  /**
   * Not a child of the root but the root itself, cast in bind, so changes made through it apply to
   * the whole screen.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout constraintCards;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * A nested binding for the included filter layout rather than a raw view, so the filter's own
   * children are reached through this object.
   */
  @NonNull
  public final FiltrosComandasVendasBinding filtros;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout linear6;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView4645;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView645;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView totalComandas;

  @NonNull
  public final TextView totalDescontos;

  @NonNull
  public final TextView tvSemDado;

  @NonNull
  public final TextView valorDelivery;

  @NonNull
  public final TextView valorLocal;

  @NonNull
  public final TextView valorPago;

  @NonNull
  public final TextView valorPendente;

  @NonNull
  public final TextView valorRetirada;

  @NonNull
  public final TextView valorRetiradaCaixa;

  @NonNull
  public final TextView valorTotal;

  @NonNull
  public final TextView valorTotalGarcom;

  /**
   * Private, so bind is the only way to create an instance and no binding can be built from null
   * views or from views taken from different trees.
   */
  private ActivityRelTotalComandasBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDados, @NonNull CardView cardView2, @NonNull CardView cardView29,
      @NonNull CardView cardView4, @NonNull CardView cardView4485, @NonNull CardView cardView45,
      @NonNull CardView cardView48, @NonNull CardView cardView485, @NonNull CardView cardView5,
      @NonNull CardView cardView55, @NonNull CardView cardView56, @NonNull ConstraintLayout constraint,
      @NonNull LinearLayout constraintCards, @NonNull ConstraintLayout constraintLayout4,
      @NonNull FiltrosComandasVendasBinding filtros, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear3, @NonNull LinearLayout linear4, @NonNull LinearLayout linear5,
      @NonNull LinearLayout linear6, @NonNull TextView textView4, @NonNull TextView textView44,
      @NonNull TextView textView4645, @NonNull TextView textView49, @NonNull TextView textView59,
      @NonNull TextView textView6, @NonNull TextView textView60, @NonNull TextView textView645,
      @NonNull TextView textView66, @NonNull TextView textView9, @NonNull TextView totalComandas,
      @NonNull TextView totalDescontos, @NonNull TextView tvSemDado, @NonNull TextView valorDelivery,
      @NonNull TextView valorLocal, @NonNull TextView valorPago, @NonNull TextView valorPendente,
      @NonNull TextView valorRetirada, @NonNull TextView valorRetiradaCaixa,
      @NonNull TextView valorTotal, @NonNull TextView valorTotalGarcom) {
    this.rootView = rootView;
    this.cardDados = cardDados;
    this.cardView2 = cardView2;
    this.cardView29 = cardView29;
    this.cardView4 = cardView4;
    this.cardView4485 = cardView4485;
    this.cardView45 = cardView45;
    this.cardView48 = cardView48;
    this.cardView485 = cardView485;
    this.cardView5 = cardView5;
    this.cardView55 = cardView55;
    this.cardView56 = cardView56;
    this.constraint = constraint;
    this.constraintCards = constraintCards;
    this.constraintLayout4 = constraintLayout4;
    this.filtros = filtros;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.linear6 = linear6;
    this.textView4 = textView4;
    this.textView44 = textView44;
    this.textView4645 = textView4645;
    this.textView49 = textView49;
    this.textView59 = textView59;
    this.textView6 = textView6;
    this.textView60 = textView60;
    this.textView645 = textView645;
    this.textView66 = textView66;
    this.textView9 = textView9;
    this.totalComandas = totalComandas;
    this.totalDescontos = totalDescontos;
    this.tvSemDado = tvSemDado;
    this.valorDelivery = valorDelivery;
    this.valorLocal = valorLocal;
    this.valorPago = valorPago;
    this.valorPendente = valorPendente;
    this.valorRetirada = valorRetirada;
    this.valorRetiradaCaixa = valorRetiradaCaixa;
    this.valorTotal = valorTotal;
    this.valorTotalGarcom = valorTotalGarcom;
  }

  /**
   * Narrowed from View to ConstraintLayout. The value comes from bind's cast, so a layout whose
   * root is another type would already have failed there with a ClassCastException.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root has no parent to resolve its layout attributes
   * against. The result is left detached for the caller to attach, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityRelTotalComandasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelTotalComandasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is used only
    // to build fitting layout parameters, and attaching is done by hand below, so bind always
    // receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_rel_total_comandas, parent, false);
    // With attachToParent true the parent must be non-null; a null parent reaches addView and
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, not only one produced by inflate. Lookups
   * run in a fixed order, and the first missing id ends the search.
   */
  @NonNull
  public static ActivityRelTotalComandasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into the shared variable before searching. When a null result
    // breaks out of this block, id still names the view that was not found, and the code after the
    // block reports it.
    missingId: {
      // For example, if card_dados and cardView2 are found but cardView29 is not, the break leaves
      // id equal to R.id.cardView29, and none of the later views are looked up.
      id = R.id.card_dados;
      CardView cardDados = ViewBindings.findChildViewById(rootView, id);
      if (cardDados == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView29;
      CardView cardView29 = ViewBindings.findChildViewById(rootView, id);
      if (cardView29 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView4485;
      CardView cardView4485 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4485 == null) {
        break missingId;
      }

      id = R.id.cardView45;
      CardView cardView45 = ViewBindings.findChildViewById(rootView, id);
      if (cardView45 == null) {
        break missingId;
      }

      id = R.id.cardView48;
      CardView cardView48 = ViewBindings.findChildViewById(rootView, id);
      if (cardView48 == null) {
        break missingId;
      }

      id = R.id.cardView485;
      CardView cardView485 = ViewBindings.findChildViewById(rootView, id);
      if (cardView485 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView55;
      CardView cardView55 = ViewBindings.findChildViewById(rootView, id);
      if (cardView55 == null) {
        break missingId;
      }

      id = R.id.cardView56;
      CardView cardView56 = ViewBindings.findChildViewById(rootView, id);
      if (cardView56 == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because this field refers to the root itself, and
      // ViewBindings.findChildViewById searches only the root's descendants, never the root.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.constraint_cards;
      LinearLayout constraintCards = ViewBindings.findChildViewById(rootView, id);
      if (constraintCards == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // Located as a plain View first, since this step only checks that the included layout
      // exists; its own children are resolved by the nested bind call below.
      id = R.id.filtros;
      View filtros = ViewBindings.findChildViewById(rootView, id);
      if (filtros == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method and skips the
      // missing-id report below.
      FiltrosComandasVendasBinding binding_filtros = FiltrosComandasVendasBinding.bind(filtros);

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.linear6;
      LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView4645;
      TextView textView4645 = ViewBindings.findChildViewById(rootView, id);
      if (textView4645 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView645;
      TextView textView645 = ViewBindings.findChildViewById(rootView, id);
      if (textView645 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.total_comandas;
      TextView totalComandas = ViewBindings.findChildViewById(rootView, id);
      if (totalComandas == null) {
        break missingId;
      }

      id = R.id.total_descontos;
      TextView totalDescontos = ViewBindings.findChildViewById(rootView, id);
      if (totalDescontos == null) {
        break missingId;
      }

      id = R.id.tv_sem_dado;
      TextView tvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDado == null) {
        break missingId;
      }

      id = R.id.valor_delivery;
      TextView valorDelivery = ViewBindings.findChildViewById(rootView, id);
      if (valorDelivery == null) {
        break missingId;
      }

      id = R.id.valor_local;
      TextView valorLocal = ViewBindings.findChildViewById(rootView, id);
      if (valorLocal == null) {
        break missingId;
      }

      id = R.id.valor_pago;
      TextView valorPago = ViewBindings.findChildViewById(rootView, id);
      if (valorPago == null) {
        break missingId;
      }

      id = R.id.valor_pendente;
      TextView valorPendente = ViewBindings.findChildViewById(rootView, id);
      if (valorPendente == null) {
        break missingId;
      }

      id = R.id.valor_retirada;
      TextView valorRetirada = ViewBindings.findChildViewById(rootView, id);
      if (valorRetirada == null) {
        break missingId;
      }

      id = R.id.valor_retirada_caixa;
      TextView valorRetiradaCaixa = ViewBindings.findChildViewById(rootView, id);
      if (valorRetiradaCaixa == null) {
        break missingId;
      }

      id = R.id.valor_total;
      TextView valorTotal = ViewBindings.findChildViewById(rootView, id);
      if (valorTotal == null) {
        break missingId;
      }

      id = R.id.valor_total_garcom;
      TextView valorTotalGarcom = ViewBindings.findChildViewById(rootView, id);
      if (valorTotalGarcom == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. The root is passed
      // twice, once as rootView and once as constraint.
      return new ActivityRelTotalComandasBinding((ConstraintLayout) rootView, cardDados, cardView2,
          cardView29, cardView4, cardView4485, cardView45, cardView48, cardView485, cardView5,
          cardView55, cardView56, constraint, constraintCards, constraintLayout4, binding_filtros,
          linear2, linear3, linear4, linear5, linear6, textView4, textView44, textView4645, textView49,
          textView59, textView6, textView60, textView645, textView66, textView9, totalComandas,
          totalDescontos, tvSemDado, valorDelivery, valorLocal, valorPago, valorPendente, valorRetirada,
          valorRetiradaCaixa, valorTotal, valorTotalGarcom);
    }
    // getResourceName returns the full package:type/entry form. For the cardView29 example the
    // message reads Missing required view with ID: ricci.android.comandasocket:id/cardView29.
    String missingId = rootView.getResources().getResourceName(id);
    // Inflating or binding a layout that lacks any of the listed ids fails here, at bind time,
    // rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
