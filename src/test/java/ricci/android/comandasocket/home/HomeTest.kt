/*
 * Robolectric tests run the splash and home screen through what they do at start (password move,
 * orientation, news, rating, version and billing checks) and through the home menu's
 * password-guarded and register entries. Each test writes its state into preferences, the pass
 * table or the settings singleton before launching. It then drives the UI through the Home
 * helpers, whose menu and button clicks each end with StartApp.settle so dialogs and started
 * activities are in place before the asserts. Results are read back from preferences, the DAOs,
 * the dialog title and the shadow's next started activity.
 */
package ricci.android.comandasocket.home

import android.content.pm.ActivityInfo
import android.text.InputType
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.ActivityApresentacao
import ricci.android.comandasocket.activities.ActivityRetiradaCaixa
import ricci.android.comandasocket.activities.ActivityTelaInicial
import ricci.android.comandasocket.activities.adicionais.ActivityListaAdicionais
import ricci.android.comandasocket.activities.backup.ActivityBackupRestaura
import ricci.android.comandasocket.activities.categoria.ActivityCategoria
import ricci.android.comandasocket.activities.formaPagamento.ActivityFormaPagamento
import ricci.android.comandasocket.activities.produto.ActivityListaProdutos
import ricci.android.comandasocket.dao.ComandaDAO
import ricci.android.comandasocket.dao.PagamentosDAO
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.dao.RetiradaCaixaDAO
import ricci.android.comandasocket.home.Home.str
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.FiltrosComanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Shareds
import server.VersionServer

/** Splash, the home menu and what the home screen does by itself at start. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Getters, so each access reads TestSupport.app as it is at that moment and builds a new
     * Shareds over it.
     */
    private val app get() = TestSupport.app
    private val shareds get() = Shareds(app)

    @Test
    fun splashMovesOldPasswordIntoPassTableThenGoesHome() {
        // Preferences are written before anything launches, so the splash finds the password under
        // the old keys TAG_UTILIZA_SENHA and TAG_SENHA rather than in the pass table.
        TestSupport.novoProcesso()
        TestSupport.introVista()
        shareds.putBoolean("TAG_UTILIZA_SENHA", true)
        shareds.putString("TAG_SENHA", "4321")
        TestSupport.assinaturaPro()
        shareds.putBoolean(str(R.string.TAG_USAR_LANDISCAPE), true)
        // Clearing the settings singleton makes the start read settings as a new process would;
        // the landscape assert below shows the pro option is still honoured.
        Home.semConfiguracoes()
        // built step by step: with a stored purchase and no store, the home may go on to the billing screen
        val home = TestSupport.segue(TestSupport.abre(ActivityApresentacao::class.java), ActivityTelaInicial::class.java)
        // a pro setting read at start, before any tab loaded the settings
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.requestedOrientation)
        // The splash moved the old password into row 1 of the pass table with use set, and left an
        // empty string under the old key.
        val pass = PassDAO(app).buscaPorId(1)
        assertEquals("4321", pass.pass)
        assertTrue(pass.use)
        assertEquals("", shareds.getString("TAG_SENHA"))
        // the home asks for it: the settings were loaded after the move
        Home.menu(home, R.id.action_retirada_caixa)
        assertEquals(str(R.string.senha_gerencial), Home.titulo())
    }

    @Test
    fun newsShowsOnceByItselfAndFromTheMenu() {
        TestSupport.abreInicio()
        assertEquals(str(R.string.oque_ha_novo), Home.titulo())
        Home.negativo()
        assertNull(Home.titulo())
        // Dismissing the news stores 258 under TAG_ALERT_NEWS; the other tests preset that same
        // value so the news alert stays away from their launches.
        assertEquals(258, shareds.getInt(str(R.string.TAG_ALERT_NEWS)))
        // A fresh launch with the value stored shows no alert, yet the menu entry still opens the
        // news.
        val again = StartApp.launch().get()
        assertNull(Home.titulo())
        Home.menu(again, R.id.action_oque_ha_novo)
        assertEquals(str(R.string.oque_ha_novo), Home.titulo())
    }

    @Test
    fun ratingOnTheSixthLaunchBothButtonsStoreSeven() {
        TestSupport.novoProcesso()
        TestSupport.introVista()
        shareds.putInt(str(R.string.TAG_ALERT_NEWS), 258)
        shareds.putInt(str(R.string.TAG_AVALIACAO), 5)
        // Starting from 5, the launch counts up to 6 with no alert; starting from 6, the rating
        // alert shows.
        StartApp.launch()
        assertNull(Home.titulo())
        assertEquals(6, shareds.getInt(str(R.string.TAG_AVALIACAO)))
        for (botao in listOf(Home::negativo, Home::positivo)) {
            // The counter is reset to 6 on each pass, so the negative and the positive button are
            // both checked from the same state, each leaving 7.
            shareds.putInt(str(R.string.TAG_AVALIACAO), 6)
            StartApp.launch()
            assertEquals(str(R.string.avalaiarApp), Home.titulo())
            botao()
            assertEquals(7, shareds.getInt(str(R.string.TAG_AVALIACAO)))
        }
    }

    @Test
    fun billingUnavailableKeepsFreeModeAndHomeWorking() {
        // A stored true for TAG_ESTORNA_COMANDA is read back as false, and the cancel item stays
        // hidden, while assinaturaAtiva is false.
        shareds.putBoolean(str(R.string.TAG_ESTORNA_COMANDA), true)
        val home = TestSupport.abreInicio() as ActivityTelaInicial
        // About a second of 50 ms sleeps with settles gives the billing check time to end before
        // the home is checked not to be finishing.
        repeat(20) { Thread.sleep(50); StartApp.settle() }
        assertFalse(home.isFinishing)
        assertFalse(Configuracoes.assinaturaAtiva(app))
        assertFalse(Configuracoes.carregaConfiguracoes(app).estornaComanda)
        assertFalse(home.itemCancela?.isVisible ?: false)
        Home.novaComanda(home, "Mesa 1")
        assertEquals(1, ComandaDAO(app).buscaGenerica(FiltrosComanda()).size)
    }

    @Test
    fun versionDialogOnlyForNewerVersion() {
        // The version URL is taken from this system property; its previous value is kept here and
        // put back in finally so later tests see it unchanged.
        val anterior = System.getProperty("comandasocket.versaoApp")
        try {
            // Server version 259 must show the dialog and 258 must not; each pass uses a new
            // server on a free port (port 0) and a new process.
            for ((versao, mostra) in listOf(259 to true, 258 to false)) {
                val server = VersionServer.start(0, VersionServer.dados("versao=$versao", "titulo=Nova versão",
                    "mensagem=Atualize", "obrigatorio=false", "btok=Atualizar", "btcancelar=Depois", "site=market://details"))
                System.setProperty("comandasocket.versaoApp", server.url())
                TestSupport.novoProcesso()
                TestSupport.introVista()
                shareds.putInt(str(R.string.TAG_ALERT_NEWS), 258)
                StartApp.launch()
                var n = 0
                // Waits at most 200 rounds of 50 ms; it ends early when a dialog shows, and
                // otherwise only after the server has a request and 20 rounds (about a second)
                // have passed, so the no-dialog case still gives the reply time to arrive.
                while (n++ < 200 && (server.requestCount() == 0 || n < 20) && Home.titulo() == null) { Thread.sleep(50); StartApp.settle() }
                server.stop()
                // Exactly one version request per launch, whether or not the dialog shows.
                assertEquals(1, server.requestCount())
                assertEquals(if (mostra) "Nova versão" else null, Home.titulo())
                if (mostra) Home.negativo()
            }
        } finally {
            if (anterior == null) System.clearProperty("comandasocket.versaoApp") else System.setProperty("comandasocket.versaoApp", anterior)
        }
    }

    @Test
    fun retiradaBehindPasswordListsAddsRefusesEmptyAndDeletes() {
        val home = TestSupport.abreInicio()
        // The password is stored before the menu click so the entry asks for it.
        Home.senha("123")
        Home.menu(home, R.id.action_retirada_caixa)
        val edt = Home.digita("999")
        // The prompt masks input; a wrong password leaves the dialog open with the error on its
        // field.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, edt.inputType)
        Home.positivo()
        assertEquals(str(R.string.senhaInvalida), edt.error)
        Home.digita("123")
        Home.positivo()
        val tela = TestSupport.segue(home, ActivityRetiradaCaixa::class.java)
        val recycler = tela.findViewById<RecyclerView>(R.id.recycler)
        tela.findViewById<android.view.View>(R.id.fab).performClick()
        // Confirming the empty form only toasts a failure and saves nothing.
        Home.positivo()
        assertEquals(str(R.string.falhaSalvarInformacao), Home.toast())
        assertEquals(0, RetiradaCaixaDAO(app).buscaTodos(FiltrosComanda())!!.size)
        tela.findViewById<android.view.View>(R.id.fab).performClick()
        Home.digita("Troco", R.id.alert_edt_descricao)
        Home.positivo()   // a reason without a value is not saved as 0
        assertEquals(0, RetiradaCaixaDAO(app).buscaTodos(FiltrosComanda())!!.size)
        tela.findViewById<android.view.View>(R.id.fab).performClick()
        Home.digita("Troco", R.id.alert_edt_descricao)
        Home.digita("50.5", R.id.alert_edt_valor)
        Home.positivo()
        val salvas = RetiradaCaixaDAO(app).buscaTodos(FiltrosComanda())!!
        assertEquals(listOf("Troco" to 50.5), salvas.map { it.descricao to it.valor })
        assertEquals(1, recycler.adapter!!.itemCount)
        // Home.card lays the recycler out so the holder exists; the settle lets the delete
        // confirmation show before it is accepted.
        Home.card(recycler, 0).findViewById<android.view.View>(R.id.bt_delete).performClick()
        StartApp.settle()
        Home.positivo()
        assertEquals(0, RetiradaCaixaDAO(app).buscaTodos(FiltrosComanda())!!.size)
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun deleteEverythingBehindPasswordThenBackToSplash() {
        val home = TestSupport.abreInicio()
        Home.novaComanda(home, "Mesa 1")
        Home.novaComanda(home, "Mesa 2")
        val id = ComandaDAO(app).buscaGenerica(FiltrosComanda())[0].id
        // A payment tied to the first comanda checks that deleting everything clears payments as
        // well.
        PagamentosDAO(app).grava(Pagamento().apply { comandaId = id; valor = 10.0; data = "2026-01-01" })
        Home.senha("123")
        Home.menu(home, R.id.action_deleta_tudo)
        // Cancelling the password prompt closes it with no confirmation following.
        Home.negativo()
        assertNull(Home.titulo())
        Home.menu(home, R.id.action_deleta_tudo)
        Home.digita("123")
        // After the right password a second confirmation asks before anything is removed.
        Home.positivo()
        assertEquals(str(R.string.excluirComandas), Home.titulo())
        Home.positivo()
        assertEquals(0, ComandaDAO(app).buscaGenerica(FiltrosComanda()).size)
        assertEquals(0, PagamentosDAO(app).buscaTodos(id).size)
        // Once all is deleted the home starts the splash and finishes itself.
        assertEquals(ActivityApresentacao::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun registerEntriesOpenTheirScreens() {
        val home = TestSupport.abreInicio()
        // Each nextStartedActivity call takes the next start off the shadow's queue, so each menu
        // item is matched against the screen it just opened.
        for ((item, tela) in listOf(R.id.action_cadastro_categoria to ActivityCategoria::class.java,
            R.id.action_cadastro_produto to ActivityListaProdutos::class.java,
            R.id.action_cadastro_adicionais to ActivityListaAdicionais::class.java,
            R.id.action_cadastro_forma_pgto to ActivityFormaPagamento::class.java,
            R.id.action_backup to ActivityBackupRestaura::class.java)) {
            Home.menu(home, item)
            assertEquals(tela.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
