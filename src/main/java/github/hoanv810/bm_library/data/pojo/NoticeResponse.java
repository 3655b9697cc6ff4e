/*
 * Maps one notif XML element: the default and lang attributes plus message and title child
 * elements, each optional and left null when absent.
 */
package github.hoanv810.bm_library.data.pojo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "notif")
public class NoticeResponse {

    /**
     * Kept as the raw attribute text rather than a boolean, so isDefault returns a String that
     * callers must compare themselves, and it is null when the attribute is missing.
     */
    @Attribute(name = "default", required = false)
    private String isDefault;
    @Attribute(name = "lang", required = false)
    private String lang;
    @Element(name = "message", required = false)
    private String message;
    @Element(name = "title", required = false)
    private String title;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String isDefault() {
        return isDefault;
    }

    public void setDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
