package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' SettingsApi: the phone's Play services app is not here; works
 * on Android's LocationManager: the settings are satisfied when the GPS or the network provider is
 * enabled, and otherwise the system location settings screen resolves them.
 */
public class SettingsApi {

    SettingsApi() {
    }

    /**
     * The request is ignored here, unlike Play services, which checks the settings its location
     * requests need.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Status status;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else {
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
