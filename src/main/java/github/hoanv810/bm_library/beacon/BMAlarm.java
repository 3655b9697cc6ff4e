package github.hoanv810.bm_library.beacon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;

import timber.log.Timber;

/**
 * Watchdog of the beacon scan: a repeating alarm that starts the BLE module again when the
 * AltBeacon BeaconService is no longer running.
 */
public class BMAlarm extends BroadcastReceiver {

    private static final long INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without location permission the BLE module is not started, as in LibraryApp.onConnected.
        if (!CommonUtils.serviceRunning(context) && DeviceUtils.isLocationPermissionGranted(context)) {
            Timber.d("Beacon service is not running, start BLE module again");
            LibraryApp.get(context).startBLEModule();
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so arming
     * again replaces the earlier alarm.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, BMAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }
}
