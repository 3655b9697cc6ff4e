/*
 * Holds the optional profile settings of a geofence response; Simple XML reads them from <profile>
 * child elements into private fields, which are exposed through getters and setters.
 */
package github.hoanv810.bm_library.data.pojo.geofence;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "profile")
public class GFProfileResponse {
    @Element(name = "securityKey", required = false)
    private String securityKey;

    /**
     * The XML element is saveMailbox while the field is saveMailBox, and the annotation name
     * decides the binding. A missing element leaves this primitive false.
     */
    @Element(name = "saveMailbox", required = false)
    private boolean saveMailBox;

    @Element(name = "iconUrl", required = false)
    private String iconUrl;

    @Element(name = "bannerUrl", required = false)
    private String bannerUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }


    public boolean isSaveMailBox() {
        return saveMailBox;
    }

    public void setSaveMailBox(boolean saveMailBox) {
        this.saveMailBox = saveMailBox;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
