package ricci.android.comandasocket.fragments.comandasAbertas;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function0;

import ricci.android.comandasocket.hooks.ConfiguracoesHook;
import ricci.android.comandasocket.utils.Dialogs;

/**
 * The fields are typed Object or View so that one class can carry two unrelated argument sets. The
 * constructor used fixes what each field holds, and onClick casts them back by acao.
 */
public final class ComandasAbertasDialogListener implements View.OnClickListener {
  public final Object callback;

  /**
   * This is a RadioGroup in mode 0 and a TextInputEditText in mode 1.
   */
  public final View inputView;
  public final Object option;
  public final Object extra;
  // Seleciona qual ação este listener executa.
  public final int acao;

  public ComandasAbertasDialogListener(
    RadioGroup radioGroup,
    RadioButton radioButton,
    ComandasAbertasFragment fragment,
    RadioButton radioButton2) {
    this.acao = 0;
    this.inputView = radioGroup;
    this.option = radioButton;
    this.callback = fragment;
    this.extra = radioButton2;
  }

  public ComandasAbertasDialogListener(
    TextInputEditText textInputEditText,
    Context context,
    Dialogs dialogs,
    Function0 function0) {
    this.acao = 1;
    this.inputView = textInputEditText;
    this.option = context;
    this.extra = dialogs;
    this.callback = function0;
  }

  @Override
  public final void onClick(View view) {
    switch (this.acao) {
      case 0:
        // These casts mirror the first constructor's assignments. Moving a value to another field
        // in either place without the other gives a ClassCastException on click.
        ComandasAbertasFragment.onRadioOptionClick(
          (RadioGroup) this.inputView,
          (RadioButton) this.option,
          (ComandasAbertasFragment) this.callback,
          (RadioButton) this.extra,
          view);
        return;
      // Mode 1 runs ConfiguracoesHook.onConfirmClick, not a fragment method. Here option holds a
      // Context, extra holds a Dialogs and callback holds a Function0.
      default:
        Dialogs dialogs = (Dialogs) this.extra;
        ConfiguracoesHook.onConfirmClick(
          (TextInputEditText) this.inputView, (Context) this.option,
          dialogs, (Function0) this.callback, view
        );
        return;
    }
  }
}
