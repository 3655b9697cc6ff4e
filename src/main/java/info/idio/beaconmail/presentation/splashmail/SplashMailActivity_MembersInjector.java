/*
 * Fills a SplashMailActivity's injected fields: the base activity's repository through
 * BaseActivity_MembersInjector, then the presenter from its provider. Both providers are checked
 * non-null by assertions, which run only when Java assertions are enabled.
 */
package info.idio.beaconmail.presentation.splashmail;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashMailActivity_MembersInjector
    implements MembersInjector<SplashMailActivity> {
  private final Provider<DBRepository> dbRepoProvider;
  private final Provider<SplashMailContract.UserActionsListener> presenterProvider;

  public SplashMailActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<SplashMailContract.UserActionsListener> presenterProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashMailActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<SplashMailContract.UserActionsListener> presenterProvider) {
    return new SplashMailActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashMailActivity instance) {
    // A null instance fails at once with a descriptive NullPointerException, before any field is
    // set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the repository untouched, calling get() on the provider
   * each time.
   */
  public static void injectPresenter(
      SplashMailActivity instance, Provider<SplashMailContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
