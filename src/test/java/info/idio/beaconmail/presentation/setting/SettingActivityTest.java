package info.idio.beaconmail.presentation.setting;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.EditText;

import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = SettingActivityTest.RestartAlarm.class)
public class SettingActivityTest extends ScreenSupport {

    /** Where the phone's process ends. */
    static class ProcessEnds extends RuntimeException {
    }

    /**
     * The phone's alarm service. The screen ends the process right after it sets the restart
     * alarm; the host keeps the alarm and ends the screen's code there, so the test's JVM lives on.
     */
    @Implements(AlarmManager.class)
    public static class RestartAlarm extends ShadowAlarmManager {
        PendingIntent restart;

        @Implementation
        @Override
        protected void set(int type, long triggerAtTime, PendingIntent operation) {
            super.set(type, triggerAtTime, operation);
            restart = operation;
            throw new ProcessEnds();
        }
    }

    /** Save, confirmed, stores the typed configuration URL, flags revalidation and sets the alarm that restarts the app. */
    @Test
    public void savesConfigurationUrlAndRestarts() throws Exception {
        configure();
        SettingActivity screen = launch(SettingActivity.class, new Intent());
        EditText url = (EditText) screen.findViewById(R.id.edit_text_xml);
        assertEquals(base() + "/configuration.xml", url.getText().toString());
        url.setText(" http://config.test/new.xml ");
        tap(screen.findViewById(R.id.button_save));
        AlertDialog confirm = dialogAfter(null);
        assertEquals("Save the configuration URL and restart the app?", shadowOf(confirm).getMessage().toString());
        try {
            press(confirm, AlertDialog.BUTTON_POSITIVE);
            fail("the process goes on");
        } catch (ProcessEnds expected) {
        }

        assertEquals("http://config.test/new.xml", PrefUtils.getConfigurationUrl(app));
        assertTrue(PrefUtils.getRevalidateConfiguration(app));
        assertEquals("The configuration was saved.", ShadowToast.getTextOfLatestToast());
        RestartAlarm alarms = Shadow.extract(app.getSystemService(AlarmManager.class));
        assertEquals(SplashActivity.class.getName(), shadowOf(alarms.restart).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarms.restart).isActivityIntent());
    }
}
