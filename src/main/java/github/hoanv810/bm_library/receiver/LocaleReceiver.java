/*
 * On any broadcast it receives, resets the stored active account and active geofence account to 0,
 * drops the detector's cached beacon map, and posts a SyncLocale event to subscribers of the
 * default EventBus.
 */
package github.hoanv810.bm_library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.event.SyncLocale;
import github.hoanv810.bm_library.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LocaleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Locale setting has been changed");

        PrefUtils.setActiveAccount(context, 0);
        PrefUtils.setActiveGeofenceAccount(context, 0);
        BMDetector.activeBeaconMap = null;

        EventBus.getDefault().post(new SyncLocale());
    }
}
