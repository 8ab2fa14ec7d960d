package ricci.android.comandasocket.registers

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.produto.ActivityLeBarras
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.utils.Constants

/**
 * Job 3: picking a product for a comanda, with the intents the comanda's FAB uses: the list in
 * picker mode, the category route and the barcode route. The comanda reads the pick in CarrinhoHook.
 */
@RunWith(RobolectricTestRunner::class)
class SeletorProdutoTest {
    private val app get() = TestSupport.app
    private fun recycler(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)
    private fun acao(a: Activity) = shadowOf(a).resultIntent.getIntExtra("acao", -1)

    @Test
    fun listaComControleDeEstoque() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        Reg.liga(R.string.TAG_CONTROLA_ESTOQUE)
        Reg.produto("Agua", 3.0, estoque = 0)
        Reg.produto("Cerveja", 8.0, estoque = 5)
        val lista = TestSupport.abre(ActivityListaProdutos::class.java, Intent(app, ActivityListaProdutos::class.java)
            .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
        val r = recycler(lista, R.id.lista_produto_recycler)
        assertEquals(listOf("Agua (0)", "Cerveja (5)"), Reg.textos(r, R.id.card_lista_produto_tv_descricao))
        Reg.linha(r, 0).performClick()
        assertEquals(lista.getString(R.string.msgEstoque), Reg.naTela<android.widget.TextView>(R.id.alert_texto).text.toString())
        Reg.negativo()
        assertFalse(lista.isFinishing)
        Reg.linha(r, 1).performClick()
        assertTrue(lista.isFinishing)
        assertEquals(Constants.ABRE_TELA_PRODUTO, acao(lista))
        assertEquals("Cerveja", CarrinhoHook.item!!.descricao)
    }

    @Test
    fun rotaCategoriaProduto() {
        TestSupport.novoProcesso()
        Reg.liga(R.string.TAG_UTILIZA_CATEGORIAS)
        val bebidas = Reg.categoria("B", "Bebidas")
        Reg.produto("Agua", 3.0)
        Reg.produto("Cerveja", 8.0, categoria = bebidas.id)
        val cats = TestSupport.abre(ActivityCategoria::class.java, Intent(app, ActivityCategoria::class.java)
            .putExtra("tipo", Constants.ABRE_TELA_PRODUTO))
        val rc = recycler(cats, R.id.recycler)
        assertEquals(listOf(app.getString(R.string.todosItens), "Bebidas"), Reg.textos(rc, R.id.tvDescricao))

        // the "all" row lists every product
        Reg.linha(rc, 0).performClick()
        val (todos, _) = Reg.abrePara(cats, ActivityListaProdutos::class.java)
        assertEquals(listOf("Agua", "Cerveja"), Reg.textos(recycler(todos, R.id.lista_produto_recycler), R.id.card_lista_produto_tv_descricao))

        Reg.linha(rc, 1).performClick()
        val (lista, pedido) = Reg.abrePara(cats, ActivityListaProdutos::class.java)
        val rp = recycler(lista, R.id.lista_produto_recycler)
        assertEquals(listOf("Cerveja"), Reg.textos(rp, R.id.card_lista_produto_tv_descricao))
        Reg.linha(rp, 0).performClick()
        Reg.devolve(cats, pedido, lista)
        assertTrue(cats.isFinishing)
        assertEquals(Constants.ABRE_TELA_PRODUTO, acao(cats))
        assertEquals("Cerveja", CarrinhoHook.item!!.descricao)
    }

    @Test
    fun rotaCodigoDeBarras() {
        TestSupport.novoProcesso()
        CarrinhoHook.reset()
        Reg.produto("Agua", 3.0, barras = "789")
        val leitor = TestSupport.abre(ActivityLeBarras::class.java, Intent(app, ActivityLeBarras::class.java)
            .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
        // the scanner opens at once; an unknown code keeps the screen
        Reg.escaneia(leitor, "000")
        assertEquals(app.getString(R.string.produtoNaoCadastrado), ShadowToast.getTextOfLatestToast())
        assertFalse(leitor.isFinishing)
        assertNull(CarrinhoHook.item)

        // "open products" goes to the list, and a pick there closes this screen too
        leitor.findViewById<View>(R.id.btn_abrir_produtos).performClick()
        val (lista, pedido) = Reg.abrePara(leitor, ActivityListaProdutos::class.java)
        Reg.linha(recycler(lista, R.id.lista_produto_recycler), 0).performClick()
        Reg.devolve(leitor, pedido, lista)
        assertTrue(leitor.isFinishing)
        assertEquals(Constants.ABRE_TELA_LE_BARRAS, acao(leitor))

        // a known code picks its product
        CarrinhoHook.reset()
        val outro = TestSupport.abre(ActivityLeBarras::class.java, Intent(app, ActivityLeBarras::class.java)
            .putExtra("tipo", Constants.REQUEST_SELECIONA_ITEM))
        outro.findViewById<View>(R.id.btn_ler_barras).performClick()
        shadowOf(outro).nextStartedActivityForResult // the first scan, opened with the screen, left unanswered
        Reg.escaneia(outro, "789")
        assertTrue(outro.isFinishing)
        assertEquals("Agua", CarrinhoHook.item!!.descricao)
    }
}
