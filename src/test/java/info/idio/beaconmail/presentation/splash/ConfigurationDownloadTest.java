/*
 * Checks the splash screen's configuration download and what saving a configuration stores. Tests
 * drive the non-cancelable first-run prompt and its error dialog, serve configurations from the
 * mock HTTP server, and read back the DBFlow tables and PrefUtils preferences. The time-to-live
 * tests move the stored update time around the three-day limit the test configuration sets. Saving
 * through the repository is expected to replace the profile, accounts, mails, beacons and
 * geofences.
 */
package info.idio.beaconmail.presentation.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.table.Beacon;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.EmailAccount_Table;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.repository.ConfigurationRepository;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.AppTest;
import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen's configuration download: the first-run prompt, its errors, the time-to-live
 * and what a configuration save stores.
 */
public class ConfigurationDownloadTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    /** The phone's part: BLE present and on, location on, the location permission granted. */
    private void phoneReady() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Waits for a shown dialog with the message (string resource) and returns it. */
    private AlertDialog dialog(int message) {
        final String text = app.getString(message);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && latest.isShowing()
                        && text.equals(String.valueOf(shadowOf(latest).getMessage()));
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Launches the splash with a plain explicit intent.
     */
    private SplashActivity splash() {
        return launch(SplashActivity.class, new Intent(app, SplashActivity.class));
    }

    /**
     * Writes the update time directly under its preference key, to set how old the stored
     * configuration looks.
     */
    private void setUpdateTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("configuration_update_time", time).commit();
    }

    /** The first-run dialog asks for the configuration; Close, with none stored, ends the app. */
    @Test
    public void closeWithoutConfigurationClosesTheApp() {
        final SplashActivity splash = splash();
        AlertDialog ask = dialog(R.string.message_init_setting);
        assertEquals("Initial setting", shadowOf(ask).getTitle().toString());
        assertEquals("Get", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(ask).isCancelable());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        // Closing with no stored configuration finishes the splash without starting another screen
        // or sending any request.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
    }

    /** Also checks what the first start saves, which StartApp does not. */
    @Test
    public void retryAfterCommunicationErrorLoadsAndSavesTheConfiguration() throws Exception {
        useTestConfigurationUrl();
        phoneReady();
        // The first download answers 500, which brings up the communication error dialog.
        responses.put("/configuration.xml", new MockResponse().setResponseCode(500));
        final SplashActivity splash = splash();
        dialog(R.string.message_init_setting).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog error = dialog(R.string.message_communication_error_occurred);
        assertEquals(app.getString(R.string.button_retry), error.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Removing the 500 override lets the retry get the configuration; the server therefore
        // records two requests for the same path.
        responses.clear();
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        assertEquals("/configuration.xml", server.takeRequest().getPath());
        assertEquals("/configuration.xml", server.takeRequest().getPath());

        Profile profile = SQLite.select().from(Profile.class).querySingle();
        assertEquals("Test profile", profile.getName());
        assertEquals(3, profile.getDaysToLive());
        assertEquals(base() + "/receipt", profile.getReceiptUrl());
        List<EmailAccount> infos = SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.isInfoEmailAccount.eq(true)).queryList();
        assertEquals(1, infos.size());
        EmailAccount info = infos.get(0);
        assertEquals("info", info.getEmailName());
        assertEquals(app.getString(R.string.menu_information), info.getTitle());
        assertEquals(mailHost, info.getServer());
        assertEquals(String.valueOf(mailPort), info.getPort());
        assertEquals("none", info.getSecureMethod());
        assertEquals("secret", info.getPassword());
        assertEquals("en", info.getLanguage());
        assertTrue(info.isDefault() && info.isSaveMailBox() && info.isSecurityKeyValidated());
        List<Beacon> beacons = SQLite.select().from(Beacon.class).queryList();
        assertEquals(1, beacons.size());
        assertEquals("B9407F30-F5F8-466E-AFF9-25556B57FE6D", beacons.get(0).getUuid());
        assertEquals(base() + "/ibeacon", beacons.get(0).getUrl());
        List<Geofence> geofences = SQLite.select().from(Geofence.class).queryList();
        assertEquals(1, geofences.size());
        // The geofence coordinates are compared within 1e-9, and the radius exactly.
        assertEquals(35.681236, geofences.get(0).getLatitude(), 1e-9);
        assertEquals(139.767125, geofences.get(0).getLongitude(), 1e-9);
        assertEquals(200f, geofences.get(0).getRadius(), 0f);

        // These preferences come from the first save: the URL that was fetched, the geofence
        // endpoint and a fresh update time. The time-to-live is daysToLive 3 × DAY = 259,200,000
        // ms.
        assertFalse(PrefUtils.getRevalidateConfiguration(app));
        assertEquals(base() + "/configuration.xml", PrefUtils.getConfigurationUrl(app));
        assertEquals(base() + "/geofence", PrefUtils.getGeofenceEndpoint(app));
        assertTrue(System.currentTimeMillis() - PrefUtils.getConfigurationUpdateTime(app) < 60000);
        assertEquals(3 * DAY, PrefUtils.getTimeToLive(app));

        // After the device checks, the app lands on the info account's mailbox.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MailBoxActivity.class.getName(), next.getComponent().getClassName());
        // The mailbox is opened for the saved info account, whose id is passed as the
        // "email_account" extra.
        assertEquals(info.getId(), next.getIntExtra("email_account", -1));
    }

    @Test
    public void expiredConfigurationIsOfferedAgain() throws Exception {
        configure();
        // The update time is set to 3 days and 1 minute ago, one minute past the time-to-live, so
        // the prompt shows again.
        setUpdateTime(System.currentTimeMillis() - 3 * DAY - 60000);
        splash();
        AlertDialog prompt = dialog(R.string.message_init_setting);
        assertEquals(app.getString(R.string.button_get), prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void configurationWithinItsTimeToLiveIsNotDownloaded() throws Exception {
        configure();
        phoneReady();
        final SplashActivity splash = splash();
        // A fresh configuration skips the prompt: the splash goes straight on to its next screen
        // and the server sees no request.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void timeToLiveExpiresAfterItsLength() {
        // With no update time stored, an update is due.
        assertTrue("never downloaded", PrefUtils.isValidToUpdateConfiguration(app));
        PrefUtils.setConfigurationUpdateTime(app);
        PrefUtils.setTimeToLive(app, 3 * DAY);
        assertFalse(PrefUtils.isValidToUpdateConfiguration(app));
        // One minute short of 3 days is still inside the time-to-live, while one minute over 3
        // days (next step) makes an update due.
        setUpdateTime(System.currentTimeMillis() - 3 * DAY + 60000);
        assertFalse(PrefUtils.isValidToUpdateConfiguration(app));
        setUpdateTime(System.currentTimeMillis() - 3 * DAY - 60000);
        assertTrue(PrefUtils.isValidToUpdateConfiguration(app));
    }

    @Test
    public void newConfigurationReplacesTheSavedOne() throws Exception {
        configure();
        // The account of the old geofence, with a mail, as a visit there leaves them.
        EmailAccount fenceAccount = new EmailAccount();
        fenceAccount.setEmailName(CommonUtils.generateGeofenceEmail(35.681236, 139.767125));
        fenceAccount.save();
        Email mail = new Email();
        mail.setUid(1);
        mail.setAccountId(fenceAccount.getId());
        mail.save();

        // Parses the second configuration with Simple XML and saves it as the repository would
        // after a download.
        ConfigurationRepository.getInstance().saveConfigurationData(
                new Persister().read(CFDataResponse.class, resource("/xml/configuration2.xml")),
                app.getString(R.string.menu_information));

        assertEquals(1, SQLite.select().from(Profile.class).queryList().size());
        assertEquals("Second profile", SQLite.select().from(Profile.class).querySingle().getName());
        List<EmailAccount> accounts = SQLite.select().from(EmailAccount.class).queryList();
        // Only the info account survives, with the new password. The geofence account and its mail
        // are removed.
        assertEquals(1, accounts.size());
        assertTrue(accounts.get(0).isInfoEmailAccount());
        assertEquals("changed", accounts.get(0).getPassword());
        assertEquals(0, SQLite.select().from(Email.class).queryList().size());
        List<Beacon> beacons = SQLite.select().from(Beacon.class).queryList();
        assertEquals(1, beacons.size());
        assertEquals("F7826DA6-4FA2-4E98-8024-BC5B71E0893E", beacons.get(0).getUuid());
        List<Geofence> geofences = SQLite.select().from(Geofence.class).queryList();
        assertEquals(1, geofences.size());
        assertEquals(34.702485, geofences.get(0).getLatitude(), 1e-9);
    }
}
