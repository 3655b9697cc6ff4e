/*
 * Holds the <web> entries for one proximity band.
 */
package github.hoanv810.bm_library.data.pojo.ibeacon;

import github.hoanv810.bm_library.data.pojo.WebResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class IBDistanceResponse {
    @ElementList(entry = "web", inline = true, required = false)
    List<WebResponse> web;

    public List<WebResponse> getWeb() {
        return web;
    }

    public void setWeb(List<WebResponse> web) {
        this.web = web;
    }
}
