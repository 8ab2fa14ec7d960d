/*
 * Forwards clicks on ActivityBluetooth buttons and dialogs to one of four static handlers,
 * selected once per listener by the option argument.
 */
package ricci.android.comandasocket.activities.configuracoes;

import android.view.View;

public final class BluetoothClickListener implements View.OnClickListener {

    public final ActivityBluetooth activity;
    public final int option;

    public BluetoothClickListener(final ActivityBluetooth activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Options 0, 1 and 2 map to explicit cases; 3 and every other value, however large or
        // negative, run the default handler.
        switch (this.option) {
            case 0:
                ActivityBluetooth.cancelBluetoothDialog(this.activity, v);
                break;
            case 1:
                ActivityBluetooth.requestBluetoothPermissions(this.activity, v);
                break;
            case 2:
                ActivityBluetooth.cancelInformacoesDialog(this.activity, v);
                break;

            default:
                ActivityBluetooth.openTutorialVideo(this.activity, v);
                break;
        }
    }
}
