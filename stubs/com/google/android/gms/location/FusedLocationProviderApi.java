package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' FusedLocationProviderApi: the phone's Play services app is not
 * here; works on Android's LocationManager, with its GPS and network providers.
 */
public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    FusedLocationProviderApi() {
    }

    /**
     * The newest last known location of the enabled providers, or null if none has one.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = locationManager(client);
        Location last = null;
        for (String provider : PROVIDERS) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /**
     * Each location of the enabled providers is checked against the client's geofences and then
     * handed to the listener on the main thread. Requesting again with the same listener replaces
     * the earlier request.
     */
    public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                                        final LocationListener listener) {
        android.location.LocationListener forward;
        synchronized (client.locationListeners) {
            forward = client.locationListeners.get(listener);
            if (forward == null) {
                forward = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Geofences are checked here only while location updates are requested,
                        // while Play services monitors them without that.
                        LocationServices.GeofencingApi.onLocationChanged(client, location);
                        listener.onLocationChanged(location);
                    }
                };
                client.locationListeners.put(listener, forward);
            }
        }
        LocationManager locationManager = locationManager(client);
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Updates come no faster than the fastest interval, while Play services aims at
                // the requested interval.
                locationManager.requestLocationUpdates(provider, request.fastestInterval, request.smallestDisplacement,
                        forward, Looper.getMainLooper());
            }
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
