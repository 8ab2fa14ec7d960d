/*
 * Robolectric tests drive the product form straight from its activity, with stock control on and a
 * pro subscription: one creates a product, the other edits one passed in as JSON. They check the
 * required category, the category picker, and the barcode that only a scan fills and that must not
 * belong to another product. They also check the stock fields and what ProdutoDAO stores once the
 * form finishes.
 */
package ricci.android.comandasocket.registers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.produto.ActivityCadastraProduto
import ricci.android.comandasocket.dao.ProdutoDAO
import android.content.Intent

/** The product form (opened as the product list opens it; that path is ProdutosTest's). */
@RunWith(RobolectricTestRunner::class)
class CadastraProdutoTest {
    private val app get() = TestSupport.app
    /**
     * Receiver helpers on the form, finding an EditText or clicking a view by id.
     */
    private fun ActivityCadastraProduto.campo(id: Int) = findViewById<EditText>(id)
    private fun ActivityCadastraProduto.toca(id: Int) { findViewById<View>(id).performClick() }

    @Test
    fun categoriaObrigatoriaCodigoDeOutroRecusadoEstoque() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        // Stock and categories are switched on so the stock field and the category rule apply.
        Reg.liga(R.string.TAG_CONTROLA_ESTOQUE)
        Reg.liga(R.string.TAG_UTILIZA_CATEGORIAS)
        val bebidas = Reg.categoria("B", "Bebidas")
        // An existing product holding barcode 789, for the refusal below.
        Reg.produto("Agua", 3.0, barras = "789")
        val form = TestSupport.abre(ActivityCadastraProduto::class.java)
        form.campo(R.id.edt_descricao).setText("Cerveja")
        form.campo(R.id.edt_valor).setText("8")
        form.campo(R.id.edt_custo).setText("4.5")
        form.campo(R.id.edt_estoque).setText("12")

        // categories are on: no category, no save
        form.toca(R.id.btn_salvar)
        assertEquals(form.getString(R.string.selecioneUmaCategoria), ShadowToast.getTextOfLatestToast())
        // A refused save keeps the form open, so it can be saved again once a category is chosen.
        assertFalse(form.isFinishing)

        // the category picker lists the categories without the "all" row
        form.toca(R.id.tv_categoria)
        val (picker, pedido) = Reg.abrePara(form, ActivityCategoria::class.java)
        val recycler = picker.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(listOf("Bebidas"), Reg.textos(recycler, R.id.tvDescricao))
        Reg.linha(recycler, 0).performClick()
        Reg.devolve(form, pedido, picker)
        assertEquals("B - Bebidas", form.findViewById<TextView>(R.id.tv_categoria).text.toString())

        // a barcode of another product is refused; a new one is taken, only from a scan
        assertFalse(form.campo(R.id.edt_codigo_barras).isFocusable)
        form.toca(R.id.btn_codigo_barras)
        Reg.escaneia(form, "789")
        // Scanning 789, Agua's code, raises the already-registered alert; dismissing it leaves the
        // field empty.
        assertEquals(form.getString(R.string.codigoJaCadastrado), Reg.titulo())
        Reg.negativo()
        assertFalse(Reg.aberto())
        assertEquals("", form.campo(R.id.edt_codigo_barras).text.toString())
        form.toca(R.id.btn_codigo_barras)
        Reg.escaneia(form, "123")
        assertEquals("123", form.campo(R.id.edt_codigo_barras).text.toString())

        form.toca(R.id.btn_salvar)
        // A valid save finishes the form; the product is then found by its scanned barcode.
        assertTrue(form.isFinishing)
        val salvo = ProdutoDAO(app).buscaProdutoBarras("123")!!
        assertEquals("Cerveja", salvo.descricao)
        assertEquals(bebidas.id, salvo.categoriaId)
        assertEquals(12, salvo.estoque)
        // Delta 0.0: the cost must come back exactly as 4.5.
        assertEquals(4.5, salvo.custo!!, 0.0)
    }

    @Test
    fun editarReescaneandoOProprioCodigoOMantem() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        Reg.liga(R.string.TAG_CONTROLA_ESTOQUE)
        val agua = Reg.produto("Agua", 3.0, barras = "789", estoque = 2)
        // The form gets the product as JSON with a pos extra, and the save below updates that same
        // id.
        val form = TestSupport.abre(ActivityCadastraProduto::class.java, Intent(app, ActivityCadastraProduto::class.java)
            .putExtra("produto", Gson().toJson(agua)).putExtra("pos", 0))
        assertEquals("789", form.campo(R.id.edt_codigo_barras).text.toString())
        form.toca(R.id.btn_codigo_barras)
        Reg.escaneia(form, "789")
        // Rescanning the product's own 789 raises no alert and keeps the code, as the saved 789
        // shows.
        assertFalse(Reg.aberto())
        // "ignore stock" hides the stock field and keeps the stored stock
        form.toca(R.id.switch_estoque)
        assertEquals(View.GONE, form.findViewById<View>(R.id.tip_esoque).visibility)
        form.campo(R.id.edt_descricao).setText("")
        form.toca(R.id.btn_salvar)
        assertFalse(form.isFinishing) // empty description refused
        form.campo(R.id.edt_descricao).setText("Agua com gas")
        form.toca(R.id.btn_salvar)
        assertTrue(form.isFinishing)
        val salvo = ProdutoDAO(app).buscaProduto(agua.id)!!
        assertEquals("Agua com gas", salvo.descricao)
        assertEquals("789", salvo.codigoBarras)
        assertTrue(salvo.naoConsideraEstoque)
        assertEquals(2, salvo.estoque)
    }
}
