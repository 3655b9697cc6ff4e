package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' GeofencingApi: the phone's Play services app is not here;
 * keeps the added geofences and, for each location from Android's LocationManager (the last known
 * one when geofences are added, and each one the stand-in's location updates receive), sends the
 * PendingIntent once with ENTER and the geofences the location is inside, and once with EXIT and
 * the others.
 */
public class GeofencingApi {
    private static final String TAG = "GeofencingApi";

    GeofencingApi() {
    }

    /**
     * The location at hand is checked at once against the new geofences, reporting only the
     * request's initial triggers.
     */
    public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request,
                                              PendingIntent pendingIntent) {
        synchronized (client.geofences) {
            List<Geofence> geofences = client.geofences.get(pendingIntent);
            if (geofences == null) {
                geofences = new ArrayList<>();
                client.geofences.put(pendingIntent, geofences);
            }
            // A geofence whose id was already added is kept twice here, while Play services
            // replaces the old one.
            geofences.addAll(request.geofences);
        }
        Location location = LocationServices.FusedLocationApi.getLastLocation(client);
        if (location != null) {
            sendTransitions(client, pendingIntent, request.geofences, location, request.initialTrigger);
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
        synchronized (client.geofences) {
            client.geofences.remove(pendingIntent);
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    void onLocationChanged(GoogleApiClient client, Location location) {
        Map<PendingIntent, List<Geofence>> added = new HashMap<>();
        synchronized (client.geofences) {
            for (Map.Entry<PendingIntent, List<Geofence>> entry : client.geofences.entrySet()) {
                added.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        // Every location sends ENTER or EXIT again for each geofence, even without a crossing,
        // while Play services sends only on a change.
        for (Map.Entry<PendingIntent, List<Geofence>> entry : added.entrySet()) {
            sendTransitions(client, entry.getKey(), entry.getValue(), location,
                    Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);
        }
    }

    /**
     * A location is inside a geofence when its distance from the centre is at most the radius.
     * Only the transitions in both the given mask and the geofence's transition types are sent.
     */
    private void sendTransitions(GoogleApiClient client, PendingIntent pendingIntent, List<Geofence> geofences,
                                 Location location, int transitions) {
        List<String> entered = new ArrayList<>();
        List<String> exited = new ArrayList<>();
        float[] distance = new float[1];
        for (Geofence geofence : geofences) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    geofence.latitude, geofence.longitude, distance);
            int transition = distance[0] <= geofence.radius
                    ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            if ((transition & transitions & geofence.transitionTypes) != 0) {
                (transition == Geofence.GEOFENCE_TRANSITION_ENTER ? entered : exited).add(geofence.getRequestId());
            }
        }
        send(client, pendingIntent, Geofence.GEOFENCE_TRANSITION_ENTER, entered);
        send(client, pendingIntent, Geofence.GEOFENCE_TRANSITION_EXIT, exited);
    }

    private void send(GoogleApiClient client, PendingIntent pendingIntent, int transition, List<String> ids) {
        if (ids.isEmpty()) return;
        Intent fillIn = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, ids.toArray(new String[ids.size()]));
        try {
            pendingIntent.send(client.getContext(), 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "Geofence PendingIntent canceled", e);
        }
    }
}
