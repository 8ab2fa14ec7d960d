/*
 * Captures the bytes a bonded Bluetooth printer receives for each way of printing a comanda and
 * checks the printed text lines. The cases are the whole comanda at 80 mm with a Pix QR code, the
 * checked rows at 58 mm with the address, a single item and per-unit tickets, and the route to the
 * settings when no printer is saved. Each capture is read back as text lines plus the raw bytes.
 */
package ricci.android.comandasocket.comanda

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.configuracoes.ActivityConfiguracoes
import ricci.android.comandasocket.comanda.ComandaTestSupport.abreComanda
import ricci.android.comandasocket.comanda.ComandaTestSupport.ajusta
import ricci.android.comandasocket.comanda.ComandaTestSupport.dialogo
import ricci.android.comandasocket.comanda.ComandaTestSupport.impresso
import ricci.android.comandasocket.comanda.ComandaTestSupport.linha
import ricci.android.comandasocket.comanda.ComandaTestSupport.menu
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.utils.Uteis

/** What the Bluetooth printer receives. */
@RunWith(RobolectricTestRunner::class)
class ComandaImpressaoTest {
    /**
     * This is a getter, so every read picks up the current test's application.
     */
    private val app get() = TestSupport.app

    /** A delivery comanda with an address and a fee, on top of the sample comanda. */
    private fun comandaEntrega(): Int {
        val id = ComandaTestSupport.montaComanda()
        val dao = ComandaDAO(app)
        // The delivery type, address and 7.0 fee are saved through the DAO before the screen
        // opens, so the comanda screen loads them.
        dao.grava(dao.buscaComanda(id)!!.apply { tipoEntrega = "DELIVERY"; enderecoEntrega = "Rua A, 1"; frete = 7.0 })
        ajusta(R.string.TAG_TIPO_ENTREGA, true)
        return id
    }

    @Test
    fun comandaInteira80mmComPixSemEndereco() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        val recebido = TestSupport.impressora()
        ajusta(R.string.TAG_LAYOUT_IMPRESSAO, "2131362087")
        ajusta(R.string.TAG_IMPRIME_QR_PIX, true)
        ajusta(R.string.TAG_CODIGO_PIX, "00020126580014br.gov.bcb.pix")
        val id = comandaEntrega()
        val comanda = abreComanda(id)
        menu(comanda, R.id.action_imprime)
        assertEquals("Imprimir a comanda Mesa 7 na impressora Impressora?", ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_positivo)
        val (linhas, bytes) = impresso(recebido)

        assertTrue(linhas.contains("COMANDA: MESA 7"))
        val cerveja = linhas.first { it.startsWith("CERVEJA") }
        // The 80 mm layout gives 49 characters a line, and this row ends with the quantity 2X and
        // the value padded with dots to 13 characters.
        assertEquals(49, cerveja.length)
        assertTrue(cerveja.endsWith("...2X" + Uteis.formataValor(10.0).padStart(13, '.')))
        assertTrue(linhas.any { it.contains("QUEIJO") })
        assertTrue(linhas.any { it.startsWith("VAL. FRETE") })
        assertTrue(linhas.first { it.startsWith("DESCONTO") }.endsWith(Uteis.formataValor(5.0)))
        // TAG_IMPRIME_ENDERECO is left off here, so the delivery address stays off the ticket.
        assertFalse(linhas.any { it.contains("ENDERECO") })
        val total = ComandaDAO(app).buscaComanda(id)!!.calculaTotal(ConfiguracoesHook.configuracoes)
        // The expected total comes from the model's own calculation under the current settings, so
        // the fee and discount rules are not restated here. The remaining value is that total
        // minus the 20 already paid.
        assertTrue(linhas.first { it.startsWith("TOTAL") }.endsWith(Uteis.formataValor(total)))
        assertTrue(linhas.first { it.startsWith("VAL. RESTANTE") }.endsWith(Uteis.formataValor(total - 20.0)))
        assertTrue(linhas.any { it.contains("PAGUE COM PIX") })
        // Searches for the ESC/POS GS v 0 raster header that PrintImage writes. indexOf gives -1
        // when the header is absent, and a positive index means the image follows the text.
        val raster = bytes.toList().windowed(3).indexOf(listOf<Byte>(0x1D, 0x76, 0x30))
        assertTrue(raster > 0)
    }

    /** Check mode (long press), then "selecionados" prints only the checked rows, 58 mm wide, address on. */
    @Test
    fun selecionados58mmComEndereco() {
        TestSupport.novoProcesso()
        val recebido = TestSupport.impressora()
        ajusta(R.string.TAG_IMPRIME_ENDERECO, true)
        val comanda = abreComanda(comandaEntrega())
        menu(comanda, R.id.action_imprime)
        // With nothing checked yet, the negative button, which prints the selected rows, only
        // shows the "none selected" toast.
        dialogo(R.id.bt_negativo)
        assertEquals(app.getString(R.string.nenhumRegistroSelecionado), ShadowToast.getTextOfLatestToast())

        val lista = comanda.findViewById<RecyclerView>(R.id.comanda_recycler)
        // The long press on the card turns on check mode, and settling lets the list rebind so the
        // row's checkbox can be tapped.
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_item_comanda).performLongClick()
        StartApp.settle()
        linha(lista, 0, R.id.checkBox)
        assertTrue(comanda.findViewById<RecyclerView>(R.id.comanda_recycler).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<CheckBox>(R.id.checkBox).isChecked)
        menu(comanda, R.id.action_imprime)
        dialogo(R.id.bt_negativo)
        val (linhas, _) = impresso(recebido)
        val cerveja = linhas.first { it.startsWith("CERVEJA") }
        // The 58 mm layout holds 32 characters a line.
        assertEquals(32, cerveja.length)
        assertFalse(linhas.any { it.startsWith("REFRI") || it.startsWith("PORCAO") })
        assertTrue(linhas.contains("ENDERECO: RUA A, 1"))
    }

    /** One item: a single ticket; with "fichas", one ticket per unit, each of quantity 1. */
    @Test
    fun itemEFichas() {
        TestSupport.novoProcesso()
        val recebido = TestSupport.impressora()
        ajusta(R.string.TAG_IMPRIME_ITEM_ESPECIFICO, true)
        val comanda = abreComanda()
        val lista = comanda.findViewById<RecyclerView>(R.id.comanda_recycler)
        linha(lista, 2, R.id.card_item_comanda_bt_imprimir)
        assertEquals("Deseja imprimir o item Refri?", ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_positivo)
        // Without fichas, the Refri row prints once with its quantity of 3.
        assertEquals(listOf("3"), impresso(recebido).first.filter { it.startsWith("REFRI") }.map(::quantidade))

        ShadowToast.reset()
        ajusta(R.string.TAG_IMPRIME_ITEM_ESPECIFICO_FICHA, true)
        linha(lista, 2, R.id.card_item_comanda_bt_imprimir)
        dialogo(R.id.bt_positivo)
        val linhas = impresso(recebido).first
        // The capture still holds the first ticket, so its Refri line with 3 is dropped. The three
        // fichas follow, one per unit, each with quantity 1, which gives 1 + 3 = 4 headers in all.
        assertEquals(listOf("1", "1", "1"), linhas.filter { it.startsWith("REFRI") }.drop(1).map(::quantidade))
        assertEquals(4, linhas.count { it == "COMANDA: MESA 7" })
        // Printing fichas leaves the item's quantity in the cart at 3.
        assertEquals(3.0, CarrinhoHook.comanda!!.itens!![2]!!.quantidade, 0.0)
    }

    /**
     * Reads the digits just before the first X. For example, "REFRI....3X...." gives "3", and an X
     * inside the product name would cut the text early.
     */
    private fun quantidade(linha: String) = linha.substringBefore('X').takeLastWhile { it.isDigit() }

    /** With no printer saved, the dialog leads to the settings. */
    @Test
    fun semImpressoraLevaAsConfiguracoes() {
        // This test makes no impressora() call, so no printer address is saved.
        TestSupport.novoProcesso()
        val comanda = abreComanda()
        menu(comanda, R.id.action_imprime)
        assertEquals(app.getString(R.string.msgSelecionarImpressora), ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_positivo)
        TestSupport.segue(comanda, ActivityConfiguracoes::class.java)
    }
}
