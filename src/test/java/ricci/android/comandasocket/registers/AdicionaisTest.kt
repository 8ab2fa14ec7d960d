/*
 * Robolectric tests cover add-ons in two places: the add-on register opened from the home menu,
 * where listing, creating, editing, category filtering and deleting sit behind the manager
 * password, and the add-on picker reached from an item of a comanda, where picks change the item's
 * total. Screens a click starts are taken up with Reg.abrePara and closed back into their caller
 * with Reg.devolve. Each step then checks the caller's list or total and what the DAOs stored.
 */
package ricci.android.comandasocket.registers

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.adicionais.ActivityAdicionaAdicionais
import ricci.android.comandasocket.activities.adicionais.ActivityCadastroAdicional
import ricci.android.comandasocket.activities.adicionais.ActivityListaAdicionais
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.dao.AdicionaisDAO
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.models.Adicionais
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.utils.Uteis

/** Add-ons from the home menu, and the add-ons of a comanda item. */
@RunWith(RobolectricTestRunner::class)
class AdicionaisTest {
    private val app get() = TestSupport.app
    /**
     * Default id R.id.recycler fits the lists; the comanda and product screens pass their own
     * recycler ids.
     */
    private fun recycler(a: Activity, id: Int = R.id.recycler) = a.findViewById<RecyclerView>(id)
    /**
     * The card descriptions of a list, in screen order.
     */
    private fun nomes(a: Activity) = Reg.textos(recycler(a), R.id.card_lista_produto_tv_descricao)

    /**
     * Stores an add-on and keeps the id grava returns on the object; a null id fails the test at
     * the !!.
     */
    private fun adicional(descricao: String, valor: Double, categoria: Int) = Adicionais().apply {
        this.descricao = descricao; this.valor = valor; categoriaId = categoria; id = AdicionaisDAO(app).grava(this)!!
    }


    @Test
    fun cadastraEditaExcluiEFiltraPorCategoria() {
        val home = TestSupport.abreInicio()
        // The password is set before the register opens, so the list asks for it first.
        Reg.senha("1234")
        val lanches = Reg.categoria("L", "Lanches")
        val pizzas = Reg.categoria("P", "Pizzas")
        adicional("Borda", 6.0, pizzas.id)
        Reg.toca(home, R.id.action_cadastro_adicionais)
        val lista = TestSupport.segue(home, ActivityListaAdicionais::class.java)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            Reg.naTela<EditText>(R.id.alert_edt).inputType)
        Reg.escreve("1234"); Reg.positivo()
        // The right password closes the prompt and leaves the list open.
        assertFalse(Reg.aberto())

        // the FAB asks again (the opening password grants no register), then opens the form
        lista.findViewById<View>(R.id.floatingActionButton).performClick()
        // A wrong password keeps the prompt open for another try.
        Reg.escreve("1"); Reg.positivo()
        assertTrue(Reg.aberto())
        Reg.escreve("1234"); Reg.positivo()
        val (form, pedido) = Reg.abrePara(lista, ActivityCadastroAdicional::class.java)
        form.findViewById<EditText>(R.id.edt_descricao).setText("Bacon")
        form.findViewById<EditText>(R.id.edt_valor).setText("3")
        form.findViewById<View>(R.id.btn_salvar).performClick()
        // Saving without a category is refused with a toast; once a category is picked below, the
        // same form saves.
        assertEquals(app.getString(R.string.selecioneUmaCategoria), ShadowToast.getTextOfLatestToast())
        form.findViewById<View>(R.id.tv_categoria).performClick()
        val (cats, pc) = Reg.abrePara(form, ActivityCategoria::class.java)
        // Picked from the form there is no "all" row, so row 0 is Lanches; the filter picker below
        // has one.
        Reg.linha(recycler(cats), 0).performClick()
        Reg.devolve(form, pc, cats)
        assertEquals("L - Lanches", form.findViewById<TextView>(R.id.tv_categoria).text.toString())
        form.findViewById<View>(R.id.btn_salvar).performClick()
        Reg.devolve(lista, pedido, form)
        // The new add-on follows the one stored before, Borda then Bacon.
        assertEquals(listOf("Borda", "Bacon"), nomes(lista))

        // Edit is reached through the card's menu button on row 1, Bacon.
        Reg.popup(recycler(lista), 1, R.id.card_lista_produto_bt_seleciona, R.id.action_edita)
        val (edita, pe) = Reg.abrePara(lista, ActivityCadastroAdicional::class.java)
        edita.findViewById<EditText>(R.id.edt_descricao).setText("Bacon extra")
        edita.findViewById<View>(R.id.btn_salvar).performClick()
        Reg.devolve(lista, pe, edita)
        assertEquals(listOf("Borda", "Bacon extra"), nomes(lista))

        // filter by category
        Reg.toca(lista, R.id.action_filtro)
        val (filtro, pf) = Reg.abrePara(lista, ActivityCategoria::class.java)
        Reg.linha(recycler(filtro), 2).performClick() // after the "all" row: Lanches, Pizzas
        Reg.devolve(lista, pf, filtro)
        // Only the Pizzas add-on is left in the list after filtering.
        assertEquals(listOf("Borda"), nomes(lista))

        Reg.popup(recycler(lista), 0, R.id.card_lista_produto_bt_seleciona, R.id.action_excluir)
        // Deleting row 0 of the filtered list removes Borda from Pizzas and leaves the Lanches
        // add-on untouched.
        Reg.positivo()
        assertEquals(listOf<String>(), AdicionaisDAO(app).buscaTodos(pizzas.id).map { it.descricao })
        assertEquals(listOf("Bacon extra"), AdicionaisDAO(app).buscaTodos(lanches.id).map { it.descricao })
    }

    @Test
    fun adicionaisDoItemDaComandaVoltamComOTotal() {
        TestSupport.novoProcesso()
        val lanches = Reg.categoria("L", "Lanches")
        adicional("Bacon", 3.0, lanches.id)
        adicional("Ovo", 2.0, lanches.id)
        Reg.produto("Xis", 20.0, categoria = lanches.id)
        val dao = ComandaDAO(app)
        val id = dao.grava(Comanda().apply { descricao = "Mesa 1"; dataAbertura = Uteis.dataAtual()!! })!!
        // the comanda as its tab opens it, with one Xis picked through its FAB
        val comanda = TestSupport.abre(ActivityComanda::class.java, Intent(app, ActivityComanda::class.java).putExtra("comanda", id))
        comanda.findViewById<View>(R.id.activity_comanda_fab).performClick()
        val (produtos, pp) = Reg.abrePara(comanda, ActivityListaProdutos::class.java)
        // Picking row 0, the only product Xis, adds one item to the comanda.
        Reg.linha(recycler(produtos, R.id.lista_produto_recycler), 0).performClick()
        Reg.devolve(comanda, pp, produtos)

        Reg.linha(recycler(comanda, R.id.comanda_recycler), 0).findViewById<View>(R.id.btAdicionais).performClick()
        val (tela, pedido) = Reg.abrePara(comanda, ActivityAdicionaAdicionais::class.java)
        val total = tela.findViewById<TextView>(R.id.tv_valor)
        // Before any add-on the total is the item's 20.0.
        assertEquals(Uteis.formataValor(20.0), total.text.toString())
        // Rows 0 and 1 of the picker are picked in turn, each through a new picker from the FAB.
        for (linha in 0..1) {
            tela.findViewById<View>(R.id.floatingActionButton2).performClick()
            val (lista, pl) = Reg.abrePara(tela, ActivityListaAdicionais::class.java)
            assertFalse(Reg.aberto()) // no password in picker mode
            Reg.linha(recycler(lista), linha).performClick()
            Reg.devolve(tela, pl, lista)
        }
        val rv = recycler(tela)
        assertEquals(listOf("Ovo", "Bacon"), Reg.textos(rv, R.id.tv_descricao))
        // 20.0 for Xis plus 3.0 and 2.0 gives 25.0.
        assertEquals(Uteis.formataValor(25.0), total.text.toString())

        // remove one: the other stays, on screen, stored, and in the comanda's total
        Reg.linha(rv, 1).findViewById<View>(R.id.bt_apagar).performClick()
        // Row 1 is Bacon at 3.0, so after confirming the total drops to 25.0 − 3.0 = 22.0.
        Reg.positivo()
        assertEquals(listOf("Ovo"), Reg.textos(rv, R.id.tv_descricao))
        // childCount shows one card laid out, not just one adapter row.
        assertEquals(1, rv.childCount)
        assertEquals(Uteis.formataValor(22.0), total.text.toString())
        shadowOf(tela).clickMenuItem(android.R.id.home)
        Reg.devolve(comanda, pedido, tela)
        assertEquals(Uteis.formataValor(22.0), comanda.findViewById<TextView>(R.id.comanda_tv_total).text.toString())
        val item = dao.buscaComanda(id)!!.itens!!.single()
        // Stored add-ons are read back through the item id from the reloaded comanda.
        assertEquals(listOf("Ovo"), dao.buscaItemComandaId(item.id)!!.adicionais!!.map { it.descricao })
    }
}
