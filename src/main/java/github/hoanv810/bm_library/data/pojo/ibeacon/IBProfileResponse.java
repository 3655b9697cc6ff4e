/*
 * Holds the optional profile settings of an iBeacon response, read by Simple XML from <profile>
 * children. It matches the geofence profile and adds an allowProximity value kept as text.
 */
package github.hoanv810.bm_library.data.pojo.ibeacon;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "profile")
public class IBProfileResponse {
    /**
     * Bound to allowProximity and stored as the raw string, so callers interpret its value
     * themselves; an absent element means null.
     */
    @Element(name = "allowProximity", required = false)
    String proximity;
    @Element(name = "securityKey", required = false)
    String securityKey;
    /**
     * A primitive boolean, so when saveMailbox is absent it stays false and a missing value looks
     * the same as false.
     */
    @Element(name = "saveMailbox", required = false)
    boolean saveMailbox;
    @Element(name = "iconUrl", required = false)
    String iconUrl;
    @Element(name = "bannerUrl", required = false)
    String bannerUrl;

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

    public boolean isSaveMailbox() {
        return saveMailbox;
    }

    public void setSaveMailbox(boolean saveMailbox) {
        this.saveMailbox = saveMailbox;
    }

    public String getProximity() {
        return proximity;
    }

    public void setProximity(String proximity) {
        this.proximity = proximity;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
