package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' LocationListener: the phone's Play services app is not here;
 * receives the locations of Android's LocationManager on the main thread.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
