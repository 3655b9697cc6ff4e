/*
 * Dagger factory that builds a SettingPresenter through its @Inject constructor, taking the view
 * and the repository from providers.
 */
package info.idio.beaconmail.presentation.setting;

import dagger.internal.Factory;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<SettingContract.View> viewProvider;

  private final Provider<DBRepository> dbManagerProvider;

  public SettingPresenter_Factory(
      Provider<SettingContract.View> viewProvider, Provider<DBRepository> dbManagerProvider) {
    // These asserts only run when assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    // Builds a new presenter on every call, with no caching.
    return new SettingPresenter(viewProvider.get(), dbManagerProvider.get());
  }

  public static Factory<SettingPresenter> create(
      Provider<SettingContract.View> viewProvider, Provider<DBRepository> dbManagerProvider) {
    return new SettingPresenter_Factory(viewProvider, dbManagerProvider);
  }
}
