package github.hoanv810.bm_library.mail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import github.hoanv810.bm_library.utils.PrefUtils;

import timber.log.Timber;

/**
 * Repeating alarm for the background mail sync: each time it fires with background sync enabled,
 * MailSyncService is started.
 */
public class MailAlarmReceiver extends BroadcastReceiver {

    private static final long INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PrefUtils.mailSyncEnabled(context)) {
            Timber.d("Start mail sync");
            context.startService(new Intent(context, MailSyncService.class));
        }
    }

    /**
     * The same PendingIntent (FLAG_UPDATE_CURRENT) is used on every call, so arming again replaces
     * the alarm instead of adding one.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MailAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }
}
