package ricci.android.comandasocket.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.fragments.comandasAbertas.ComandasAbertasFragment
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.Pass

/** Small steps the home-area tests share: menus, the app's alert dialogs, tabs and cards. */
object Home {
    val app get() = TestSupport.app

    fun str(id: Int): String = app.getString(id)

    fun menu(a: Activity, id: Int) {
        shadowOf(a).clickMenuItem(id)
        StartApp.settle()
    }

    /** Title of the app alert on screen, or null when none is showing. */
    fun titulo(): String? = TestSupport.dialogo()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.alert_titulo)?.text?.toString()

    fun digita(texto: String, id: Int = R.id.alert_edt): EditText =
        TestSupport.dialogo()!!.findViewById<EditText>(id)!!.apply { setText(texto) }

    fun positivo() = clica(R.id.bt_positivo)
    fun negativo() = clica(R.id.bt_negativo)
    private fun clica(id: Int) {
        assertShown(TestSupport.dialogo()!!.findViewById<View>(id)!!).performClick()
        StartApp.settle()
    }

    private fun assertShown(v: View): View = v.also { check(it.visibility == View.VISIBLE) { "button hidden" } }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Sets the manager password as the settings screen stores it (row 1 of `pass`). */
    fun senha(s: String) {
        PassDAO(app).grava(Pass().apply { id = 1; pass = s; use = true })
        ConfiguracoesHook.configuracoes = Configuracoes.carregaConfiguracoes(app)
    }

    /** As a new process: the settings singleton not loaded yet. */
    fun semConfiguracoes() {
        ConfiguracoesHook::class.java.getDeclaredField("configuracoes").apply { isAccessible = true }.set(null, null)
    }

    fun aba(home: Activity, item: Int): Fragment {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        StartApp.settle()
        return atual(home)
    }

    fun atual(home: Activity): Fragment =
        ((home as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** A new comanda from the open tab's FAB dialog. */
    fun novaComanda(home: Activity, nome: String) {
        (atual(home) as ComandasAbertasFragment).binding.fragmentAbertasFab.performClick()
        StartApp.settle()
        digita(nome)
        positivo()
    }

    /** The card at [pos], laid out (and its change animations run) so that it answers clicks. */
    fun card(recycler: RecyclerView, pos: Int): View {
        repeat(2) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 480, 4000)
            StartApp.settle()
        }
        return recycler.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun descricoes(recycler: RecyclerView): List<String> = (0 until recycler.adapter!!.itemCount).map {
        card(recycler, it).findViewById<TextView>(R.id.card_comanda_tv_descricao).text.toString()
    }
}
