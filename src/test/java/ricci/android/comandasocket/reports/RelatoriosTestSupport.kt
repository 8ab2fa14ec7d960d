/*
 * Builds a fixed set of report data through the app's DAOs and gives report tests small helpers
 * for the screen. The helpers fill the date filter, click and read views, read the list adapter's
 * rows, export the CSV and print. Every helper that triggers work calls StartApp.settle() or polls
 * with espera afterwards, so posted and background work has finished before anything is checked.
 * dados() must run before a report screen is opened, because the screen reads what was stored.
 */
package ricci.android.comandasocket.reports

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.dao.CategoriaDAO
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.FormaPagamentoDAO
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.dao.RetiradaCaixaDAO
import ricci.android.comandasocket.models.AdicionaisItemComanda
import ricci.android.comandasocket.models.Categoria
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.models.RetiradaCaixa
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The reports' input, made through the app's DAOs: categories Bebidas (1) and Lanches (2); Cerveja 10/custo 4
 * (stock 20), Refri 5/2 (stock 3), X-Burger 20/8 (stock 10); payment methods Dinheiro (1) and Pix (2).
 * - Mesa 1, yesterday 12:10, closed, LOCAL: 2 Cerveja + 1 X-Burger with Bacon 3 = 43; Dinheiro 20 + Pix 23.
 * - Mesa 2, yesterday 19:20, closed, DELIVERY: 3 Refri = 15; Pix 15.
 * - Balcao, today 19:40, open, RETIRADA: 1 Cerveja + 1 X-Burger = 30; Dinheiro 10 (partial).
 * - a cash withdrawal of 50 (now).
 */
object Rel {
    /**
     * Both dates are fixed when Rel is first used, so the fixtures and periodo's defaults always
     * name the same two days.
     */
    val hoje: LocalDate = LocalDate.now()
    val ontem: LocalDate = hoje.minusDays(1)
    /**
     * Turns a date into the day/month/four-digit-year text the filter fields take, for example day
     * 5 of month 3 becomes "05/03/" followed by the year.
     */
    fun br(d: LocalDate): String = d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    /**
     * This is a getter, not a stored value, so each use reads the TestSupport.app current at that
     * moment.
     */
    val app get() = TestSupport.app

    /**
     * Writes the catalogue first and then the comandas, because items and payments need the
     * product and payment-method ids that grava returns.
     */
    fun dados() {
        val cat = CategoriaDAO(app)
        // grava returns a nullable id; !! makes setup fail at once when an insert yields none.
        val bebidas = cat.grava(Categoria().apply { descricao = "Bebidas" })!!
        val lanches = cat.grava(Categoria().apply { descricao = "Lanches" })!!
        fun produto(d: String, v: Double, c: Double, e: Int, cat: Int) = Produto().apply {
            descricao = d; valor = v; custo = c; estoque = e; categoriaId = cat
            // The id is stored back on the product inside apply, so each item made from it refers
            // to the stored row.
            id = ProdutoDAO(app).grava(this)!!
        }
        val cerveja = produto("Cerveja", 10.0, 4.0, 20, bebidas)
        val refri = produto("Refri", 5.0, 2.0, 3, bebidas)
        val burger = produto("X-Burger", 20.0, 8.0, 10, lanches)
        val dinheiro = FormaPagamentoDAO(app).grava(FormaPagamento().apply { descricao = "Dinheiro" })!!
        val pix = FormaPagamentoDAO(app).grava(FormaPagamento().apply { descricao = "Pix" })!!

        val dao = ComandaDAO(app)
        fun comanda(d: String, abre: String, fecha: String?, entrega: String, itens: List<Pair<Produto, Int>>,
                    pags: List<Triple<Int, Double, String>>): Int {
            // The dates are LocalDate's ISO text plus a time, giving "yyyy-MM-dd HH:mm:ss"; a null
            // fecha leaves the comanda open.
            val id = dao.grava(Comanda().apply { descricao = d; dataAbertura = abre; dataEncerramento = fecha; tipoEntrega = entrega })!!
            for ((p, q) in itens) {
                // The Int quantity becomes the Double that ItemComanda holds.
                val item = ItemComanda.tranformaProdutoEmItem(p).apply { comandaId = id; quantidade = q.toDouble() }
                val novo = dao.gravaItem(item, false, false)!!
                // An identity check on the burger plus the name limits Bacon (valor 3, custo 1) to
                // Mesa 1. Mesa 1's stored cost is then 2×4 + 8 + 1 = 17, and Balcao's burger has
                // no add-on.
                if (p === burger && d == "Mesa 1")
                    dao.gravaAdicionalItem(AdicionaisItemComanda().apply { itemId = novo; descricao = "Bacon"; valor = 3.0; custo = 1.0 }, false)
            }
            for ((fp, v, data) in pags)
                // `this.data` is needed because the loop's own `data` hides the property inside
                // apply.
                PagamentosDAO(app).grava(Pagamento().apply { comandaId = id; formaPagamentoId = fp; valor = v; this.data = data })
            return id
        }
        comanda("Mesa 1", "$ontem 12:10:00", "$ontem 13:00:00", "LOCAL", listOf(cerveja to 2, burger to 1),
            listOf(Triple(dinheiro, 20.0, "$ontem 12:30:00"), Triple(pix, 23.0, "$ontem 13:00:00")))
        comanda("Mesa 2", "$ontem 19:20:00", "$ontem 20:00:00", "DELIVERY", listOf(refri to 3),
            listOf(Triple(pix, 15.0, "$ontem 20:00:00")))
        // Balcao stays open with 10 of its 30 paid, so 20 is still owed.
        comanda("Balcao", "$hoje 19:40:00", null, "RETIRADA", listOf(cerveja to 1, burger to 1),
            listOf(Triple(dinheiro, 10.0, "$hoje 19:50:00")))
        // No date is set on the withdrawal here.
        RetiradaCaixaDAO(app).grava(RetiradaCaixa().apply { descricao = "Sangria"; valor = 50.0 })
    }

    /** Types the date range into the report's date filter widget (hours stay 00:00 to 23:59). */
    fun periodo(a: Activity, de: String = br(ontem), ate: String = br(hoje)) {
        // Only the text is set; nothing runs the filter until the caller clicks.
        a.findViewById<EditText>(R.id.edt_data_de).setText(de)
        a.findViewById<EditText>(R.id.edt_data_ate).setText(ate)
    }

    fun clica(a: Activity, id: Int) {
        // performClick runs the listener, and settle then lets the work it posted finish before
        // the caller reads results.
        a.findViewById<View>(id).performClick()
        StartApp.settle()
    }

    fun texto(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    /** Runs posted work until [ok] holds (IO coroutines run on real threads), for at most ~5 s. */
    fun espera(ok: () -> Boolean): Boolean {
        // The condition is checked before each sleep: 100 rounds × 50 ms bound the wait, then one
        // last check decides the result.
        repeat(100) { if (ok()) return true; Thread.sleep(50); StartApp.settle() }
        return ok()
    }

    /** The rows the report's list adapter holds. */
    fun <T> lista(a: Activity, campo: String = "getItens"): List<T> {
        // !! fails when the recycler has no adapter yet, for example before the data has loaded.
        val adapter = a.findViewById<RecyclerView>(R.id.recycler).adapter!!
        // The adapter's public no-argument method named by campo is called by reflection. Because
        // the cast is unchecked, a wrong T only shows up when a row is read.
        @Suppress("UNCHECKED_CAST")
        return adapter.javaClass.getMethod(campo).invoke(adapter) as List<T>
    }

    /** Exports the report's CSV through its menu; returns the lines of the one file written under Documents. */
    fun csv(a: Activity, nome: String): List<String> {
        shadowOf(a).clickMenuItem(R.id.action_exportar_csv)
        StartApp.settle()
        // Only files whose names start with nome count, and there must be exactly one; the failure
        // message lists every match.
        val files = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.listFiles()!!.filter { it.name.startsWith(nome) }
        check(files.size == 1) { "csv: ${files.map(File::getName)}" }
        // Sharing must have opened the system chooser; if not, the message shows the latest toast
        // as the reason.
        check(shadowOf(a).nextStartedActivity?.action == android.content.Intent.ACTION_CHOOSER) { "not shared: " + ShadowToast.getTextOfLatestToast() }
        return files[0].readLines()
    }

    /** Prints through the menu and the confirm dialog; returns what the Bluetooth printer received. */
    fun imprime(a: Activity): String {
        // The buffer is taken before printing so that it collects every byte the printer is sent.
        val recebido = TestSupport.impressora()
        shadowOf(a).clickMenuItem(R.id.action_print)
        StartApp.settle()
        TestSupport.dialogo()!!.findViewById<View>(R.id.bt_positivo)!!.performClick()
        // The toast confirms the print was sent; the next wait gives the bytes up to about 5 s to
        // arrive.
        check(espera { ShadowToast.getTextOfLatestToast() == a.getString(R.string.impressao_enviada) }) { "not printed" }
        espera { synchronized(recebido) { recebido.size() } > 0 }
        // ISO-8859-1 maps each byte to exactly one character, so any received bytes turn into text
        // without a decoding error.
        return synchronized(recebido) { recebido.toString(Charsets.ISO_8859_1.name()) }
    }

    /**
     * Null when no dialog is open, or when it has no title view.
     */
    fun titulo(): String? = TestSupport.dialogo()?.findViewById<TextView>(R.id.alert_titulo)?.text?.toString()
}
