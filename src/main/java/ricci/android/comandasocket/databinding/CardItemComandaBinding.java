/*
 * Wraps an inflated card_item_comanda layout and keeps direct references to its twenty-one named
 * child views. These are every id the cart card binds, plus buttons and text views for extras,
 * notes, printing and delivery status. Either inflate overload builds the tree and hands its root
 * to bind. bind looks up each child by id in a fixed order and throws on the first one absent.
 * Fields are final, set once by the private constructor that only bind calls, and the root is
 * exposed through getRoot alone.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

public final class CardItemComandaBinding implements ViewBinding {
  /**
   * bind casts the incoming root to this class, so the layout's top element must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btAdicionais;

  /**
   * Declared as a plain ImageButton, unlike its AppCompatImageButton siblings. The view with this
   * id may be any ImageButton, including an AppCompatImageButton, since that class extends
   * ImageButton.
   */
  @NonNull
  public final ImageButton btMostraAdicionais;

  @NonNull
  public final AppCompatImageButton btObservacoes;

  @NonNull
  public final CardView cardItemComanda;

  @NonNull
  public final AppCompatImageButton cardItemComandaBtExcluir;

  @NonNull
  public final AppCompatImageButton cardItemComandaBtImprimir;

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
  public final LinearLayout linearAdicionas;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvAdicionais;

  @NonNull
  public final TextView tvEntregue;

  @NonNull
  public final TextView tvObservacoes;

  @NonNull
  public final TextView tvTotalItemComanda;

  /**
   * Parameter order is the one bind passes. Many neighbours share a class, such as the run of
   * TextViews, so reordering them here or there would still compile but wire each field to the
   * wrong view.
   */
  private CardItemComandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btAdicionais, @NonNull ImageButton btMostraAdicionais,
      @NonNull AppCompatImageButton btObservacoes, @NonNull CardView cardItemComanda,
      @NonNull AppCompatImageButton cardItemComandaBtExcluir,
      @NonNull AppCompatImageButton cardItemComandaBtImprimir,
      @NonNull AppCompatImageButton cardItemComandaBtMais,
      @NonNull AppCompatImageButton cardItemComandaBtMenos,
      @NonNull TextView cardItemComandaTvDescricao, @NonNull TextView cardItemComandaTvQtd,
      @NonNull TextView cardItemComandaTvValor, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout constraintValoresItem, @NonNull ConstraintLayout descricaoValor,
      @NonNull LinearLayout linearAdicionas, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull TextView tvAdicionais,
      @NonNull TextView tvEntregue, @NonNull TextView tvObservacoes,
      @NonNull TextView tvTotalItemComanda) {
    this.rootView = rootView;
    this.btAdicionais = btAdicionais;
    this.btMostraAdicionais = btMostraAdicionais;
    this.btObservacoes = btObservacoes;
    this.cardItemComanda = cardItemComanda;
    this.cardItemComandaBtExcluir = cardItemComandaBtExcluir;
    this.cardItemComandaBtImprimir = cardItemComandaBtImprimir;
    this.cardItemComandaBtMais = cardItemComandaBtMais;
    this.cardItemComandaBtMenos = cardItemComandaBtMenos;
    this.cardItemComandaTvDescricao = cardItemComandaTvDescricao;
    this.cardItemComandaTvQtd = cardItemComandaTvQtd;
    this.cardItemComandaTvValor = cardItemComandaTvValor;
    this.checkBox = checkBox;
    this.constraintValoresItem = constraintValoresItem;
    this.descricaoValor = descricaoValor;
    this.linearAdicionas = linearAdicionas;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.tvAdicionais = tvAdicionais;
    this.tvEntregue = tvEntregue;
    this.tvObservacoes = tvObservacoes;
    this.tvTotalItemComanda = tvTotalItemComanda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemComandaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true it would return the parent
    // rather than the card root, and bind would search the wrong tree. Passing parent still lets
    // the root's layout parameters match that container.
    View root = inflater.inflate(R.layout.card_item_comanda, parent, false);
    // Attaching is done by hand and requires parent to be non-null; true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty-one id lookups under rootView and returns a binding only if every one finds a
   * view. Otherwise it throws on the first id that fails, and later lookups never run.
   */
  @NonNull
  public static CardItemComandaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below skips the return at the block's end, so reaching the lines
    // after the block always means a lookup failed.
    missingId: {
      // id is set before each lookup so that it names the failing view after a break. For example,
      // if btAdicionais and bt_mostra_adicionais are found but btObservacoes is not, the break
      // leaves id as R.id.btObservacoes. The error then names that id, even if later ids are
      // absent too.
      id = R.id.btAdicionais;
      AppCompatImageButton btAdicionais = ViewBindings.findChildViewById(rootView, id);
      if (btAdicionais == null) {
        break missingId;
      }

      id = R.id.bt_mostra_adicionais;
      // The assignment casts the lookup result to ImageButton, so a view with this id of an
      // unrelated class throws ClassCastException instead of the missing-view error.
      ImageButton btMostraAdicionais = ViewBindings.findChildViewById(rootView, id);
      if (btMostraAdicionais == null) {
        break missingId;
      }

      id = R.id.btObservacoes;
      AppCompatImageButton btObservacoes = ViewBindings.findChildViewById(rootView, id);
      if (btObservacoes == null) {
        break missingId;
      }

      id = R.id.card_item_comanda;
      CardView cardItemComanda = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComanda == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_bt_excluir;
      AppCompatImageButton cardItemComandaBtExcluir = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaBtExcluir == null) {
        break missingId;
      }

      id = R.id.card_item_comanda_bt_imprimir;
      AppCompatImageButton cardItemComandaBtImprimir = ViewBindings.findChildViewById(rootView, id);
      if (cardItemComandaBtImprimir == null) {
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

      id = R.id.linear_adicionas;
      LinearLayout linearAdicionas = ViewBindings.findChildViewById(rootView, id);
      if (linearAdicionas == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_adicionais;
      TextView tvAdicionais = ViewBindings.findChildViewById(rootView, id);
      if (tvAdicionais == null) {
        break missingId;
      }

      id = R.id.tv_entregue;
      TextView tvEntregue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntregue == null) {
        break missingId;
      }

      id = R.id.tv_observacoes;
      TextView tvObservacoes = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacoes == null) {
        break missingId;
      }

      id = R.id.tv_total_item_comanda;
      TextView tvTotalItemComanda = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItemComanda == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, because several adjacent
      // parameters share a class and a swap would not be caught at compile time.
      return new CardItemComandaBinding((ConstraintLayout) rootView, btAdicionais,
          btMostraAdicionais, btObservacoes, cardItemComanda, cardItemComandaBtExcluir,
          cardItemComandaBtImprimir, cardItemComandaBtMais, cardItemComandaBtMenos,
          cardItemComandaTvDescricao, cardItemComandaTvQtd, cardItemComandaTvValor, checkBox,
          constraintValoresItem, descricaoValor, linearAdicionas, linearLayout3, linearLayout4,
          tvAdicionais, tvEntregue, tvObservacoes, tvTotalItemComanda);
    }
    // The string local shares its name with the block label, which Java allows because labels live
    // in their own namespace. getResourceName yields package:id/entry, so the message reads like
    // "Missing required view with ID: …:id/btObservacoes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
