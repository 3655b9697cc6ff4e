/*
 * Maps the profile element of a configuration response: name, daysToLive, readReceiptUrl and
 * xmlUrlForGf, each optional and null when missing.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "profile")
public class ProfileResponse {

    @Element(name = "name", required = false)
    private String name;

    /**
     * A boxed Integer, so a missing element stays null; unboxing it into an int without a null
     * check throws a NullPointerException.
     */
    @Element(name = "daysToLive", required = false)
    private Integer daysToLive;

    /**
     * Read from readReceiptUrl but exposed as receiptUrl, matching the readReceiptUrl parameter
     * name of NetService.sendReceipt.
     */
    @Element(name = "readReceiptUrl", required = false)
    private String receiptUrl;

    @Element(name = "xmlUrlForGf", required = false)
    private String xmlUrlForGf;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDaysToLive() {
        return daysToLive;
    }

    public void setDaysToLive(Integer daysToLive) {
        this.daysToLive = daysToLive;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getXmlUrlForGf() {
        return xmlUrlForGf;
    }

    public void setXmlUrlForGf(String xmlUrlForGf) {
        this.xmlUrlForGf = xmlUrlForGf;
    }
}
