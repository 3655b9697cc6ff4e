/*
 * Pairs a view that displays a ConfigurationBundle with a presenter whose one action starts
 * loading that bundle.
 */
package info.idio.beaconmail.presentation.config;

import github.hoanv810.bm_library.data.ConfigurationBundle;

public interface ConfigContract {

  interface View {

    void showProfileConfiguration(ConfigurationBundle bundle);

  }

  interface UserActionsListener {

    void loadConfigurationData();

  }

}
