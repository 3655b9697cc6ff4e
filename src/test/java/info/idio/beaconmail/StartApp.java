package info.idio.beaconmail;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.TextView;

import info.idio.beaconmail.presentation.splash.SplashActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as the host (README: `mvn -q test -Dtest=StartApp`): serves
 * the configuration, launches the launcher activity, answers the first-run dialog with Get, turns
 * Bluetooth on and grants the location permission as a user would, and prints the screen the app
 * lands on with its title.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        useTestConfigurationUrl();
        // The host's part: the phone has BLE, Bluetooth on, location on and the permission granted.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The first-run dialog only appears once Bluetooth, location and the permission are all in
        // place.
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // The launcher intent comes from the manifest, so the app starts where the phone would
        // start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // The positive button of the first-run dialog is Get.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent in place for launchNext to take.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        Activity screen = launchNext(splash);
        // This gives the landing screen time to finish loading before its title is read.
        idleFor(500);
        TextView title = (TextView) screen.findViewById(R.id.toolbar_title);
        assertNotNull(title);
        System.out.println("The app landed on " + screen.getClass().getSimpleName()
                + ", titled \"" + title.getText() + "\"");
    }
}
