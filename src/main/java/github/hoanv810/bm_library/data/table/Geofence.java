/*
 * Plain row of one circular geofence: its centre coordinates, its radius and the id of its owning
 * profile. The getters and setters store values without any checks.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A geofence of the configuration profile. Ids are given 1..n by the configuration, not by the
 * database.
 */
public class Geofence extends BaseModel {
    int id;

    double latitude;

    double longitude;

    /**
     * There is no range check, so 0 or a negative value is stored as given.
     */
    float radius;

    /**
     * Can only be set; no getter reads it back through this class.
     */
    long profileId;

    public Geofence() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }
}
