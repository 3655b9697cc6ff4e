package github.hoanv810.bm_library.data.pojo.configuration;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Centre and radius (metres) of one geofence. Primitive fields, so a missing value reads as 0.
 */
@Root(name = "location")
public class CFLocationResponse {

    @Element(name = "latitude", required = false)
    private double latitude;
    @Element(name = "longitude", required = false)
    private double longitude;
    /**
     * A missing radius reads 0, a fence of no size.
     */
    @Element(name = "radius", required = false)
    private float radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
