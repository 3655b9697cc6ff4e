/*
 * Fills AboutActivity's injected fields from providers: first BaseActivity's dbRepo through
 * BaseActivity_MembersInjector, then presenter. Each injection draws a value from each Provider,
 * so whether instances are shared depends on that provider's scope.
 */
package info.idio.beaconmail.presentation.about;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<DBRepository> dbRepoProvider;
  private final Provider<AboutContract.UserActionsListener> presenterProvider;

  public AboutActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<AboutContract.UserActionsListener> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at injection time.
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<AboutContract.UserActionsListener> presenterProvider) {
    return new AboutActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null target is rejected up front instead of being partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static entry point that sets only presenter and leaves the base-class fields untouched.
   */
  public static void injectPresenter(
      AboutActivity instance, Provider<AboutContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
