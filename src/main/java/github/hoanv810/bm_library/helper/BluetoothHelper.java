/*
 * Checks Bluetooth availability through the AltBeacon BeaconManager and asks the user to enable
 * Bluetooth with a modal dialog. Registering a listener shows the dialog at once. Pressing its
 * only button reports onBleEnable(true) to that listener. Since the dialog is not cancelable, back
 * presses and outside touches do not dismiss it.
 */
package github.hoanv810.bm_library.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import android.support.annotation.NonNull;

import github.hoanv810.bm_library.R;

import org.altbeacon.beacon.BeaconManager;

public class BluetoothHelper {
    private Context context;

    private BleSettingListener bleSettingListener;

    public BluetoothHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks the beacon manager tied to this context's application whether Bluetooth is available.
     */
    public boolean isBleEnabled() {
        return BeaconManager.getInstanceForApplication(this.context).checkAvailability();
    }

    /**
     * The listener is stored before the dialog is shown, because the button handler reads the
     * field when pressed.
     */
    public void setBleSettingChangeListener(@NonNull BleSettingListener bleSettingChangeListener) {
        bleSettingListener = bleSettingChangeListener;
        showEnableBluetoothDialog(context.getString(R.string.bluetooth_open_setting), context.getString(R.string.button_ok));
    }

    private void showEnableBluetoothDialog(String message, String positiveBtn) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Always reports true; the dialog itself changes no Bluetooth setting.
                        bleSettingListener.onBleEnable(true);
                    }
                })
                .setMessage(message).create().show();
    }

    public interface BleSettingListener {
        void onBleEnable(boolean enable);
    }
}
