/*
 * Pairs a view that shows one geofence with a listener that loads a geofence by id.
 */
package info.idio.beaconmail.presentation.geofence;

import github.hoanv810.bm_library.data.table.Geofence;

public interface GeofenceContract {
    interface View{
        void showGeofence(Geofence geofence);
    }

    interface UserActionsListener{

        void loadPresentGeofence(int idGeofence) throws Exception;
    }
}
