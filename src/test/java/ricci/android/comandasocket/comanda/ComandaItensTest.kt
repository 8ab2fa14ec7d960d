/*
 * Exercises the comanda's item rows against the saved data. It adds products from the product
 * list, where a repeated product asks first, the multi-add cart hands over several at once, and
 * settings choose the screen the button opens. It also changes quantities against stock, deletes
 * with the password, and edits the observation, price and add-ons. Each step is checked through
 * the items stored for CarrinhoHook's comanda, the product stock and the shown total.
 */
package ricci.android.comandasocket.comanda

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.adicionais.ActivityAdicionaAdicionais
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.produto.ActivityLeBarras
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.bottomSheet.BottomSheetProdutos
import ricci.android.comandasocket.comanda.ComandaTestSupport.abreComanda
import ricci.android.comandasocket.comanda.ComandaTestSupport.ajusta
import ricci.android.comandasocket.comanda.ComandaTestSupport.devolve
import ricci.android.comandasocket.comanda.ComandaTestSupport.dialogo
import ricci.android.comandasocket.comanda.ComandaTestSupport.itens
import ricci.android.comandasocket.comanda.ComandaTestSupport.linha
import ricci.android.comandasocket.comanda.ComandaTestSupport.texto
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Pass
import ricci.android.comandasocket.utils.Uteis

/** Adding products, and the row actions. */
@RunWith(RobolectricTestRunner::class)
class ComandaItensTest {
    private val app get() = TestSupport.app
    /**
     * buscaTodos is given the name as a filter and may return more than the exact match, so the
     * row whose description equals the name is picked.
     */
    private fun estoque(nome: String) = ProdutoDAO(app).buscaTodos(null, nome).first { it.descricao == nome }.estoque
    private fun lista(a: ActivityComanda) = a.findViewById<RecyclerView>(R.id.comanda_recycler)

    /** Picks the product row [nome] on the product list. */
    private fun escolhe(produtos: ActivityListaProdutos, nome: String) {
        val lista = produtos.findViewById<RecyclerView>(R.id.lista_produto_recycler)
        // A tall layout makes the RecyclerView bind every product row, so each row has a view
        // holder to search.
        lista.measure(0, 0); lista.layout(0, 0, 480, 4000)
        val pos = (0 until lista.adapter!!.itemCount).first {
            // The row text can carry a part in parentheses after the name, so that part is cut off
            // before comparing.
            lista.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.card_lista_produto_tv_descricao).text.toString().substringBefore(" (") == nome
        }
        lista.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        StartApp.settle()
    }

    private fun fab(a: ActivityComanda): ActivityListaProdutos {
        a.findViewById<android.view.View>(R.id.activity_comanda_fab).performClick()
        return TestSupport.segue(a, ActivityListaProdutos::class.java)
    }

    @Test
    fun adicionaProdutoPelaListaRepetidoECarrinho() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        val comanda = abreComanda()
        ComandaTestSupport.produto("Agua", 3.0, 5)
        ComandaTestSupport.produto("Suco", 6.0)
        ComandaTestSupport.produto("Bolo", 8.0)

        var produtos = fab(comanda)
        escolhe(produtos, "Cerveja")
        devolve(produtos, comanda)
        // Cerveja is already in the sample comanda, so picking it again asks before adding.
        assertEquals("O produto Cerveja já está na comanda. Deseja adicionar novamente?", ComandaTestSupport.dialogoTexto())
        dialogo(R.id.bt_positivo)

        produtos = fab(comanda)
        escolhe(produtos, "Agua")
        devolve(produtos, comanda)
        // Confirming the repeated Cerveja adds no row, so there are four rows with Agua last.
        // Agua's stock goes from 5 to 4, and the total becomes 62 + 3.0 = 65.
        assertEquals(4, lista(comanda).adapter!!.itemCount)
        assertEquals(listOf("Cerveja", "Porcao", "Refri", "Agua"), itens(CarrinhoHook.comanda!!.id).map { it.descricao })
        assertEquals(4, estoque("Agua"))
        assertEquals(Uteis.formataValor(65.0), texto(comanda, R.id.comanda_tv_total))

        // With this setting the product list gathers picks in the "carrinho" bottom sheet instead
        // of returning at once. Closing the sheet keeps its list, so picking Bolo afterwards makes
        // two entries.
        ajusta(R.string.TAG_ADD_MAIS_PRODUTOS, true)
        produtos = fab(comanda)
        escolhe(produtos, "Suco")
        val carrinho = produtos.supportFragmentManager.findFragmentByTag("carrinho") as BottomSheetProdutos
        carrinho.binding.btnClose.performClick(); StartApp.settle()
        escolhe(produtos, "Bolo")
        assertEquals(2, carrinho.lista.size)
        carrinho.binding.btnAddProdutos.performClick(); StartApp.settle()
        devolve(produtos, comanda)
        assertEquals(listOf("Suco", "Bolo"), itens(CarrinhoHook.comanda!!.id).drop(4).map { it.descricao })
        // After the handover to the comanda, the shared cart list is cleared.
        assertNull(CarrinhoHook.lista)

        // the screen reads its settings when it opens
        for ((tag, tela) in listOf(R.string.TAG_UTILIZA_CATEGORIAS to ActivityCategoria::class.java,
                R.string.TAG_INICIA_CODIGO_BARRAS to ActivityLeBarras::class.java)) {
            // The second pass still has categories on, so when both flags are set the barcode
            // screen wins.
            ajusta(tag, true)
            // A fresh comanda screen is opened on each pass because the setting is only read when
            // the screen opens.
            val outra = abreComanda(CarrinhoHook.comanda!!.id)
            outra.findViewById<android.view.View>(R.id.activity_comanda_fab).performClick()
            assertEquals(tela.name, shadowOf(outra).nextStartedActivityForResult.intent.component!!.className)
        }
    }

    /** + and - move quantity and stock; + on an empty stock says which product; delete asks the password and gives the stock back. */
    @Test
    fun maisMenosSemEstoqueEExcluiComSenha() {
        TestSupport.novoProcesso()
        TestSupport.assinaturaPro()
        val comanda = abreComanda()
        // Pressing + on Cerveja takes its quantity from 2 to 3 and its stock from 10 to 9, and
        // pressing - undoes both.
        linha(lista(comanda), 0, R.id.card_item_comanda_bt_mais)
        assertEquals(3.0, itens(CarrinhoHook.comanda!!.id)[0].quantidade, 0.0)
        assertEquals(9, estoque("Cerveja"))
        linha(lista(comanda), 0, R.id.card_item_comanda_bt_menos)
        assertEquals(2.0, itens(CarrinhoHook.comanda!!.id)[0].quantidade, 0.0)
        assertEquals(10, estoque("Cerveja"))

        val refri = ComandaTestSupport.produtos[2]
        // Refri's stock is set to 0 in the database, so + is refused with a toast naming the
        // product and the row stays at 3.
        ProdutoDAO(app).grava(refri.apply { estoque = 0 })
        linha(lista(comanda), 2, R.id.card_item_comanda_bt_mais)
        assertEquals("Produto sem estoque: Refri", ShadowToast.getTextOfLatestToast())
        assertEquals(3.0, itens(CarrinhoHook.comanda!!.id)[2].quantidade, 0.0)

        // The password check is turned on directly in the in-memory settings, without going
        // through the settings screen.
        ConfiguracoesHook.configuracoes.pass = Pass().apply { pass = "1234"; use = true }
        linha(lista(comanda), 0, R.id.card_item_comanda_bt_excluir)
        // The first confirm leads to the password prompt. A wrong password leaves all three rows,
        // while the right one deletes Cerveja and returns its 2 units: 10 + 2 = 12.
        dialogo(R.id.bt_positivo)
        dialogo(R.id.bt_positivo, "9999")
        assertEquals(3, itens(CarrinhoHook.comanda!!.id).size)
        dialogo(R.id.bt_positivo, "1234")
        assertEquals(listOf("Porcao", "Refri"), itens(CarrinhoHook.comanda!!.id).map { it.descricao })
        assertEquals(2, lista(comanda).adapter!!.itemCount)
        assertEquals(12, estoque("Cerveja"))

        // deleting the comanda gives back the stock of every row, two rows of one product included
        val dao = ricci.android.comandasocket.dao.ComandaDAO(app)
        // This adds a second Refri row of 2 next to the existing row of 3, with the stock at 0, so
        // deleting the comanda brings the stock to 3 + 2 = 5.
        dao.gravaItem(ricci.android.comandasocket.models.ItemComanda.tranformaProdutoEmItem(refri).apply { comandaId = CarrinhoHook.comanda!!.id; quantidade = 2.0 }, false, true)
        assertTrue(dao.excluiComanda(CarrinhoHook.comanda, true))
        assertEquals(5, estoque("Refri"))
    }

    /** Observation (pro; free shows the subscribe dialog), price edit (empty refused), add-ons screen and back. */
    @Test
    fun observacaoPrecoEAdicionais() {
        TestSupport.novoProcesso()
        val comanda = abreComanda()
        linha(lista(comanda), 0, R.id.btObservacoes)
        // Without pro, the observation button opens the subscription dialog instead, and that
        // dialog is cancelled before going on.
        assertEquals(app.getString(R.string.ativar_assinatura),
            TestSupport.dialogo()!!.findViewById<TextView>(R.id.alert_titulo)!!.text.toString())
        TestSupport.dialogo()!!.cancel()

        TestSupport.assinaturaPro()
        linha(lista(comanda), 0, R.id.btObservacoes)
        // With pro, the confirmed observation is saved on the row.
        dialogo(R.id.bt_positivo, "sem gelo")
        assertEquals("sem gelo", itens(CarrinhoHook.comanda!!.id)[0].observacoes)

        linha(lista(comanda), 0, R.id.card_item_comanda_tv_valor)
        // An empty price is refused with an error on the field, and the dialog stays open for the
        // next try.
        dialogo(R.id.bt_positivo, "")
        assertEquals(app.getString(R.string.campoInvalido),
            TestSupport.dialogo()!!.findViewById<EditText>(R.id.alert_edt)!!.error.toString())
        dialogo(R.id.bt_positivo, "12.5")
        assertEquals(12.5, itens(CarrinhoHook.comanda!!.id)[0].valor, 0.0)
        // Cerveja's 2 units move from 10.0 to 12.5 each, so the total becomes 62 + 2 × 2.5 = 67.
        assertEquals(Uteis.formataValor(67.0), texto(comanda, R.id.comanda_tv_total))

        linha(lista(comanda), 1, R.id.btAdicionais)
        val adicionais = TestSupport.segue(comanda, ActivityAdicionaAdicionais::class.java)
        // The add-ons screen receives the row index as "pos".
        assertEquals(1, adicionais.intent.getIntExtra("pos", -1))
        shadowOf(adicionais).clickMenuItem(android.R.id.home)
        // After leaving by the home button, the row still has Queijo as its add-on, and the
        // comanda screen has set a result that carries the comanda.
        devolve(adicionais, comanda)
        assertEquals(listOf("Queijo"), CarrinhoHook.comanda!!.itens!![1]!!.adicionais!!.map { it.descricao })
        assertTrue(shadowOf(comanda).resultIntent.hasExtra("comanda"))
    }
}
