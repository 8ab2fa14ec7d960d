/*
 * Tests the payment-method screen in two modes. The register mode is reached from the home menu
 * behind the stored password; there the test adds methods with a fee, edits one, deletes one
 * (first cancelling, then confirming) and types a fee with a decimal comma, checking each change
 * both in the list and in FormaPagamentoDAO. The picker mode, chosen by the "tipo" extra, shows no
 * password prompt and returns the tapped method as JSON in its result intent.
 */
package ricci.android.comandasocket.registers

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.dao.FormaPagamentoDAO
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.utils.Constants

/** Payment methods from the home menu, and the picker the payment, closing and filter screens open. */
@RunWith(RobolectricTestRunner::class)
class FormasPagamentoTest {
    private val app get() = TestSupport.app
    private fun recycler(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler)
    private fun nomes(a: Activity) = Reg.textos(recycler(a), R.id.card_descricao)
    /**
     * Taps the FAB, puts the name in alert_edt and the fee in alert_edt_taxa, then confirms.
     */
    private fun nova(a: Activity, nome: String, taxa: String) {
        a.findViewById<View>(R.id.floatingActionButton).performClick()
        Reg.escreve(nome); Reg.escreve(taxa, R.id.alert_edt_taxa); Reg.positivo()
    }

    @Test
    fun cadastraComTaxaEditaExclui() {
        val home = TestSupport.abreInicio()
        Reg.senha("1234")
        Reg.toca(home, R.id.action_cadastro_forma_pgto)
        val tela = TestSupport.segue(home, ActivityFormaPagamento::class.java)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            Reg.naTela<EditText>(R.id.alert_edt).inputType)
        // The wrong password "0" keeps the prompt open; "1234" closes it.
        Reg.escreve("0"); Reg.positivo()
        assertTrue(Reg.aberto())
        Reg.escreve("1234"); Reg.positivo()
        assertFalse(Reg.aberto())

        // A blank description is refused even with a fee filled in, so the dialog stays and
        // negativo has to close it before the next add.
        nova(tela, " ", "1")
        assertTrue(Reg.aberto()) // no description, no save
        Reg.negativo()
        nova(tela, "Pix", "0")
        nova(tela, "Credito", "3.5")
        assertEquals(listOf("Pix", "Credito"), nomes(tela))
        // The fee typed as "3.5" is stored as exactly 3.5 (delta 0.0).
        assertEquals(3.5, FormaPagamentoDAO(app).buscaTodos().single { it.descricao == "Credito" }.taxa, 0.0)

        Reg.popup(recycler(tela), 1, R.id.bt_menu, R.id.action_edita)
        // The edit dialog shows the stored fee back as the text "3.5".
        assertEquals("3.5", Reg.naTela<EditText>(R.id.alert_edt_taxa).text.toString())
        Reg.escreve("Cartao de credito"); Reg.escreve("4", R.id.alert_edt_taxa); Reg.positivo()
        assertEquals(listOf("Pix", "Cartao de credito"), nomes(tela))

        Reg.popup(recycler(tela), 0, R.id.bt_menu, R.id.action_excluir)
        // The first delete is cancelled, so Pix is still there for the second one, which is
        // confirmed.
        Reg.negativo()
        Reg.popup(recycler(tela), 0, R.id.bt_menu, R.id.action_excluir)
        Reg.positivo()
        assertEquals(listOf("Cartao de credito"), nomes(tela))
        val guardadas = FormaPagamentoDAO(app).buscaTodos()
        assertEquals(listOf("Cartao de credito"), guardadas.map { it.descricao })
        // The renamed method keeps the fee of 4 typed during the edit.
        assertEquals(4.0, guardadas.single().taxa, 0.0)
        // a fee typed with a decimal comma
        Reg.popup(recycler(tela), 0, R.id.bt_menu, R.id.action_edita)
        Reg.escreve("2,5", R.id.alert_edt_taxa); Reg.positivo()
        // "2,5" typed with a comma is stored as 2.5.
        assertEquals(2.5, FormaPagamentoDAO(app).buscaTodos().single().taxa, 0.0)
    }

    @Test
    fun seletorSemSenhaDevolveAForma() {
        TestSupport.novoProcesso()
        // A password is stored, yet the picker opens without asking for it (checked at the next
        // assertion).
        Reg.senha("1234")
        // The method is written straight through the DAO, and its id comes from grava.
        val pix = FormaPagamento().apply { descricao = "Pix"; id = FormaPagamentoDAO(app).grava(this)!! }
        val tela = TestSupport.abre(ActivityFormaPagamento::class.java, Intent(app, ActivityFormaPagamento::class.java)
            .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
        assertFalse(Reg.aberto())
        Reg.linha(recycler(tela), 0).performClick()
        assertTrue(tela.isFinishing)
        val volta = shadowOf(tela).resultIntent
        // This screen answers under the "acao" key, where the category picker uses "tela".
        assertEquals(Constants.ABRE_TELA_FORMA_PAGTO, volta.getIntExtra("acao", -1))
        assertEquals(pix.id, Gson().fromJson(volta.getStringExtra("forma"), FormaPagamento::class.java).id)
    }
}
