/*
 * Wraps a list of BeaconMap values so they travel together as one event object.
 */
package github.hoanv810.bm_library.event;

import github.hoanv810.bm_library.beacon.BeaconMap;

import java.util.List;

public class SyncBeaconEvent {
    public List<BeaconMap> beaconMapList;

    public SyncBeaconEvent(List<BeaconMap> beaconMapList) {
        this.beaconMapList = beaconMapList;
    }
}
