/*
 * Posts a high-priority notification that opens SplashActivity when tapped, then briefly wakes the
 * screen so it is noticed. pushNotification is the public entry point and delegates to
 * buildNotification. That method creates a notification channel on Android O and later, builds the
 * notification with sound, lights and big text, posts it under a fixed id, and holds a dim-screen
 * wake lock for three seconds.
 */
package info.idio.beaconmail.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import github.hoanv810.bm_library.utils.BeaconUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.splash.SplashActivity;

public class BM3Utils {

    /**
     * Reusing one id means each new notification replaces the previous one instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 6101;

    public static void pushNotification(Context context, String title, String message) {
        buildNotification(context, title, message);
    }

    private static void buildNotification(Context context, String title, String message) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String CHANNEL_ID = "6101";
        NotificationCompat.Builder builder;
        NotificationManager mNotificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The user-visible name of the channel.
        CharSequence name = "Miraibar";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Notification channels exist only from API 26; there the builder must carry the channel
        // id, while older versions take neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Channel
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Creating a channel whose id already exists does not add a duplicate, so this can run
            // on every notification.
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_sign_launcher))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.drawable.ic_status_bar)
                    .setChannelId(CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_sign_launcher))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.drawable.ic_status_bar);
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent resultIntent = new Intent(context, SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Adds the Intent that starts the Activity to the top of the stack
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSound(alarmSound);
        builder.setContentIntent(resultPendingIntent);
        Notification notification = builder.build();
        // Plain assignment replaces whatever flags build() set, leaving only show-lights and
        // auto-cancel.
        notification.flags = Notification.FLAG_SHOW_LIGHTS|Notification.FLAG_AUTO_CANCEL;
        notification.ledARGB = 0xFF00FF00;
        // The LED blinks 300 ms on and 1000 ms off on devices that honor these fields.
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);

        //Keep the screen on briefly
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on a little longer after the lock is released.
        final PowerManager.WakeLock screenLock =  pm.newWakeLock( PowerManager.SCREEN_DIM_WAKE_LOCK  |
                PowerManager.ON_AFTER_RELEASE,
                BeaconUtils.class.getSimpleName());
        screenLock.acquire();
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the main thread; the lock is released 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                screenLock.release();
            }
        }, 3000);
    }
}
