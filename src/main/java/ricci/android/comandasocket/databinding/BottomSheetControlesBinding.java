/*
 * Binds the bottom_sheet_controles layout to typed references: one ImageButton and fifteen
 * SwitchMaterial views under a LinearLayout root. A caller either uses inflate, which builds the
 * view tree and hands its root to bind, or passes an already inflated root straight to bind. bind
 * looks up each child by resource id in a fixed order. It constructs the object only when all
 * sixteen lookups succeed; otherwise it throws with the name of the first id that was not found.
 * The object keeps no state beyond these view references.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ricci.android.comandasocket.R;

public final class BottomSheetControlesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; every public field below is a view
   * found somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view object inside the shown tree, not a copy, so listeners or
   * checked state set through it act directly on the displayed sheet.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final SwitchMaterial switchAddItemRepetido;

  @NonNull
  public final SwitchMaterial switchAddMaisProdutos;

  @NonNull
  public final SwitchMaterial switchCategorias;

  @NonNull
  public final SwitchMaterial switchCodigoBarra;

  @NonNull
  public final SwitchMaterial switchEstoque;

  @NonNull
  public final SwitchMaterial switchEstornarComanda;

  @NonNull
  public final SwitchMaterial switchExiberPorcentagemNaComanda;

  @NonNull
  public final SwitchMaterial switchFpFechar;

  @NonNull
  public final SwitchMaterial switchLandiscape;

  @NonNull
  public final SwitchMaterial switchModoClaro;

  @NonNull
  public final SwitchMaterial switchOrdenaProdutosCategoriaComanda;

  @NonNull
  public final SwitchMaterial switchSequencialComanda;

  @NonNull
  public final SwitchMaterial switchSomaFrete;

  @NonNull
  public final SwitchMaterial switchTipoEntrega;

  @NonNull
  public final SwitchMaterial switchTotalItem;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after each lookup has returned non-null.
   */
  private BottomSheetControlesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull SwitchMaterial switchAddItemRepetido, @NonNull SwitchMaterial switchAddMaisProdutos,
      @NonNull SwitchMaterial switchCategorias, @NonNull SwitchMaterial switchCodigoBarra,
      @NonNull SwitchMaterial switchEstoque, @NonNull SwitchMaterial switchEstornarComanda,
      @NonNull SwitchMaterial switchExiberPorcentagemNaComanda,
      @NonNull SwitchMaterial switchFpFechar, @NonNull SwitchMaterial switchLandiscape,
      @NonNull SwitchMaterial switchModoClaro,
      @NonNull SwitchMaterial switchOrdenaProdutosCategoriaComanda,
      @NonNull SwitchMaterial switchSequencialComanda, @NonNull SwitchMaterial switchSomaFrete,
      @NonNull SwitchMaterial switchTipoEntrega, @NonNull SwitchMaterial switchTotalItem) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.switchAddItemRepetido = switchAddItemRepetido;
    this.switchAddMaisProdutos = switchAddMaisProdutos;
    this.switchCategorias = switchCategorias;
    this.switchCodigoBarra = switchCodigoBarra;
    this.switchEstoque = switchEstoque;
    this.switchEstornarComanda = switchEstornarComanda;
    this.switchExiberPorcentagemNaComanda = switchExiberPorcentagemNaComanda;
    this.switchFpFechar = switchFpFechar;
    this.switchLandiscape = switchLandiscape;
    this.switchModoClaro = switchModoClaro;
    this.switchOrdenaProdutosCategoriaComanda = switchOrdenaProdutosCategoriaComanda;
    this.switchSequencialComanda = switchSequencialComanda;
    this.switchSomaFrete = switchSomaFrete;
    this.switchTipoEntrega = switchTipoEntrega;
    this.switchTotalItem = switchTotalItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetControlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetControlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that LayoutInflater returns the layout's own root rather
    // than parent, which is what bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.bottom_sheet_controles, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetControlesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The order of the checks decides which id is reported: if both switch_estoque and
    // switch_total_item are absent, the block exits with id set to R.id.switch_estoque, and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.switch_add_item_repetido;
      SwitchMaterial switchAddItemRepetido = ViewBindings.findChildViewById(rootView, id);
      if (switchAddItemRepetido == null) {
        break missingId;
      }

      id = R.id.switch_add_mais_produtos;
      SwitchMaterial switchAddMaisProdutos = ViewBindings.findChildViewById(rootView, id);
      if (switchAddMaisProdutos == null) {
        break missingId;
      }

      id = R.id.switch_categorias;
      SwitchMaterial switchCategorias = ViewBindings.findChildViewById(rootView, id);
      if (switchCategorias == null) {
        break missingId;
      }

      id = R.id.switch_codigo_barra;
      SwitchMaterial switchCodigoBarra = ViewBindings.findChildViewById(rootView, id);
      if (switchCodigoBarra == null) {
        break missingId;
      }

      id = R.id.switch_estoque;
      SwitchMaterial switchEstoque = ViewBindings.findChildViewById(rootView, id);
      if (switchEstoque == null) {
        break missingId;
      }

      id = R.id.switch_estornar_comanda;
      SwitchMaterial switchEstornarComanda = ViewBindings.findChildViewById(rootView, id);
      if (switchEstornarComanda == null) {
        break missingId;
      }

      id = R.id.switch_exiber_porcentagem_na_comanda;
      SwitchMaterial switchExiberPorcentagemNaComanda = ViewBindings.findChildViewById(rootView, id);
      if (switchExiberPorcentagemNaComanda == null) {
        break missingId;
      }

      id = R.id.switch_fp_fechar;
      SwitchMaterial switchFpFechar = ViewBindings.findChildViewById(rootView, id);
      if (switchFpFechar == null) {
        break missingId;
      }

      id = R.id.switch_landiscape;
      SwitchMaterial switchLandiscape = ViewBindings.findChildViewById(rootView, id);
      if (switchLandiscape == null) {
        break missingId;
      }

      id = R.id.switch_modo_claro;
      SwitchMaterial switchModoClaro = ViewBindings.findChildViewById(rootView, id);
      if (switchModoClaro == null) {
        break missingId;
      }

      id = R.id.switch_ordena_produtos_categoria_comanda;
      SwitchMaterial switchOrdenaProdutosCategoriaComanda = ViewBindings.findChildViewById(rootView, id);
      if (switchOrdenaProdutosCategoriaComanda == null) {
        break missingId;
      }

      id = R.id.switch_sequencial_comanda;
      SwitchMaterial switchSequencialComanda = ViewBindings.findChildViewById(rootView, id);
      if (switchSequencialComanda == null) {
        break missingId;
      }

      id = R.id.switch_soma_frete;
      SwitchMaterial switchSomaFrete = ViewBindings.findChildViewById(rootView, id);
      if (switchSomaFrete == null) {
        break missingId;
      }

      id = R.id.switch_tipo_entrega;
      SwitchMaterial switchTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (switchTipoEntrega == null) {
        break missingId;
      }

      id = R.id.switch_total_item;
      SwitchMaterial switchTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (switchTotalItem == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeeded, so no constructor argument is null.
      return new BottomSheetControlesBinding((LinearLayout) rootView, btnClose,
          switchAddItemRepetido, switchAddMaisProdutos, switchCategorias, switchCodigoBarra,
          switchEstoque, switchEstornarComanda, switchExiberPorcentagemNaComanda, switchFpFechar,
          switchLandiscape, switchModoClaro, switchOrdenaProdutosCategoriaComanda,
          switchSequencialComanda, switchSomaFrete, switchTipoEntrega, switchTotalItem);
    }
    // Converts the numeric id into its resource name, one ending in id/switch_estoque in the
    // example above, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The ids looked up here and those declared in the layout must match; any id the layout drops
    // makes every call to bind or inflate fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
