/*
 * Drives the product list opened from the home menu through a single ordered scenario: the manager
 * password, a drag that reorders rows and is persisted, a price sort saved in Shareds, a search,
 * the info dialog, adding and editing through ActivityCadastraProduto, and a soft delete. The row
 * positions passed to Reg.popup depend on the order the earlier steps left, so the steps cannot be
 * reordered freely. Results from the product form are handed back to the list with Reg.abrePara
 * and Reg.devolve. A second test shows that, without a subscription, ten stored products stop the
 * FAB from opening the form.
 */
package ricci.android.comandasocket.registers

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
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
import ricci.android.comandasocket.activities.produto.ActivityCadastraProduto
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.utils.Shareds

/** The product list from the home menu, behind the manager password. */
@RunWith(RobolectricTestRunner::class)
class ProdutosTest {
    private val app get() = TestSupport.app

    private fun nomes(lista: ActivityListaProdutos) =
        Reg.textos(lista.findViewById(R.id.lista_produto_recycler), R.id.card_lista_produto_tv_descricao)

    @Test
    fun listaOrdenaPesquisaArrastaCadastraEditaExclui() {
        val home = TestSupport.abreInicio()
        Reg.senha("1234")
        // Products are seeded through the DAO before the list opens, so they appear on its first
        // load.
        Reg.produto("Agua", 3.0)
        Reg.produto("Cerveja", 8.0)
        Reg.produto("Suco", 6.0)
        Reg.toca(home, R.id.action_cadastro_produto)
        val lista = TestSupport.segue(home, ActivityListaProdutos::class.java)
        val recycler = lista.findViewById<RecyclerView>(R.id.lista_produto_recycler)

        // the manager password comes first, typed hidden; a wrong one keeps the dialog
        assertEquals(lista.getString(R.string.senha_gerencial), Reg.titulo())
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            Reg.naTela<EditText>(R.id.alert_edt).inputType)
        // The wrong password "0000" keeps the dialog open; "1234" closes it and the rows appear.
        Reg.escreve("0000"); Reg.positivo()
        assertTrue(Reg.aberto())
        Reg.escreve("1234"); Reg.positivo()
        assertFalse(Reg.aberto())
        assertEquals(listOf("Agua", "Cerveja", "Suco"), nomes(lista))

        // drag Agua under Cerveja: the order shown is the order read back (all three start at posicao 0, as the form saves them)
        val helper = recycler.getItemDecorationAt(0) as ItemTouchHelper
        // mCallback is a private field, read by reflection; calling onMove directly stands in for
        // a finished drag without any touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        callback.onMove(recycler, recycler.findViewHolderForAdapterPosition(0)!!, recycler.findViewHolderForAdapterPosition(1)!!)
        assertEquals(listOf("Cerveja", "Agua", "Suco"), nomes(lista))
        // The "SELECAO" order from the DAO matches the new order on screen, so the drag was saved.
        assertEquals(listOf("Cerveja", "Agua", "Suco"), ProdutoDAO(app).buscaTodos(null, null, "SELECAO").map { it.descricao })

        // sort by price, highest first: stored, and the list reloads with one drag helper
        Reg.toca(lista, R.id.action_filtro)
        Reg.naTela<RadioButton>(R.id.alert_rb_valor_desc).performClick()
        Reg.positivo()
        assertEquals("VALOR_DESC", Shareds(app).getString(app.getString(R.string.TAG_ORDEM_PRODUTOS)))
        // By price descending, 8.0, 6.0 and 3.0 give Cerveja, Suco, Agua.
        assertEquals(listOf("Cerveja", "Suco", "Agua"), nomes(lista))
        // The reload must not attach a second drag helper, so the decoration count stays at 1.
        assertEquals(1, recycler.itemDecorationCount)

        // search, then close the search: the whole list comes back
        val busca = Reg.menu(lista).findItem(R.id.item_search)
        busca.expandActionView()
        val searchView = busca.actionView as SearchView
        // The match ignores case: "ce" finds "Cerveja".
        searchView.setQuery("ce", false); StartApp.settle()
        assertEquals(listOf("Cerveja"), nomes(lista))
        searchView.setQuery("", false)
        // The query is cleared first, then the platform's close button, looked up by the framework
        // id search_close_btn, is tapped.
        searchView.findViewById<View>(app.resources.getIdentifier("search_close_btn", "id", "android")).performClick()
        StartApp.settle()
        assertEquals(listOf("Cerveja", "Suco", "Agua"), nomes(lista))

        // info
        Reg.toca(lista, R.id.action_info)
        assertEquals(lista.getString(R.string.informacoes), Reg.titulo())
        Reg.negativo()

        // new product through the FAB (password already given)
        lista.findViewById<View>(R.id.lista_produto_fab).performClick()
        var (form, pedido) = Reg.abrePara(lista, ActivityCadastraProduto::class.java)
        form.findViewById<EditText>(R.id.edt_descricao).setText("Refrigerante")
        // "5,5,0" does not parse as a price, so the form refuses to save and stays open.
        form.findViewById<EditText>(R.id.edt_valor).setText("5,5,0")
        form.findViewById<View>(R.id.btn_salvar).performClick()
        assertFalse(form.isFinishing) // a price that does not parse is refused
        form.findViewById<EditText>(R.id.edt_valor).setText("5.5")
        form.findViewById<View>(R.id.btn_salvar).performClick()
        // The new product is added at the end of the price-sorted list.
        Reg.devolve(lista, pedido, form)
        assertEquals(listOf("Cerveja", "Suco", "Agua", "Refrigerante"), nomes(lista))

        // edit the second row through its menu: it keeps the place it was dragged to
        Reg.popup(recycler, 1, R.id.card_lista_produto_bt_seleciona, R.id.action_edita)
        Reg.abrePara(lista, ActivityCadastraProduto::class.java).let { form = it.first; pedido = it.second }
        assertEquals("Suco", form.findViewById<EditText>(R.id.edt_descricao).text.toString())
        form.findViewById<EditText>(R.id.edt_descricao).setText("Suco lata")
        form.findViewById<View>(R.id.btn_salvar).performClick()
        Reg.devolve(lista, pedido, form)
        assertEquals("Suco lata", nomes(lista)[1])
        // In the "SELECAO" order the edited product still follows Agua, where the drag put it.
        assertEquals(listOf("Agua", "Suco lata"), ProdutoDAO(app).buscaTodos(null, null, "SELECAO").map { it.descricao }.takeLast(2))

        // delete (soft): the row goes, the record stays with its exclusion date
        val id = ProdutoDAO(app).buscaTodos(null, "Suco").single().id
        Reg.popup(recycler, 1, R.id.card_lista_produto_bt_seleciona, R.id.action_excluir)
        Reg.positivo()
        assertEquals(listOf("Cerveja", "Agua", "Refrigerante"), nomes(lista))
        // The product is gone from buscaProduto, while the raw query finds the row with
        // data_exclusao filled in.
        assertNull(ProdutoDAO(app).buscaProduto(id))
        // use closes both the DAO and the cursor, even when an assertion inside fails.
        ProdutoDAO(app).use { dao ->
            dao.readableDatabase.rawQuery("SELECT data_exclusao FROM produto WHERE id = ?", arrayOf("$id")).use {
                assertTrue(it.moveToFirst() && it.getString(0) != null)
            }
        }
    }

    @Test
    fun semAssinaturaOnzeProdutosNao() {
        // No password is stored here, so the list opens with no prompt, and the next dialog is the
        // subscription offer.
        val home = TestSupport.abreInicio()
        // Ten products are stored; adding an eleventh needs the subscription.
        repeat(10) { Reg.produto("P$it", 1.0 + it) }
        Reg.toca(home, R.id.action_cadastro_produto)
        val lista = TestSupport.segue(home, ActivityListaProdutos::class.java)
        lista.findViewById<View>(R.id.lista_produto_fab).performClick()
        assertEquals(lista.getString(R.string.ativar_assinatura), Reg.titulo())
        // No activity was started, so the form did not open.
        assertNull(shadowOf(lista).nextStartedActivity)
    }
}
