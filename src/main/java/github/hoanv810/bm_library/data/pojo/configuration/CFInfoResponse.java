/*
 * SimpleXML maps one info element onto these fields by the annotated names. Because every part is
 * optional, missing elements leave nulls or 0, and the getters return the raw values with no
 * defaults or parsing.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One localized info mail account of the infoGroup. All parts are optional and stay null (port 0)
 * when absent from the XML.
 */
@Root(name = "info")
public class CFInfoResponse {

    /**
     * Raw attribute text; any value, even "false", means default.
     */
    @Attribute(name = "default", required = false)
    private String isDefault;
    @Attribute(name = "lang", required = false)
    private String lang;
    @Element(name = "id", required = false)
    private String id;
    @Element(name = "server", required = false)
    private String server;
    @Element(name = "encryption", required = false)
    private String encryption;
    /**
     * This is a primitive int, so a missing port reads as 0, while non-numeric text fails the
     * whole parse.
     */
    @Element(name = "port", required = false)
    private int port;
    @Element(name = "idPrefix", required = false)
    private String idPrefix;
    @Element(name = "idSuffix", required = false)
    private String idSuffix;
    /**
     * Kept as the plain text that appears in the XML.
     */
    @Element(name = "password", required = false)
    private String password;

    /**
     * A null return means the attribute was absent; any non-null value counts as default.
     */
    public String isDefault() {
        return isDefault;
    }

    public String getLang() {
        return lang;
    }

    public String getId() {
        return id;
    }

    public String getServer() {
        return server;
    }

    public String getEncryption() {
        return encryption;
    }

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
