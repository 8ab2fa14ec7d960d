/*
 * Drives the category screen under Robolectric in three ways: from the home menu behind the stored
 * password, opened to add an item under a pro subscription, and in the picker modes chosen by the
 * "tipo" extra. The private helpers and the shared Reg steps act on whichever dialog
 * TestSupport.dialogo() returns, so each dialog step relies on the step before it leaving the
 * right dialog on top. Results are checked on the rows shown and, for the register flow, in
 * CategoriaDAO as well.
 */
package ricci.android.comandasocket.registers

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.dao.CategoriaDAO
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.utils.Constants

/** Categories from the home menu, and the category pickers. */
@RunWith(RobolectricTestRunner::class)
class CategoriasTest {
    /**
     * A getter, so each use reads TestSupport.app at that moment rather than a value captured when
     * the test instance was built.
     */
    private val app get() = TestSupport.app
    private fun recycler(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler)
    /**
     * One description per adapter item, in adapter order; Reg.textos throws for any row without a
     * bound view holder.
     */
    private fun nomes(a: Activity) = Reg.textos(recycler(a), R.id.tvDescricao)
    /**
     * Taps the FAB, then fills the add dialog: the emoji goes into its own field and the name into
     * the default alert_edt, and the dialog is confirmed.
     */
    private fun novaCategoria(a: Activity, emoji: String, nome: String) {
        a.findViewById<android.view.View>(R.id.fab).performClick()
        Reg.escreve(emoji, R.id.alert_edt_emoji); Reg.escreve(nome); Reg.positivo()
    }

    @Test
    fun cadastraEditaExcluiComLimiteGratuito() {
        val home = TestSupport.abreInicio()
        // The password is stored before the menu tap, so the category screen opens with the
        // password prompt on top.
        Reg.senha("1234")
        Reg.toca(home, R.id.action_cadastro_categoria)
        val cats = TestSupport.segue(home, ActivityCategoria::class.java)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            Reg.naTela<EditText>(R.id.alert_edt).inputType)
        // A wrong password leaves the prompt showing; only "1234" closes it.
        Reg.escreve("9"); Reg.positivo()
        assertTrue(Reg.aberto())
        Reg.escreve("1234"); Reg.positivo()

        // emoji and description are both required
        cats.findViewById<android.view.View>(R.id.fab).performClick()
        // Only the emoji is filled, so confirming marks the description field with campoInvalido
        // and keeps the dialog open for the name typed next.
        Reg.escreve("B", R.id.alert_edt_emoji); Reg.positivo()
        assertEquals(app.getString(R.string.campoInvalido), Reg.naTela<EditText>(R.id.alert_edt).error)
        Reg.escreve("Bebidas"); Reg.positivo()
        // Three categories in all, and the list reads them back in the order they were added.
        novaCategoria(cats, "L", "Lanches")
        novaCategoria(cats, "S", "Sobremesas")
        assertEquals(listOf("Bebidas", "Lanches", "Sobremesas"), nomes(cats))

        // a fourth needs the subscription
        cats.findViewById<android.view.View>(R.id.fab).performClick()
        // With three categories and no subscription, the FAB offers the subscription instead of
        // the add dialog; negativo closes that offer without adding anything.
        assertEquals(app.getString(R.string.ativar_assinatura), Reg.titulo())
        Reg.negativo()

        // Row 1 is Lanches; the edit dialog opens prefilled with it, and the rename keeps the row
        // in place.
        Reg.popup(recycler(cats), 1, R.id.bt_menu, R.id.action_edita)
        assertEquals("Lanches", Reg.naTela<EditText>(R.id.alert_edt).text.toString())
        Reg.escreve("Porções"); Reg.positivo()
        assertEquals(listOf("Bebidas", "Porções", "Sobremesas"), nomes(cats))

        Reg.popup(recycler(cats), 0, R.id.bt_menu, R.id.action_excluir)
        Reg.positivo()
        assertEquals(listOf("Porções", "Sobremesas"), nomes(cats))
        // The DAO read shows the deletion reached storage, not only the adapter.
        assertEquals(listOf("Porções", "Sobremesas"), CategoriaDAO(app).buscaTodos()!!.map { it.descricao })
    }

    @Test
    fun novaCategoriaRolaAteElaMesma() {
        TestSupport.novoProcesso()
        // The pro subscription lets the FAB open the add dialog even with twenty categories
        // already stored.
        TestSupport.assinaturaPro()
        repeat(20) { Reg.categoria("C", "Categoria $it") }
        val cats = TestSupport.abre(ActivityCategoria::class.java, Intent(app, ActivityCategoria::class.java)
            .putExtra("tipo", Constants.REQUEST_ADD_ITEM))
        cats.findViewById<android.view.View>(R.id.fab).performClick()
        Reg.escreve("N", R.id.alert_edt_emoji); Reg.escreve("Nova")
        Reg.naTela<android.view.View>(R.id.bt_positivo).performClick()
        // the scroll asked for, read before the next layout takes it (an index past the end is dropped there)
        val pendente = LinearLayoutManager::class.java.getDeclaredField("mPendingScrollPosition")
            .apply { isAccessible = true }.get(recycler(cats).layoutManager)
        // The twenty seeded rows take positions 0 to 19, so the new category at the end is
        // position 20 and the count rises to 21.
        assertEquals(20, pendente)
        assertEquals(21, recycler(cats).adapter!!.itemCount)
    }

    /** The pickers: for the add-on form and the reports a tap returns the category; the "all" row where the code adds it. */
    @Test
    fun seletores() {
        TestSupport.novoProcesso()
        val bebidas = Reg.categoria("B", "Bebidas")
        for ((tipo, comTodos) in listOf(Constants.ABRE_TELA_CADASTRA_ADICIONAL to false,
                Constants.REQUEST_SELECIONA_ITEM_REAL to false, Constants.REQUEST_SELECIONA_ITEM to true)) {
            val cats = TestSupport.abre(ActivityCategoria::class.java, Intent(app, ActivityCategoria::class.java).putExtra("tipo", tipo))
            assertEquals(if (comTodos) listOf(app.getString(R.string.todosItens), "Bebidas") else listOf("Bebidas"), nomes(cats))
            assertNull(TestSupport.dialogo()?.takeIf { it.isShowing }) // no password in picker modes
            // The last row is Bebidas whether or not the "all" row comes before it, so the same
            // tap works for every mode.
            Reg.linha(recycler(cats), nomes(cats).size - 1).performClick()
            assertTrue(cats.isFinishing)
            val volta = shadowOf(cats).resultIntent
            assertEquals(Constants.ABRE_TELA_CATEGORIA, volta.getIntExtra("tela", -1))
            // Only the id of the category decoded from the "categoria" JSON extra is compared.
            assertEquals(bebidas.id, Gson().fromJson(volta.getStringExtra("categoria"), Categoria::class.java).id)
        }
    }
}
