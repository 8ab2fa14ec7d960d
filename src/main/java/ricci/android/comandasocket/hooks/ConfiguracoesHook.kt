/*
 * Loads the app settings once and uses them to gate actions behind a manager password and to pick
 * screen orientation. init caches the loaded Configuracoes, and verificaSenha, setLandiscape and
 * alertSenha's callers depend on it. verificaSenha either runs the callback at once or opens the
 * password dialog built by alertSenha. The confirm and cancel handlers then close that dialog and
 * run the matching callback.
 */
package ricci.android.comandasocket.hooks

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.InputType
import android.util.Log
import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ricci.android.comandasocket.R
import ricci.android.comandasocket.fragments.comandasAbertas.ComandasAbertasDialogListener
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.utils.Dialogs

object ConfiguracoesHook {
    /**
     * Set only by init, so reading it earlier, as checkPassword and onConfirmClick do, throws.
     */
    lateinit var configuracoes: Configuracoes

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun onConfirmClick(
        edt: TextInputEditText?,
        context: Context,
        dialogs: Dialogs,
        callBack: () -> Unit,
        view: View
    ) {
        // A null field cannot be checked, so a failure toast is shown and no callback runs.
        edt?.also { e ->
            if (e.text.isNullOrEmpty()) {
                e.error = context.getString(R.string.campoInvalido)
                e.requestFocus()
            } else {
                val sp = e.text.toString()
                // Compared as plain text, so "1234" only matches "1234", and an empty entry is
                // rejected before this line.
                if (sp == configuracoes.pass.pass) {
                    // The dialog is cancelled before callBack runs, so callBack can open new UI
                    // without the prompt still on screen.
                    dialogs.cancelAd()
                    callBack()

                } else {
                    e.error = context.getString(R.string.senhaInvalida)
                    e.requestFocus()
                }
            }
        } ?: ShowToast.simpleToast(context.getString(R.string.falhaOperacao), context)
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun onCancelarSenhaClick(
        dialogs: Dialogs,
        callBackCancelar: () -> Unit,
        view: View
    ) {
        dialogs.cancelAd()
        callBackCancelar()

    }

    fun alertSenha(context: Context, callBack: () -> Unit, callBackCancelar: () -> Unit = {}) {
        try {

            val dialog = Dialogs(context)

            // Shows a dialog from alert_titulo_edt; its views exist only after this call, which is
            // why the lookups follow it.
            dialog.alertLayout(
                R.layout.alert_titulo_edt,
                context.getString(R.string.senha_gerencial),
                context.getString(R.string.msg_senha_gerencial),
                null,
                false
            )

            val tipSenha = dialog.ad?.findViewById<TextInputLayout>(R.id.alert_tip)
            tipSenha?.hint = context.getString(R.string.senha)
            val edt = dialog.ad?.findViewById<TextInputEditText>(R.id.alert_edt)
            // Masks the entry as a password field.
            edt?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            dialog.setNegative(context.getString(R.string.voltar), DialogClickHandler(dialog, callBackCancelar, 0))
            dialog.setPositive(context.getString(R.string.validar), ComandasAbertasDialogListener(edt, context, dialog, callBack))

        } catch (e: Exception) {
            // Any failure while building the dialog is only logged, so neither callback runs.
            Log.e("verificaSenha", e.toString())
        }
    }

    fun checkPassword(): Boolean{
        // Needs both the flag and a non-empty password: use true with "" gives false.
        return configuracoes.pass.use && configuracoes.pass.pass.isNotEmpty()
    }

    fun init(context: Context): Configuracoes {
        // Loads only on the first call; later calls return the cached object even if the stored
        // settings changed.
        if (!::configuracoes.isInitialized) {
            configuracoes = Configuracoes.carregaConfiguracoes(context)
        }
        return configuracoes
    }

    fun setLandiscape(activity: Activity ) {
        try {
            // Calling init here lets this work before any other setup has loaded the settings.
            activity.requestedOrientation = if (init(activity).usarEmLandiscape) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } catch (e: Exception) {
            Log.e("setLandiscape", e.toString())
        }

    }

    fun verificaSenha(context: Context, callBack: () -> Unit, callBackCancelar: () -> Unit = {}) {
        try {
            val conf = init(context)
            // Same test as checkPassword, but after init, so it is safe to call first: with use
            // true and pass "" the callback runs without a prompt.
            if (conf.pass.use && conf.pass.pass.isNotEmpty()) {
                alertSenha(context, callBack, callBackCancelar)
            } else {
                callBack()
            }
        } catch (e: Exception) {
            // Errors are only logged, so the callback may never run.
            Log.e("verificaSenha", e.toString())
        }
    }


}
