/*
 * Produces the status presenter when asked: each get takes a repository from its provider, passes
 * it to StatusModule.providePresenter, and turns a null result into a NullPointerException with
 * the message shown. The factory itself builds a new presenter on every call, so any reuse comes
 * from whatever wraps it.
 */
package info.idio.beaconmail.presentation.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class StatusModule_ProvidePresenterFactory implements Factory<StatusContract.UserActionsListener> {
  private final StatusModule module;

  private final Provider<DBRepository> dbManagerProvider;

  public StatusModule_ProvidePresenterFactory(
      StatusModule module, Provider<DBRepository> dbManagerProvider) {
    assert module != null;
    this.module = module;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public StatusContract.UserActionsListener get() {
    return Preconditions.checkNotNull(
        module.providePresenter(dbManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatusContract.UserActionsListener> create(
      StatusModule module, Provider<DBRepository> dbManagerProvider) {
    return new StatusModule_ProvidePresenterFactory(module, dbManagerProvider);
  }
}
