/*
 * Fills MailActivity's injected fields: first the base-class repository through
 * BaseActivity_MembersInjector, then the presenter from its provider. The providers are kept and
 * queried on each injection, so every call takes whatever the provider gives at that moment.
 */
package info.idio.beaconmail.presentation.mail;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class MailActivity_MembersInjector implements MembersInjector<MailActivity> {
  private final Provider<DBRepository> dbRepoProvider;
  private final Provider<MailContract.UserActionsListener> presenterProvider;

  public MailActivity_MembersInjector(Provider<DBRepository> dbRepoProvider,
      Provider<MailContract.UserActionsListener> presenterProvider) {
    // Java assertions are off by default, so a null provider is usually stored anyway and fails
    // only when injection runs.
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MailActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<MailContract.UserActionsListener> presenterProvider) {
    return new MailActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MailActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the base repository unchanged.
   */
  public static void injectPresenter(
      MailActivity instance,
      Provider<MailContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
