/*
 * Fills the injectable fields of FavoriteActivity from two providers: first the inherited
 * repository field, then the presenter. create is a static shortcut for the constructor.
 * injectPresenter sets only the presenter.
 */
package info.idio.beaconmail.presentation.favorite;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<FavoriteContract.UserActionsListener> presenterProvider;

  public FavoriteActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<FavoriteContract.UserActionsListener> presenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<FavoriteContract.UserActionsListener> presenterProvider) {
    return new FavoriteActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set through BaseActivity_MembersInjector; the presenter provider is
    // asked again on each injectMembers call.
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FavoriteActivity instance,
      Provider<FavoriteContract.UserActionsListener> presenterProvider) {
    // A null instance fails here with a plain NullPointerException at the field write, not the
    // message used in injectMembers.
    instance.presenter = presenterProvider.get();
  }
}
