/*
 * Covers three routes from a comanda's FAB to adding a product. Each test stores settings and
 * rows, creates a comanda through ComandaDAO, opens it and taps its FAB, then follows the chain of
 * screens started for result. Results are handed back from the innermost screen outwards with
 * Reg.devolve. The stored flags decide which screen the FAB opens: the product list, the category
 * screen or the barcode reader. The outcome is read from the comanda's saved items.
 */
package ricci.android.comandasocket.registers

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.produto.ActivityLeBarras
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.utils.Uteis

/**
 * Picking a product for a comanda from its FAB (the comanda opened as its tab opens it): the
 * list in picker mode, the category route and the barcode route.
 */
@RunWith(RobolectricTestRunner::class)
class SeletorProdutoTest {
    private val app get() = TestSupport.app
    private fun recycler(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)
    /**
     * Set by abreComanda and read by itens; each test opens its own comanda.
     */
    private var comandaId = 0

    private fun abreComanda(): ActivityComanda {
        // The opening date is the current date from Uteis.dataAtual(), which must not be null.
        val c = Comanda().apply { descricao = "Mesa 1"; dataAbertura = Uteis.dataAtual()!! }
        comandaId = ComandaDAO(app).grava(c)!!
        val tela = TestSupport.abre(ActivityComanda::class.java, Intent(app, ActivityComanda::class.java).putExtra("comanda", comandaId))
        // Tapping the FAB starts the picker that Reg.abrePara reads next.
        tela.findViewById<View>(R.id.activity_comanda_fab).performClick()
        return tela
    }

    /**
     * The descriptions of the items saved on the comanda, or an empty list when it has none.
     */
    private fun itens() = ComandaDAO(app).buscaComanda(comandaId)!!.itens.orEmpty().map { it.descricao }

    @Test
    fun listaComControleDeEstoque() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        // The pro subscription and the stock-control flag make the list show each product's stock
        // after its name.
        Reg.liga(R.string.TAG_CONTROLA_ESTOQUE)
        Reg.produto("Agua", 3.0, estoque = 0)
        Reg.produto("Cerveja", 8.0, estoque = 5)
        val comanda = abreComanda()
        val (lista, pedido) = Reg.abrePara(comanda, ActivityListaProdutos::class.java)
        val r = recycler(lista, R.id.lista_produto_recycler)
        assertEquals(listOf("Agua (0)", "Cerveja (5)"), Reg.textos(r, R.id.card_lista_produto_tv_descricao))
        Reg.linha(r, 0).performClick()
        // Agua has 0 in stock, so tapping it shows msgEstoque; negativo leaves the list open with
        // nothing added.
        assertEquals(lista.getString(R.string.msgEstoque), Reg.naTela<android.widget.TextView>(R.id.alert_texto).text.toString())
        Reg.negativo()
        assertFalse(lista.isFinishing)
        // Cerveja has 5 in stock, so the tap finishes the list with it as the result.
        Reg.linha(r, 1).performClick()
        Reg.devolve(comanda, pedido, lista)
        assertEquals(listOf("Cerveja"), itens())
    }

    @Test
    fun rotaCategoriaProduto() {
        TestSupport.novoProcesso()
        // With the categories flag on, the FAB opens the category screen, with the "all" row
        // first.
        Reg.liga(R.string.TAG_UTILIZA_CATEGORIAS)
        val bebidas = Reg.categoria("B", "Bebidas")
        Reg.produto("Agua", 3.0)
        // Agua keeps category 0, so only Cerveja belongs to Bebidas.
        Reg.produto("Cerveja", 8.0, categoria = bebidas.id)
        val comanda = abreComanda()
        val (cats, pedidoCats) = Reg.abrePara(comanda, ActivityCategoria::class.java)
        val rc = recycler(cats, R.id.recycler)
        assertEquals(listOf(app.getString(R.string.todosItens), "Bebidas"), Reg.textos(rc, R.id.tvDescricao))

        // the "all" row lists every product
        Reg.linha(rc, 0).performClick()
        // The "all" row lists every product; this list's request is never answered.
        val (todos, _) = Reg.abrePara(cats, ActivityListaProdutos::class.java)
        assertEquals(listOf("Agua", "Cerveja"), Reg.textos(recycler(todos, R.id.lista_produto_recycler), R.id.card_lista_produto_tv_descricao))

        // Tapping Bebidas starts another list; abrePara reads that newer request.
        Reg.linha(rc, 1).performClick()
        val (lista, pedido) = Reg.abrePara(cats, ActivityListaProdutos::class.java)
        val rp = recycler(lista, R.id.lista_produto_recycler)
        assertEquals(listOf("Cerveja"), Reg.textos(rp, R.id.card_lista_produto_tv_descricao))
        Reg.linha(rp, 0).performClick()
        Reg.devolve(cats, pedido, lista)
        // Results go back innermost first: the list answers the category screen, then that screen
        // answers the comanda.
        Reg.devolve(comanda, pedidoCats, cats)
        assertEquals(listOf("Cerveja"), itens())
    }

    @Test
    fun rotaCodigoDeBarras() {
        TestSupport.novoProcesso()
        // With the barcode flag on, the FAB opens ActivityLeBarras, which starts the scanner at
        // once.
        Reg.liga(R.string.TAG_INICIA_CODIGO_BARRAS)
        Reg.produto("Agua", 3.0, barras = "789")
        Reg.produto("Cerveja", 8.0)
        val comanda = abreComanda()
        var (leitor, pedido) = Reg.abrePara(comanda, ActivityLeBarras::class.java)
        // the scanner opens at once; an unknown code keeps the screen, a known one picks its product
        Reg.escaneia(leitor, "000")
        // "000" matches no product: a produtoNaoCadastrado toast, and the reader stays open.
        assertEquals(app.getString(R.string.produtoNaoCadastrado), ShadowToast.getTextOfLatestToast())
        assertFalse(leitor.isFinishing)
        // The button starts the scanner again, so the next scan has a pending request to answer.
        leitor.findViewById<View>(R.id.btn_ler_barras).performClick()
        // "789" is the barcode stored for Agua.
        Reg.escaneia(leitor, "789")
        Reg.devolve(comanda, pedido, leitor)
        assertEquals(listOf("Agua"), itens())

        // "open products" goes to the list, and a pick there closes the reader too
        comanda.findViewById<View>(R.id.activity_comanda_fab).performClick()
        Reg.abrePara(comanda, ActivityLeBarras::class.java).let { leitor = it.first; pedido = it.second }
        // The reader's "open products" button starts the list, with the reader as the one waiting
        // for the result.
        leitor.findViewById<View>(R.id.btn_abrir_produtos).performClick()
        val (lista, pl) = Reg.abrePara(leitor, ActivityListaProdutos::class.java)
        // Row 1 is Cerveja, after Agua.
        Reg.linha(recycler(lista, R.id.lista_produto_recycler), 1).performClick()
        Reg.devolve(leitor, pl, lista)
        Reg.devolve(comanda, pedido, leitor)
        // Sorted, so the check does not depend on the order of the saved items.
        assertEquals(listOf("Agua", "Cerveja"), itens().sorted())
    }
}
