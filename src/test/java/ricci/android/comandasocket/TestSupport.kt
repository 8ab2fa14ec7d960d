package ricci.android.comandasocket

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.print.Printer
import java.io.ByteArrayOutputStream

/**
 * Shared by the tests: a fresh app state (Robolectric gives each test a new database and prefs, but the app's
 * singletons keep their fields within one JVM), the pro purchase that only tests may store, and the Bluetooth
 * printer that Robolectric's shadows stand for.
 */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Clears the app's singletons, as a new process would; call first in each test (or @Before). */
    fun novoProcesso() {
        Printer.bluetoothSocket = null
        CarrinhoHook.comanda = null
        ConfiguracoesHook.configuracoes = Configuracoes.carregaConfiguracoes(app)
        // FileProvider caches each authority's roots statically; the files dir changes from test to test
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Marks the intro as seen so that the start goes straight home. */
    fun introVista() {
        Shareds(app).putInt(app.getString(R.string.TAG_VIU_INTRO), Constants.VERSAO_INTRO)
    }

    /** Stores an active subscription the way the billing flow would (test code only: nothing in the app unlocks pro). */
    fun assinaturaPro() {
        val json = """{"orderId":"GPA.0000","packageName":"ricci.android.comandasocket","productId":"assinatura",""" +
            """"purchaseTime":0,"purchaseState":0,"purchaseToken":"token-de-teste","acknowledged":true}"""
        Shareds(app).putString(app.getString(R.string.TAG_COMPRA_PURCHASE_OBJ),
            com.google.gson.Gson().toJson(com.android.billingclient.api.Purchase(json, "assinatura")))
        ConfiguracoesHook.configuracoes = Configuracoes.carregaConfiguracoes(app)
    }

    /** Splash -> home, with the intro already seen; returns the home activity. */
    fun abreInicio(): Activity {
        novoProcesso()
        introVista()
        return StartApp.launch().get()
    }

    /** Starts the activity that [from] asked for (Robolectric does not follow startActivity by itself). */
    fun <T : Activity> segue(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            ?: error("nothing was started")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get().also { StartApp.settle() }
    }

    fun <T : Activity> abre(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { StartApp.settle() }

    /** The dialog on screen (androidx AlertDialog, as utils.Dialogs shows them). */
    fun dialogo(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A bonded Bluetooth printer with address [mac], saved as the app's printer; returns what its socket
     * receives (read it after the print job has run).
     */
    fun impressora(mac: String = "00:11:22:33:44:55"): ByteArrayOutputStream {
        val manager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter: BluetoothAdapter = manager.adapter
        shadowOf(adapter).setEnabled(true)
        val device: BluetoothDevice = adapter.getRemoteDevice(mac)
        shadowOf(adapter).setBondedDevices(setOf(device))
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN)
        Shareds(app).putString(app.getString(R.string.TAG_IMPRESSORA_MAC), mac)
        Shareds(app).putString(app.getString(R.string.TAG_IMPRESSORA_NOME), "Impressora")
        ConfiguracoesHook.configuracoes = Configuracoes.carregaConfiguracoes(app)
        val recebido = ByteArrayOutputStream()
        Thread {
            // the socket is made when the app connects (read under a lock: the field is not volatile); then drain it
            var socket: android.bluetooth.BluetoothSocket? = null
            while (socket == null) { Thread.sleep(5); socket = synchronized(recebido) { Printer.bluetoothSocket } }
            val sink = shadowOf(socket).outputStreamSink
            val buf = ByteArray(4096)
            while (true) { val n = sink.read(buf); if (n < 0) break; synchronized(recebido) { recebido.write(buf, 0, n) } }
        }.apply { isDaemon = true }.start()
        return recebido
    }
}
