/*
 * Maps a geofenceList element to its inline geofence children, each parsed as a
 * CFGeofenceResponse; being optional, the list can be null when no geofence appears.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "geofenceList")
public class CFGeofenceListResponse {

    @ElementList(entry = "geofence", inline = true, required = false)
    private List<CFGeofenceResponse> geofenceList;

    public List<CFGeofenceResponse> getGeofenceList() {
        return geofenceList;
    }

    public void setGeofenceList(List<CFGeofenceResponse> geofenceList) {
        this.geofenceList = geofenceList;
    }
}
