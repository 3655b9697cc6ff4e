/*
 * Maps an iBeacon <data> XML element onto fields through Simple XML: a type attribute and optional
 * profile, notifGroup, mailGroup and proximity children. It mirrors the geofence data response but
 * swaps the web group for a notice group and adds per-distance proximity content. Every binding is
 * optional, so absent parts leave their fields null.
 */
package github.hoanv810.bm_library.data.pojo.ibeacon;

import github.hoanv810.bm_library.data.pojo.MailGroupResponse;
import github.hoanv810.bm_library.data.pojo.NoticeGroupResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "data")
public class IBDataResponse {
    @Attribute(name = "type", required = false)
    String type;
    @Element(name = "profile", required = false)
    IBProfileResponse profile;
    /**
     * The XML element is notifGroup, while the Java field and accessors use noticeGroup; renaming
     * the field does not change the binding.
     */
    @Element(name = "notifGroup", required = false)
    NoticeGroupResponse noticeGroup;
    @Element(name = "mailGroup", required = false)
    MailGroupResponse mailGroup;
    @Element(name = "proximity", required = false)
    IBProximityResponse proximity;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IBProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(IBProfileResponse profile) {
        this.profile = profile;
    }

    public NoticeGroupResponse getNoticeGroup() {
        return noticeGroup;
    }

    public void setNoticeGroup(NoticeGroupResponse noticeGroup) {
        this.noticeGroup = noticeGroup;
    }

    public MailGroupResponse getMailGroup() {
        return mailGroup;
    }

    public void setMailGroup(MailGroupResponse mailGroup) {
        this.mailGroup = mailGroup;
    }

    public IBProximityResponse getProximity() {
        return proximity;
    }

    public void setProximity(IBProximityResponse proximity) {
        this.proximity = proximity;
    }
}
