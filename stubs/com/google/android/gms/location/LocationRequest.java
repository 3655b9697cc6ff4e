package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationRequest: the phone's Play services app is not here;
 * the stand-in hands the fastest interval and the smallest displacement to Android's
 * LocationManager as its minimum time and distance between updates. Interval and priority have no
 * counterpart there.
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    // Play services' default: a sixth of its default interval of one hour.
    long fastestInterval = 600000L;
    float smallestDisplacement = 0f;

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
