/*
 * Groups three query results into one value so they can be passed together. The constructor stores
 * the references as given, so the lists are shared with the caller and may be null.
 */
package github.hoanv810.bm_library.data;

import github.hoanv810.bm_library.data.table.Beacon;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Profile;

import java.util.List;

/**
 * Holds the stored profile together with its beacons and geofences, as shown on the Config tab.
 */
public class ConfigurationBundle {

    private Profile profile;
    /**
     * Returned as is by getBeaconList, so a change made through either reference is seen by both.
     */
    private List<Beacon> beaconList;
    private List<Geofence> geofenceList;

    public ConfigurationBundle(Profile profile, List<Beacon> beaconList, List<Geofence> geofenceList) {
        this.profile = profile;
        this.beaconList = beaconList;
        this.geofenceList = geofenceList;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<Beacon> getBeaconList() {
        return beaconList;
    }

    public List<Geofence> getGeofenceList() {
        return geofenceList;
    }
}
