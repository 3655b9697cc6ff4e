package github.hoanv810.bm_library.data.pojo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One localized mail account entry of a mailGroup. All parts are optional and stay null (port 0)
 * when absent from the XML.
 */
@Root(name = "mail")
public class MailResponse {

    /**
     * Raw attribute text; any value, even "false", means default.
     */
    @Attribute(name = "default", required = false)
    private String isDefault;
    /**
     * Language code as given; no format is checked here.
     */
    @Attribute(name = "lang", required = false)
    private String lang;
    @Element(name = "name", required = false)
    private String name;
    @Element(name = "server", required = false)
    private String server;
    /**
     * Primitive int: a missing port reads 0, not null, so 0 means unset.
     */
    @Element(name = "port", required = false)
    private int port;
    @Element(name = "idPrefix", required = false)
    private String idPrefix;
    @Element(name = "idSuffix", required = false)
    private String idSuffix;
    @Element(name = "password", required = false)
    private String password;

    /**
     * Returns a String despite the is prefix.
     */
    public String isDefault() {
        return isDefault;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    /**
     * 0 when the element was missing from the XML.
     */
    public int getPort() {
        return port;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public String getPassword() {
        return password;
    }
}
