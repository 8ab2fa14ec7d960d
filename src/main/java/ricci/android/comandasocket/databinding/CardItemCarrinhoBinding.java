/*
 * Wraps an inflated card_item_carrinho layout and keeps direct references to its twelve named
 * child views, so callers use fields instead of repeated id lookups. Either inflate overload
 * builds the view tree from the layout resource and passes its root to bind. bind finds each
 * required child by id and stops at the first one missing. The root itself is private and reached
 * only through getRoot, and every field is final and set once by the private constructor, which
 * only bind calls.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardItemCarrinhoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardItemComanda;

  @NonNull
  public final AppCompatImageButton cardItemComandaBtExcluir;

  @NonNull
  public final AppCompatImageButton cardItemComandaBtMais;

  @NonNull
  public final AppCompatImageButton cardItemComandaBtMenos;

  @NonNull
  public final TextView cardItemComandaTvDescricao;

  @NonNull
  public final TextView cardItemComandaTvQtd;

  @NonNull
  public final TextView cardItemComandaTvValor;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintValoresItem;

  @NonNull
  public final ConstraintLayout descricaoValor;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvTotalItemComanda;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is a view already
   * found under rootView; the constructor just copies the references and checks nothing.
   */
  private CardItemCarrinhoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardItemComanda, @NonNull AppCompatImageButton cardItemComandaBtExcluir,
      @NonNull AppCompatImageButton cardItemComandaBtMais,
      @NonNull AppCompatImageButton cardItemComandaBtMenos,
      @NonNull TextView cardItemComandaTvDescricao, @NonNull TextView cardItemComandaTvQtd,
      @NonNull TextView cardItemComandaTvValor, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout constraintValoresItem, @NonNull ConstraintLayout descricaoValor,
      @NonNull LinearLayout linearLayout3, @NonNull TextView tvTotalItemComanda) {
    this.rootView = rootView;
    this.cardItemComanda = cardItemComanda;
    this.cardItemComandaBtExcluir = cardItemComandaBtExcluir;
    this.cardItemComandaBtMais = cardItemComandaBtMais;
    this.cardItemComandaBtMenos = cardItemComandaBtMenos;
    this.cardItemComandaTvDescricao = cardItemComandaTvDescricao;
    this.cardItemComandaTvQtd = cardItemComandaTvQtd;
    this.cardItemComandaTvValor = cardItemComandaTvValor;
    this.checkBox = checkBox;
    this.constraintValoresItem = constraintValoresItem;
    this.descricaoValor = descricaoValor;
    this.linearLayout3 = linearLayout3;
    this.tvTotalItemComanda = tvTotalItemComanda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static CardItemCarrinhoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemCarrinhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, LayoutInflater returns the
    // parent instead of the inflated view, and bind would then search the wrong tree. Passing
    // parent still lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.card_item_carrinho, parent, false);
    // Attaching needs a non-null parent: attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve required children under rootView in a fixed order. It returns a binding
   * holding all of them, or throws naming the first id not found.
   */
  @NonNull
  public static CardItemCarrinhoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, and the return at its end is reached
    // only when all lookups succeed. Code after the block therefore runs only on failure.
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the id that was not
      // found, which the error message uses.
      id = R.id.card_item_comanda;
      // The lookup result is cast to the field's class at this assignment. A view with this id but
      // an unrelated class throws ClassCastException rather than the missing-view error.
      CardView cardItemComanda = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComanda == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_bt_excluir;
      AppCompatImageButton cardItemComandaBtExcluir = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaBtExcluir == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_bt_mais;
      AppCompatImageButton cardItemComandaBtMais = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaBtMais == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_bt_menos;
      AppCompatImageButton cardItemComandaBtMenos = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaBtMenos == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_tv_descricao;
      TextView cardItemComandaTvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaTvDescricao == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_tv_qtd;
      TextView cardItemComandaTvQtd = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaTvQtd == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_tv_valor;
      TextView cardItemComandaTvValor = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaTvValor == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.constraint_valores_item;
      ConstraintLayout constraintValoresItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintValoresItem == null) {
        break missingId;
      }

      id = R.id.descricao_valor;
      ConstraintLayout descricaoValor = ViewBindings.findChildViewById(rootView, id);
      if (descricaoValor == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_total_item_comanda;
      TextView tvTotalItemComanda = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItemComanda == null) {
        break missingId;
      }

      return new CardItemCarrinhoBinding((ConstraintLayout) rootView, cardItemComanda,
          cardItemComandaBtExcluir, cardItemComandaBtMais, cardItemComandaBtMenos,
          cardItemComandaTvDescricao, cardItemComandaTvQtd, cardItemComandaTvValor, checkBox,
          constraintValoresItem, descricaoValor, linearLayout3, tvTotalItemComanda);
    }
    // The local missingId does not clash with the block label of the same name, because Java keeps
    // labels and variables apart. getResourceName turns the int id back into a name of the form
    // package:id/entry; for example, a missing check box gives a message ending in id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
