/*
 * Maps one geofence element to an optional location and an optional notifGroup of notices, either
 * of which is null when absent.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import github.hoanv810.bm_library.data.pojo.NoticeGroupResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "geofence")
public class CFGeofenceResponse {

    /**
     * Although notifGroup itself is optional, once present it must hold at least one notif, since
     * NoticeGroupResponse requires its list.
     */
    @Element(name = "notifGroup", required = false)
    private NoticeGroupResponse noticeGroup;

    @Element(name = "location", required = false)
    private CFLocationResponse location;

    public NoticeGroupResponse getNoticeGroup() {
        return noticeGroup;
    }

    public void setNoticeGroup(NoticeGroupResponse noticeGroup) {
        this.noticeGroup = noticeGroup;
    }

    public CFLocationResponse getLocation() {
        return location;
    }

    public void setLocation(CFLocationResponse location) {
        this.location = location;
    }
}
