/*
 * Produces the beacon presenter on request by taking a DBRepository from its provider and passing
 * it to BeaconModule.providePresenter.
 */
package info.idio.beaconmail.presentation.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class BeaconModule_ProvidePresenterFactory
    implements Factory<BeaconContract.UserActionsListener> {
  private final BeaconModule module;

  private final Provider<DBRepository> dbManagerProvider;

  public BeaconModule_ProvidePresenterFactory(
      BeaconModule module, Provider<DBRepository> dbManagerProvider) {
    // These asserts run only when the JVM enables assertions; otherwise null arguments are stored
    // without any check.
    assert module != null;
    this.module = module;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public BeaconContract.UserActionsListener get() {
    // Each call asks the module for a new presenter and keeps none itself; a null result from the
    // module makes checkNotNull throw a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(dbManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator with the same effect as calling the constructor.
   */
  public static Factory<BeaconContract.UserActionsListener> create(
      BeaconModule module, Provider<DBRepository> dbManagerProvider) {
    return new BeaconModule_ProvidePresenterFactory(module, dbManagerProvider);
  }
}
