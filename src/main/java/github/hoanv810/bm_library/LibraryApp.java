/*
 * An Application subclass that runs beacon scanning and connects the library's other services.
 * onCreate sets up the beacon manager with a layout taken from a string resource and fixed scan
 * intervals, and starts region monitoring for a region that matches any beacon. init, which the
 * code here does not call itself, must run next: it builds the Dagger component, injects the
 * GoogleApiClient, initialises the database library, starts the API connection and registers the
 * detector and the app with EventBus. When the connection succeeds and a configuration URL is
 * stored, the detector and its alarms start, and BLE scanning and location updates start as well
 * if location permission is granted.
 */
package github.hoanv810.bm_library;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import github.hoanv810.bm_library.beacon.BMAlarm;
import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.geofence.GeofenceManager;
import github.hoanv810.bm_library.mail.MailAlarmReceiver;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import java.util.Collection;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Requirement
 * - Only 1 range defined so always use it
 *
 */
public class LibraryApp extends Application implements RangeNotifier, BeaconConsumer, BootstrapNotifier,   GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intervals are in milliseconds: 190000 is 190 s between background scans and 10000 is 10 s
     * between foreground scans.
     */
    private static final long BACKGROUND_INTERVAL = 190000L;
    private static final long FOREGROUND_INTERVAL = 10000L;

    private RegionBootstrap regionBootstrap;
    private BeaconManager beaconManager;
    private BackgroundPowerSaver backgroundPowerSaver;
    private MailAlarmReceiver mailAlarmReceiver = new MailAlarmReceiver();
    private BMAlarm bmAlarm = new BMAlarm();
    private BMDetector bmDetector;
    private GeofenceManager geofenceManager;
    private LibraryComponent libraryComponent;
    /**
     * Stays null until init injects it. It is package-private so the generated members injector
     * can assign it.
     */
    @Inject
    GoogleApiClient googleApiClient;

    private boolean resolvingError = false;

    /**
     * Throws ClassCastException if the application context is not a LibraryApp.
     */
    public static LibraryApp get(Context context) {
        return (LibraryApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        beaconManager = BeaconManager.getInstanceForApplication(this);

        beaconManager.getBeaconParsers().add(new BeaconParser()
                .setBeaconLayout(getString(R.string.beacon_mail_layout)));
        beaconManager.setBackgroundBetweenScanPeriod(BACKGROUND_INTERVAL);
        beaconManager.setForegroundBetweenScanPeriod(FOREGROUND_INTERVAL);

        backgroundPowerSaver = new BackgroundPowerSaver(this);
        // All three identifiers are null, so the region matches any beacon that fits the
        // registered layout.
        Region region = new Region("BM3", null, null, null);

        // Starts background monitoring; entry and exit of the region are reported to this object's
        // didEnterRegion and didExitRegion.
        regionBootstrap = new RegionBootstrap(this, region);
    }

    /**
     * The component must be built and the app injected before googleApiClient is used, since
     * injection is what sets it. Only the notification listener is read from the config here.
     */
    protected void init(LibraryConfig libraryConfig) {
        libraryComponent = DaggerLibraryComponent.builder().libraryModule(new LibraryModule(this))
                .build();
        libraryComponent.inject(this);
        FlowManager.init(new FlowConfig.Builder(this).build());

        Timber.d("Connecting to Google Api Client");
        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.registerConnectionFailedListener(this);
        googleApiClient.connect();

        bmDetector = new BMDetector(this);
        bmDetector.setNotificationListener(libraryConfig.getNotificationListener());
        geofenceManager = new GeofenceManager(this, googleApiClient);

        EventBus.getDefault().register(bmDetector);
        EventBus.getDefault().register(this);
    }

    /**
     * Needs init to have run first, because bmDetector is created there.
     */
    public void startDetectorModule() {
        bmDetector.loadBeaconListData();
        mailAlarmReceiver.setAlarm(this);
        bmAlarm.setAlarm(this);
    }

    public void startBLEModule() {
        Timber.d("Start BLE module");
        // Binding leads to onBeaconServiceConnect, which only logs.
        beaconManager.bind(this);
        geofenceManager.requestLocationUpdate();
    }

    public void stopBLEModule() {
        Timber.d("Stop BLE module");
        beaconManager.removeAllMonitorNotifiers();
        beaconManager.unbind(this);
    }

    @Override
    public void onBeaconServiceConnect() {
        Timber.d("Beacon service connected");
    }

    @Override
    public void didEnterRegion(Region region) {
        try {
            beaconManager.addRangeNotifier(this);
            // Ranges over a fresh region with the same "BM3" id and null identifiers, not over the
            // region object passed in.
            beaconManager.startRangingBeaconsInRegion(new Region("BM3", null, null, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void didExitRegion(Region region) {
        try {
            beaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {

    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        // Any exception from the detector is logged and dropped, so a failure while ranging never
        // propagates back to the beacon library.
        try {
            bmDetector.rangeBeaconsInRegion(collection);
        }catch (Exception ex) {
            Timber.e("Range beacon error");
        }
    }

    public LibraryComponent getLibraryComponent() {
        return libraryComponent;
    }

    public BMDetector getBmDetector() {
        return bmDetector;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Timber.d("Connection successfully");
        // Modules start only when a configuration URL has been saved. An empty or missing URL
        // leaves everything stopped even after a successful connection.
        if (!TextUtils.isEmpty(PrefUtils.getConfigurationUrl(this))) {
            startDetectorModule();
            if (DeviceUtils.isLocationPermissionGranted(this))
                startBLEModule();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("Connection suspended, stop LocationUpdate and try to connect again!");
        // Reconnects at once, without any delay or limit on retries.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.d("Connection failed, [%d]: %s", connectionResult.getErrorCode(),
                connectionResult.getErrorMessage());
        // The code only logs the failure; neither branch starts a resolution or retries.
        if (resolvingError) {
            Timber.d("Already attemping to resolve an error");
        } else if (connectionResult.hasResolution()) {
        }
    }

    @Override
    public void onTerminate() {
        // Undoes the EventBus registrations made in init.
        EventBus.getDefault().unregister(bmDetector);
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }
}
