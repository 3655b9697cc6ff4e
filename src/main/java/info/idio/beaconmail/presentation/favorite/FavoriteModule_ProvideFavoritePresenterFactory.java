/*
 * Builds the favorite presenter: it fetches a DBRepository from its provider and passes it to
 * FavoriteModule.provideFavoritePresenter. Each get call runs the module method again, so each
 * call yields a new FavoritePresenter; nothing here caches it.
 */
package info.idio.beaconmail.presentation.favorite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoritePresenterFactory
    implements Factory<FavoriteContract.UserActionsListener> {
  private final FavoriteModule module;

  private final Provider<DBRepository> dbRepoProvider;

  public FavoriteModule_ProvideFavoritePresenterFactory(
      FavoriteModule module, Provider<DBRepository> dbRepoProvider) {
    // As in the other factories, these asserts run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  /**
   * A null from the module fails with a NullPointerException carrying the message below.
   */
  @Override
  public FavoriteContract.UserActionsListener get() {
    // dbRepoProvider.get() runs before the module method, so repository creation errors surface
    // here first.
    return Preconditions.checkNotNull(
        module.provideFavoritePresenter(dbRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteContract.UserActionsListener> create(
      FavoriteModule module, Provider<DBRepository> dbRepoProvider) {
    return new FavoriteModule_ProvideFavoritePresenterFactory(module, dbRepoProvider);
  }
}
