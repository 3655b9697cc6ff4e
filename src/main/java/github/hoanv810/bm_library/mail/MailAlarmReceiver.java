package github.hoanv810.bm_library.mail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import timber.log.Timber;

/**
 * Repeating alarm for the background mail sync: each time it fires with background sync enabled,
 * MailSyncService is started.
 */
public class MailAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The setting is read each time the alarm fires, so turning sync off stops the work while
        // the alarm keeps repeating.
        if (PrefUtils.mailSyncEnabled(context)) {
            Timber.d("Start mail sync");
            // onReceive runs on the main thread, so the fetch is left to the service.
            context.startService(new Intent(context, MailSyncService.class));
        }
    }

    /**
     * Arming again replaces the earlier alarm.
     */
    public void setAlarm(Context context) {
        CommonUtils.setRepeatingAlarm(context, MailAlarmReceiver.class);
    }
}
