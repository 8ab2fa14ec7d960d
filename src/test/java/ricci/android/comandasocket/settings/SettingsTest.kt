/*
 * Robolectric tests for the settings screens. They open the configuration list through Cfg, open
 * the sheet or activity an entry leads to, act on its widgets, and check what was stored. Stored
 * values are checked in preferences, in Configuracoes.carregaConfiguracoes, and sometimes in
 * ConfiguracoesHook. The tests cover the manager password and its gates, the control switches, the
 * pro-only refusals, pix and the waiter percentage, the printer choice and layout, and support,
 * FAQ, the SQL console and billing without a store. TestSupport.novoProcesso starts a test over as
 * a fresh start, so saved settings are read back from storage.
 */
package ricci.android.comandasocket.settings

import android.bluetooth.BluetoothManager
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.ActivityRetiradaCaixa
import ricci.android.comandasocket.activities.configuracoes.ActivityBluetooth
import ricci.android.comandasocket.activities.configuracoes.ActivitySenhaGerencial
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetAddImpressora
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetImpressao
import ricci.android.comandasocket.utils.print.TextoImpressao
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetControles
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetPix
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetPorcentagemGarcom
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.settings.Cfg.str
import org.robolectric.shadows.ShadowToast
import ricci.android.comandasocket.activities.ActivityTelaInicial
import ricci.android.comandasocket.activities.configuracoes.ActivityBilling
import ricci.android.comandasocket.activities.configuracoes.ActivityScript
import ricci.android.comandasocket.activities.suporte.ActivitySuporte
import ricci.android.comandasocket.bottomSheet.BottomSheetSupport
import ricci.android.comandasocket.bottomSheet.suporte.BottomSheetSuporte
import unnamed.CryptoUtils

/**
 * Each test opens the settings itself; nothing is shared between tests except the helpers.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** The password is set, stored encrypted in its one row, asked for by the settings and the other gates, and changed. */
    @Test
    fun senhaGerencialProtegeConfiguracoes() {
        val (home, frag) = Cfg.abreConfiguracoes()
        // With no password set, the list shows all six entries at once.
        assertEquals(6, frag.binding.content.recycler.adapter!!.itemCount)
        assertEquals(View.GONE, frag.binding.content.constraintSemDado.visibility)   // no empty-state panel over the list
        Cfg.clica(frag.binding.content.recycler, Cfg.SENHA)
        val tela = TestSupport.segue(home, ActivitySenhaGerencial::class.java)
        // Setting isChecked directly runs the switch's listener without a click; saving with the
        // field empty must be refused.
        tela.binding.switchSenha.isChecked = true
        tela.binding.btnSalvar.performClick()                      // empty password refused
        assertEquals(str(R.string.campoInvalido), tela.binding.edtSenha.error)
        tela.binding.edtSenha.setText("1234")
        tela.binding.btnSalvar.performClick()

        // Exactly one row must exist; the stored text must differ from "1234" and decrypt back to
        // it with CryptoUtils.scrk.
        Banco(TestSupport.app).readableDatabase.rawQuery("select pass, use from pass", null).use {
            assertEquals(1, it.count); it.moveToFirst()
            assertNotEquals("1234", it.getString(0))
            assertEquals("1234", CryptoUtils.decrypt(it.getString(0), CryptoUtils.scrk))
        }

        // a new start reads it back: the list stays empty until the password is typed
        val (home2, frag2) = Cfg.abreConfiguracoes()
        // A null adapter means the list was not filled while the password dialog is waiting.
        assertNull(frag2.binding.content.recycler.adapter)
        val edt = frag2.dialogs.ad!!.findViewById<TextInputEditText>(R.id.alert_edt)!!
        assertTrue(edt.inputType and android.text.InputType.TYPE_CLASS_TEXT != 0)
        // A wrong password marks the field with senhaInvalida and leaves the list empty; only
        // "1234" fills all six entries.
        edt.setText("0000"); Cfg.positivo(frag2.dialogs.ad)
        assertEquals(str(R.string.senhaInvalida), edt.error)
        assertNull(frag2.binding.content.recycler.adapter)
        edt.setText("1234"); Cfg.positivo(frag2.dialogs.ad)
        assertEquals(6, frag2.binding.content.recycler.adapter!!.itemCount)

        // changed: the home menu's gate asks for the new one
        Cfg.defineSenha(home2, frag2, "9999")
        shadowOf(home2).clickMenuItem(R.id.action_retirada_caixa)
        StartApp.settle()
        val gate = TestSupport.dialogo()!!
        val edtGate = gate.findViewById<TextInputEditText>(R.id.alert_edt)!!
        // The old password must start nothing; the new one opens ActivityRetiradaCaixa.
        edtGate.setText("1234"); Cfg.positivo(gate)
        assertNull(shadowOf(home2).nextStartedActivity)
        edtGate.setText("9999"); Cfg.positivo(gate)
        assertEquals(ActivityRetiradaCaixa::class.java.name, shadowOf(home2).nextStartedActivity.component!!.className)
    }

    /** Each switch of the Controles sheet is stored under its tag and read back; the pro ones refuse in free mode. */
    @Test
    fun controlesGravamCadaSwitch() {
        val (_, frag) = Cfg.abreConfiguracoes()
        // The sheet is found by its list position and the fragment tag "Controles".
        val sheet: BottomSheetControles = Cfg.abreItem(frag, Cfg.CONTROLES, "Controles")
        val b = sheet.binding
        // Each entry pairs a switch with the preference tag it writes and with the Configuracoes
        // field that should read it back.
        val livres: List<Triple<CompoundButton, Int, (Configuracoes) -> Boolean>> = listOf(
            Triple(b.switchTotalItem, R.string.TAG_TOTAL_ITEM_COMANDA) { c -> c.totalItemComanda },
            Triple(b.switchCodigoBarra, R.string.TAG_INICIA_CODIGO_BARRAS) { c -> c.iniciaCodigoBarras },
            Triple(b.switchModoClaro, R.string.TAG_FORCA_MODO_CLARO) { c -> c.modoClaro },
            Triple(b.switchSequencialComanda, R.string.TAG_SEQUENCIAL_COMANDA) { c -> c.sequencialComanda },
            Triple(b.switchAddMaisProdutos, R.string.TAG_ADD_MAIS_PRODUTOS) { c -> c.adicionaMaisProdutos },
            Triple(b.switchCategorias, R.string.TAG_UTILIZA_CATEGORIAS) { c -> c.utilizaCategorias },
            Triple(b.switchAddItemRepetido, R.string.TAG_ADD_ITEM_REPETIDO) { c -> c.addItemRepetido },
            Triple(b.switchTipoEntrega, R.string.TAG_TIPO_ENTREGA) { c -> c.tipoEntrega },
            Triple(b.switchExiberPorcentagemNaComanda, R.string.TAG_EXIBE_PORCENTAGEM_NA_COMANDA) { c -> c.exibePorcentagemNaComanda },
            Triple(b.switchFpFechar, R.string.TAG_OBRIGA_FP_FECHAR_COMANDA) { c -> c.obrigaFPFecharComanda },
            Triple(b.switchSomaFrete, R.string.TAG_SOMA_FRETE_TOTAL_COMANDA) { c -> c.somaFreteTotalComanda },
        )
        for ((sw, tag, le) in livres) {
            // The expected value is the opposite of the current state, so the check holds whatever
            // the default is.
            val novo = !sw.isChecked
            sw.performClick()
            // Both the raw preference and the loaded Configuracoes must show the new value.
            assertEquals(str(tag), novo, Cfg.prefs().getBoolean(str(tag)))
            assertEquals(str(tag), novo, le(Configuracoes.carregaConfiguracoes(TestSupport.app)))
        }
        val pro = listOf(b.switchEstoque to R.string.TAG_CONTROLA_ESTOQUE, b.switchOrdenaProdutosCategoriaComanda to R.string.TAG_ORDENA_PRODUTOS_CATEGORIA,
            b.switchLandiscape to R.string.TAG_USAR_LANDISCAPE, b.switchEstornarComanda to R.string.TAG_ESTORNA_COMANDA)
        for ((sw, tag) in pro) {
            // In free mode a pro switch flips back, stores nothing and opens a dialog; cancelling
            // it keeps the next click clear.
            sw.performClick()
            assertFalse(str(tag), sw.isChecked)
            assertFalse(Cfg.guardado(tag))
            assertTrue(sheet.dialogs.ad!!.isShowing); sheet.dialogs.cancelAd()
        }
        // After the pro subscription is set up, the same estoque switch is accepted and stored.
        TestSupport.assinaturaPro()
        b.switchEstoque.performClick()
        assertTrue(Cfg.prefs().getBoolean(str(R.string.TAG_CONTROLA_ESTOQUE)))
        assertTrue(Configuracoes.carregaConfiguracoes(TestSupport.app).controlaEstoque)
    }

    /** Pix key and its pro QR switch; waiter % switch, value and description, the field following the switch. */
    @Test
    fun pixEPorcentagemGarcom() {
        val (_, frag) = Cfg.abreConfiguracoes()
        val pix: BottomSheetPix = Cfg.abreItem(frag, Cfg.PIX, "pix")
        // Typing alone stores the key; no save button is pressed.
        pix.binding.edtPix.setText("chave@pix.com")
        assertEquals("chave@pix.com", Configuracoes.carregaConfiguracoes(TestSupport.app).pix)
        // The QR switch is pro-only, so in free mode it stays off, shows the dialog and leaves its
        // tag unstored.
        pix.binding.switchImprimeQrPix.performClick()
        assertFalse(pix.binding.switchImprimeQrPix.isChecked)
        assertTrue(pix.dialogs.ad!!.isShowing)
        assertFalse(Cfg.guardado(R.string.TAG_IMPRIME_QR_PIX))
        // The pix sheet is dismissed and the screen settled before the next sheet is opened.
        pix.dismiss(); StartApp.settle()

        // The fragment tag is "Garom", exactly as written.
        val g: BottomSheetPorcentagemGarcom = Cfg.abreItem(frag, Cfg.GARCOM, "Garom")
        // Turning the switch off hides the value field and stores false; turning it on shows the
        // field again.
        g.binding.switchPctGarcom.isChecked = false
        assertEquals(View.GONE, g.binding.textImputGarcom.visibility)
        assertFalse(Configuracoes.carregaConfiguracoes(TestSupport.app).porcentGarcom)
        g.binding.switchPctGarcom.isChecked = true
        assertEquals(View.VISIBLE, g.binding.textImputGarcom.visibility)
        // The value and description are stored as they are typed: "12.5" is read back as 12.5,
        // within 0.001.
        g.binding.edtPctGarcom.setText("12.5")
        g.binding.edtPctGarcomDesc.setText("Serviço")
        val c = Configuracoes.carregaConfiguracoes(TestSupport.app)
        assertTrue(c.porcentGarcom); assertEquals(12.5, c.valPorcentGarcom, 0.001); assertEquals("Serviço", c.descPorcentagemGarcom)
        // The shared ConfiguracoesHook object also holds the new value without a reload.
        assertEquals(12.5, ConfiguracoesHook.configuracoes.valPorcentGarcom, 0.001)
    }
}

/**
 * The printer tests drive ActivityBluetooth by hand with the intent the sheet launched, then pass
 * its result back.
 */
@RunWith(RobolectricTestRunner::class)
class ImpressaoTest {
    /** Answers the sheet's launcher with what ActivityBluetooth returned. */
    private fun escolhe(home: android.app.Activity, sheet: BottomSheetImpressao, acao: (ActivityBluetooth) -> Unit) {
        // The button starts the picker for a result; the intent it started is taken from the home
        // activity's shadow.
        sheet.binding.configuracosBtnSelecionarImpressora.performClick()
        val pedido = shadowOf(home).nextStartedActivityForResult.intent
        val bt = Robolectric.buildActivity(ActivityBluetooth::class.java, pedido).setup().get()
        StartApp.settle()
        acao(bt)
        // The picker must finish itself; its result code and data are handed to the home activity
        // as its answer.
        assertTrue(bt.isFinishing)
        shadowOf(home).receiveResult(pedido, shadowOf(bt).resultCode, shadowOf(bt).resultIntent)
        StartApp.settle()
    }

    /** Printer from the bonded devices or typed, layout, font, company name and print switches. */
    @Test
    fun impressaoEscolheImpressoraELayout() {
        // The shadow adapter is switched on with one bonded device named "MPT-II", and the
        // Bluetooth permissions are granted, so the picker can list it.
        val adapter = (TestSupport.app.getSystemService(android.content.Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val dev = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(dev).setName("MPT-II")
        shadowOf(adapter).setBondedDevices(setOf(dev))
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN)
        val (home, frag) = Cfg.abreConfiguracoes()
        val sheet: BottomSheetImpressao = Cfg.abreItem(frag, Cfg.IMPRESSAO, "Impressao")

        // The empty-state view must be hidden, and tapping row 0 must store that device's MAC.
        escolhe(home, sheet) { bt -> assertFalse(bt.findViewById<View>(R.id.bluetooth_tv_sem_dado).isShown); Cfg.clica(bt.findViewById(R.id.bluetooth_recycler), 0) }
        assertEquals("00:11:22:33:44:55", Cfg.prefs().getString(str(R.string.TAG_IMPRESSORA_MAC)))
        assertTrue(sheet.binding.configuracoesTvImpressora.text.contains("MPT-II"))

        // This path adds a printer by hand; a blank MAC is refused with campoInvalido before
        // "AA:BB:CC:DD:EE:FF" is saved.
        escolhe(home, sheet) { bt ->
            shadowOf(bt).clickMenuItem(R.id.action_add); StartApp.settle()
            val add = bt.supportFragmentManager.findFragmentByTag("Add impressora") as BottomSheetAddImpressora
            add.binding.edtImpressora.setText("Cozinha")
            add.binding.edtMacMpressora.setText("")
            add.binding.btnSalvar.performClick()                   // no MAC: refused
            assertEquals(str(R.string.campoInvalido), add.binding.edtMacMpressora.error)
            add.binding.edtMacMpressora.setText("AA:BB:CC:DD:EE:FF")
            add.binding.btnSalvar.performClick()
        }
        assertEquals("AA:BB:CC:DD:EE:FF", Cfg.prefs().getString(str(R.string.TAG_IMPRESSORA_MAC)))
        assertEquals("Cozinha", Cfg.prefs().getString(str(R.string.TAG_IMPRESSORA_NOME)))

        // The 80 mm radio and the large font are stored; this is checked after the restart below.
        sheet.binding.configuracoesRadio80.performClick()
        sheet.binding.fonteGrande.performClick()
        // Clearing the company name sets campoInvalido on the field before a valid name is typed.
        sheet.binding.configuracoesEdtEmpresa.setText("")        // empty name: flagged, not kept
        assertEquals(str(R.string.campoInvalido), sheet.binding.configuracoesEdtEmpresa.error)
        sheet.binding.configuracoesEdtEmpresa.setText("Bar do Zé")
        val switches = listOf(sheet.binding.switchImprimeNomeCompleto to R.string.TAG_IMPRIME_NOME_COMPLETO,
            sheet.binding.switchImprimeItemEspecifico to R.string.TAG_IMPRIME_ITEM_ESPECIFICO,
            sheet.binding.switchDesconectaImpressora to R.string.TAG_DESCONECTA_APOS_IMPRESSAO,
            sheet.binding.switchImprimeEndereco to R.string.TAG_IMPRIME_ENDERECO,
            sheet.binding.switchImprimeTotalizador to R.string.TAG_IMPRIME_TOTAL_ITENS,
            sheet.binding.switchImprimePermanencia to R.string.TAG_IMPRIME_TEMPO_PERMANENCIA,
            sheet.binding.switchMostraSomenteTotal to R.string.TAG_IMPRIME_SOMENTE_TOTAL_PRODUTOS)
        for ((sw, tag) in switches) {
            // Each print switch is flipped from its current state and must store the opposite
            // value.
            val novo = !sw.isChecked
            sw.performClick()
            assertEquals(str(tag), novo, Cfg.prefs().getBoolean(str(tag)))
        }

        // after a restart the receipts use 80 mm (30 + 18 columns; 58 mm has 18 + 13), the large font and the name
        TestSupport.novoProcesso()
        val c = ConfiguracoesHook.configuracoes
        assertEquals("GRANDE", c.tamanhoFonte)
        assertEquals("Bar do Zé", c.nomeEmpresa)
        // At 80 mm a two-column line fills at least 30 + 18 = 48 characters; at 58 mm it would be
        // 18 + 13 = 31.
        assertTrue(TextoImpressao.formata2Dados("Total", "10,00").length >= 48)
    }
}

/**
 * The support tests need a password set first, because the hidden console asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class SuporteTest {
    /** FAQ with search and entry sheet, subscribe, and the eighth tap on the version -> password -> SQL console. */
    @Test
    fun suporteFaqAssinarEScript() {
        val (home, frag) = Cfg.abreConfiguracoes()
        Cfg.defineSenha(home, frag, "1234")
        // The support sheet is found by its list position and the fragment tag "Support".
        val sup: BottomSheetSupport = Cfg.abreItem(frag, Cfg.SUPORTE, "Support")

        sup.binding.linearDuvidas.performClick()
        val faq = TestSupport.segue(home, ActivitySuporte::class.java)
        // The query is typed into the action-bar SearchView, and exactly one FAQ entry must match
        // it.
        val busca = shadowOf(faq).optionsMenu.findItem(R.id.item_search).actionView as android.widget.SearchView
        busca.setQuery("cadastrar PRODUTOS", false)
        val lista = faq.binding.contentLista.recycler
        assertEquals(1, lista.adapter!!.itemCount)
        // Tapping the entry's card opens the "Suporte" sheet with the third title; closing it
        // removes the fragment.
        Cfg.clica(lista, 0) { it.findViewById(R.id.card) }
        val entrada = faq.supportFragmentManager.findFragmentByTag("Suporte") as BottomSheetSuporte
        assertEquals(str(R.string.tituloSuporte3), entrada.binding.titulo.text.toString())
        entrada.binding.btnClose.performClick(); StartApp.settle()
        assertNull(faq.supportFragmentManager.findFragmentByTag("Suporte"))

        sup.binding.btnAssinar.performClick()
        assertEquals(ActivityBilling::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Seven taps on the version must not open a password dialog; the eighth tap opens one.
        repeat(7) { sup.binding.configuracoesTvVersao.performClick() }
        assertNull(TestSupport.dialogo()?.takeIf { it.isShowing && it.findViewById<View>(R.id.alert_edt) != null })
        sup.binding.configuracoesTvVersao.performClick()
        val d = TestSupport.dialogo()!!
        val edt = d.findViewById<TextInputEditText>(R.id.alert_edt)!!
        // A wrong password is flagged with senhaInvalida; the right one opens ActivityScript.
        edt.setText("4321"); Cfg.positivo(d)
        assertEquals(str(R.string.senhaInvalida), edt.error)
        edt.setText("1234"); Cfg.positivo(d)

        val script = TestSupport.segue(home, ActivityScript::class.java)
        Cfg.positivo()   // the warning: "stay"
        val sql = script.findViewById<TextInputEditText>(R.id.edt_script)
        val executar = script.findViewById<View>(R.id.btn_executar)
        // "select 1" is too short, so the execute button stays disabled.
        sql.setText("select 1")
        assertFalse(executar.isEnabled)                            // too short
        // Running the statement must create the table and also record the statement text in the
        // script table.
        sql.setText("CREATE TABLE teste_script (id INTEGER)")
        executar.performClick()
        Banco(TestSupport.app).readableDatabase.use { db ->
            db.rawQuery("select count(*) from sqlite_master where name = 'teste_script'", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
            db.rawQuery("select script from script", null).use { it.moveToFirst(); assertEquals("CREATE TABLE teste_script (id INTEGER)", it.getString(0)) }
        }
    }

    /** With no store the subscription cannot be loaded; "acesso gratuito" goes home, still free. */
    @Test
    fun billingSemLojaFicaGratuito() {
        // A fresh start with no store, so loading the subscription fails.
        TestSupport.novoProcesso()
        val billing = TestSupport.abre(ActivityBilling::class.java)
        var n = 0
        // Polls up to 50 × 20 ms until a toast appears; it must be falhaCarregarMensalidade.
        while (n++ < 50 && ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(20); StartApp.settle() }
        assertEquals(str(R.string.falhaCarregarMensalidade), ShadowToast.getTextOfLatestToast())
        // Restoring a purchase with no store must report that there is no subscription to restore.
        billing.binding.btnRestauraCompra.performClick()
        n = 0
        while (n++ < 50 && ShadowToast.getTextOfLatestToast() != str(R.string.semAssinaturaRestaurar)) { Thread.sleep(20); StartApp.settle() }
        assertEquals(str(R.string.semAssinaturaRestaurar), ShadowToast.getTextOfLatestToast())
        // Free access must open ActivityTelaInicial, finish billing and leave the subscription
        // inactive.
        billing.binding.btnAcessoGratuito.performClick()
        assertEquals(ActivityTelaInicial::class.java.name, shadowOf(billing).nextStartedActivity.component!!.className)
        assertTrue(billing.isFinishing)
        assertFalse(Configuracoes.assinaturaAtiva(TestSupport.app))
    }
}
