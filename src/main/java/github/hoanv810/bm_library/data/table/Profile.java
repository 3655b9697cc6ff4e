/*
 * Holds a profile's own fields plus three lazily loaded child lists. Each list getter queries the
 * Info, Beacon or Geofence rows whose profileId equals this profile's id whenever its cached list
 * is null or empty, and each setter replaces that cache. The id must therefore be set before any
 * list getter is first called.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class Profile extends BaseModel {
    long id;

    String name;

    String urlForGf;

    int daysToLive;

    String receiptUrl;

    List<Info> infoList;

    /**
     * A non-empty result is kept and returned on later calls without a new query, so rows added
     * afterwards are not seen until setInfoList replaces the list. An empty result is not cached,
     * so a profile with no Info rows queries again on every call.
     */
    public List<Info> getInfoList() {
        if (infoList == null || infoList.isEmpty()) {
            infoList = SQLite.select()
                    .from(Info.class)
                    .where(Info_Table.profileId.eq(id))
                    .queryList();
        }
        return infoList;
    }

    /**
     * Passing null or an empty list makes the next getInfoList call load from the database again.
     */
    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    List<Beacon> beaconList;

    public List<Beacon> getBeaconList() {
        if (beaconList == null || beaconList.isEmpty()) {
            beaconList = SQLite.select()
                    .from(Beacon.class)
                    .where(Beacon_Table.profileId.eq(id))
                    .queryList();
        }
        return beaconList;
    }

    public void setBeaconList(List<Beacon> beaconList) {
        this.beaconList = beaconList;
    }

    List<Geofence> geofenceList;

    /**
     * Follows the same caching rule as getInfoList, filtered on Geofence rows.
     */
    public List<Geofence> getGeofenceList() {
        if (geofenceList == null || geofenceList.isEmpty()) {
            geofenceList = SQLite.select()
                    .from(Geofence.class)
                    .where(Geofence_Table.profileId.eq(id))
                    .queryList();
        }
        return geofenceList;
    }

    public void setGeofenceList(List<Geofence> geofenceList) {
        this.geofenceList = geofenceList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDaysToLive() {
        return daysToLive;
    }

    public void setDaysToLive(int daysToLive) {
        this.daysToLive = daysToLive;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getUrlForGf() {
        return urlForGf;
    }

    public void setUrlForGf(String urlForGf) {
        this.urlForGf = urlForGf;
    }
}
