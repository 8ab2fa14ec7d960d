/*
 * Covers the home screen's open, closed and archived comanda tabs, each driven through its
 * fragment's views, card popup menus, dialogs and bottom sheets. Private helpers wrap the common
 * gestures: clicking a view and settling, opening a card's popup and choosing an item, tapping a
 * card and feeding back the comanda screen's result, and opening the delivery-type sheet. Closed
 * comandas are written straight through the DAOs by fechada. Checks read either the list's
 * descriptions through Home or the stored comandas through a search with a default FiltrosComanda.
 */
package ricci.android.comandasocket.home

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.comanda.ActivityComanda
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.FormaPagamentoDAO
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.home.Home.str
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.FormaPagamento
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis

/** The open, closed and archived tabs. */
@RunWith(RobolectricTestRunner::class)
class ComandasTabsTest {
    private val app get() = TestSupport.app

    /**
     * The recycler helper defaults to the open tab's list id, which the archived tab also uses.
     * clica settles the looper after the click, so dialogs and lists are updated before the next
     * read.
     */
    private fun Fragment.recycler(id: Int = R.id.fragment_abertas_recycler): RecyclerView = requireView().findViewById(id)
    private fun Fragment.clica(id: Int) { requireView().findViewById<View>(id).performClick(); StartApp.settle() }
    private fun Fragment.texto(id: Int, s: String) = requireView().findViewById<EditText>(id).setText(s)

    /**
     * Opens the popup of card pos and checks the item's visibility against visivel. Only a visible
     * item is clicked, through the shadow's listener, so a hidden item can be asserted without
     * being triggered.
     */
    private fun popup(recycler: RecyclerView, pos: Int, item: Int, visivel: Boolean = true) {
        Home.card(recycler, pos).findViewById<View>(R.id.card_comanda_btn_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(visivel, menu.menu.findItem(item).isVisible)
        if (visivel) shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        StartApp.settle()
    }

    /**
     * Looks up one comanda by id among the results of a search with default filters, returning
     * null once it is deleted. todas returns that same search, in which archived comandas also
     * appear.
     */
    private fun comanda(id: Int): Comanda? = ComandaDAO(app).buscaGenerica(FiltrosComanda()).find { it.id == id }
    private fun todas() = ComandaDAO(app).buscaGenerica(FiltrosComanda())

    /** Tap on a card: the comanda screen is started for a result with that comanda; answer as that screen does after saving. */
    private fun abreEVolta(home: Activity, recycler: RecyclerView, pos: Int, volta: Comanda) {
        Home.card(recycler, pos).performClick()
        // peek leaves the request queued for TestSupport.segue. The answer is the changed comanda,
        // saved first and then returned as JSON with its list position under RESULT_OK.
        val pedido = shadowOf(home).peekNextStartedActivityForResult().intent
        assertEquals(volta.id, pedido.getIntExtra("comanda", 0))
        TestSupport.segue(home, ActivityComanda::class.java)
        ComandaDAO(app).grava(volta)
        shadowOf(home).receiveResult(pedido, Activity.RESULT_OK,
            Intent(pedido).putExtra("comanda", Gson().toJson(volta)).putExtra("posicao", pos))
        StartApp.settle()
    }

    private fun entrega(home: Activity, recycler: RecyclerView, pos: Int): View {
        Home.card(recycler, pos).findViewById<View>(R.id.img_tipo_entrega).performClick()
        StartApp.settle()
        // The sheet is looked up by its tag tipo_entrega in the current tab's parent fragment
        // manager, and its root view is returned for clicks.
        return (Home.atual(home).parentFragmentManager.findFragmentByTag("tipo_entrega") as BottomSheetDialogFragment).requireView()
    }

    /** Closed comandas (the closing screen is another area's job): one payment per given method. */
    private fun fechada(nome: String, formas: List<Int>, produto: String? = null): Int {
        // Both the opening and closing dates are set. Each method id in formas gets its own 10,00
        // payment, and produto, when given, adds one item of quantity 1 with that description.
        val id = ComandaDAO(app).grava(Comanda().apply {
            descricao = nome; dataAbertura = Uteis.dataAtual()!!; dataEncerramento = Uteis.dataAtual()
        })!!
        for (f in formas) PagamentosDAO(app).grava(Pagamento().apply { comandaId = id; formaPagamentoId = f; valor = 10.0 })
        if (produto != null) ComandaDAO(app).gravaItem(ItemComanda().apply { comandaId = id; descricao = produto; quantidade = 1.0 }, false, false)
        return id
    }

    @Test
    fun openTabNewComandaSequentialFreeLimitSearchAndClear() {
        // Sequential numbering is stored before the home opens, so the new-comanda dialog comes
        // prefilled with the next six-digit number.
        Shareds(app).putBoolean(str(R.string.TAG_SEQUENCIAL_COMANDA), true)
        val home = TestSupport.abreInicio()
        val aba = Home.atual(home)
        assertEquals(str(R.string.nenhumaComandaEncontrada), aba.requireView().findViewById<TextView>(R.id.fragment_abertas_tv_sem_dado).text)
        aba.clica(R.id.fragment_abertas_fab)
        assertEquals("000001", TestSupport.dialogo()!!.findViewById<EditText>(R.id.alert_edt)!!.text.toString())
        // A blank description is refused with an error on the field, and nothing is saved.
        val edt = Home.digita(" ")
        Home.positivo()
        assertEquals(str(R.string.campoInvalido), edt.error)
        assertTrue(todas().isEmpty())
        Home.digita("000001")
        Home.positivo()
        // Each further comanda comes prefilled with the next number and is accepted as is.
        for (i in 2..5) {
            aba.clica(R.id.fragment_abertas_fab)
            assertEquals("00000$i", TestSupport.dialogo()!!.findViewById<EditText>(R.id.alert_edt)!!.text.toString())
            Home.positivo()
        }
        assertEquals(listOf("000001", "000002", "000003", "000004", "000005"), Home.descricoes(aba.recycler()))
        // A sixth open comanda is refused with the subscription dialog. Declining leaves the five.
        aba.clica(R.id.fragment_abertas_fab)
        assertEquals(str(R.string.ativar_assinatura), Home.titulo())
        Home.negativo()
        assertEquals(5, todas().size)

        // Searching with an empty box sets the field error. Typing 03 matches part of a
        // description, so only 000003 is listed. Clearing restores the five rows and hides the
        // clear button.
        aba.clica(R.id.btn_pesquisa)
        assertEquals(str(R.string.campoInvalido), aba.requireView().findViewById<EditText>(R.id.edt_pesquisa).error)
        aba.texto(R.id.edt_pesquisa, "03")
        aba.clica(R.id.btn_pesquisa)
        assertEquals(listOf("000003"), Home.descricoes(aba.recycler()))
        aba.clica(R.id.btn_limpa_pesquisa)
        assertEquals(5, aba.recycler().adapter!!.itemCount)
        assertEquals(View.GONE, aba.requireView().findViewById<View>(R.id.btn_limpa_pesquisa).visibility)
    }

    @Test
    fun openTabPopupEditArchiveAndDeleteBehindPassword() {
        // A password is stored before the home opens, so deleting a comanda asks for it first.
        Home.senha("123")
        val home = TestSupport.abreInicio()
        for (n in listOf("Mesa 1", "Mesa 2", "Mesa 3")) Home.novaComanda(home, n)
        val aba = Home.atual(home)
        popup(aba.recycler(), 0, R.id.action_edita)
        assertEquals("Mesa 1", TestSupport.dialogo()!!.findViewById<EditText>(R.id.alert_edt)!!.text.toString())
        Home.digita("Balcão")
        Home.positivo()
        // After the rename, row 1 is Mesa 2. Archiving removes it from the open list but keeps it
        // stored with arquivada true.
        popup(aba.recycler(), 1, R.id.action_arquivar)
        Home.positivo()
        assertEquals(str(R.string.comandaArquivadaSucesso), Home.toast())
        assertEquals(listOf("Balcão", "Mesa 3"), Home.descricoes(aba.recycler()))
        assertEquals(listOf("Balcão" to false, "Mesa 2" to true, "Mesa 3" to false), todas().map { it.descricao to it.arquivada })

        // Row 1 is now Mesa 3. The password field masks its input. A wrong password sets an error
        // and keeps the dialog, while the right one leads to the delete confirmation.
        popup(aba.recycler(), 1, R.id.action_excluir)
        val senha = Home.digita("12")
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, senha.inputType)
        Home.positivo()
        assertEquals(str(R.string.senhaInvalida), senha.error)
        Home.digita("123")
        Home.positivo()
        assertEquals(str(R.string.excluirComanda), Home.titulo())
        Home.positivo()
        assertEquals(listOf("Balcão"), Home.descricoes(aba.recycler()))
        assertEquals(listOf("Balcão", "Mesa 2"), todas().map { it.descricao })
    }

    @Test
    fun openTabTapOpensComandaAndItsResultUpdatesTheListDeliverySheet() {
        Shareds(app).putBoolean(str(R.string.TAG_TIPO_ENTREGA), true)
        val home = TestSupport.abreInicio()
        Home.novaComanda(home, "Mesa 1")
        Home.novaComanda(home, "Mesa 2")
        val aba = Home.atual(home)
        val mesa1 = todas()[0]
        // mesa1 is the same object both times, so the second answer keeps the new description and
        // adds a closing date. That closing date moves the comanda out of the open list.
        abreEVolta(home, aba.recycler(), 0, mesa1.apply { descricao = "Mesa 1 paga" })
        assertEquals(listOf("Mesa 1 paga", "Mesa 2"), Home.descricoes(aba.recycler()))
        abreEVolta(home, aba.recycler(), 0, mesa1.apply { dataEncerramento = Uteis.dataAtual() })
        assertEquals(listOf("Mesa 2"), Home.descricoes(aba.recycler()))

        // todas()[1] is Mesa 2, by the order the search returns. After Mesa 1 closed, Mesa 2 is
        // row 0 of the open list.
        val mesa2 = todas()[1].id
        // Choosing pickup saves RETIRADA at once. Delivery needs an address before saving, and the
        // freight text 5.5 is stored as 5.5.
        entrega(home, aba.recycler(), 0).findViewById<View>(R.id.bt_retirada).performClick()
        StartApp.settle()
        assertEquals("RETIRADA", comanda(mesa2)!!.tipoEntrega)
        val sheet = entrega(home, aba.recycler(), 0)
        sheet.findViewById<View>(R.id.bt_delivery).performClick()
        sheet.findViewById<View>(R.id.btn_salvar).performClick()
        assertEquals(str(R.string.campoInvalido), sheet.findViewById<EditText>(R.id.edt_endereco).error)
        sheet.findViewById<EditText>(R.id.edt_endereco).setText("Rua A, 10")
        sheet.findViewById<EditText>(R.id.edt_frete).setText("5.5")
        sheet.findViewById<View>(R.id.btn_salvar).performClick()
        StartApp.settle()
        val salva = comanda(mesa2)!!
        assertEquals(listOf("DELIVERY", "Rua A, 10", 5.5), listOf(salva.tipoEntrega, salva.enderecoEntrega, salva.frete))
    }

    @Test
    fun menuGridAndOrderReachTheShownTabOnly() {
        val home = TestSupport.abreInicio()
        for (n in listOf("B", "C", "A")) Home.novaComanda(home, n)
        // Ascending order chosen in the dialog turns the open tab, created as B, C, A, into A, B,
        // C.
        Home.menu(home, R.id.action_ordenar)
        assertEquals(str(R.string.ordenacao), Home.titulo())
        TestSupport.dialogo()!!.findViewById<RadioButton>(R.id.alert_rb_asc)!!.isChecked = true
        Home.positivo()
        val abertas = Home.atual(home)
        assertEquals(listOf("A", "B", "C"), Home.descricoes(abertas.recycler()))
        Home.menu(home, R.id.action_altera_grade)
        // An empty column count is refused and the dialog stays, as it does for 0. A count of 2
        // turns the open list into a two-column grid.
        Home.digita("")
        Home.positivo()
        assertEquals(str(R.string.alterarVisualizacao), Home.titulo())
        Home.digita("0")   // no columns: refused, the dialog stays
        Home.positivo()
        assertEquals(str(R.string.alterarVisualizacao), Home.titulo())
        Home.digita("2")
        Home.positivo()
        assertEquals(2, (abertas.recycler().layoutManager as GridLayoutManager).spanCount)

        // A closed comanda is written so the closed tab has something to list.
        fechada("Mesa F", emptyList())
        val fechadas = Home.aba(home, R.id.navigation_fechadas)
        Home.menu(home, R.id.action_altera_grade)   // before any search: the list has no grid yet
        Home.digita("3")
        Home.positivo()
        // After the search creates the closed list, the next grid change reaches it with 4
        // columns.
        fechadas.clica(R.id.fragment_fechadas_btn_buscar)
        Home.menu(home, R.id.action_altera_grade)
        Home.digita("4")
        Home.positivo()
        assertEquals(4, (fechadas.recycler(R.id.fragment_fechadas_recycler).layoutManager as GridLayoutManager).spanCount)

        // On the archived tab the grid change applies to its list. Ordering shows no dialog there,
        // so titulo is null.
        val arquivadas = Home.aba(home, R.id.navigation_arquivado)
        Home.menu(home, R.id.action_altera_grade)
        Home.digita("1")
        Home.positivo()
        assertEquals(1, (arquivadas.recycler().layoutManager as GridLayoutManager).spanCount)
        Home.menu(home, R.id.action_ordenar)
        assertNull(Home.titulo())
    }

    @Test
    fun closedTabFiltersAndPagedSearch() {
        // Seven closed comandas are paid in cash, and one, Varanda, is paid with both methods and
        // holds a Cerveja item. The open Mesa aberta never shows in this tab.
        val dinheiro = FormaPagamentoDAO(app).grava(FormaPagamento().apply { descricao = "Dinheiro" })!!
        val pix = FormaPagamentoDAO(app).grava(FormaPagamento().apply { descricao = "Pix" })!!
        for (i in 1..7) fechada("Mesa $i", listOf(dinheiro))
        fechada("Varanda", listOf(dinheiro, pix), produto = "Cerveja")
        val home = TestSupport.abreInicio()
        Home.novaComanda(home, "Mesa aberta")
        val aba = Home.aba(home, R.id.navigation_fechadas)
        val recycler = aba.recycler(R.id.fragment_fechadas_recycler)
        fun busca(): List<String> { aba.clica(R.id.fragment_fechadas_btn_buscar); return Home.descricoes(recycler) }

        // a search needs a description or both ends of the range
        aba.texto(R.id.edt_data_de_hora, "")
        // With the start time cleared, the search is refused with a toast and the list gets no
        // adapter.
        aba.clica(R.id.fragment_fechadas_btn_buscar)
        assertEquals(str(R.string.informeUmFiltro), Home.toast())
        assertNull(recycler.adapter)
        aba.texto(R.id.edt_data_de_hora, "00:00")
        // With a start time set, the search lists 6 rows. After Home.card reaches row 5, scrolling
        // loads the rest, 8 in all.
        aba.requireView().findViewById<View>(R.id.fragment_fechadas_btn_buscar).performClick()
        assertEquals(6, recycler.adapter!!.itemCount)
        Home.card(recycler, 5)
        recycler.scrollBy(0, 50)
        assertEquals(8, recycler.adapter!!.itemCount)

        // The description and product filters match part of the text regardless of case: mesa 3
        // finds Mesa 3, and cerv finds Varanda by its Cerveja item.
        aba.texto(R.id.fragment_fechadas_edt_descricao, "mesa 3")
        assertEquals(listOf("Mesa 3"), busca())
        aba.texto(R.id.fragment_fechadas_edt_descricao, "")
        aba.texto(R.id.edt_descricao_produto, "cerv")
        assertEquals(listOf("Varanda"), busca())
        aba.texto(R.id.edt_descricao_produto, "")

        aba.clica(R.id.btn_forma_pag)
        // The method button starts the method list for a result. Returning Pix as JSON under forma
        // fills the field and keeps only Varanda, the one paid with Pix.
        val pedido = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(ActivityFormaPagamento::class.java.name, pedido.component!!.className)
        shadowOf(home).receiveResult(pedido, Activity.RESULT_OK,
            Intent().putExtra("forma", Gson().toJson(FormaPagamento().apply { id = pix; descricao = "Pix" })))
        StartApp.settle()
        assertEquals("Pix", aba.requireView().findViewById<EditText>(R.id.edt_forma_pag).text.toString())
        assertEquals(listOf("Varanda"), busca())
        // After the filters are cleared, the more-than-one-payment box alone also keeps only
        // Varanda, the one comanda with two payments.
        aba.clica(R.id.btn_limpa)
        aba.requireView().findViewById<CheckBox>(R.id.check_mais_um_pagamento).isChecked = true
        assertEquals(listOf("Varanda"), busca())
        aba.requireView().findViewById<CheckBox>(R.id.check_mais_um_pagamento).isChecked = false

        // Each calendar button opens a date picker. Days 1 and 2 of month 0 (January) of 2000 fill
        // the range, shown as day/month/year, and no comanda falls in it.
        for ((botao, dia) in listOf(R.id.btn_calendar_de to 1, R.id.btn_calendar_ate to 2)) {
            aba.clica(botao)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2000, 0, dia); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            StartApp.settle()
        }
        assertEquals("02/01/2000", aba.requireView().findViewById<EditText>(R.id.edt_data_ate).text.toString())
        assertEquals(emptyList<String>(), busca())
        assertEquals(str(R.string.nenhumRegistroEncontrado),
            aba.requireView().findViewById<TextView>(R.id.fragment_fechadas_tv_sem_dado).text)

        // Hiding collapses the filter block but leaves the search button shown. A second click
        // shows the block again.
        aba.clica(R.id.btn_ocultar)
        assertEquals(View.GONE, aba.requireView().findViewById<View>(R.id.linear_filtros).visibility)
        assertTrue(aba.requireView().findViewById<View>(R.id.fragment_fechadas_btn_buscar).isShown)
        aba.clica(R.id.btn_ocultar)
        assertEquals(View.VISIBLE, aba.requireView().findViewById<View>(R.id.linear_filtros).visibility)
    }

    @Test
    fun closedTabTapEditDeleteAndEstornoOnlyWhenEnabled() {
        // With the undo setting off, the undo item is hidden. A tap on row 0 starts the comanda
        // screen for a result with the first id.
        val a = fechada("Mesa 1", emptyList())
        val b = fechada("Mesa 2", emptyList())
        fechada("Mesa 3", emptyList())
        val home = TestSupport.abreInicio()
        val aba = Home.aba(home, R.id.navigation_fechadas)
        aba.clica(R.id.fragment_fechadas_btn_buscar)
        popup(aba.recycler(R.id.fragment_fechadas_recycler), 0, R.id.action_estornar, visivel = false)
        Home.card(aba.recycler(R.id.fragment_fechadas_recycler), 0).performClick()
        assertEquals(a, shadowOf(home).nextStartedActivityForResult.intent.getIntExtra("comanda", 0))

        popup(aba.recycler(R.id.fragment_fechadas_recycler), 0, R.id.action_edita)
        // An empty description is refused and the edit dialog stays. Mesa 1A is then stored.
        Home.digita("")
        Home.positivo()
        assertEquals(str(R.string.alterarComanda), Home.titulo())
        Home.digita("Mesa 1A")
        Home.positivo()
        assertEquals("Mesa 1A", comanda(a)!!.descricao)
        // Row 2 is Mesa 3, and confirming removes it from the list.
        popup(aba.recycler(R.id.fragment_fechadas_recycler), 2, R.id.action_excluir)
        Home.positivo()
        assertEquals(listOf("Mesa 1A", "Mesa 2"), Home.descricoes(aba.recycler(R.id.fragment_fechadas_recycler)))

        // The undo item shows once the setting and the pro subscription are both in place, without
        // reopening the tab. Undoing Mesa 2 clears its closing date and drops it from the closed
        // list.
        Shareds(app).putBoolean(str(R.string.TAG_ESTORNA_COMANDA), true)
        TestSupport.assinaturaPro()
        popup(aba.recycler(R.id.fragment_fechadas_recycler), 1, R.id.action_estornar)
        Home.positivo()
        assertEquals(str(R.string.estornadaComSucesso), Home.toast())
        assertNull(comanda(b)!!.dataEncerramento)
        assertEquals(listOf("Mesa 1A"), Home.descricoes(aba.recycler(R.id.fragment_fechadas_recycler)))
    }

    @Test
    fun archivedTabSearchTapEditDeleteAndDeliverySheet() {
        Shareds(app).putBoolean(str(R.string.TAG_TIPO_ENTREGA), true)
        val home = TestSupport.abreInicio()
        for (n in listOf("Mesa 1", "Mesa 2", "Mesa 3")) Home.novaComanda(home, n)
        val abertas = Home.atual(home)
        // Archiving row 0 twice archives Mesa 1, then Mesa 2, which has moved up to row 0.
        repeat(2) { popup(abertas.recycler(), 0, R.id.action_arquivar); Home.positivo() }
        val aba = Home.aba(home, R.id.navigation_arquivado)
        assertEquals(listOf("Mesa 1", "Mesa 2"), Home.descricoes(aba.recycler()))
        // The archive item is hidden for a comanda already archived.
        popup(aba.recycler(), 0, R.id.action_arquivar, visivel = false)

        // A search for 3 finds no archived comanda and shows the archived-empty text. A search for
        // mesa finds both again.
        aba.texto(R.id.fragment_fechadas_edt_descricao, "3")
        aba.clica(R.id.btn_buscar)
        assertEquals(str(R.string.nenhumaComandaArquivada), aba.requireView().findViewById<TextView>(R.id.fragment_abertas_tv_sem_dado).text)
        aba.texto(R.id.fragment_fechadas_edt_descricao, "mesa")
        aba.clica(R.id.btn_buscar)
        val mesa1 = todas()[0]
        // Closing an archived comanda through the comanda screen's result removes it from the
        // archived list.
        abreEVolta(home, aba.recycler(), 0, mesa1.apply { descricao = "Mesa 1 paga"; dataEncerramento = Uteis.dataAtual() })
        assertEquals(listOf("Mesa 2"), Home.descricoes(aba.recycler()))

        popup(aba.recycler(), 0, R.id.action_edita)
        // A blank new description is refused. The rename then keeps the comanda archived.
        Home.digita(" ")
        Home.positivo()
        assertEquals(str(R.string.alterarComanda), Home.titulo())
        Home.digita("Mesa 2B")
        Home.positivo()
        val mesa2 = todas().find { it.descricao == "Mesa 2B" }!!
        assertTrue(mesa2.arquivada)
        // Choosing local on the delivery sheet saves LOCAL.
        entrega(home, aba.recycler(), 0).findViewById<View>(R.id.bt_local).performClick()
        StartApp.settle()
        assertEquals("LOCAL", comanda(mesa2.id)!!.tipoEntrega)
        // Deleting the last archived comanda removes it from storage and hides the now-empty list.
        popup(aba.recycler(), 0, R.id.action_excluir)
        Home.positivo()
        assertNull(comanda(mesa2.id))
        assertFalse(aba.recycler().isShown)
        aba.clica(R.id.btn_ocultar)
        assertEquals(View.GONE, aba.requireView().findViewById<View>(R.id.linear_filtros).visibility)
    }
}
