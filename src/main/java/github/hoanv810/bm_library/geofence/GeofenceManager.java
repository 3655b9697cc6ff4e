/*
 * Keeps the platform's geofence registrations in step with the device's position.
 * Balanced-accuracy location updates trigger a rebuild, which reads the stored geofences, ranks
 * them by distance from the last known location and registers up to the 20 nearest.
 * requestLocationUpdate must be called with the GoogleApiClient connected before any rebuild can
 * happen, since the listener that drives updateGeofences is registered only there. Each rebuild
 * removes the previous registrations, clears geofenceList and refills it inside the repository
 * callback. geofenceList and pendingIntent are shared by the rebuild, add and remove steps, and
 * that one PendingIntent routes transitions to GeofenceService.
 */
package github.hoanv810.bm_library.geofence;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Managing geofence feature
 */
public class GeofenceManager implements ResultCallback<Status> {

    /**
     * Updates arrive about every 10 minutes, never faster than every 5, and only after the device
     * has moved at least 3000 metres.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = TimeUnit.MINUTES.toMillis(5);
    private static final float SMALLEST_DISPLACEMENT = 3000.0f;
    private static final long LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Cap on how many geofences are registered at once; the nearest ones are kept.
     */
    private static final int CONCURRENT_GEOFENCE = 20;

    private Application app;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    // List of geofences used
    private List<Geofence> geofenceList;
    private PendingIntent pendingIntent;

    /**
     * Orders by ascending distance, but the float difference is cast to int, so distances less
     * than one metre apart compare as equal: 10.4 and 10.9 give (int)(-0.5) = 0.
     */
    static final Comparator<SimpleGeofence> DISTANCE_SORT = new Comparator<SimpleGeofence>() {

        @Override
        public int compare(SimpleGeofence g1, SimpleGeofence g2) {
            return (int) (g1.getDistance() - g2.getDistance());
        }

    };

    @Inject
    DBRepository dbManager;

    /**
     * Injection runs first, so dbManager is set before any update can use it; the request and
     * PendingIntent are built once and reused by every later add and remove.
     */
    public GeofenceManager(Application app, GoogleApiClient googleApiClient) {
        this.app = app;
        LibraryApp.get(this.app).getLibraryComponent().inject(this);

        this.googleApiClient = googleApiClient;
        locationRequest = new LocationRequest();
        locationRequest.setInterval(LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        geofenceList = new ArrayList<>();
        pendingIntent = getPendingIntent();
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls address the same PendingIntent
     * to GeofenceService, so removing by this intent clears what an earlier add registered.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(app, GeofenceService.class);
        return PendingIntent.getService(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Does nothing unless the client is connected and a last known location exists.
     */
    private void updateGeofences() {
        final Location currentLocation = getLastKnownLocation();
        if (googleApiClient.isConnected() && currentLocation != null) {
            // Old registrations are removed before the list is cleared and refilled; removal is
            // asynchronous and reports to onResult.
            removeGeofences();
            geofenceList.clear();
            // The list is rebuilt inside the subscription callback, so geofenceList stays empty
            // until the repository emits.
            dbManager.getGeofenceRepo().getGeofenceList().subscribe(new SimpleObserver<List<github.hoanv810.bm_library.data.table.Geofence>>() {
                @Override
                public void onNext(List<github.hoanv810.bm_library.data.table.Geofence> geofences) {
                    List<SimpleGeofence> simpleGeos = new ArrayList<>();
                    for (github.hoanv810.bm_library.data.table.Geofence gf: geofences) {
                        // Each stored row becomes a geofence that never expires, reports both
                        // enter and exit, and uses the row id as its request id.
                        SimpleGeofence simple = new SimpleGeofence(String.valueOf(gf.getId()), gf.getLatitude(),
                                gf.getLongitude(), gf.getRadius(), -1 /* never expired */,
                                Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);
                        // The provider string is only a label; this Location exists to measure
                        // straight-line metres from the current position to the geofence centre.
                        Location geoLoc = new Location("dafuq");
                        geoLoc.setLatitude(simple.getLatitude());
                        geoLoc.setLongitude(simple.getLongitude());
                        float distance = currentLocation.distanceTo(geoLoc);
                        simple.setDistance(distance);
                        simpleGeos.add(simple);
                    }
                    // limit is the smaller of 20 and the row count: 35 rows register the 20
                    // nearest, while 7 rows register all 7.
                    int limit = CONCURRENT_GEOFENCE <= simpleGeos.size() ? CONCURRENT_GEOFENCE : simpleGeos.size();
                    Collections.sort(simpleGeos, DISTANCE_SORT);
                    for (int i = 0; i < limit; i++) {
                        geofenceList.add(simpleGeos.get(i).toGeofence());
                    }
                    // An empty list is not submitted, so with no stored rows the device ends up
                    // with nothing registered after the removal above.
                    if (!geofenceList.isEmpty()) {
                        addGeofences();
                    }
                }
            });
        }
    }

    private void removeGeofences() {
        if (pendingIntent != null) {
            LocationServices.GeofencingApi.removeGeofences(googleApiClient, pendingIntent).setResultCallback(this);
        }
    }

    /**
     * Initial triggers ENTER and EXIT make the platform report at registration time whether the
     * device is already inside or outside each geofence.
     */
    private void addGeofences() {
        Timber.d("Tracking geofences");
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT)
                .addGeofences(geofenceList)
                .build();
        // From API 23 the add is skipped without a fine-location grant; older versions rely on the
        // install-time grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.GeofencingApi.addGeofences(googleApiClient, request, pendingIntent);
            }
        } else {
            LocationServices.GeofencingApi.addGeofences(googleApiClient, request, pendingIntent);
        }
    }

    /**
     * Receives the outcome of removeGeofences; the status is not acted on.
     */
    @Override
    public void onResult(@NonNull Status status) {

    }

    /**
     * Each location change rebuilds the registered set against the new position.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Timber.d("Location changed: %f, %f", location.getLatitude(), location.getLongitude());
            updateGeofences();
        }
    };

    /**
     * Without location permission nothing is requested, so no geofence rebuild ever runs.
     */
    public void requestLocationUpdate() {
        if (DeviceUtils.isLocationPermissionGranted(app)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
        }
    }

    /**
     * Returns null when permission is missing, and getLastLocation may also yield null; either way
     * updateGeofences skips its work.
     */
    private Location getLastKnownLocation() {
        return DeviceUtils.isLocationPermissionGranted(app) ? LocationServices.FusedLocationApi.getLastLocation(googleApiClient) : null;
    }
}
