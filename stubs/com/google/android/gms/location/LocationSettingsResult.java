package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' LocationSettingsResult: the phone's Play services app is not
 * here; the Status of the stand-in's settings check.
 */
public class LocationSettingsResult implements Result {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
