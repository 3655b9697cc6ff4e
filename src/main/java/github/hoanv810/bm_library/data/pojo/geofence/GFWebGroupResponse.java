/*
 * Gathers the <web> entries under a geofence <webGroup> element into a list.
 */
package github.hoanv810.bm_library.data.pojo.geofence;

import github.hoanv810.bm_library.data.pojo.WebResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "webGroup")
public class GFWebGroupResponse {

    /**
     * Inline means each <web> sits directly under <webGroup> with no wrapper element. With no
     * entries the field can stay null, so callers should allow for that.
     */
    @ElementList(entry = "web", inline = true, required = false)
    List<WebResponse> webList;

    public List<WebResponse> getWebList() {
        return webList;
    }

    public void setWebList(List<WebResponse> webList) {
        this.webList = webList;
    }
}
