/*
 * Mutable holder for one sighting. The nested Builder fills a single BeaconMap through the
 * setters, and build returns that same instance, so Builder calls made after build still change
 * the returned object.
 */
package github.hoanv810.bm_library.beacon;

import org.altbeacon.beacon.Beacon;

/**
 * State of one ranged beacon (or of a scanned QR code, which has no Beacon): its identifiers, the
 * XML URL of its UUID, its last distance and the time it was last seen.
 */
public class BeaconMap {
    private Beacon beacon;
    /**
     * Stays 0.0 until set; the class neither computes nor checks it.
     */
    private double distance;
    private int major;
    private int minor;
    /**
     * No unit is fixed here; the value is stored as given.
     */
    private long timeStamp;
    private String url;
    private String uuid;

    public BeaconMap() {
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public void setBeacon(Beacon beacon) {
        this.beacon = beacon;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static class Builder {
        /**
         * Created once per Builder, and build hands out this object rather than a copy. One
         * Builder must therefore not be reused for a second BeaconMap, or both results would be
         * the same object.
         */
        private BeaconMap beaconMap = new BeaconMap();

        public Builder setBeacon(Beacon beacon) {
            beaconMap.setBeacon(beacon);
            return this;
        }

        public Builder setDistance(double distance) {
            beaconMap.setDistance(distance);
            return this;
        }

        public Builder setMajor(int major) {
            beaconMap.setMajor(major);
            return this;
        }

        public Builder setMinor(int minor) {
            beaconMap.setMinor(minor);
            return this;
        }

        public Builder setTimeStamp(long timeStamp) {
            beaconMap.setTimeStamp(timeStamp);
            return this;
        }

        public Builder setUrl(String url) {
            beaconMap.setUrl(url);
            return this;
        }

        /**
         * Named setUUID, unlike the outer setUuid, but it writes the same uuid field.
         */
        public Builder setUUID(String uuid) {
            beaconMap.setUuid(uuid);
            return this;
        }

        public BeaconMap build() {
            return beaconMap;
        }
    }
}
