/*
 * Contract for loading beacon, QR-code and geofence account data and reloading stored beacon
 * accounts.
 */
package github.hoanv810.bm_library.beacon;

public interface Loader {

    void loadIBeaconXML(BeaconMap beaconMap);

    void loadGeofenceXML(int geofenceId);

    void reloadBeaconData(String emailName, double relativeDistance);

    void loadQRCodeXML(BeaconMap beaconMap);
}
