package github.hoanv810.bm_library.beacon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;

import timber.log.Timber;

/**
 * Watchdog of the beacon scan: a repeating alarm that starts the BLE module again when the
 * AltBeacon BeaconService is no longer running.
 */
public class BMAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without location permission the BLE module is not started, as in LibraryApp.onConnected.
        if (!CommonUtils.beaconServiceRunning(context) && DeviceUtils.isLocationPermissionGranted(context)) {
            Timber.d("Beacon service is not running, start BLE module again");
            // Each tick that finds the service down starts the module again; a running service is
            // left alone.
            LibraryApp.get(context).startBLEModule();
        }
    }

    /**
     * Arming again replaces the earlier alarm.
     */
    public void setAlarm(Context context) {
        // The class passed here picks the receiver the alarm wakes; it must stay BMAlarm for this
        // check to run.
        CommonUtils.setRepeatingAlarm(context, BMAlarm.class);
    }
}
