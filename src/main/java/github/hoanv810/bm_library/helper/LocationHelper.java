/*
 * Builds a balanced-accuracy location request whose timing depends on the Android version, and
 * checks it against the device's location settings through the settings API. The check result
 * arrives asynchronously and is routed to a LocationSettingListener. success is called when the
 * settings already satisfy the request. requiredSolution is called with the Status when a user
 * dialog can fix them, and resolving that Status is left to the listener. Any other outcome
 * produces no callback, only a log line.
 */
package github.hoanv810.bm_library.helper;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LocationHelper {
    /**
     * Used below API 26: updates every 20 seconds, and never faster than every 10.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(20);

    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(10);


    private LocationRequest request;
    private GoogleApiClient googleApiClient;

    public LocationHelper(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
        // On API 26 and above the interval is 25 minutes (25 × 60 × 1000 = 1,500,000 ms), and no
        // fastest interval is set.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            this.request = new LocationRequest();
            this.request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            this.request.setInterval(25 * 60 * 1000);
            Log.e("AAA","Android 8");
        }else{
            this.request = new LocationRequest();
            this.request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            this.request.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
            this.request.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
            Log.e("AAA","Android <7");
        }




    }

    /**
     * Only logs the connection state; the settings check runs whether or not the client is
     * connected.
     */
    public void resolveLocationSetting(final LocationSettingListener locationSettingListener) {
        if (googleApiClient.isConnected()) {
            Timber.d("Google api client is connected");
        } else {
            Timber.d("Google api client is not connected");
        }

        // setAlwaysShow(true) marks location as required, which shapes the wording of the
        // resolution dialog; the request built in the constructor is the one checked.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().setAlwaysShow(true)
                .addLocationRequest(request);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                Timber.d("CFLocationResponse status code: %d", status.getStatusCode());
                // Only SUCCESS and RESOLUTION_REQUIRED reach the listener; any other code, such as
                // SETTINGS_CHANGE_UNAVAILABLE, falls to default and is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize
                        // location requests here.
                        Timber.d("All location settings are satisfied");
                        // A null listener is allowed, in which case the result is only logged.
                        if (locationSettingListener !=null) locationSettingListener.success();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the
                        // user a dialog.
                        Timber.d("CFLocationResponse isn't enabled but can be resolved by showing a dialog to user");
                        if (locationSettingListener !=null) locationSettingListener.requiredSolution(status);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Callbacks for the settings check: requiredSolution receives the Status to resolve, and
     * success means location requests can start now.
     */
    public interface LocationSettingListener {
        void requiredSolution(Status status);

        void success();
    }
}
