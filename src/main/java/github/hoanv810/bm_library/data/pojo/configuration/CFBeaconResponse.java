/*
 * Maps one ibeacon element to its uuid and xmlUrl children. Both are optional and left null when
 * absent, and neither value is checked for format.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ibeacon")
public class CFBeaconResponse {

    @Element(name = "uuid", required = false)
    private String uuid;
    @Element(name = "xmlUrl", required = false)
    private String xmlUrl;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getXmlUrl() {
        return xmlUrl;
    }

    public void setXmlUrl(String xmlUrl) {
        this.xmlUrl = xmlUrl;
    }
}
