/*
 * Presenter that reads one geofence by id from the repository and hands each emitted value to the
 * view.
 */
package info.idio.beaconmail.presentation.geofence;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.repository.DBRepository;

public class GeofencePresenter implements GeofenceContract.UserActionsListener{
    private GeofenceContract.View view;
    private DBRepository dbRepo;

    public GeofencePresenter(GeofenceContract.View view, DBRepository dbRepo) {
        this.view = view;
        this.dbRepo = dbRepo;
    }

    @Override
    public void loadPresentGeofence(int idGeofence) throws Exception {
        // Only onNext is overridden, so the view hears only of successful emissions, with one
        // showGeofence call per emitted geofence.
        dbRepo.getGeofenceRepo().getGeofence(idGeofence).subscribe(new SimpleObserver<Geofence>() {
            @Override
            public void onNext(Geofence geofence) {
                view.showGeofence(geofence);
            }
        });
    }
}
