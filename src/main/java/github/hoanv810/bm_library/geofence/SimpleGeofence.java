/*
 * Describes one circular region and builds a Play services Geofence from it. The region, expiry
 * and transition types are fixed at construction. Distance is the only field that can change and
 * is never passed into the built Geofence.
 */
package github.hoanv810.bm_library.geofence;

import com.google.android.gms.location.Geofence;

/**
 * A stored geofence with its distance from the current location, turned into a Play services
 * Geofence whose request id is the geofence table id.
 */
public class SimpleGeofence {
    private final String id;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationDuration;
    private final int transitionType;
    /**
     * Not set by the constructor, so it reads 0 until setDistance is called.
     */
    private float distance;

    public SimpleGeofence(String id, double latitude, double longitude, float radius, long expirationDuration,
                          int transitionType) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expirationDuration;
        this.transitionType = transitionType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Builds a new Geofence on each call. Geofence.Builder.build throws IllegalArgumentException
     * when the id is null or transitionType is 0, and an expirationDuration of
     * Geofence.NEVER_EXPIRE (-1) keeps the fence with no expiry.
     */
    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(expirationDuration)
                .setTransitionTypes(transitionType)
                .build();
    }
}
