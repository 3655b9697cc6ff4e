/*
 * Keeps the ConfigFragment it is constructed with and returns that fragment, plus one
 * ConfigPresenter that uses it as its view alongside an injected DBRepository, within one fragment
 * scope.
 */
package info.idio.beaconmail.presentation.config;

import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.FragmentScope;

/**
 * Supplies the fragment and its presenter to ConfigComponent.
 */
@dagger.Module
public class ConfigModule {

  private ConfigFragment fragment;

  public ConfigModule(ConfigFragment fragment) {
    this.fragment = fragment;
  }

  @FragmentScope
  @Provides
  public ConfigFragment provideFragment() {
    return fragment;
  }

  @FragmentScope
  @Provides
  public ConfigContract.UserActionsListener providePresenter(DBRepository dbRepo) {
    // The fragment goes in as ConfigContract.View, so presenter callbacks reach the same instance
    // that asked for injection.
    return new ConfigPresenter(fragment, dbRepo);
  }

}
