package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GeofencingEvent: the phone's Play services app is not here;
 * reads back the extras that the stand-in's GeofencingApi puts on the PendingIntent it sends.
 */
public class GeofencingEvent {
    static final String EXTRA_ERROR_CODE = "gms_error_code";
    static final String EXTRA_TRANSITION = "com.google.android.gms.location.geofence_transition";
    static final String EXTRA_GEOFENCE_IDS = "com.google.android.gms.location.geofence_ids";

    private final Intent intent;

    private GeofencingEvent(Intent intent) {
        this.intent = intent;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return getErrorCode() != -1;
    }

    /**
     * -1 when there is no error.
     */
    public int getErrorCode() {
        return intent.getIntExtra(EXTRA_ERROR_CODE, -1);
    }

    public int getGeofenceTransition() {
        return intent.getIntExtra(EXTRA_TRANSITION, -1);
    }

    /**
     * Null when the intent carries no geofences.
     */
    public List<Geofence> getTriggeringGeofences() {
        String[] ids = intent.getStringArrayExtra(EXTRA_GEOFENCE_IDS);
        if (ids == null) return null;
        List<Geofence> geofences = new ArrayList<>();
        for (String id : ids) {
            geofences.add(new Geofence.Builder().setRequestId(id).build());
        }
        return geofences;
    }
}
