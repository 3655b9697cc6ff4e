/*
 * Builds the config presenter on request by pulling a DBRepository from its provider and passing
 * it to ConfigModule.providePresenter.
 */
package info.idio.beaconmail.presentation.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class ConfigModule_ProvidePresenterFactory
    implements Factory<ConfigContract.UserActionsListener> {

  private final ConfigModule module;
  private final Provider<DBRepository> dbManagerProvider;

  public ConfigModule_ProvidePresenterFactory(
      ConfigModule module, Provider<DBRepository> dbManagerProvider) {
    // Active only when JVM assertions are on; otherwise nulls are stored unchecked.
    assert module != null;
    this.module = module;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public ConfigContract.UserActionsListener get() {
    // Every call creates a presenter through the module without caching it; a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(dbManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<ConfigContract.UserActionsListener> create(
      ConfigModule module, Provider<DBRepository> dbManagerProvider) {
    return new ConfigModule_ProvidePresenterFactory(module, dbManagerProvider);
  }
}
