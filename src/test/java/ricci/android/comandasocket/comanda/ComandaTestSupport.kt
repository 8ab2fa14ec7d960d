package ricci.android.comandasocket.comanda

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.dao.ProdutoDAO
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.AdicionaisItemComanda
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.print.Printer
import java.io.ByteArrayOutputStream

/**
 * The sample comanda "Mesa 7": with Cerveja 2 x 10,00, Porcao 1 x 30,00 (+ Queijo 5,00) and Refri 3 x 4,00
 * (67,00), discount 5,00 (total 62,00) and a partial payment of 20,00 (remaining 42,00).
 */
object ComandaTestSupport {
    val app get() = TestSupport.app
    val produtos = ArrayList<Produto>()

    fun produto(descricao: String, valor: Double, estoque: Int = 10): Produto = Produto().apply {
        this.descricao = descricao; this.valor = valor; this.estoque = estoque
        id = ProdutoDAO(app).grava(this)!!
        produtos.add(this)
    }

    fun item(comanda: Int, p: Produto, qtd: Double): ItemComanda = ItemComanda.tranformaProdutoEmItem(p).apply {
        comandaId = comanda; quantidade = qtd
        id = ComandaDAO(app).gravaItem(this, false, false)!!
    }

    /** Saves the input comanda and returns its id. */
    fun montaComanda(): Int {
        produtos.clear()
        val comanda = Comanda().apply {
            descricao = "Mesa 7"; dataAbertura = Uteis.dataAtual()!!; desconto = 5.0; valPorcentagemGarcom = 0.0
        }
        val id = ComandaDAO(app).grava(comanda)!!
        item(id, produto("Cerveja", 10.0), 2.0)
        val porcao = item(id, produto("Porcao", 30.0), 1.0)
        ComandaDAO(app).gravaAdicionalItem(AdicionaisItemComanda().apply {
            itemId = porcao.id; descricao = "Queijo"; valor = 5.0
        }, false)
        item(id, produto("Refri", 4.0), 3.0)
        PagamentosDAO(app).grava(Pagamento().apply { comandaId = id; valor = 20.0; data = Uteis.dataAtual()!! })
        return id
    }

    /** Opens the comanda screen the way the open-comandas tab does. */
    fun abreComanda(id: Int = montaComanda(), posicao: Int = 0): ActivityComanda =
        TestSupport.abre(ActivityComanda::class.java,
            Intent(app, ActivityComanda::class.java).putExtra("comanda", id).putExtra("posicao", posicao))

    /** Stores a setting and reloads the settings as a new start would. */
    fun ajusta(tag: Int, valor: Any) {
        val s = Shareds(app)
        when (valor) {
            is Boolean -> s.putBoolean(app.getString(tag), valor)
            else -> s.putString(app.getString(tag), valor.toString())
        }
        ConfiguracoesHook.configuracoes = Configuracoes.carregaConfiguracoes(app)
    }

    fun texto(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    fun menu(a: Activity, id: Int) { shadowOf(a).clickMenuItem(id); StartApp.settle() }

    /** Clicks a view of the dialog on screen (bt_positivo, bt_negativo, alert_btn_fechar). */
    fun dialogo(id: Int, digita: String? = null) {
        val d = TestSupport.dialogo()!!
        if (digita != null) d.findViewById<EditText>(R.id.alert_edt)!!.setText(digita)
        d.findViewById<View>(id)!!.performClick()
        StartApp.settle()
    }

    fun dialogoTexto(): String = TestSupport.dialogo()!!.findViewById<TextView>(R.id.alert_texto)!!.text.toString()

    /** Clicks view [id] in list row [pos]. */
    fun linha(lista: RecyclerView, pos: Int, id: Int) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        lista.layout(0, 0, 480, 4000)
        lista.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(id).performClick()
        StartApp.settle()
    }

    /** Waits until the print job reports, then returns the printed lines (control bytes aside) and the raw bytes. */
    fun impresso(recebido: ByteArrayOutputStream): Pair<List<String>, ByteArray> {
        var i = 0
        while (i++ < 100 && ShadowToast.getTextOfLatestToast() != app.getString(R.string.impressao_enviada)) {
            Thread.sleep(50); StartApp.settle()
        }
        // the pipe wakes its reader on flush (the app never flushes) or after a second
        val socket = Printer.bluetoothSocket
        while (socket != null && i++ < 200 && shadowOf(socket).outputStreamSink.available() > 0) {
            socket.outputStream.flush(); Thread.sleep(20)
        }
        Thread.sleep(100)
        val bytes = synchronized(recebido) { recebido.toByteArray() }
        return String(bytes.filter { it == 10.toByte() || it in 32..126 }.toByteArray()).lines() to bytes
    }

    /** Hands [de]'s result to [para], as Android does when [de] finishes. */
    fun devolve(de: Activity, para: Activity) {
        val pedido = shadowOf(para).nextStartedActivityForResult
        shadowOf(para).receiveResult(pedido.intent, shadowOf(de).resultCode, shadowOf(de).resultIntent)
        StartApp.settle()
    }

    fun itens(id: Int) = ComandaDAO(app).buscaComanda(id)!!.itens!!
}
