/*
 * Maps a geofence <data> XML element onto plain fields through Simple XML annotations: an optional
 * type attribute plus optional profile, mailGroup and webGroup child elements, each bound to its
 * own response class. Every binding sets required = false, so a missing piece leaves its field
 * null instead of failing the parse, and callers must null-check each getter.
 */
package github.hoanv810.bm_library.data.pojo.geofence;

import github.hoanv810.bm_library.data.pojo.MailGroupResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "data")
public class GFDataResponse {
    /**
     * Read from an attribute on <data> itself, not from a child element.
     */
    @Attribute(name = "type", required = false)
    String type;

    @Element(name = "profile", required = false)
    GFProfileResponse profile;

    @Element(name = "mailGroup", required = false)
    MailGroupResponse mailGroup;

    @Element(name = "webGroup", required = false)
    GFWebGroupResponse webGroup;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GFProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(GFProfileResponse profile) {
        this.profile = profile;
    }

    public MailGroupResponse getMailGroup() {
        return mailGroup;
    }

    public void setMailGroup(MailGroupResponse mailGroup) {
        this.mailGroup = mailGroup;
    }

    public GFWebGroupResponse getWebGroup() {
        return webGroup;
    }

    public void setWebGroup(GFWebGroupResponse webGroup) {
        this.webGroup = webGroup;
    }
}
