package info.idio.beaconmail.presentation.config;

import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.FragmentScope;

/**
 * Supplies the fragment and its presenter to ConfigComponent, even though the field is named
 * activity.
 */
@dagger.Module
public class ConfigModule {

  private ConfigFragment activity;

  public ConfigModule(ConfigFragment activity) {
    this.activity = activity;
  }

  @FragmentScope
  @Provides
  public ConfigFragment provideActivity() {
    return activity;
  }

  /**
   * The presenter gets the fragment as its view, so callbacks render directly into it.
   */
  @FragmentScope
  @Provides
  public ConfigContract.UserActionsListener providePresenter(DBRepository dbRepo) {
    return new ConfigPresenter(activity, dbRepo);
  }

}
