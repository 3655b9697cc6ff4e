/*
 * Declares a fragment-scoped Dagger subcomponent, built from BeaconModule, that injects a
 * BeaconFragment and hands out its presenter.
 */
package info.idio.beaconmail.presentation.beacon;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.FragmentScope;

@FragmentScope
@Subcomponent(modules = BeaconModule.class)
public interface BeaconComponent {

  // fragment
  BeaconFragment inject(BeaconFragment fragment);

  // presenter
  BeaconContract.UserActionsListener presenter();

}
