/*
 * Fills the injected fields of an AboutDetailActivity from two providers. The repository provider
 * goes to BaseActivity_MembersInjector.injectDbRepo, and the presenter provider fills the
 * activity's presenter field. create is a static wrapper around the constructor, and
 * injectPresenter sets only the presenter.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class AboutDetailActivity_MembersInjector
    implements MembersInjector<AboutDetailActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<AboutDetailContract.UserActionsListener> presenterProvider;

  public AboutDetailActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<AboutDetailContract.UserActionsListener> presenterProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutDetailActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<AboutDetailContract.UserActionsListener> presenterProvider) {
    return new AboutDetailActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AboutDetailActivity instance) {
    // A null activity is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AboutDetailActivity instance,
      Provider<AboutDetailContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
