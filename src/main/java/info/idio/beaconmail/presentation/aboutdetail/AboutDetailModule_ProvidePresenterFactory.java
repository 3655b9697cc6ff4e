/*
 * Wraps AboutDetailModule.providePresenter as a Factory. Each get call pulls a repository from its
 * provider and asks the module for a presenter. A null result is rejected with the message shown.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class AboutDetailModule_ProvidePresenterFactory
    implements Factory<AboutDetailContract.UserActionsListener> {
  private final AboutDetailModule module;

  private final Provider<DBRepository> dbRepoProvider;

  public AboutDetailModule_ProvidePresenterFactory(
      AboutDetailModule module, Provider<DBRepository> dbRepoProvider) {
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public AboutDetailContract.UserActionsListener get() {
    // The null check applies because providePresenter is not marked @Nullable. The module always
    // builds a new presenter, so the check passes here.
    return Preconditions.checkNotNull(
        module.providePresenter(dbRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutDetailContract.UserActionsListener> create(
      AboutDetailModule module, Provider<DBRepository> dbRepoProvider) {
    return new AboutDetailModule_ProvidePresenterFactory(module, dbRepoProvider);
  }
}
