/*
 * Binds the bottom_sheet_impressao layout to typed references for its close button, an edit text
 * with its TextInputLayout, two radio groups with their buttons, a printer label and select
 * button, several text views and eight SwitchMaterial views under a LinearLayout root. inflate
 * builds the view tree and passes its root to bind, or a caller passes an already inflated root to
 * bind directly. bind looks up twenty-one child views by id in a fixed order and constructs the
 * object only when all are found; otherwise it throws, naming the first missing id. The object
 * holds only these references and no other state.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class BottomSheetImpressaoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field refers to a view beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextInputEditText configuracoesEdtEmpresa;

  /**
   * The radio buttons and their RadioGroup are separate lookups; bind checks only that each id
   * exists somewhere under rootView, not that a button sits inside a particular group.
   */
  @NonNull
  public final RadioButton configuracoesRadio58;

  @NonNull
  public final RadioButton configuracoesRadio80;

  @NonNull
  public final RadioGroup configuracoesRadioGroup;

  @NonNull
  public final TextInputLayout configuracoesTipEmpresa;

  @NonNull
  public final TextView configuracoesTvImpressora;

  /**
   * Field names follow the layout ids in camel case, so configuracos_btn_selecionar_impressora
   * becomes configuracosBtnSelecionarImpressora; renaming an id in the layout renames the field
   * and breaks the callers that use it.
   */
  @NonNull
  public final AppCompatButton configuracosBtnSelecionarImpressora;

  @NonNull
  public final TextView fonte;

  @NonNull
  public final RadioButton fonteGrande;

  @NonNull
  public final RadioButton fonteNormal;

  @NonNull
  public final RadioGroup radioGroupFonte;

  /**
   * Each switch field is the live view object, not a copy, so reading or setting its checked state
   * acts on what the sheet shows.
   */
  @NonNull
  public final SwitchMaterial switchDesconectaImpressora;

  @NonNull
  public final SwitchMaterial switchImprimeEndereco;

  @NonNull
  public final SwitchMaterial switchImprimeItemEspecifico;

  @NonNull
  public final SwitchMaterial switchImprimeItemEspecificoFicha;

  @NonNull
  public final SwitchMaterial switchImprimeNomeCompleto;

  @NonNull
  public final SwitchMaterial switchImprimePermanencia;

  @NonNull
  public final SwitchMaterial switchImprimeTotalizador;

  @NonNull
  public final SwitchMaterial switchMostraSomenteTotal;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances come only from bind after all twenty-one lookups have returned non-null
   * views.
   */
  private BottomSheetImpressaoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TextInputEditText configuracoesEdtEmpresa, @NonNull RadioButton configuracoesRadio58,
      @NonNull RadioButton configuracoesRadio80, @NonNull RadioGroup configuracoesRadioGroup,
      @NonNull TextInputLayout configuracoesTipEmpresa,
      @NonNull TextView configuracoesTvImpressora,
      @NonNull AppCompatButton configuracosBtnSelecionarImpressora, @NonNull TextView fonte,
      @NonNull RadioButton fonteGrande, @NonNull RadioButton fonteNormal,
      @NonNull RadioGroup radioGroupFonte, @NonNull SwitchMaterial switchDesconectaImpressora,
      @NonNull SwitchMaterial switchImprimeEndereco,
      @NonNull SwitchMaterial switchImprimeItemEspecifico,
      @NonNull SwitchMaterial switchImprimeItemEspecificoFicha,
      @NonNull SwitchMaterial switchImprimeNomeCompleto,
      @NonNull SwitchMaterial switchImprimePermanencia,
      @NonNull SwitchMaterial switchImprimeTotalizador,
      @NonNull SwitchMaterial switchMostraSomenteTotal, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.configuracoesEdtEmpresa = configuracoesEdtEmpresa;
    this.configuracoesRadio58 = configuracoesRadio58;
    this.configuracoesRadio80 = configuracoesRadio80;
    this.configuracoesRadioGroup = configuracoesRadioGroup;
    this.configuracoesTipEmpresa = configuracoesTipEmpresa;
    this.configuracoesTvImpressora = configuracoesTvImpressora;
    this.configuracosBtnSelecionarImpressora = configuracosBtnSelecionarImpressora;
    this.fonte = fonte;
    this.fonteGrande = fonteGrande;
    this.fonteNormal = fonteNormal;
    this.radioGroupFonte = radioGroupFonte;
    this.switchDesconectaImpressora = switchDesconectaImpressora;
    this.switchImprimeEndereco = switchImprimeEndereco;
    this.switchImprimeItemEspecifico = switchImprimeItemEspecifico;
    this.switchImprimeItemEspecificoFicha = switchImprimeItemEspecificoFicha;
    this.switchImprimeNomeCompleto = switchImprimeNomeCompleto;
    this.switchImprimePermanencia = switchImprimePermanencia;
    this.switchImprimeTotalizador = switchImprimeTotalizador;
    this.switchMostraSomenteTotal = switchMostraSomenteTotal;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers attach this view as the sheet's content; the field views become visible only once it
    // is attached.
    return rootView;
  }

  @NonNull
  public static BottomSheetImpressaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root are not turned into layout params; the
    // three-argument form keeps them when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetImpressaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout root rather than
    // parent; bind needs that root both for the lookups and for the LinearLayout cast.
    View root = inflater.inflate(R.layout.bottom_sheet_impressao, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetImpressaoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The first failing lookup decides the report: if fonte_grande and switch_imprime_endereco are
    // both absent, the block exits with id equal to R.id.fonte_grande, and the later checks never
    // run.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.configuracoes_edt_empresa;
      TextInputEditText configuracoesEdtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (configuracoesEdtEmpresa == null) {
        break missingId;
      }

      id = R.id.configuracoes_radio_58;
      RadioButton configuracoesRadio58 = ViewBindings.findChildViewById(rootView, id);
      if (configuracoesRadio58 == null) {
        break missingId;
      }

      id = R.id.configuracoes_radio_80;
      RadioButton configuracoesRadio80 = ViewBindings.findChildViewById(rootView, id);
      if (configuracoesRadio80 == null) {
        break missingId;
      }

      id = R.id.configuracoes_radio_group;
      RadioGroup configuracoesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (configuracoesRadioGroup == null) {
        break missingId;
      }

      id = R.id.configuracoes_tip_empresa;
      TextInputLayout configuracoesTipEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (configuracoesTipEmpresa == null) {
        break missingId;
      }

      id = R.id.configuracoes_tv_impressora;
      TextView configuracoesTvImpressora = ViewBindings.findChildViewById(rootView, id);
      if (configuracoesTvImpressora == null) {
        break missingId;
      }

      id = R.id.configuracos_btn_selecionar_impressora;
      AppCompatButton configuracosBtnSelecionarImpressora = ViewBindings.findChildViewById(rootView, id);
      if (configuracosBtnSelecionarImpressora == null) {
        break missingId;
      }

      id = R.id.fonte;
      TextView fonte = ViewBindings.findChildViewById(rootView, id);
      if (fonte == null) {
        break missingId;
      }

      id = R.id.fonte_grande;
      RadioButton fonteGrande = ViewBindings.findChildViewById(rootView, id);
      if (fonteGrande == null) {
        break missingId;
      }

      id = R.id.fonte_normal;
      RadioButton fonteNormal = ViewBindings.findChildViewById(rootView, id);
      if (fonteNormal == null) {
        break missingId;
      }

      id = R.id.radio_group_fonte;
      RadioGroup radioGroupFonte = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFonte == null) {
        break missingId;
      }

      id = R.id.switch_desconecta_impressora;
      SwitchMaterial switchDesconectaImpressora = ViewBindings.findChildViewById(rootView, id);
      if (switchDesconectaImpressora == null) {
        break missingId;
      }

      id = R.id.switch_imprime_endereco;
      SwitchMaterial switchImprimeEndereco = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimeEndereco == null) {
        break missingId;
      }

      id = R.id.switch_imprime_item_especifico;
      SwitchMaterial switchImprimeItemEspecifico = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimeItemEspecifico == null) {
        break missingId;
      }

      id = R.id.switch_imprime_item_especifico_ficha;
      SwitchMaterial switchImprimeItemEspecificoFicha = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimeItemEspecificoFicha == null) {
        break missingId;
      }

      id = R.id.switch_imprime_nome_completo;
      SwitchMaterial switchImprimeNomeCompleto = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimeNomeCompleto == null) {
        break missingId;
      }

      id = R.id.switch_imprime_permanencia;
      SwitchMaterial switchImprimePermanencia = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimePermanencia == null) {
        break missingId;
      }

      id = R.id.switch_imprime_totalizador;
      SwitchMaterial switchImprimeTotalizador = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimeTotalizador == null) {
        break missingId;
      }

      id = R.id.switch_mostra_somente_total;
      SwitchMaterial switchMostraSomenteTotal = ViewBindings.findChildViewById(rootView, id);
      if (switchMostraSomenteTotal == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each constructor argument is non-null.
      return new BottomSheetImpressaoBinding((LinearLayout) rootView, btnClose,
          configuracoesEdtEmpresa, configuracoesRadio58, configuracoesRadio80,
          configuracoesRadioGroup, configuracoesTipEmpresa, configuracoesTvImpressora,
          configuracosBtnSelecionarImpressora, fonte, fonteGrande, fonteNormal, radioGroupFonte,
          switchDesconectaImpressora, switchImprimeEndereco, switchImprimeItemEspecifico,
          switchImprimeItemEspecificoFicha, switchImprimeNomeCompleto, switchImprimePermanencia,
          switchImprimeTotalizador, switchMostraSomenteTotal, textView2);
    }
    // getResourceName turns the integer into a resource name, one ending in id/fonte_grande in the
    // example above, so the message identifies the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout and this class must declare the same ids; if one is dropped from the layout,
    // every call to inflate or bind for this sheet fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
