/*
 * Lists the device's paired Bluetooth devices so the user can pick a printer, and hands the choice
 * back to the calling screen. The chosen DeviceBluetooth goes into the result intent as JSON under
 * "dispositivo", with Constants.ABRE_TELA_BLUETOOTH under "tela". At startup, init creates the
 * Dialogs helper and then checks permission. On Android 12 and later without BLUETOOTH_CONNECT, it
 * shows a dialog whose buttons can launch a permission request, and the request's callback loads
 * the list. Choosing from the list and choosing from the add-printer bottom sheet both end the
 * same way: set RESULT_OK, disconnect the shared Printer, then finish.
 */
package ricci.android.comandasocket.activities.configuracoes

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import ricci.android.comandasocket.R
import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetAddImpressora
import ricci.android.comandasocket.databinding.ActivityBluetoothBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.DeviceBluetooth
import ricci.android.comandasocket.recycler.RecyclerBluetooth
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Uteis
import ricci.android.comandasocket.utils.print.Printer

class ActivityBluetooth : AppCompatActivity() {
    /**
     * Shared Printer object; it supplies the paired-device list and is disconnected before the
     * activity finishes with a selection.
     */
    private val printer: Printer = Printer
    private lateinit var binding: ActivityBluetoothBinding
    private lateinit var dialogs: Dialogs

    /**
     * Registering in a property initializer keeps the call before the activity starts, which
     * registerForActivityResult requires; each permission result map goes to
     * trataSolicitaPermissao.
     */
    var requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            trataSolicitaPermissao(permissions)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bluetooth, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> abreBottomShettAddIMpressora()

            R.id.action_informacoes -> alertInformacoes()

            android.R.id.home -> finish()
            else -> {
            }
        }
        // The superclass result is returned even for handled items, so handling the item here does
        // not by itself mark it consumed.
        return super.onOptionsItemSelected(item)
    }

    private fun abreBottomShettAddIMpressora() {
        try {
            // The sheet's callback returns its device through the same result fields as a tap in
            // the list, so the caller reads both paths the same way.
            val fragmentBottomSheetAddImpressora: DialogFragment =
                BottomSheetAddImpressora { device: DeviceBluetooth ->
                    val intent = Intent()
                    intent.putExtra("dispositivo", Gson().toJson(device))
                    intent.putExtra("tela", Constants.ABRE_TELA_BLUETOOTH)
                    setResult(RESULT_OK, intent)
                    printer.disconnectBT()
                    finish()
                }
            // Because it is not cancelable, the sheet can be dismissed only through its own
            // controls.
            fragmentBottomSheetAddImpressora.isCancelable = false
            fragmentBottomSheetAddImpressora.show(supportFragmentManager, "Add impressora")
        } catch (e: Exception) {
            Log.e("abreBottomSheet", e.toString())
        }
    }

    /**
     * Only reached from the API 31+ branch of checaPermissao when BLUETOOTH_CONNECT is not yet
     * granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private fun alertBluetooth() {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.AcessoBluetooth),
                getString(R.string.msgAcessoBluetooth),
                binding.root
            )
            // The codes 0 to 3 passed to BluetoothClickListener tell apart the two buttons of this
            // dialog and the two of the information dialog.
            dialogs.setNegative(getString(R.string.cancelar), BluetoothClickListener(this, 0))
            dialogs.setPositive(getString(R.string.permitir), BluetoothClickListener(this, 1))
        } catch (e: Exception) {
            Log.e("alertBluetooth", e.toString())
        }
    }

    private fun alertInformacoes() {
        try {
            dialogs.alertLayout(
                R.layout.alert_titulo_texto,
                getString(R.string.informacoes),
                getString(R.string.informacoes_pareia_impressora),
                binding.root
            )
            dialogs.setNegative(getString(R.string.voltar), BluetoothClickListener(this, 2))
            dialogs.setPositive(getString(R.string.tutorial), BluetoothClickListener(this, 3))
        } catch (e: Exception) {
            ShowToast.simpleToast(getString(R.string.falhaExecutarOperacao), this)
        }
    }

    private fun atualizaRecycler(itens: ArrayList<DeviceBluetooth>) {
        try {
            // With no paired devices, only the empty-state message is shown, and the recycler gets
            // no layout manager or adapter.
            if (itens.size < 1) {
                exibeMensagem(getString(R.string.nenhumDispositivoPareado))
            } else {
                binding.bluetoothRecycler.setHasFixedSize(true)
                val layoutManager = GridLayoutManager(this, 1)
                binding.bluetoothRecycler.layoutManager = layoutManager

                val adapter = RecyclerBluetooth(
                    itens
                ) { _: Int, device: DeviceBluetooth, request: Int ->
                    when (request) {
                        Constants.REQUEST_SELECIONA_ITEM -> {
                            val intent = Intent()
                            intent.putExtra("dispositivo", Gson().toJson(device))
                            intent.putExtra("tela", Constants.ABRE_TELA_BLUETOOTH)
                            setResult(RESULT_OK, intent)
                            printer.disconnectBT()
                            finish()
                        }
                    }
                }
                binding.bluetoothRecycler.adapter = adapter
            }
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    private fun buscaBluetooth() {
        try {
            // The list is read once per call, so it refreshes only when permission is checked at
            // startup or granted later.
            atualizaRecycler(printer.paredDevices(this))
        } catch (e: Exception) {
            Log.e("buscaBluetooth", e.toString())
        }
    }

    private fun checaPermissao() {
        try {
            // Before Android 12 there is no runtime check here, and the paired devices are loaded
            // straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    buscaBluetooth()
                } else {
                    alertBluetooth()
                }
            } else {
                buscaBluetooth()
            }
        } catch (e: Exception) {
            Log.e("checaPermissao", e.toString())
        }
    }

    private fun exibeMensagem(msg: String?) {
        try {
            if (msg != null) {
                binding.bluetoothRecycler.visibility = View.GONE
                binding.bluetoothTvSemDado.visibility = View.VISIBLE
                binding.bluetoothTvSemDado.text = msg
            } else {
                binding.bluetoothRecycler.visibility = View.VISIBLE
                binding.bluetoothTvSemDado.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("exibeMensagem", e.toString())
        }
    }

    private fun init() {
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Dialogs must exist before checaPermissao, because that call can open alertBluetooth,
            // which uses it.
            dialogs = Dialogs(this)
            ConfiguracoesHook.setLandiscape(this)
            checaPermissao()
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }

    private fun trataSolicitaPermissao(permissions: Map<String, Boolean>) {
        try {
            // Each permission is checked on its own. If both are granted, the list loads once with
            // no toast. A granted BLUETOOTH_SCAN is ignored. Each denied permission shows its own
            // toast, so denying both shows two.
            for ((key, value) in permissions) {
                if (value) {
                    if (key == Manifest.permission.BLUETOOTH_CONNECT) {
                        buscaBluetooth()
                    } else if (key != Manifest.permission.BLUETOOTH_SCAN) {
                        ShowToast.simpleToast(getString(R.string.vocePrecisaDarPermissao), this)
                    }
                } else {
                    ShowToast.simpleToast(getString(R.string.vocePrecisaDarPermissao), this)
                }
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    companion object {
        /**
         * The companion functions are handed the activity and the clicked view, and they reach the
         * dialog through activity.dialogs; the view is not used.
         */
        @JvmStatic fun cancelBluetoothDialog(activity: ActivityBluetooth, v: View) {
            activity.dialogs.cancelAd()
        }

        @JvmStatic fun requestBluetoothPermissions(activity: ActivityBluetooth, v: View) {
            // The request finishes later in trataSolicitaPermissao, and the dialog is closed right
            // after the launch without waiting for the answer.
            activity.requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            )
            activity.dialogs.cancelAd()
        }

        @JvmStatic fun cancelInformacoesDialog(activity: ActivityBluetooth, v: View) {
            activity.dialogs.cancelAd()
        }

        @JvmStatic fun openTutorialVideo(activity: ActivityBluetooth, v: View) {
            // The tutorial is opened from the tutorial_parear_comanda string resource through
            // Uteis.abreYoutubeIntent, and then the information dialog is closed.
            Uteis.abreYoutubeIntent(
                activity,
                activity.getString(R.string.tutorial_parear_comanda)
            )
            activity.dialogs.cancelAd()
        }
    }
}
