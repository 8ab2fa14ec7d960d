/*
 * Opens each report activity directly on the data Rel.dados() seeds before every test, after a
 * fresh TestSupport.novoProcesso(). Most tests search with busca and check the rows through
 * Rel.lista, the export through Rel.csv, the printed text, the bar charts or the empty-state
 * message. Reports that need pro first show the subscription offer on search; after
 * TestSupport.assinaturaPro() the same button runs the query. The figures depend on sales seeded
 * on Rel.ontem and Rel.hoje, and busca starts the period on Rel.ontem unless told otherwise. One
 * test drops itens_comanda to show the lists falling back to the empty message.
 */
package ricci.android.comandasocket.reports

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.relatorio.ActivityRelComandaFP
import ricci.android.comandasocket.activities.relatorio.ActivityRelEstoque
import ricci.android.comandasocket.activities.relatorio.ActivityRelLucroVendas
import ricci.android.comandasocket.activities.relatorio.ActivityRelMaisVendidos
import ricci.android.comandasocket.activities.relatorio.ActivityRelMaisVendidosAnalitico
import ricci.android.comandasocket.activities.relatorio.ActivityRelatorioLucroPorItem
import ricci.android.comandasocket.activities.relatorio.ActivityRelatorioVendasDiaSemana
import ricci.android.comandasocket.activities.relatorio.ActivityRelatorioVendasPorHora
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.models.relatorios.RelatorioComandaFP
import ricci.android.comandasocket.models.relatorios.RelatorioLucroItem
import ricci.android.comandasocket.models.relatorios.RelatorioMaisVendidos
import ricci.android.comandasocket.models.relatorios.RelatorioProdMaisVendidosAnalitico
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Uteis
import java.time.format.TextStyle
import java.util.Locale

/** The reports the Relatórios list opens (the path from home is in RelatorioVendasTest), on Rel.dados(). */
@RunWith(RobolectricTestRunner::class)
class RelatoriosTest {

    /**
     * Runs before each test, so every test starts from the same fresh process and seed.
     */
    @Before
    fun dados() {
        TestSupport.novoProcesso()
        Rel.dados()
    }

    /**
     * Opens the report, sets only the start of the period, and runs the search.
     */
    private fun <T : Activity> busca(type: Class<T>, de: String = Rel.br(Rel.ontem)): T =
        TestSupport.abre(type).also { Rel.periodo(it, de); Rel.clica(it, R.id.btn_buscar) }

    /**
     * True only when tv_sem_dado is visible and holds nenhumRegistroEncontrado.
     */
    private fun semDado(a: Activity) =
        a.findViewById<View>(R.id.tv_sem_dado).isShown && Rel.texto(a, R.id.tv_sem_dado) == a.getString(R.string.nenhumRegistroEncontrado)

    @Test
    fun maisVendidosAnaliticoComTotal() {
        val a = busca(ActivityRelMaisVendidosAnalitico::class.java)
        // The TOTAL row adds up the others: 3 + 3 + 2 = 8 units and 30 + 15 + 40 = 85.
        assertEquals(listOf(Triple("Cerveja", 3, 30.0), Triple("Refri", 3, 15.0), Triple("X-Burger", 2, 40.0), Triple("TOTAL", 8, 85.0)),
            Rel.lista<RelatorioProdMaisVendidosAnalitico>(a).map { Triple(it.descricao, it.quantidade, it.valor) })
        assertEquals(listOf("Produto_id;Produto;Quantidade;Valor", "1;Cerveja;3;30,0"), Rel.csv(a, "mais_vendidos_analitico_").take(2))
    }

    @Test
    fun vendasPorFormaDePagamentoNasDatasDosPagamentos() {
        val a = busca(ActivityRelComandaFP::class.java)
        // Payments are grouped by method: two in cash for 30, two by Pix for 38.
        assertEquals(listOf(Triple("Dinheiro", 2, 30.0), Triple("Pix", 2, 38.0)),
            Rel.lista<RelatorioComandaFP>(a).map { Triple(it.formaPagamento.descricao, it.qtdPagamentos, it.valor) })
        // the list (the shared image) is as tall as its rows; the screen scrolls instead
        val rv = a.findViewById<ViewGroup>(R.id.recycler)
        // Both rows fit inside the list's height, so the list is as tall as its content.
        assertTrue(rv.childCount == 2 && rv.getChildAt(1).bottom <= rv.height)
        a.findViewById<EditText>(R.id.edt_descricao).setText("mesa 2")
        Rel.clica(a, R.id.btn_buscar)
        // The description filter "mesa 2" leaves its single Pix payment of 15.
        assertEquals(listOf(Triple("Pix", 1, 15.0)),
            Rel.lista<RelatorioComandaFP>(a).map { Triple(it.formaPagamento.descricao, it.qtdPagamentos, it.valor) })
        a.findViewById<EditText>(R.id.edt_descricao).setText("")
        Rel.periodo(a, de = Rel.br(Rel.hoje))
        Rel.clica(a, R.id.btn_buscar)
        // From today on, only one payment of 10 remains; the CSV shows it is in cash.
        assertEquals(listOf(1 to 10.0), Rel.lista<RelatorioComandaFP>(a).map { it.qtdPagamentos to it.valor })
        assertEquals(listOf("Forma pagto.;Quantidade;Valor", "Dinheiro;1;10,0"), Rel.csv(a, "comanda_fp_"))
    }

    @Test
    fun lucroVendasInformaNaPrimeiraEntradaImprimeEExporta() {
        val a = TestSupport.abre(ActivityRelLucroVendas::class.java)
        // The first entry opens the information dialog before any search.
        assertEquals(a.getString(R.string.informacoes), Rel.titulo())
        TestSupport.dialogo()!!.dismiss()
        Rel.periodo(a)
        Rel.clica(a, R.id.btn_buscar)
        assertEquals(a.getString(R.string.ativar_assinatura), Rel.titulo())
        TestSupport.dialogo()!!.dismiss()

        TestSupport.assinaturaPro()
        Rel.clica(a, R.id.btn_buscar)
        // 88 gross minus 34 cost gives the profit of 54 checked next.
        assertTrue(Rel.espera { Rel.texto(a, R.id.tv_total_bruto) == Uteis.formataValor(88.0) })
        assertEquals(Uteis.formataValor(34.0), Rel.texto(a, R.id.tv_total_custo))
        assertEquals(Uteis.formataValor(54.0), Rel.texto(a, R.id.tv_total_lucra))
        assertTrue(Rel.imprime(a).contains(Uteis.formataValor(54.0)))
        assertEquals(listOf("Total bruto;Total custo;Lucro líquido", "88,0;34,0;54,0"), Rel.csv(a, "lucro_vendas"))
        // the information dialog shows on the first entry only
        TestSupport.abre(ActivityRelLucroVendas::class.java)
        // On the second entry either no dialog is showing or the one showing is not the
        // information dialog.
        assertTrue(TestSupport.dialogo()?.isShowing != true || Rel.titulo() != a.getString(R.string.informacoes))
    }

    @Test
    fun produtosMaisVendidosSoComAssinatura() {
        val a = busca(ActivityRelMaisVendidos::class.java)
        assertEquals(a.getString(R.string.ativar_assinatura), Rel.titulo())
        TestSupport.dialogo()!!.dismiss()
        TestSupport.assinaturaPro()
        Rel.clica(a, R.id.btn_buscar)
        assertEquals(listOf("Cerveja" to 3.0, "Refri" to 3.0, "X-Burger" to 2.0),
            Rel.lista<RelatorioMaisVendidos>(a).map { it.descricao to it.quantidade }.sortedBy { it.first })
        assertEquals("Produto_id;Produto;Quantidade", Rel.csv(a, "mais_vendidos_")[0])
    }

    @Test
    fun estoqueComControleDeEstoqueNaAssinatura() {
        val livre = TestSupport.abre(ActivityRelEstoque::class.java)
        val nomes = { a: Activity -> Rel.lista<Produto>(a, "getProdutos").map { it.descricao } }
        // In free mode the stock report still lists the products, in this order.
        assertEquals(listOf("Refri", "X-Burger", "Cerveja"), nomes(livre))
        assertEquals(listOf("Produto;Estoque;Valor", "Refri;3;5,0"), Rel.csv(livre, "estoque_produtos").take(2))

        TestSupport.assinaturaPro()
        val pro = TestSupport.abre(ActivityRelEstoque::class.java)
        StartApp.settle()
        // Under pro the first row shows the stock after the name.
        assertEquals("Refri (3)", pro.findViewById<TextView>(R.id.card_lista_produto_tv_descricao).text.toString())
        assertFalse(pro.findViewById<View>(R.id.image_sem_dado).isShown)
    }

    @Test
    fun lucroPorItemComTotalECategoria() {
        val a = busca(ActivityRelatorioLucroPorItem::class.java)
        val linhas = { Rel.lista<RelatorioLucroItem>(a).map { Triple(it.descricao, it.quantidade, it.valorTotal - it.custoTotal) } }
        // Row profit is valorTotal - custoTotal: 18, 9 and 24; the TOTAL row gives 0 on these
        // fields, while its liquido holds 18 + 9 + 24 = 51.
        assertEquals(listOf(Triple("Cerveja", 3.0, 18.0), Triple("Refri", 3.0, 9.0), Triple("X-Burger", 2.0, 24.0), Triple("TOTAL", 8.0, 0.0)),
            linhas())
        assertEquals(51.0, Rel.lista<RelatorioLucroItem>(a).last().liquido, 0.001)
        // The X-Burger line: id 3, price 20, cost 8, quantity written as "2.0", total 40, total
        // cost 16.
        assertTrue(Rel.csv(a, "lucro_por_item_").any { it.startsWith("3;X-Burger;20,0;8,0;2.0;40,0;16,0;") })

        // category picked in the category screen (its result goes through ReportResultCallback)
        Rel.clica(a, R.id.btn_busca)
        // btn_busca starts the category screen for a result, which is answered directly with
        // Lanches (id 2) as an ABRE_TELA_CATEGORIA result.
        val pedido = shadowOf(a).nextStartedActivityForResult
        val lanches = Categoria().apply { id = 2; descricao = "Lanches" }
        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK,
            Intent().putExtra("acao", Constants.ABRE_TELA_CATEGORIA).putExtra("categoria", Gson().toJson(lanches)))
        Rel.clica(a, R.id.btn_buscar)
        // With the category filter on, only X-Burger and the TOTAL row remain.
        assertEquals(listOf("X-Burger", "TOTAL"), Rel.lista<RelatorioLucroItem>(a).map { it.descricao })
    }

    @Test
    fun listasMostramNenhumRegistro() {
        // no payments in the period
        val vazio = TestSupport.abre(ActivityRelComandaFP::class.java)
        // A period from tomorrow to the day after has no payments.
        Rel.periodo(vazio, Rel.br(Rel.hoje.plusDays(1)), Rel.br(Rel.hoje.plusDays(2)))
        Rel.clica(vazio, R.id.btn_buscar)
        assertTrue(semDado(vazio))
        // the query fails: the lists show the message instead of crashing
        Banco(TestSupport.app).run { abreConexao(); sqLiteDatabase!!.execSQL("DROP TABLE itens_comanda"); closeConnection() }
        TestSupport.assinaturaPro()
        for (type in listOf(ActivityRelMaisVendidosAnalitico::class.java, ActivityRelatorioLucroPorItem::class.java,
                ActivityRelMaisVendidos::class.java))
            // The class name labels the failure message, so it tells which report did not show the
            // empty state.
            assertTrue(type.simpleName, semDado(busca(type)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun vendasPorHoraEDiaDaSemanaDesenhamOGrafico() {
        val hora = busca(ActivityRelatorioVendasPorHora::class.java)
        // The heights of the first data set's bars, as integers.
        val barras = { a: Activity -> a.findViewById<BarChart>(R.id.barChart).data.dataSets[0].entries.map { it.y.toInt() } }
        assertEquals(listOf(1, 2), barras(hora))
        // One sale at 12 and two at 19.
        assertEquals(listOf("Hora;Quantidade", "12;1", "19;2"), Rel.csv(hora, "vendas-por-hora"))
        val chart = hora.findViewById<BarChart>(R.id.barChart)
        val bmp = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        val azul = Color.rgb(54, 162, 235)
        // Scans the row three quarters of the way down the chart bitmap for a pixel in the bar
        // colour.
        assertTrue((0 until bmp.width).any { x -> bmp.getPixel(x, bmp.height * 3 / 4) == azul })
        StartApp.screenshot(chart, "relatorio-vendas-por-hora")
        // share image of the chart
        shadowOf(hora).clickMenuItem(R.id.action_share_image)
        // The started intent carries the share intent inside EXTRA_INTENT; that inner intent must
        // be an image with a stream.
        val envio = shadowOf(hora).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(envio.type == "image/*" && envio.hasExtra(Intent.EXTRA_STREAM))

        // the category and payment filters this report has no use for are hidden
        assertFalse(hora.findViewById<View>(R.id.categoria).isShown || hora.findViewById<View>(R.id.include_fp).isShown)
        // the description filter counts only the comandas it names
        hora.findViewById<EditText>(R.id.edt_descricao).setText("mesa")
        Rel.clica(hora, R.id.btn_buscar)
        // Filtered by "mesa", each hour has one sale.
        assertEquals(listOf(1, 1), barras(hora))

        val dia = busca(ActivityRelatorioVendasDiaSemana::class.java)
        // Two sales yesterday and one today; when today is Sunday (value 7, and 7 % 7 == 0) the
        // chart puts today's bar first, so the expected list is reversed.
        assertEquals(listOf(2, 1).let { if (Rel.hoje.dayOfWeek.value % 7 == 0) it.reversed() else it }, barras(dia))
        // The full pt-BR weekday name, cut at the hyphen and capitalised, is the label the CSV
        // uses.
        val nome = { d: java.time.LocalDate -> d.dayOfWeek.getDisplayName(TextStyle.FULL, Locale("pt", "BR")).substringBefore("-").replaceFirstChar(Char::uppercase) }
        assertTrue(Rel.csv(dia, "vendas-dia-semana").containsAll(listOf("${nome(Rel.ontem)};2", "${nome(Rel.hoje)};1")))
        dia.findViewById<EditText>(R.id.edt_descricao).setText("balcao")
        Rel.clica(dia, R.id.btn_buscar)
        // "balcao" matches sales on one day only, so a single bar remains.
        assertEquals(listOf(1), barras(dia))
    }
}
