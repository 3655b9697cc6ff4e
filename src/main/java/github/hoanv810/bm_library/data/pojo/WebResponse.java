package github.hoanv810.bm_library.data.pojo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One localized web page entry, with the login data to fill into the page. All parts are optional
 * and stay null when absent from the XML.
 */
@Root(name = "web")
public class WebResponse {

    /**
     * Raw attribute text; any value, even "false", means default.
     */
    @Attribute(name = "default", required = false)
    private String isDefault;
    @Attribute(name = "lang", required = false)
    private String lang;
    /**
     * Address as given; not validated here.
     */
    @Element(name = "url", required = false)
    private String url;
    @Element(name = "userId", required = false)
    private String userId;
    @Element(name = "password", required = false)
    private String password;
    /**
     * Id of the page element that takes the user id.
     */
    @Element(name = "elementId", required = false)
    private String elementId;
    /**
     * Id of the page element that takes the password.
     */
    @Element(name = "elementPassword", required = false)
    private String elementPassword;

    /**
     * Raw attribute text, not a boolean; null when the attribute is absent.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public String getLang() {
        return lang;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Value to fill into the element named by elementId.
     */
    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getElementId() {
        return elementId;
    }

    public String getElementPassword() {
        return elementPassword;
    }
}
