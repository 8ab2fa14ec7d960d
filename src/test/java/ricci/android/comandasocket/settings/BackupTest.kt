/*
 * Tests the backup screen from end to end against the real database. The first test creates a
 * backup and shares it. It then restores from the list of backups and from a file picked in the
 * document picker. Each restore must bring back the snapshot taken before the data was changed. It
 * also checks that a restore whose file is missing gives a toast. The second test checks that
 * starting the app schedules the daily backup work, and that the worker writes the zip.
 */
package ricci.android.comandasocket.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.ActivityApresentacao
import ricci.android.comandasocket.activities.backup.ActivityBackupRestaura
import ricci.android.comandasocket.activities.backup.ActivityListaBackups
import ricci.android.comandasocket.dao.BackupDAO
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.database.Banco
import ricci.android.comandasocket.models.Pass
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.shadows.ShadowToast
import unnamed.BackupWorker
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * Opens a new helper for each statement and closes the database with use; the varargs become
     * the bind arguments.
     */
    private fun sql(q: String, vararg a: Any) = Banco(TestSupport.app).writableDatabase.use { it.execSQL(q, a) }
    /**
     * Takes a snapshot of four queries, one string each: columns are joined with ", " and rows
     * with ";". For the fixture, the items give "3, 4.25;7, 4.25", and the last entry is the
     * number of pass rows.
     */
    private fun dados(): List<String> = Banco(TestSupport.app).readableDatabase.use { db ->
        listOf("select id, custo from itens_comanda order by id", "select item_id, descricao, custo from itens_comanda_adicionais",
            "select id, custo from produto", "select count(*) from pass").map { q ->
            db.rawQuery(q, null).use { c -> buildList { while (c.moveToNext()) add((0 until c.columnCount).joinToString { c.getString(it) }) }.joinToString(";") }
        }
    }

    /**
     * Opens the home screen, picks the backup menu item and returns both activities, so later
     * intents can be read from either one.
     */
    private fun abreBackup(): Pair<Activity, ActivityBackupRestaura> {
        val home = TestSupport.abreInicio()
        shadowOf(home).clickMenuItem(R.id.action_backup)
        return home to TestSupport.segue(home, ActivityBackupRestaura::class.java)
    }
    /**
     * The recycler is looked up inside R.id.content.
     */
    private fun lista(a: Activity) = a.findViewById<View>(R.id.content).findViewById<RecyclerView>(R.id.recycler)

    /** Create (zip written and listed, share chooser), list (delete cancelled, restore), pick a file to restore; data back unchanged. */
    @Test
    fun backupCriaListaERestaura() {
        MediaStoreDoTeste.instala()
        val (_, tela) = abreBackup()
        // Fixed ids and a non-round cost of 4.25 let a restore be checked value by value; the
        // add-on hangs on item 7.
        sql("insert into produto (id, descricao, valor, custo) values (5, 'Cerveja', 10.0, 4.25)")
        sql("insert into itens_comanda (id, produto_id, comanda_id, descricao, valor, quantidade, custo) values (3, 5, 1, 'Cerveja', 10.0, 1, 4.25)")
        sql("insert into itens_comanda (id, produto_id, comanda_id, descricao, valor, quantidade, custo) values (7, 5, 1, 'Cerveja', 10.0, 2, 4.25)")
        sql("insert into itens_comanda_adicionais (item_id, descricao, valor, custo) values (7, 'Limão', 1.0, 0.5)")
        PassDAO(TestSupport.app).grava(Pass().apply { pass = "1234"; use = true })
        // The snapshot is taken before the backup exists, so every restore below is compared with
        // it.
        val antes = dados()

        // The first option creates the backup once the dialog is confirmed.
        Cfg.clica(lista(tela), 0)
        Cfg.positivo()
        // Exactly one backup row must exist, and its path must point to a non-empty zip.
        val backups = BackupDAO(TestSupport.app).buscaTodos()!!
        assertEquals(1, backups.size)
        val zip = File(backups[0].caminho)
        assertTrue(zip.length() > 0)
        Cfg.positivo()   // share
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tela).nextStartedActivity.action)

        // changes after the backup
        sql("delete from itens_comanda_adicionais")
        // Zero costs and a new password make the data differ from the snapshot, so only a real
        // restore can make the two match again.
        sql("update itens_comanda set custo = 0")
        PassDAO(TestSupport.app).grava(Pass().apply { pass = "9999"; use = true })

        // list: delete cancelled, then restore and restart
        Cfg.clica(lista(tela), 1)
        val lb = TestSupport.segue(tela, ActivityListaBackups::class.java)
        // The lambda picks the delete button inside row 0 instead of the row itself.
        Cfg.clica(lista(lb), 0) { it.findViewById(R.id.bt_delete) }
        Cfg.negativo(lb.dialogs.ad)
        // Cancelling the delete leaves the single backup in the list.
        assertEquals(1, lista(lb).adapter!!.itemCount)
        Cfg.clica(lista(lb), 0) { it.findViewById(R.id.bt_restore) }
        // The first confirmation restores; the second accepts the restart, which must start
        // ActivityApresentacao.
        Cfg.positivo(lb.dialogs.ad)
        Cfg.positivo(lb.dialogs.ad)                                   // "reiniciar"
        assertEquals(ActivityApresentacao::class.java.name, shadowOf(lb).nextStartedActivity.component!!.className)
        assertEquals(antes, dados())

        // restore from a picked file: the document picker answered with the backup file
        sql("delete from itens_comanda_adicionais")
        // The third option asks for a file through ACTION_OPEN_DOCUMENT; the test answers with the
        // zip's file Uri.
        Cfg.clica(lista(tela), 2)
        val pedido = shadowOf(tela).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pedido.action)
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        StartApp.settle()
        Cfg.positivo()   // "reiniciar"
        assertEquals(ActivityApresentacao::class.java.name, shadowOf(tela).nextStartedActivity.component!!.className)
        assertEquals(antes, dados())

        // a file recorded at version 28 is upgraded from 28 (att30 then adds its own pass row): ids, costs and add-ons stay
        sql("PRAGMA user_version = 28")
        // Opening the database through Banco in dados() sees stored version 28 and runs the
        // helper's upgrade. The pass count is dropped before comparing, because the upgrade adds
        // its own pass row.
        assertEquals(antes.dropLast(1), dados().dropLast(1))
        // a listed backup whose file is gone: a failure toast, no crash
        zip.delete()
        // The backup row is still listed after its zip was deleted, so the restore below reaches a
        // missing file.
        Cfg.clica(lista(tela), 1)
        val lb2 = TestSupport.segue(tela, ActivityListaBackups::class.java)
        Cfg.clica(lista(lb2), 0) { it.findViewById(R.id.bt_restore) }
        Cfg.positivo(lb2.dialogs.ad)
        assertEquals(Cfg.str(R.string.falhaRestaurar), ShadowToast.getTextOfLatestToast())
    }
}

/**
 * Uses the WorkManager test helper, so scheduling and running the work need no real scheduler.
 */
@RunWith(RobolectricTestRunner::class)
class BackupDiarioTest {
    /** The start schedules the unique daily work; run by WorkManager's test driver on a worker thread, it writes the zip and succeeds. */
    @Test
    fun backupDiarioAgendadoERodado() {
        MediaStoreDoTeste.instala()
        val app = TestSupport.app
        // A real single-thread executor runs the worker off the test thread; the main looper must
        // still be settled to show its toast.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        TestSupport.abreInicio()
        // single() fails unless exactly one work item is registered under the unique name
        // "BackupDiario".
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("BackupDiario").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        // One day is 86,400,000 ms.
        assertTrue(info.periodicityInfo!!.repeatIntervalMillis == TimeUnit.DAYS.toMillis(1))
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Marking the constraints and the initial delay as met is what lets the periodic work run
        // now.
        driver.setAllConstraintsMet(info.id)
        driver.setInitialDelayMet(info.id)
        val zip = File(android.os.Environment.getExternalStorageDirectory(), "Documents/ComandasBackup/backup_diario_automatico")
        var n = 0
        // Polls up to 100 × 20 ms, settling each time, until the success toast appears; the
        // asserts below then decide.
        while (n++ < 100 && ShadowToast.getTextOfLatestToast() != Cfg.str(R.string.msgSucessoBackup)) { Thread.sleep(20); StartApp.settle() }
        assertTrue(zip.length() > 0)
        assertEquals(Cfg.str(R.string.msgSucessoBackup), ShadowToast.getTextOfLatestToast())
        // the same worker, run on a worker thread, reports success
        val exec = Executors.newSingleThreadExecutor()
        // The same worker is also built on its own and run synchronously on another thread; it
        // must return success.
        val worker = TestWorkerBuilder.from(app, BackupWorker::class.java, exec).build()
        assertEquals(ListenableWorker.Result.success(), exec.submit<ListenableWorker.Result> { worker.doWork() }.get())
    }
}
