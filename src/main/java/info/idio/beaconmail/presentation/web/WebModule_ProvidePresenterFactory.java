/*
 * Supplies the web screen's user-actions listener for dependency injection: each get() pulls a
 * DBRepository and a NetService from their providers and hands them to the module's
 * presenter-providing method. The static create() builds the factory, and the module and both
 * providers are fixed at construction.
 */
package info.idio.beaconmail.presentation.web;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class WebModule_ProvidePresenterFactory implements Factory<WebContract.UserActionsListener> {
  private final WebModule module;

  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<NetService> netServiceProvider;

  public WebModule_ProvidePresenterFactory(
      WebModule module, Provider<DBRepository> dbRepoProvider, Provider<NetService> netServiceProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
  }

  @Override
  public WebContract.UserActionsListener get() {
    // A null from providePresenter throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.providePresenter(dbRepoProvider.get(), netServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebContract.UserActionsListener> create(
          WebModule module, Provider<DBRepository> dbRepoProvider, Provider<NetService> netServiceProvider) {
    return new WebModule_ProvidePresenterFactory(module, dbRepoProvider, netServiceProvider);
  }
}
