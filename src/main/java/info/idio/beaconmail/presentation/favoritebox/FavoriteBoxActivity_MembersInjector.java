/*
 * Fills FavoriteBoxActivity's injectable fields: the inherited repository through
 * BaseActivity_MembersInjector, then the presenter from its provider. create is a static shortcut
 * for the constructor, and injectPresenter sets the presenter alone.
 */
package info.idio.beaconmail.presentation.favoritebox;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class FavoriteBoxActivity_MembersInjector implements MembersInjector<FavoriteBoxActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<FavoriteBoxContract.UserActionsListener> presenterProvider;

  public FavoriteBoxActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<FavoriteBoxContract.UserActionsListener> presenterProvider) {
    // The asserts check only when Java assertions are enabled.
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoriteBoxActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<FavoriteBoxContract.UserActionsListener> presenterProvider) {
    return new FavoriteBoxActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FavoriteBoxActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FavoriteBoxActivity instance,
      Provider<FavoriteBoxContract.UserActionsListener> presenterProvider) {
    // The provider is asked again on each call.
    instance.presenter = presenterProvider.get();
  }
}
