/*
 * Drives the comanda screen's options menu under Robolectric on the sample comanda that
 * abreComanda saves. Each test checks what the screen shows and also what the DAO reads back. Each
 * test calls TestSupport.novoProcesso, opens the screen, then chains menu clicks with dialog
 * answers through the ComandaTestSupport helpers. Those helpers settle the main looper after each
 * click, so the next step reads updated state. The cases covered are the waiter percentage and
 * discount with the bill split, sharing as text or as an image through a chooser, and marking
 * items delivered.
 */
package ricci.android.comandasocket.comanda

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.bottomSheet.BottomSheetDivideConta
import ricci.android.comandasocket.comanda.ComandaTestSupport.abreComanda
import ricci.android.comandasocket.comanda.ComandaTestSupport.dialogo
import ricci.android.comandasocket.comanda.ComandaTestSupport.itens
import ricci.android.comandasocket.comanda.ComandaTestSupport.linha
import ricci.android.comandasocket.comanda.ComandaTestSupport.menu
import ricci.android.comandasocket.comanda.ComandaTestSupport.texto
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.recycler.RecyclerItensComanda
import ricci.android.comandasocket.utils.Uteis

/** The comanda screen's menu. */
@RunWith(RobolectricTestRunner::class)
class ComandaMenuTest {
    private val app get() = TestSupport.app

    /** Waiter %, discount, then the bill divided by persons on what remains. */
    @Test
    fun garcomDescontoEDivideConta() {
        TestSupport.novoProcesso()
        val comanda = abreComanda()
        // The id comes from CarrinhoHook once the screen is open. The DAO read below uses it to
        // check what was stored, not only what is displayed.
        val id = CarrinhoHook.comanda!!.id
        menu(comanda, R.id.action_pct_garcom)
        dialogo(R.id.bt_positivo, "10")
        menu(comanda, R.id.action_desconto)
        dialogo(R.id.bt_positivo, "7")
        val salva = ComandaDAO(app).buscaComanda(id)!!
        assertEquals(10.0, salva.valPorcentagemGarcom!!, 0.0)
        assertEquals(7.0, salva.desconto!!, 0.0)
        // items 67,00 - 7,00 = 60,00, plus 10 % = 66,00: the waiter's line is 6,00, so items - discount + waiter = total
        assertEquals(listOf(66.0, 7.0, 6.0, 46.0).map { Uteis.formataValor(it) },
            listOf(R.id.comanda_tv_total, R.id.tv_total_desconto, R.id.tv_total_pct_garcom, R.id.tv_total_restante).map { texto(comanda, it) })

        // The remaining 46,00 is the total 66,00 less the sample's 20,00 payment. The split sheet
        // starts from that remaining value, so 4 persons give 46,00 / 4 = 11,50.
        menu(comanda, R.id.action_dividir_conta)
        val sheet = comanda.supportFragmentManager.findFragmentByTag("Controles") as BottomSheetDivideConta
        assertEquals(app.getString(R.string.valor_total) + " " + Uteis.formataValor(46.0), sheet.binding.tvTotal.text.toString())
        // Dividing while the persons field is still empty sets that field's error instead of a
        // result.
        sheet.binding.btnDividir.performClick()
        assertEquals(app.getString(R.string.campoInvalido), sheet.binding.edtPessoas.error.toString())
        sheet.binding.edtPessoas.setText("4")
        sheet.binding.btnDividir.performClick()
        assertEquals(Uteis.formataValor(11.5), sheet.binding.tvTotalDivisao.text.toString())
        // Closing must remove the sheet from the fragment manager, which is checked by its tag
        // once the looper has settled.
        sheet.binding.btnClose.performClick(); StartApp.settle()
        assertNull(comanda.supportFragmentManager.findFragmentByTag("Controles"))
    }

    /** Share as text and as an image, each through a chooser. */
    @Test
    fun compartilhaTextoEImagem() {
        TestSupport.novoProcesso()
        val comanda = abreComanda()
        menu(comanda, R.id.action_compartilhar)
        dialogo(R.id.bt_positivo)
        // The dialog's positive button leads to the text share. The next started activity is a
        // chooser wrapping the send intent, and that intent's text holds the description in
        // capitals.
        val texto = shadowOf(comanda).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, texto.action)
        val envio = texto.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT)!!.contains("COMANDA: MESA 7"))

        menu(comanda, R.id.action_compartilhar_imagem)
        // The image chooser may be started from the activity or from the application context, so
        // both shadows are tried. The wrapped intent must carry a stream Uri for the picture.
        val imagem = shadowOf(comanda).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, imagem.action)
        val png = imagem.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertNotNull(png.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /** Delivered: the checked rows only (a mark made before the boxes hid again is gone), then all. */
    @Test
    fun marcaEntregueSelecionadosETodos() {
        TestSupport.novoProcesso()
        val comanda = abreComanda()
        val id = CarrinhoHook.comanda!!.id
        val lista = comanda.findViewById<RecyclerView>(R.id.comanda_recycler)
        // A long click on the first row's card toggles the checkbox mode. Each toggle is followed
        // by a settle so the rebound rows are read.
        val modoCheck = {
            lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_item_comanda).performLongClick()
            StartApp.settle()
        }
        modoCheck()
        linha(lista, 0, R.id.checkBox)
        // Leaving check mode drops every mark. The check made on row 0 is gone, so all three items
        // report unchecked.
        modoCheck()
        assertEquals(listOf(false, false, false), (lista.adapter as RecyclerItensComanda).itens!!.map { it.checked })
        modoCheck()
        linha(lista, 1, R.id.checkBox)
        // With only row 1 checked, the positive answer gives a delivery date to the second item
        // alone.
        menu(comanda, R.id.action_entregue)
        dialogo(R.id.bt_positivo)
        assertEquals(listOf(false, true, false), itens(id).map { it.dataEntrega != null })
        // Asking again and answering negative marks every item, including the one already
        // delivered.
        menu(comanda, R.id.action_entregue)
        dialogo(R.id.bt_negativo)
        assertEquals(listOf(true, true, true), itens(id).map { it.dataEntrega != null })
        // measure(0, 0) passes unspecified specs, and the explicit layout rebinds the rows so the
        // first row's holder shows its new delivered state.
        lista.measure(0, 0); lista.layout(0, 0, 480, 4000)
        assertEquals(View.VISIBLE, lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_entregue).visibility)
    }
}
