/*
 * Checks that a configuration URL saved on the Setting screen is the one fetched at the next
 * start. The test edits and saves the URL, finds the alarm that the save schedules to restart at
 * the splash screen, then launches the splash from that alarm's intent. It accepts the first-run
 * prompt and checks that the download used the new URL and replaced the stored profile. The custom
 * runner keeps the process alive through the save, so the restart can be played out inside the
 * same test.
 */
package info.idio.beaconmail.presentation.setting;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.AppTest;
import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.splash.SplashActivity;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Setting screen's configuration URL: saved, then downloaded at the next start. */
@RunWith(ConfigurationUrlTest.NoExitRunner.class)
public class ConfigurationUrlTest extends AppTest {

    /**
     * The host's part: the screen ends the process (Runtime.exit) after scheduling the restart;
     * here that call does nothing, so the test goes on as the restarted process would.
     */
    public static class NoExitRunner extends RobolectricTestRunner {
        /**
         * Builds an ordinary Robolectric runner for the test class.
         */
        public NoExitRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Starts from the default class-loader configuration, instruments SettingActivity and
            // intercepts Runtime.exit, so the screen's exit call does not end the test JVM.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedClass("info.idio.beaconmail.presentation.setting.SettingActivity")
                    .addInterceptedMethod(new MethodRef(Runtime.class, "exit"))
                    .build();
        }
    }

    @Test
    public void savedUrlIsDownloadedAtTheNextStart() throws Exception {
        // Starts from a stored configuration, whose URL the Setting screen shows. A response for
        // /custom.xml is registered on the mock server.
        configure();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        responses.put("/custom.xml", new MockResponse().setBody(resource("/xml/configuration2.xml")));

        SettingActivity setting = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        EditText url = (EditText) setting.findViewById(R.id.edit_text_xml);
        assertEquals(base() + "/configuration.xml", url.getText().toString());
        url.setText(base() + "/custom.xml");
        setting.findViewById(R.id.button_save).performClick();
        // Saving asks for confirmation; the positive button goes ahead with the save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so that the save's toast and alarm exist before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_save_configuration_successfully), ShadowToast.getTextOfLatestToast());

        Intent restart = null;
        // Searches the scheduled alarms for the one whose PendingIntent targets SplashActivity.
        // Alarms without an operation are skipped, and if several match, the last one wins.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && SplashActivity.class.getName().equals(intent.getComponent().getClassName())) {
                restart = intent;
            }
        }
        assertNotNull("restart alarm", restart);

        // Launching the splash with that intent plays the restarted process.
        final SplashActivity splash = launch(SplashActivity.class, restart);
        final String prompt = app.getString(R.string.message_init_setting);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest.isShowing() && prompt.equals(String.valueOf(shadowOf(latest).getMessage()));
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the stored time-to-live is one day (86,400,000 ms), which marks the custom
        // configuration as saved.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefUtils.getTimeToLive(app) == 86400000L;
            }
        });
        // The first request the server recorded is for the new path, not the default
        // configuration.xml.
        assertEquals("/custom.xml", server.takeRequest().getPath());
        assertEquals("Second profile", SQLite.select().from(Profile.class).querySingle().getName());
        // Kept for the refresh after this one.
        assertEquals(base() + "/custom.xml", PrefUtils.getConfigurationUrl(app));
    }
}
