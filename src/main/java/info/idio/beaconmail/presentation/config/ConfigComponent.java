/*
 * Declares a fragment-scoped Dagger subcomponent, built from ConfigModule, that injects a
 * ConfigFragment and exposes its presenter.
 */
package info.idio.beaconmail.presentation.config;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.FragmentScope;

@FragmentScope
@Subcomponent(modules = ConfigModule.class)
public interface ConfigComponent {

  // fragment
  ConfigFragment inject(ConfigFragment fragment);

  // presenter
  ConfigContract.UserActionsListener presenter();

}
