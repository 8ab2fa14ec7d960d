/*
 * Plain holder for a Bluetooth device's type, name, MAC address and alias.
 */
package ricci.android.comandasocket.models

class DeviceBluetooth {
    var tipo = 0
    var nome = ""
    var mac = ""
    var alias: String? = ""
}
