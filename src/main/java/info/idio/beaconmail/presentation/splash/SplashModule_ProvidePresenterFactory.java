/*
 * Dagger factory for the splash presenter. Each get pulls a NetService and a DBRepository from
 * their providers and passes them to SplashModule.providePresenter. The constructor keeps the
 * module and providers for later calls, and create is a static shortcut for it.
 */
package info.idio.beaconmail.presentation.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class SplashModule_ProvidePresenterFactory
    implements Factory<SplashContract.UserActionsListener> {
  private final SplashModule module;
  private final Provider<NetService> netServiceProvider;
  private final Provider<DBRepository> dbRepoProvider;

  public SplashModule_ProvidePresenterFactory(
      SplashModule module,
      Provider<NetService> netServiceProvider,
      Provider<DBRepository> dbRepoProvider) {
    assert module != null;
    this.module = module;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public SplashContract.UserActionsListener get() {
    // A null from providePresenter becomes a NullPointerException with this message instead of
    // reaching the injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(netServiceProvider.get(), dbRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.UserActionsListener> create(
      SplashModule module,
      Provider<NetService> netServiceProvider,
      Provider<DBRepository> dbRepoProvider) {
    return new SplashModule_ProvidePresenterFactory(module, netServiceProvider, dbRepoProvider);
  }
}
