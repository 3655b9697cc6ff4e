package info.idio.beaconmail.presentation.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

/**
 * Dagger factory that gets the settings presenter from SettingModule.providePresenter, passing it
 * a repository taken from the provider.
 */
public final class SettingModule_ProvidePresenterFactory implements Factory<SettingContract.UserActionsListener> {
  private final SettingModule module;

  private final Provider<DBRepository> dbRepoProvider;

  public SettingModule_ProvidePresenterFactory(
      SettingModule module, Provider<DBRepository> dbRepoProvider) {
    // These asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public SettingContract.UserActionsListener get() {
    // Each call runs the module method again. If it returns null, checkNotNull throws with this
    // message rather than letting null be injected.
    return Preconditions.checkNotNull(
        module.providePresenter(dbRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContract.UserActionsListener> create(
      SettingModule module, Provider<DBRepository> dbRepoProvider) {
    return new SettingModule_ProvidePresenterFactory(module, dbRepoProvider);
  }
}
