/*
 * Fragment-scoped Dagger subcomponent that injects a GeofenceFragment and exposes the presenter
 * built by GeofenceModule.
 */
package info.idio.beaconmail.presentation.geofence;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.FragmentScope;

@FragmentScope
@Subcomponent(modules = {GeofenceModule.class})
public interface GeofenceComponent {
    GeofenceContract.UserActionsListener presenter();

    GeofenceFragment inject(GeofenceFragment fragment);
}
