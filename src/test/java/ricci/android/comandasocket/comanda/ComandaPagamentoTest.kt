/*
 * Exercises the payment screen and the closing screen reached from the sample comanda's menu. A
 * card method with a 2 % fee is saved through FormaPagamentoDAO for both tests. Each screen is
 * entered with TestSupport.segue. Choosing a method goes through the method-list screen, and
 * devolve passes its result back, the same way the payment or closing screen's own result returns
 * to the comanda. Amounts are checked both on screen and in PagamentosDAO, starting from the
 * sample's 20,00 payment and 42,00 remaining.
 */
package ricci.android.comandasocket.comanda

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.comanda.ActivityFecharComanda
import ricci.android.comandasocket.activities.comanda.ActivityPagamento
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.bottomSheet.BottomSheetQrCode
import ricci.android.comandasocket.comanda.ComandaTestSupport.abreComanda
import ricci.android.comandasocket.comanda.ComandaTestSupport.ajusta
import ricci.android.comandasocket.comanda.ComandaTestSupport.devolve
import ricci.android.comandasocket.comanda.ComandaTestSupport.dialogo
import ricci.android.comandasocket.comanda.ComandaTestSupport.menu
import ricci.android.comandasocket.comanda.ComandaTestSupport.texto
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.FormaPagamentoDAO
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.utils.Uteis

/** Partial payments, the payment-method picker, the Pix sheet, and closing. */
@RunWith(RobolectricTestRunner::class)
class ComandaPagamentoTest {
    private val app get() = TestSupport.app

    /**
     * Saves a method named Cartao with fee 2.0 and returns its new id. The non-null assertion
     * fails the test if the save yields no id.
     */
    private fun cartao() = FormaPagamentoDAO(app).grava(FormaPagamento().apply { descricao = "Cartao"; taxa = 2.0 })!!

    /**
     * Depth-first search for the first RecyclerView in a view tree, visiting children in index
     * order. It returns null when the tree has none, which lets the method screen's list be found
     * without its id.
     */
    private fun lista(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { lista(v.getChildAt(it)) }
        else -> null
    }

    /** Picks the first payment method on the method screen that [de] opened and hands it back. */
    private fun escolheForma(de: Activity) {
        val formas = TestSupport.segue(de, ActivityFormaPagamento::class.java)
        val l = lista(formas.window.decorView)!!
        // The list creates view holders only after measure and layout, so row 0 is laid out before
        // it is clicked.
        l.measure(0, 0); l.layout(0, 0, 480, 800)
        l.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        StartApp.settle()
        devolve(formas, de)
    }

    @Test
    fun pagamentoParcialComFormaTaxaExclusaoEPix() {
        TestSupport.novoProcesso()
        // A Pix code is stored in the settings so the QR action later has a code to render.
        ajusta(R.string.TAG_CODIGO_PIX, "00020126580014br.gov.bcb.pix")
        val cartao = cartao()
        val comanda = abreComanda()
        val id = CarrinhoHook.comanda!!.id
        menu(comanda, R.id.action_add_pagamenmto)
        val pagto = TestSupport.segue(comanda, ActivityPagamento::class.java)
        val valor = pagto.findViewById<EditText>(R.id.edt_val_pago)

        // 100 is above the 42,00 still owed, so adding is refused with a dialog. The negative
        // answer dismisses it, and only the sample payment stays stored.
        valor.setText("100")
        pagto.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(app.getString(R.string.msgPagamentoMaiorValorComanda), ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_negativo)
        assertEquals(1, PagamentosDAO(app).buscaTodos(id).size)

        pagto.findViewById<View>(R.id.btn_forma_pag).performClick()
        escolheForma(pagto)
        assertEquals("Cartao", pagto.findViewById<EditText>(R.id.edt_forma_pag).text.toString())
        // With the card's 2 % fee, 10 becomes 10 × 1.02 = 10,20. That value is shown before adding
        // and saved as the payment value, together with the card's id.
        valor.setText("10")
        assertEquals("Valor com a taxa: " + Uteis.formataValor(10.2), texto(pagto, R.id.tv_valor_com_taxa))
        pagto.findViewById<View>(R.id.btn_add).performClick()
        StartApp.settle()
        val pagos = PagamentosDAO(app).buscaTodos(id)
        assertEquals(listOf(10.2, 20.0), pagos.map { it.valor }.sorted())
        assertEquals(cartao, pagos.first { it.valor == 10.2 }.formaPagamentoId)
        // The remaining value on this screen is the total 62,00 less 20,00 and 10,20 paid, which
        // is 31,80.
        assertEquals(Uteis.formataValor(62.0 - 30.2), texto(pagto, R.id.tv_total_restante))

        // delete the 20,00: cancel once, then confirm
        val l = pagto.findViewById<RecyclerView>(R.id.recycler)
        // Finds the row showing 20,00 by comparing displayed text. The list is laid out on each
        // try so the holder exists, and first throws if no row matches, failing the test.
        val linha20 = (0 until l.adapter!!.itemCount).first {
            l.measure(0, 0); l.layout(0, 0, 480, 800)
            l.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.card_tv_valor).text == Uteis.formataValor(20.0)
        }
        // Each delete click opens a confirmation. The negative answer keeps both payments, and the
        // positive one removes only the 20,00.
        val apaga = { l.findViewHolderForAdapterPosition(linha20)!!.itemView.findViewById<View>(R.id.card_bt_deleta).performClick(); StartApp.settle() }
        apaga(); dialogo(R.id.bt_negativo)
        assertEquals(2, PagamentosDAO(app).buscaTodos(id).size)
        apaga(); dialogo(R.id.bt_positivo)
        assertEquals(listOf(10.2), PagamentosDAO(app).buscaTodos(id).map { it.valor })

        // The QR sheet is found by its tag qr_code, and its image must be visible with the stored
        // Pix code.
        shadowOf(pagto).clickMenuItem(R.id.action_qr); StartApp.settle()
        val qr = pagto.supportFragmentManager.findFragmentByTag("qr_code") as BottomSheetQrCode
        assertEquals(View.VISIBLE, qr.binding.imagemQrcode.visibility)
        qr.binding.btnClose.performClick(); StartApp.settle()

        // Back on the comanda only the 10,20 counts as paid, so the remaining value is 62,00 -
        // 10,20 = 51,80.
        devolve(pagto, comanda)
        assertEquals(Uteis.formataValor(10.2), texto(comanda, R.id.tv_total_ja_pago))
        assertEquals(Uteis.formataValor(62.0 - 10.2), texto(comanda, R.id.tv_total_restante))
    }

    /** Closing asks for a method when that is required; with the card's fee, close and stay; then payments and items are locked until undone (pro). */
    @Test
    fun fechaComFormaObrigatoriaFicaEEstorna() {
        TestSupport.novoProcesso()
        // The undo action here comes with both the pro subscription and the undo setting on. The
        // setting that requires a method makes the first close attempt stop with a dialog.
        TestSupport.assinaturaPro()
        ajusta(R.string.TAG_OBRIGA_FP_FECHAR_COMANDA, true)
        ajusta(R.string.TAG_ESTORNA_COMANDA, true)
        cartao()
        val comanda = abreComanda()
        val id = CarrinhoHook.comanda!!.id
        menu(comanda, R.id.action_finaliza)
        val fechar = TestSupport.segue(comanda, ActivityFecharComanda::class.java)
        // Closing without a method shows the texto_informar_fp message. Its positive button only
        // dismisses it, and closing goes on once a method is picked.
        fechar.findViewById<View>(R.id.btn_fechar).performClick()
        assertEquals(app.getString(R.string.texto_informar_fp), ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_positivo)
        fechar.findViewById<View>(R.id.btn_forma_pag).performClick()
        escolheForma(fechar)
        // The total with the card fee is 62,00 × 1.02 = 63,24.
        assertEquals(Uteis.formataValor(62.0 * 1.02), texto(fechar, R.id.tv_total_taxa))
        // change for 50 in cash: the fee counts on the 42 still owed, as the closing payment does
        fechar.findViewById<android.widget.EditText>(R.id.edt_troco).setText("50")
        assertEquals(Uteis.formataValor(50 - 42.84), texto(fechar, R.id.tv_troco))
        // The follow-up dialog is answered negative. The assertions below show the comanda closed
        // while its screen is not finishing.
        fechar.findViewById<View>(R.id.btn_fechar).performClick()
        dialogo(R.id.bt_negativo)
        devolve(fechar, comanda)
        assertFalse(comanda.isFinishing)
        // The closing payment is the 42,00 owed plus 2 %, so 42 × 1.02 = 42,84, stored beside the
        // sample 20,00. The closing date is set on the comanda held by CarrinhoHook.
        assertEquals(listOf(20.0, 42.84), PagamentosDAO(app).buscaTodos(id).map { it.valor }.sorted())
        assertFalse(CarrinhoHook.comanda!!.dataEncerramento.isNullOrEmpty())

        menu(comanda, R.id.action_add_pagamenmto)
        val pagto = TestSupport.segue(comanda, ActivityPagamento::class.java)
        // No value is typed. The closed-comanda message is what appears, and no payment is added.
        pagto.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(app.getString(R.string.msgComandaEncerrada), ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_negativo)
        assertEquals(2, PagamentosDAO(app).buscaTodos(id).size)

        // The comanda screen's floating button is refused with the same message while the comanda
        // is closed.
        comanda.findViewById<View>(R.id.activity_comanda_fab).performClick()
        assertEquals(app.getString(R.string.msgComandaEncerrada), ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_negativo)
        // The undo item is visible for the closed comanda. Confirming it clears the stored closing
        // date and hides the item again.
        assertTrue(shadowOf(comanda).optionsMenu.findItem(R.id.action_estornar).isVisible)
        menu(comanda, R.id.action_estornar)
        dialogo(R.id.bt_positivo)
        assertNull(ComandaDAO(app).buscaComanda(id)!!.dataEncerramento)
        assertFalse(shadowOf(comanda).optionsMenu.findItem(R.id.action_estornar).isVisible)
    }
}
