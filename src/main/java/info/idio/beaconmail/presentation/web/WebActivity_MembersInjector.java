/*
 * Fills the injected fields of a WebActivity from providers. injectMembers first sets the base
 * class's repository through BaseActivity_MembersInjector and then sets the presenter, while
 * injectPresenter sets only the presenter. The providers are kept and asked again on each
 * injection, so the provider passed in decides whether the same presenter is reused.
 */
package info.idio.beaconmail.presentation.web;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<WebContract.UserActionsListener> presenterProvider;

  public WebActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<WebContract.UserActionsListener> presenterProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<WebContract.UserActionsListener> presenterProvider) {
    return new WebActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WebActivity instance,
      Provider<WebContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
