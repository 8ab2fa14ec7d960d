/*
 * Collects steps the register tests share: menu actions, access to the app's dialogs through
 * TestSupport.dialogo(), handing results between screens started for result, reading RecyclerView
 * rows, and seeding the password, flags, categories and products straight through the DAOs. Each
 * step that acts ends with StartApp.settle() before it returns, so callers can assert right away.
 * The dialog helpers throw when no dialog is returned or the view id is not in it.
 */
package ricci.android.comandasocket.registers

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.dao.CategoriaDAO
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.Pass
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.utils.Shareds

/** Steps the registers' tests share: menus, the app's dialogs, results between screens, seeded rows. */
object Reg {
    private val app get() = TestSupport.app

    /** The action bar's menu, as the screen built it. */
    fun menu(activity: Activity): Menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu

    /** Taps [id] in [activity]'s action bar menu. */
    fun toca(activity: Activity, id: Int) {
        menu(activity).performIdentifierAction(id, 0); StartApp.settle()
    }

    /**
     * Both !! operators throw when there is no dialog or it has no view with that id.
     */
    fun <T : View> naTela(id: Int): T = TestSupport.dialogo()!!.findViewById<T>(id)!!
    fun positivo() { naTela<View>(R.id.bt_positivo).performClick(); StartApp.settle() }
    fun negativo() { naTela<View>(R.id.bt_negativo).performClick(); StartApp.settle() }
    fun titulo(): String = naTela<TextView>(R.id.alert_titulo).text.toString()
    /**
     * false both when there is no dialog and when it is hidden.
     */
    fun aberto(): Boolean = TestSupport.dialogo()?.isShowing == true
    fun escreve(texto: String, id: Int = R.id.alert_edt) = naTela<EditText>(id).setText(texto)

    /** Builds the screen [from] started for a result; returns it with the request to answer. */
    fun <T : Activity> abrePara(from: Activity, type: Class<T>): Pair<T, Intent> {
        // Robolectric removes this request from the queue as it reads it, so each screen started
        // for result is read once.
        val pedido = shadowOf(from).nextStartedActivityForResult.intent
        return TestSupport.segue(from, type) to pedido
    }

    /** Hands the result of [filha] (which finished) back to [from], as Android does. */
    fun devolve(from: Activity, pedido: Intent, filha: Activity) {
        // Fails unless the child called finish; then its code and intent are delivered the way
        // onActivityResult receives them.
        assertEquals(true, filha.isFinishing)
        shadowOf(from).receiveResult(pedido, shadowOf(filha).resultCode, shadowOf(filha).resultIntent)
        StartApp.settle()
    }

    /** Answers the barcode scanner that [from] started with [codigo]. */
    fun escaneia(from: Activity, codigo: String) {
        // Checks that the pending request is for CaptureActivity before answering it with
        // RESULT_OK and the code in SCAN_RESULT.
        val pedido = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, pedido.component?.className)
        shadowOf(from).receiveResult(pedido, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", codigo))
        StartApp.settle()
    }

    /**
     * Throws for a position that has no view holder, for example a row that is not laid out.
     */
    fun linha(recycler: RecyclerView, pos: Int): View = recycler.findViewHolderForAdapterPosition(pos)!!.itemView

    /**
     * One string per adapter item, read from view id in each row.
     */
    fun textos(recycler: RecyclerView, id: Int): List<String> = (0 until recycler.adapter!!.itemCount).map {
        linha(recycler, it).findViewById<TextView>(id).text.toString()
    }

    /** Opens row [pos]'s menu button [botao] and picks [item] in the popup. */
    fun popup(recycler: RecyclerView, pos: Int, botao: Int, item: Int) {
        linha(recycler, pos).findViewById<View>(botao).performClick()
        // Takes the most recent popup, so the button click above must be what opened it; the item
        // listener is then called directly.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        StartApp.settle()
    }

    /**
     * Rebuilds ConfiguracoesHook.configuracoes from storage so settings written by the seed
     * helpers take effect.
     */
    fun recarrega() { ConfiguracoesHook.configuracoes = Configuracoes.carregaConfiguracoes(app) }

    /**
     * The password is stored with use = true, then the settings are reloaded.
     */
    fun senha(s: String) { PassDAO(app).grava(Pass().apply { pass = s; use = true }); recarrega() }

    /**
     * Sets the flag named by the string resource tag to true.
     */
    fun liga(tag: Int) { Shareds(app).putBoolean(app.getString(tag), true); recarrega() }

    /**
     * The id comes from grava; !! fails the test if grava returns null.
     */
    fun categoria(emoji: String, descricao: String): Categoria = Categoria().apply {
        this.emoji = emoji; this.descricao = descricao; id = CategoriaDAO(app).grava(this)!!
    }

    /**
     * Defaults: category 0, no barcode, stock 0.
     */
    fun produto(descricao: String, valor: Double, categoria: Int = 0, barras: String? = null,
                estoque: Int = 0): Produto = Produto().apply {
        this.descricao = descricao; this.valor = valor; categoriaId = categoria
        codigoBarras = barras; this.estoque = estoque; id = ProdutoDAO(app).grava(this)!!
    }
}
