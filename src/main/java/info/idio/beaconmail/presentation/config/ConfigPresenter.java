/*
 * Reads the profile configuration from DBRepository's configuration repository and passes each
 * emitted ConfigurationBundle to the view's showProfileConfiguration. The view and repository come
 * from the constructor.
 */
package info.idio.beaconmail.presentation.config;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.ConfigurationBundle;
import github.hoanv810.bm_library.repository.DBRepository;

public class ConfigPresenter implements ConfigContract.UserActionsListener {

  private ConfigContract.View view;
  private DBRepository dbRepo;

  public ConfigPresenter(ConfigContract.View view, DBRepository dbRepo) {
    this.view = view;
    this.dbRepo = dbRepo;
  }

  @Override
  public void loadConfigurationData() {
    // No scheduler is set here, so callbacks run on whatever thread the repository's stream emits
    // on, and the view touches widgets in them; only onNext is overridden, so error and completion
    // handling stay with SimpleObserver.
    dbRepo.getConfigurationRepo().getProfileConfiguration()
        .subscribe(new SimpleObserver<ConfigurationBundle>() {
          @Override
          public void onNext(ConfigurationBundle configurationBundle) {
            // Every emitted bundle is forwarded, and the view appends beacon and geofence rows on
            // each call.
            view.showProfileConfiguration(configurationBundle);
          }
        });
  }

}
