/*
 * Maps an infoGroup element to the info entries directly inside it; the list is optional and can
 * be null rather than empty when none are present.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "infoGroup")
public class CFInfoGroupResponse {

    @ElementList(entry = "info", inline = true, required = false)
    private List<CFInfoResponse> infoList;

    public List<CFInfoResponse> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<CFInfoResponse> infoList) {
        this.infoList = infoList;
    }
}
