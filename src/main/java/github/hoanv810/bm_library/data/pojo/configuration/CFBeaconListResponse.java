/*
 * Maps an ibeaconList element to the ibeacon entries placed directly inside it; the list is
 * optional, so an element without entries can leave it null instead of empty.
 */
package github.hoanv810.bm_library.data.pojo.configuration;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ibeaconList")
public class CFBeaconListResponse {

    @ElementList(entry = "ibeacon", inline = true, required = false)
    private List<CFBeaconResponse> beaconList;

    public List<CFBeaconResponse> getBeaconList() {
        return beaconList;
    }

    public void setBeaconList(List<CFBeaconResponse> beaconList) {
        this.beaconList = beaconList;
    }
}
