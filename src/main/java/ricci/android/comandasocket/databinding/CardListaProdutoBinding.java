/*
 * Wraps the card_lista_produto layout, either by inflating it or by taking a root that is already
 * inflated, and resolves six of its child views into typed public fields in one pass. Both inflate
 * overloads end in bind, so every instance comes out of bind's ordered lookups, and the private
 * constructor only stores what bind found. A missing child stops construction with a
 * NullPointerException naming that id. A root that is not a ConstraintLayout fails at the cast
 * instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardListaProdutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cardListaProdutoBtSeleciona;

  @NonNull
  public final TextView cardListaProdutoTvDescricao;

  @NonNull
  public final TextView cardListaProdutoTvValor;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView tvCategoria;

  @NonNull
  public final TextView tvId;

  /**
   * Receives only views that bind has already checked for null; because every field is final, each
   * one refers to the same view for the life of this binding.
   */
  private CardListaProdutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cardListaProdutoBtSeleciona,
      @NonNull TextView cardListaProdutoTvDescricao, @NonNull TextView cardListaProdutoTvValor,
      @NonNull LinearLayout linearLayout6, @NonNull TextView tvCategoria, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.cardListaProdutoBtSeleciona = cardListaProdutoBtSeleciona;
    this.cardListaProdutoTvDescricao = cardListaProdutoTvDescricao;
    this.cardListaProdutoTvValor = cardListaProdutoTvValor;
    this.linearLayout6 = linearLayout6;
    this.tvCategoria = tvCategoria;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListaProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and the inflater then has no parent from which
    // to build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListaProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout_ attributes become parameters for that parent
    // type, but attaching is left to the next lines so that bind gets the inflated root itself
    // rather than the parent; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_lista_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListaProdutoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.card_lista_produto_bt_seleciona;
      // The button is looked up first; if it is absent, no other view is searched and id still
      // holds the button's id for the message below.
      ImageButton cardListaProdutoBtSeleciona = ViewBindings.findChildViewById(rootView, id);
      if (cardListaProdutoBtSeleciona == null) {
        break missingId;
      }

      id = R.id.card_lista_produto_tv_descricao;
      TextView cardListaProdutoTvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (cardListaProdutoTvDescricao == null) {
        break missingId;
      }

      id = R.id.card_lista_produto_tv_valor;
      TextView cardListaProdutoTvValor = ViewBindings.findChildViewById(rootView, id);
      if (cardListaProdutoTvValor == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.tv_categoria;
      TextView tvCategoria = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoria == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast makes bind reject any root that is not
      // a ConstraintLayout with a ClassCastException.
      return new CardListaProdutoBinding((ConstraintLayout) rootView, cardListaProdutoBtSeleciona,
          cardListaProdutoTvDescricao, cardListaProdutoTvValor, linearLayout6, tvCategoria, tvId);
    }
    // getResourceName gives the package:type/entry form, so if the button is found but the
    // description text is not, the message ends with the qualified name of
    // card_lista_produto_tv_descricao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
