/*
 * Drives one comanda from the home list through its closing screen and back. It then checks the
 * home tab, the saved comanda, its payments and the comanda handed back as the activity result.
 */
package ricci.android.comandasocket.comanda

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.comanda.ActivityFecharComanda
import ricci.android.comandasocket.comanda.ComandaTestSupport.devolve
import ricci.android.comandasocket.comanda.ComandaTestSupport.texto
import com.google.gson.Gson
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.utils.Uteis

@RunWith(RobolectricTestRunner::class)
class ComandaAbreFechaTest {
    /** Tap the card at home; the comanda shows its totals; closing it and leaving takes it off the tab. */
    @Test
    fun abreDaInicioMostraTotaisEFecharTiraDaAba() {
        TestSupport.novoProcesso()
        val id = ComandaTestSupport.montaComanda()
        val home = TestSupport.abreInicio()
        val lista = home.findViewById<RecyclerView>(R.id.fragment_abertas_recycler)
        assertEquals(1, lista.adapter!!.itemCount)
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        lista.measure(0, 0); lista.layout(0, 0, 480, 800)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val comanda = TestSupport.segue(home, ActivityComanda::class.java)
        assertEquals("Mesa 7", comanda.title)
        assertEquals(3, comanda.findViewById<RecyclerView>(R.id.comanda_recycler).adapter!!.itemCount)
        // These are the sample comanda's figures: total 62, discount 5, already paid 20, and
        // remaining 42, which is 62 − 20.
        assertEquals(listOf(62.0, 5.0, 20.0, 42.0).map { Uteis.formataValor(it) },
            listOf(R.id.comanda_tv_total, R.id.tv_total_desconto, R.id.tv_total_ja_pago, R.id.tv_total_restante).map { texto(comanda, it) })

        ComandaTestSupport.menu(comanda, R.id.action_finaliza)
        val fechar = TestSupport.segue(comanda, ActivityFecharComanda::class.java)
        fechar.findViewById<android.widget.EditText>(R.id.edt_troco).setText("50")
        // Change is the cash given minus what remains: 50 − 42 = 8.
        assertEquals(Uteis.formataValor(8.0), texto(fechar, R.id.tv_troco))
        fechar.findViewById<android.view.View>(R.id.btn_fechar).performClick()
        ComandaTestSupport.dialogo(R.id.bt_positivo)
        // Confirming the close finishes the closing screen. Once its result is handed back, the
        // comanda screen finishes too, and the home list drops to no cards.
        assertTrue(fechar.isFinishing)
        devolve(fechar, comanda)
        assertTrue(comanda.isFinishing)
        devolve(comanda, home)
        assertEquals(0, lista.adapter!!.itemCount)
        val salva = ComandaDAO(TestSupport.app).buscaComanda(id)!!
        assertFalse(salva.dataEncerramento.isNullOrEmpty())
        // The payments are the sample's earlier 20 plus a closing payment of the remaining 42,
        // sorted so the saving order does not matter.
        assertEquals(listOf(20.0, 42.0), PagamentosDAO(TestSupport.app).buscaTodos(id).map { it.valor }.sorted())
        // the comanda handed back to the tab carries the closing payment too
        val devolvida = Gson().fromJson(shadowOf(comanda).resultIntent.getStringExtra("comanda"), Comanda::class.java)
        assertEquals(listOf(20.0, 42.0), devolvida.pagamentos!!.map { it.valor }.sorted())
    }
}
