/*
 * Dagger module for the geofence fragment scope. It returns the fragment it was built with, and a
 * presenter that uses that fragment as its view along with the injected DBRepository.
 */
package info.idio.beaconmail.presentation.geofence;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.FragmentScope;

@Module
public class GeofenceModule {

    GeofenceFragment fragment;

    public GeofenceModule(GeofenceFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public GeofenceFragment provideFragment(){
        return fragment;
    }

    @Provides
    @FragmentScope
    public GeofenceContract.UserActionsListener providePresenter(DBRepository dbRepo){
        return new GeofencePresenter(fragment, dbRepo);
    }
}
