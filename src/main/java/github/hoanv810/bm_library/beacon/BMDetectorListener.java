package github.hoanv810.bm_library.beacon;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;

/**
 * This interface is used to listen the main events that will be triggered during app lifecycle.
 */

public interface BMDetectorListener {
    /**
     * isNew is always true for geofence loads; for beacon loads it follows the loader's flag.
     */
    void onAccountSynced(EmailAccount account, WebPage webPage, boolean isNew);
    /**
     * Called when no beacon or geofence account remains active, or a geofence load fails outside a
     * beacon region.
     */
    void onExitAllRegion();
}
