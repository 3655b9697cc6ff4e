package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationSettingsStatusCodes: the phone's Play services app is
 * not here; the status codes the stand-in answers with.
 */
public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
