/*
 * Reaches the reports through the home screen's bottom navigation and opens the first row, the
 * sales report. The first test checks that a search offers the subscription in free mode, then
 * under pro checks the totals, the filter for closed comandas, printing, CSV export and a
 * half-typed date. The second test shows the tab asking for the stored password before it fills
 * the list. The asserted figures come from the rows Rel.dados() seeds.
 */
package ricci.android.comandasocket.reports

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.relatorio.ActivityRelTotalComandas
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.models.Pass
import ricci.android.comandasocket.utils.Uteis

/** Home -> Relatórios tab (password first when set) -> Vendas, the pro sales report. */
@RunWith(RobolectricTestRunner::class)
class RelatorioVendasTest {

    private fun abreAba(): android.app.Activity {
        val home = TestSupport.abreInicio()
        // Selecting the nav item switches tabs; settle lets the tab build before its views are
        // read.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_relatorios
        StartApp.settle()
        return home
    }

    @Test
    fun vendasPorPeriodoSituacaoImpressaoECsv() {
        Rel.dados()
        val home = abreAba()
        val lista = home.findViewById<RecyclerView>(R.id.recycler)
        // Nine report rows once the tab is open without a password.
        assertEquals(9, lista.adapter!!.itemCount)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val a = TestSupport.segue(home, ActivityRelTotalComandas::class.java)

        // free mode: the search offers the subscription instead
        Rel.periodo(a)
        Rel.clica(a, R.id.btn_buscar)
        assertEquals(a.getString(R.string.ativar_assinatura), Rel.titulo())
        // The offer is dismissed directly, since it has no button this test needs.
        TestSupport.dialogo()!!.dismiss()

        TestSupport.assinaturaPro()
        Rel.clica(a, R.id.btn_buscar)
        // The search result is waited for with Rel.espera until the count reads 3.
        assertTrue(Rel.espera { Rel.texto(a, R.id.total_comandas) == "3" })
        val ids = listOf(R.id.valor_total, R.id.valor_pago, R.id.valor_pendente, R.id.valor_local, R.id.valor_delivery,
            R.id.valor_retirada, R.id.valor_retirada_caixa)
        // Values line up with ids in order: total 88 is 68 paid plus 20 pending, and also 43 local
        // plus 15 delivery plus 30 takeaway.
        assertEquals(listOf(88.0, 68.0, 20.0, 43.0, 15.0, 30.0, 50.0).map(Uteis::formataValor), ids.map { Rel.texto(a, it) })

        a.findViewById<RadioButton>(R.id.rb_fechadas).isChecked = true
        Rel.clica(a, R.id.btn_buscar)
        // Only closed comandas: 2 of them, with a total of 58.
        assertTrue(Rel.espera { Rel.texto(a, R.id.total_comandas) == "2" })
        assertEquals(Uteis.formataValor(58.0), Rel.texto(a, R.id.valor_total))

        assertTrue(Rel.imprime(a).contains(Uteis.formataValor(58.0)))
        assertEquals("2;0,0;0,0;58,0;0,0;58,0", Rel.csv(a, "total_vendas")[1])

        // a date typed only in part stops the search at that field
        Rel.periodo(a, de = "12/2")
        Rel.clica(a, R.id.btn_buscar)
        assertEquals(a.getString(R.string.campoInvalido), a.findViewById<EditText>(R.id.edt_data_de).error)
    }

    @Test
    fun senhaGerencialAntesDaLista() {
        // The password is stored with use = true before the tab opens, so the prompt is already on
        // top when the tab is selected.
        PassDAO(TestSupport.app).grava(Pass().apply { pass = "1234"; use = true })
        val home = abreAba()
        val lista = home.findViewById<RecyclerView>(R.id.recycler)
        val edt = TestSupport.dialogo()!!.findViewById<EditText>(R.id.alert_edt)!!
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, edt.inputType)
        edt.setText("4321")
        TestSupport.dialogo()!!.findViewById<View>(R.id.bt_positivo)!!.performClick()
        assertEquals(home.getString(R.string.senhaInvalida), edt.error)
        // After a wrong password the error shows and the list still has no adapter.
        assertNull(lista.adapter)
        edt.setText("1234")
        TestSupport.dialogo()!!.findViewById<View>(R.id.bt_positivo)!!.performClick()
        StartApp.settle()
        // Once "1234" is accepted the nine rows load.
        assertEquals(9, lista.adapter!!.itemCount)
    }
}
