/*
 * Follows background sync from the alarm to the notification. Starting the detector module twice
 * schedules one MailAlarmReceiver alarm. The receiver starts nothing while background sync is
 * disabled and starts MailSyncService once it is enabled. The service, run by hand, notifies the
 * count of new mail and the last subject, and stores the badge count and maxUID. The second test
 * reports the service as running and opens a screen, and the service then stops itself without
 * syncing.
 */
package github.hoanv810.bm_library.mail;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background sync: the alarm starts MailSyncService, which notifies the new mail; a screen stops it. */
public class MailSyncTest extends MailTest {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void theAlarmSyncsNewMailAndTheNotificationSaysHowMany() throws Exception {
        deliver(infoUser, "First", "Second");
        // Called twice to show that a repeated start still leaves a single mail alarm.
        app.startDetectorModule();
        app.startDetectorModule();
        List<Intent> alarms = new ArrayList<>();
        // Keeps only alarms whose PendingIntent targets MailAlarmReceiver, since other alarms may
        // be scheduled as well.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (MailAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                alarms.add(intent);
            }
        }
        assertEquals(1, alarms.size());

        // Clearing the started services ensures that getNextStartedService sees only what the
        // receiver starts.
        shadowOf(app).clearStartedServices();
        PrefUtils.enableMailSyncBackground(app, false);
        assertTrue(PrefUtils.mailSyncDisabled(app));
        new MailAlarmReceiver().onReceive(app, alarms.get(0));
        assertNull(shadowOf(app).getNextStartedService());
        PrefUtils.enableMailSyncBackground(app, true);
        assertFalse(PrefUtils.mailSyncDisabled(app));
        new MailAlarmReceiver().onReceive(app, alarms.get(0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MailSyncService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run started services on its own, so the service is built and given
        // its start command here; its work finishes later, hence the wait.
        Robolectric.buildService(MailSyncService.class, started).create().startCommand(0, 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().size() == 1;
            }
        });
        Notification notification = notifications().getAllNotifications().get(0);
        // The title counts both mails, and the text is the subject of the last one delivered.
        assertEquals("2 new mails", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, infoAccount().getBadgeCount());
        // maxUID becomes 2, the uid of the newest mail, so the next sync asks only for mail above
        // it.
        assertEquals(2, infoAccount().getMaxUID());
    }

    @Test
    public void openingAScreenStopsARunningSync() {
        deliver(infoUser, "First");
        Intent intent = new Intent(app, MailSyncService.class);
        MailSyncService sync = Robolectric.buildService(MailSyncService.class, intent).create().get();
        // The activity manager is told MailSyncService is running, which the stop check below
        // depends on.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MailSyncService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        launch(FavoriteBoxActivity.class, new Intent(app, FavoriteBoxActivity.class));
        // With the screen open, handling the intent stops the service before it syncs: maxUID
        // stays 0 and nothing is notified.
        sync.onHandleIntent(intent);
        assertTrue(shadowOf(sync).isStoppedBySelf());
        assertEquals(0, infoAccount().getMaxUID());
        assertEquals(0, notifications().size());
    }
}
