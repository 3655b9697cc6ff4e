/*
 * Maps the root data element that NetService.loadConfiguration emits: a type attribute and four
 * optional child sections for beacons, geofences, the profile and info entries. Any section
 * missing from the XML is left null, so callers must check each getter before reading further.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "data")
public class CFDataResponse {

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * Lists are nested two levels deep: getBeaconList().getBeaconList() reaches the entries, and
     * either level can be null, for example when ibeaconList is present but has no ibeacon
     * children.
     */
    @Element(name = "ibeaconList", required = false)
    private CFBeaconListResponse beaconList;

    @Element(name = "geofenceList", required = false)
    private CFGeofenceListResponse geofenceList;

    @Element(name = "profile", required = false)
    private ProfileResponse profileResponse;

    @Element(name = "infoGroup", required = false)
    private CFInfoGroupResponse infoGroup;

    public ProfileResponse getProfileResponse() {
        return profileResponse;
    }

    public void setProfileResponse(ProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
    }

    public CFInfoGroupResponse getInfoGroup() {
        return infoGroup;
    }

    public void setInfoGroup(CFInfoGroupResponse infoGroup) {
        this.infoGroup = infoGroup;
    }

    public CFBeaconListResponse getBeaconList() {
        return beaconList;
    }

    public void setBeaconList(CFBeaconListResponse beaconList) {
        this.beaconList = beaconList;
    }

    public CFGeofenceListResponse getGeofenceList() {
        return geofenceList;
    }

    public void setGeofenceList(CFGeofenceListResponse geofenceList) {
        this.geofenceList = geofenceList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
