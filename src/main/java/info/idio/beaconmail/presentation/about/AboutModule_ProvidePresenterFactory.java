/*
 * Factory that calls AboutModule.providePresenter on each get, with a DBRepository taken fresh
 * from its provider. It adds no caching of its own, so any reuse comes from the scope that wraps
 * it.
 */
package info.idio.beaconmail.presentation.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class AboutModule_ProvidePresenterFactory
    implements Factory<AboutContract.UserActionsListener> {
  private final AboutModule module;
  private final Provider<DBRepository> dbRepoProvider;

  public AboutModule_ProvidePresenterFactory(
      AboutModule module, Provider<DBRepository> dbRepoProvider) {
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public AboutContract.UserActionsListener get() {
    // A null from providePresenter becomes a NullPointerException with this message, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(dbRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutContract.UserActionsListener> create(
      AboutModule module, Provider<DBRepository> dbRepoProvider) {
    return new AboutModule_ProvidePresenterFactory(module, dbRepoProvider);
  }
}
