/*
 * Keeps one Bluetooth RFCOMM connection to a paired printer and sends it ESC/POS command bytes and
 * text. A caller first picks the bonded device by MAC address with findBluetoothDevice. It then
 * calls openBluetoothPrinter, which connects, stores the socket's output and input streams and
 * starts a background reader thread. The print methods write to that shared outputStream, so they
 * only reach a printer after a successful open. All state lives in this singleton, so there is one
 * connection at a time; disconnectBT stops the reader and closes the streams and socket, while
 * paredDevices lists bonded devices without touching the connection.
 */
package ricci.android.comandasocket.utils.print

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.io.OutputStream
import java.text.Normalizer
import java.util.Locale
import java.util.UUID
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.DeviceBluetooth

object Printer {

    var bluetoothSocket: BluetoothSocket? = null
    private var bluetoothDevice: BluetoothDevice? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    /**
     * Index of the next free slot in readBuffer, which beginListenData allocates before the reader
     * thread starts, so listenLoop must never run before it.
     */
    private var readBufferPosition = 0
    private lateinit var readBuffer: ByteArray

    /**
     * Volatile because disconnectBT sets it on the caller's thread while the reader thread polls
     * it.
     */
    @Volatile
    private var stopWorker = false

    /**
     * Resets the buffer state and starts a new reader thread on each call; delimiter 10 is the
     * newline byte.
     */
    private fun beginListenData() {
        try {
            val delimiter: Byte = 10
            stopWorker = false
            readBufferPosition = 0
            readBuffer = ByteArray(1024)
            val thread = Thread(Runnable { listenLoop(delimiter) })
            thread.start()
        } catch (ex: Exception) {
            Log.e("beginListenData", ex.toString())
        }
    }

    // Reads incoming bytes until stopped, collecting them up to each delimiter
    private fun listenLoop(delimiter: Byte) {
        // Polls available() in a loop instead of blocking on read, so it spins while no data
        // arrives.
        while (!Thread.currentThread().isInterrupted && !stopWorker) {
            try {
                val bytesAvailable = inputStream!!.available()
                if (bytesAvailable > 0) {
                    val packetBytes = ByteArray(bytesAvailable)
                    inputStream!!.read(packetBytes)
                    for (i in 0 until bytesAvailable) {
                        val b = packetBytes[i]
                        if (b == delimiter) {
                            // On a newline, the bytes gathered since the last one are copied to an
                            // array of exactly readBufferPosition length, for example two bytes
                            // for "OK\n", and the position restarts at zero.
                            val encodedBytes = ByteArray(readBufferPosition)
                            System.arraycopy(
                                readBuffer, 0,
                                encodedBytes, 0,
                                encodedBytes.size
                            )
                            readBufferPosition = 0
                        } else {
                            // At most 1024 bytes fit between delimiters; a longer run throws an
                            // index exception, which the catch below turns into the end of the
                            // loop.
                            readBuffer[readBufferPosition++] = b
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any read failure ends the reader, including the stream being closed by
                // disconnectBT.
                stopWorker = true
            }
        }
    }

    fun disconnectBT() {
        try {
            // The flag is set first so the reader exits on its next check, and each stream close
            // is wrapped on its own so one failure cannot skip closing the socket.
            stopWorker = true
            runCatching { outputStream?.close() }
            runCatching { inputStream?.close() }
            // The socket reference is kept, but isConnected is false after close, so the next
            // openBluetoothPrinter builds a new socket.
            bluetoothSocket?.close()
            bluetoothDevice = null
        } catch (ex: Exception) {
            Log.e("disconnectBT", ex.toString())
        }
    }

    /**
     * Stores the bonded device whose address equals DEVICE exactly and returns true only when one
     * matched. With a null adapter the toast is shown, then the !! throws, the catch logs it and
     * false is returned. A disabled adapter starts an enable request, which needs context to be an
     * Activity, but the lookup continues without waiting for it.
     */
    fun findBluetoothDevice(DEVICE: String, context: Context): Boolean {
        try {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.getAdapter()
            if (bluetoothAdapter == null) {
                ShowToast.simpleToast("Não foi possível conectar, verifique sua impressora!", context)
            }
            if (!bluetoothAdapter!!.isEnabled()) {
                val enableBluetooth = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    ((context) as Activity).startActivityForResult(enableBluetooth, 0)
                }
            }
            val pairedDevices = bluetoothAdapter.bondedDevices
            // Cleared first so a failed lookup cannot leave an earlier device selected.
            bluetoothDevice = null
            if (pairedDevices.size > 0) {
                val iterator = pairedDevices.iterator()
                while (iterator.hasNext()) {
                    val device: BluetoothDevice = iterator.next()
                    if (device.address == DEVICE) {
                        bluetoothDevice = device
                        break
                    }
                }
            }
            return bluetoothDevice != null
        } catch (e: Exception) {
            Log.e("findBluetoothDevice", e.toString())
        }
        return false
    }

    fun openBluetoothPrinter(context: Context): Boolean {
        try {
            // The well-known Serial Port Profile UUID used for RFCOMM serial devices.
            val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")

            // An open connection is reused as it is, with its existing streams and reader thread.
            if (bluetoothSocket?.isConnected != true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without BLUETOOTH_CONNECT on Android 12 or later, the socket stays null,
                        // the safe calls below do nothing and the method returns false.
                        bluetoothSocket = null
                    } else {
                        bluetoothSocket = bluetoothDevice?.createRfcommSocketToServiceRecord(uuid)
                    }
                } else {
                    bluetoothSocket = bluetoothDevice?.createRfcommSocketToServiceRecord(uuid)
                }
                // connect() blocks until it connects or throws, so the streams and reader are only
                // set up after a successful connection.
                bluetoothSocket?.connect()
                outputStream = bluetoothSocket?.outputStream
                inputStream = bluetoothSocket?.inputStream
                beginListenData()
            }

            if (bluetoothSocket?.isConnected == true) {
                return true
            }
            return false
        } catch (e: Exception) {
            Log.e("openBluetoothPrinter", e.toString())
            // On failure the socket is closed but its reference is kept.
            runCatching { bluetoothSocket?.close() }
            return false
        }
    }

    /**
     * Builds one DeviceBluetooth per bonded device; alias is filled only on API 30 and later. Any
     * exception is shown as a toast and gives an empty list.
     */
    @SuppressLint("MissingPermission")
    fun paredDevices(context: Context): ArrayList<DeviceBluetooth> {
        val listDevices: ArrayList<DeviceBluetooth> = arrayListOf()

        try {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.getAdapter()
            if (bluetoothAdapter == null) {
                ShowToast.simpleToast("Não foi possível encontrar impressoras", context)
            }
            if (!bluetoothAdapter!!.isEnabled()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    val enableBluetooth = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    ((context) as Activity).startActivityForResult(enableBluetooth, 0)
                }
            }

            val pairedDevices = bluetoothAdapter.bondedDevices
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    val deviceBluetooth = DeviceBluetooth()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deviceBluetooth.alias = device.alias
                    }
                    deviceBluetooth.nome = device.name
                    deviceBluetooth.mac = device.address
                    deviceBluetooth.tipo = device.type
                    listDevices.add(deviceBluetooth)
                }
            }
        } catch (e: Exception) {
            Log.e("paredDevices", e.toString())
            ShowToast.simpleToast(e.toString(), context)
            // Cleared so a failure midway never returns a partial list.
            listDevices.clear()
        }
        return listDevices
    }

    /**
     * ESC a n alignment commands: 0 for left, 1 for center.
     */
    private val ALIGN_LEFT = byteArrayOf(0x1B, 'a'.code.toByte(), 0x00)
    private val ALIGN_CENTER = byteArrayOf(0x1B, 'a'.code.toByte(), 0x01)
    /**
     * Writes a print-mode byte chosen from the configured font size, the company name in upper
     * case, a line break, and then the text with a trailing newline.
     */
    fun printData(text: String): Boolean {
        try {
            val dataPrint = text + "\n"
            val empresa = ConfiguracoesHook.configuracoes.nomeEmpresa
            val textoFonte: ByteArray
            if (ConfiguracoesHook.configuracoes.tamanhoFonte == "NORMAL") {
                textoFonte = byteArrayOf(0x1B, 0x21, 0)
            } else {
                textoFonte = byteArrayOf(0x1B, 0x21, 16)
            }
            outputStream?.write(textoFonte)
            outputStream?.write(ALIGN_LEFT)
            outputStream?.write(("").toByteArray())
            // A null company name throws here, and the method returns false.
            outputStream?.write(empresa!!.uppercase(Locale.ROOT).toByteArray())
            outputStream?.write(TextoImpressao.jumpLine().toByteArray())
            // Unlike the safe calls above, !! makes a missing stream throw, so the method returns
            // false instead of reporting success.
            outputStream!!.write(dataPrint.uppercase(Locale.ROOT).toByteArray())
            return true
        } catch (e: Exception) {
            Log.e("printData1", outputStream.toString())
            return false
        }
    }

    /**
     * Writes the image bytes centered, then a line break, then restores left alignment so later
     * text is not centered. Errors are only printed, and the caller gets no result.
     */
    fun printQrCode(qRBit: Bitmap?) {
        try {
            PrintImage.init(qRBit)
            val bt: ByteArray = PrintImage.printDraw()
            outputStream?.write(ALIGN_CENTER)
            outputStream?.write(bt)
            outputStream?.write(TextoImpressao.jumpLine().toByteArray())
            outputStream?.write(ALIGN_LEFT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun printSimpleText(text: String): Boolean {
        try {
            // ESC @ resets the printer, clearing any font mode left by printData.
            val resetCommand = byteArrayOf(0x1B, 0x40)
            val dataPrint = (text + "\n").uppercase(Locale.ROOT)
            // NFD splits accented letters into a base letter plus a combining mark, and the regex
            // drops every non-ASCII character. For example "ação" becomes "AÇÃO\n", then "ACAO\n".
            val normalizedString = Normalizer.normalize(dataPrint, Normalizer.Form.NFD)
            val cleanString = normalizedString.replace("[^\\p{ASCII}]".toRegex(), "")
            outputStream!!.write(resetCommand)
            outputStream?.write(ALIGN_CENTER)
            // Kotlin's toByteArray defaults to UTF-8, which for the cleaned ASCII text gives one
            // byte per character.
            outputStream?.write(cleanString.toByteArray())
            outputStream?.write(ALIGN_LEFT)
            return true
        } catch (e: Exception) {
            Log.e("printData1", outputStream.toString())
            return false
        }
    }
}
