/*
 * Groups iBeacon content by detected distance: the far, near and immediate children each parse
 * into an IBDistanceResponse carrying that band's web entries.
 */
package github.hoanv810.bm_library.data.pojo.ibeacon;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "proximity")
public class IBProximityResponse {
    /**
     * Each band is optional, so a response may carry any subset of them, and unset bands are null.
     */
    @Element(name = "far", required = false)
    IBDistanceResponse far;
    @Element(name = "near", required = false)
    IBDistanceResponse near;
    @Element(name = "immediate", required = false)
    IBDistanceResponse immediate;

    public IBDistanceResponse getFar() {
        return far;
    }

    public void setFar(IBDistanceResponse far) {
        this.far = far;
    }

    public IBDistanceResponse getNear() {
        return near;
    }

    public void setNear(IBDistanceResponse near) {
        this.near = near;
    }

    public IBDistanceResponse getImmediate() {
        return immediate;
    }

    public void setImmediate(IBDistanceResponse immediate) {
        this.immediate = immediate;
    }
}
