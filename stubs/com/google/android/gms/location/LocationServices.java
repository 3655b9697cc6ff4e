package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' LocationServices: the phone's Play services app is not here;
 * its APIs work on Android's LocationManager.
 */
public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final GeofencingApi GeofencingApi = new GeofencingApi();
    public static final SettingsApi SettingsApi = new SettingsApi();
}
