package github.hoanv810.bm_library.beacon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import github.hoanv810.bm_library.geofence.GeofenceService;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.AppTest;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.widget.DrawerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.junit.Before;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the detection tests: a configured phone with location on and permitted, whose
 * Play services connection has started the app's detector; its radio (the beacons it ranges), its
 * GPS (the fixes it reports) and the system running the geofence service.
 */
public abstract class DetectionHost extends AppTest {
    /**
     * All configured beacons share this UUID; documents are at /ibeacon/<major>/<minor> in four
     * digits, e.g. major 1, minor 2 gives 0001/0002.
     */
    protected static final String UUID = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
    protected static final String BEACON_XML = "/ibeacon/0001/0002.xml";
    protected static final String GEOFENCE_XML = "/geofence/022073d4/0854ad55.xml";
    /** Signal strengths at transmit power -59 dBm: about 4 m (far), 1.4 m (near), 0.07 m (immediate), 275 m. */
    protected static final int FAR = -80, NEAR = -65, IMMEDIATE = -45, OUT_OF_RANGE = -150;

    /**
     * Fix count, so each fix lands 6 minutes after the previous one.
     */
    private int fixes;

    @Before
    public void startDetection() throws Exception {
        // The detector keeps its beacon state process-wide (static), and this JVM may have run an
        // earlier test: a fresh process has no active beacon.
        BMDetector.activeBeaconMap = null;
        // The distance model the phone's beacon service installs (AltBeacon's default curve).
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
        // Location must be permitted and GPS on before configure(), or the geofence side cannot
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        configure();
        // Play services connects: the app starts its detector with the stored configuration.
        shadowOf(Looper.getMainLooper()).idle();
        // Lets the detector finish starting before the first pass.
        idleFor(300);
        // The radio's first pass finds no beacon, which leaves any beacon region an earlier test entered.
        range();
    }

    protected Beacon beacon(int major, int minor, int rssi) {
        // Transmit power -59 is the one the FAR, NEAR, IMMEDIATE and OUT_OF_RANGE distances are
        // worked from.
        return new Beacon.Builder().setId1(UUID).setId2(String.valueOf(major)).setId3(String.valueOf(minor))
                .setTxPower(-59).setRssi(rssi).build();
    }

    /** The radio reports a ranging pass, on a thread of its own as AltBeacon's BeaconIntentProcessor does. */
    protected void range(Beacon... beacons) {
        final List<Beacon> pass = Arrays.asList(beacons);
        Thread radio = new Thread(new Runnable() {
            @Override
            public void run() {
                // A region with no ids matches every beacon.
                app.didRangeBeaconsInRegion(pass, new Region("BM3", null, null, null));
            }
        });
        radio.start();
        try {
            // Joining makes each pass complete before the test goes on, so passes never overlap.
            radio.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The GPS reports a fix, 6 minutes after the previous one (the app asks for one at most every
     * 5 minutes), and the system runs the geofence service for the transitions it brings.
     */
    protected void locate(double latitude, double longitude) {
        fixes++;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Wall time and elapsed realtime move together; the third fix, for example, is 18 minutes
        // ahead.
        location.setTime(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(6 * fixes));
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + TimeUnit.MINUTES.toNanos(6 * fixes));
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idleFor(200);
        // Every started service is drained; only the geofence ones are run, the rest are dropped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (GeofenceService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GeofenceService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** The phone arrives at the configured geofence, and the app activates its account. */
    protected void enterGeofence() {
        locate(35.681236, 139.767125);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Above 0 means an account is active; the other values seen are 0 and -1.
                return PrefUtils.getActiveGeofenceAccount(app) > 0;
            }
        });
    }

    protected MailBoxActivity openInfoMailBox() {
        MailBoxActivity activity = launch(MailBoxActivity.class, new Intent(app, MailBoxActivity.class)
                .putExtra("email_account", EmailAccountRepository.getInstance().getInfoEmailAccount().getId()));
        idleFor(300);
        return activity;
    }

    /** Waits for the screen to start the next one. */
    protected void waitForNext(final Activity screen) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeks, so the started activity is left for the test to take.
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
    }

    /** The labels of the rows of the screen's drawer. */
    protected List<String> drawer(Activity screen) {
        MenuAdapter adapter = (MenuAdapter) find(screen.getWindow().getDecorView()).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(adapter.getItem(i).label);
        }
        return labels;
    }

    private static DrawerView find(View view) {
        // Depth first, children before the view itself; the first DrawerView found wins, null when
        // there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof DrawerView ? (DrawerView) view : null;
    }

    /** The paths of the XML documents the server was asked for since the last call, in order. */
    protected List<String> requests() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        // Each take waits up to 200 ms, so the list ends at the first 200 ms gap and later
        // requests fall to the next call.
        for (RecordedRequest request; (request = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            // Other requests, such as pages, are consumed but left out.
            if (request.getPath().endsWith(".xml")) {
                paths.add(request.getPath());
            }
        }
        return paths;
    }
}
