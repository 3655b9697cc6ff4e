/*
 * Fills the injected fields of a StatusActivity from providers. injectMembers first sets the base
 * class's repository through BaseActivity_MembersInjector and then sets the presenter, while
 * injectPresenter sets only the presenter. The providers are kept and asked again on each
 * injection, so whether the same presenter is reused depends on the provider passed in.
 */
package info.idio.beaconmail.presentation.status;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class StatusActivity_MembersInjector implements MembersInjector<StatusActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<StatusContract.UserActionsListener> presenterProvider;

  public StatusActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<StatusContract.UserActionsListener> presenterProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StatusActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<StatusContract.UserActionsListener> presenterProvider) {
    return new StatusActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StatusActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StatusActivity instance,
      Provider<StatusContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
