/*
 * Wraps an inflated card_lista_adicional layout and holds its root plus four required children: a
 * select button and three text views. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the four ids in order and either returns the binding or throws naming the
 * first id it could not find.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardListaAdicionalBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cardListaProdutoBtSeleciona;

  @NonNull
  public final TextView cardListaProdutoTvDescricao;

  @NonNull
  public final TextView cardListaProdutoTvValor;

  @NonNull
  public final TextView tvCategoria;

  private CardListaAdicionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cardListaProdutoBtSeleciona,
      @NonNull TextView cardListaProdutoTvDescricao, @NonNull TextView cardListaProdutoTvValor,
      @NonNull TextView tvCategoria) {
    this.rootView = rootView;
    this.cardListaProdutoBtSeleciona = cardListaProdutoBtSeleciona;
    this.cardListaProdutoTvDescricao = cardListaProdutoTvDescricao;
    this.cardListaProdutoTvValor = cardListaProdutoTvValor;
    this.tvCategoria = tvCategoria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListaAdicionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller is responsible for placing getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListaAdicionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the card root rather than the parent,
    // which is what bind needs. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.card_lista_adicional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListaAdicionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks here, skipping the return. For example, if tv_categoria is absent,
    // the first three lookups succeed, id is left as R.id.tv_categoria, and the message ends with
    // id/tv_categoria.
    missingId: {
      id = R.id.card_lista_produto_bt_seleciona;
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

      id = R.id.tv_categoria;
      TextView tvCategoria = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoria == null) {
        break missingId;
      }

      // The four arguments must stay in constructor order; the three TextViews share a class, so
      // swapping two would compile and bind the wrong fields.
      return new CardListaAdicionalBinding((ConstraintLayout) rootView,
          cardListaProdutoBtSeleciona, cardListaProdutoTvDescricao, cardListaProdutoTvValor,
          tvCategoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
