/*
 * Shows one styled AlertDialog at a time and lets callers fill its buttons afterwards. Each alert
 * method cancels the dialog held in ad, builds a new one around an inflated layout, and gives its
 * window the zoom animation and a transparent background. It then shows the dialog and hides both
 * action buttons. Callers add buttons afterwards through setPositive, setNegative or
 * setCloseButton, as alertAssinarPro does, because those find views inside the dialog held by ad.
 */
package ricci.android.comandasocket.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources

import ricci.android.comandasocket.R
import ricci.android.comandasocket.hooks.DialogClickHandler

class Dialogs(val context: Context) {
    /**
     * The JvmName gives the generated getter a different JVM name, so it does not clash with the
     * explicit getAd() below, which has the same signature. This field holds the last dialog
     * built; each alert method replaces it, and cancelAd does not clear it.
     */
    @get:JvmName("ad") var ad:AlertDialog? = null

    fun getAd(): AlertDialog?{
        return ad
    }

    fun alertLayout(layout: Int, titulo: String?, texto: String?, viewGroup: ViewGroup?, cancelable:Boolean = true){
        cancelAd()
        ad = androidx.appcompat.app.AlertDialog.Builder(context).create()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so a given viewGroup only supplies layout parameters; setView
        // attaches the view.
        val dialogView: View = inflater.inflate(layout, viewGroup, false)

        ad!!.setView(dialogView)

        // A null titulo keeps the layout's own title. If alert_titulo is missing, the assignment
        // throws and the error is only logged, so the dialog still opens.
        if(titulo != null)
        {
            try {
                dialogView.findViewById<TextView>(R.id.alert_titulo).text = titulo
            }catch (e:Exception) {
                Log.e("titulonullAlert_Layout", e.toString())
            }
        }

        // The text view is shown only for a non-null texto and hidden otherwise, whatever
        // visibility the layout declares.
        if(texto != null)
        {
            try {
                dialogView.findViewById<TextView>(R.id.alert_texto).apply {
                    text = texto
                    visibility = View.VISIBLE
                }
            }catch (e:Exception) {
                Log.e("textonullAlert_Layout", e.toString())
            }
        }
        else
        {
            try {
                val view = dialogView.findViewById<TextView>(R.id.alert_texto)
                view.visibility = View.GONE
            }catch (e:Exception) {
                Log.e("textonullAlert_Layout", e.toString())
            }
        }

        ad!!.setCancelable(cancelable)
        ad!!.window?.let {
            it.attributes.windowAnimations = R.style.Theme_ComandaSocket_DialogZoom
            // Below API 34 the window gets a transparent ColorDrawable; from API 34 on it gets the
            // alert_transparent2 resource.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                it.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        this.context,
                        R.drawable.alert_transparent2
                    )
                )
            }
        }

        // show() runs before the button calls because they search the dialog window through
        // ad.findViewById, and that content is set up when the dialog is shown.
        ad!!.show()
        // Both buttons start hidden. With a null listener each setter hides its button, or only
        // logs if the layout lacks it.
        setNegative(null, null)
        setPositive(null,null)
    }

    fun alertLoad(viewGroup: ViewGroup?)
    {
        cancelAd()
        ad = androidx.appcompat.app.AlertDialog.Builder(context).create()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.alert_load_transparent, viewGroup, false)

        ad!!.setView(dialogView)


        // The dialog cannot be cancelled with back or an outside touch, so it stays until cancelAd
        // runs or another alert replaces it.
        ad!!.setCancelable(false)
        ad!!.window?.let {
            it.attributes.windowAnimations = R.style.Theme_ComandaSocket_DialogZoom
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                it.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        this.context,
                        R.drawable.alert_transparent2
                    )
                )
            }
        }

        ad!!.show()
        setNegative(null, null)
        setPositive(null,null)
    }

    fun alertLoad(sTexto:String?, viewGroup: ViewGroup?)
    {
        cancelAd()
        ad = androidx.appcompat.app.AlertDialog.Builder(context).create()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.alert_load, viewGroup, false)

        ad!!.setView(dialogView)

        if(sTexto != null)
        {
            // A layout without text_texto is skipped silently by the safe call, with nothing
            // logged.
            dialogView.findViewById<TextView>(R.id.text_texto)?.let {
                it.text = sTexto
            }
        }

        ad!!.setCancelable(false)
        ad!!.window?.let {
            it.attributes.windowAnimations = R.style.Theme_ComandaSocket_DialogZoom
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                it.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        this.context,
                        R.drawable.alert_transparent2
                    )
                )
            }
        }

        ad!!.show()
        setNegative(null, null)
        setPositive(null,null)
    }

    fun alertAssinarPro(
        layout: Int,
        titulo: String?,
        texto: String?,
        viewGroup: ViewGroup?,
        cancelable: Boolean = true,
        callBackCancelar: () -> Unit = {}
    ) {
        try {
            this.alertLayout(layout, titulo, texto, viewGroup, cancelable)
            // The negative button gets a DialogClickHandler built from this instance, the callback
            // and 1. The positive button's cast of context to Activity runs only when it is
            // clicked, outside this try.
            this.setNegative(context.getString(R.string.voltar), DialogClickHandler(this, callBackCancelar, 1))
            this.setPositive(context.getString(R.string.assinar), View.OnClickListener {
                Uteis.fechaTudoAbreBilling(this.context as Activity)
            })
        } catch (err: Exception) {
            Log.e("alertAssinarPro", err.toString())
        }
    }

    fun cancelAd(){
        try {
            // A null ad is skipped, and any exception from cancel is only logged.
            ad?.cancel()
        }catch (e:Exception){
            Log.e("cancelAd", e.toString())
        }
    }

    fun setPositive(titulo:String?, onclick: View.OnClickListener?)
    {
        try {
            // A null ad makes !! throw, and a missing bt_positivo makes checkNotNull throw
            // IllegalStateException; both are caught and logged. A non-null listener sets titulo
            // as the label and shows the button.
            val bt: Button? = ad!!.findViewById<Button>(R.id.bt_positivo)
            if (onclick == null) {
                checkNotNull(bt) { "Assertion failed" }
                bt.visibility = View.GONE
            } else {
                checkNotNull(bt) { "Assertion failed" }
                bt.apply {
                    text = titulo
                    setOnClickListener(onclick)
                    this.visibility = View.VISIBLE
                }
            }
        }catch (e:Exception){
            Log.e("setPositive", e.toString())
        }
    }

    fun setNegative(titulo:String?, onclick: View.OnClickListener?)
    {
        try {
            val bt: Button? = ad!!.findViewById(R.id.bt_negativo)
            if (onclick == null) {
                checkNotNull(bt) { "Assertion failed" }
                bt.visibility = View.GONE
            } else {
                // When a listener is given and bt_negativo is missing, the safe call skips the
                // update without logging anything.
                bt?.apply {
                    this.text = titulo
                    this.setOnClickListener(onclick)
                    this.visibility = View.VISIBLE
                }
            }
        }catch (e:Exception){
            Log.e("setNegative", e.toString())
        }
    }

    fun setCloseButton(onclick: View.OnClickListener?)
    {
        try {
            // The close button follows the same rules: with a listener, a missing view is ignored;
            // with no listener, a missing view is logged.
            val bt: ImageButton? = ad!!.findViewById(R.id.alert_btn_fechar)
            if (onclick == null) {
                checkNotNull(bt) { "Assertion failed" }
                bt.visibility = View.GONE
            } else if (bt != null) {
                bt.setOnClickListener(onclick)
                bt.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            Log.e("setCloseButton", e.toString())
        }
    }

    companion object {
        @JvmStatic
        fun onNegativeClick(dialogs: Dialogs, callBackCancelar: () -> Unit, view: View) {
            dialogs.cancelAd()
            callBackCancelar()
        }
    }
}
