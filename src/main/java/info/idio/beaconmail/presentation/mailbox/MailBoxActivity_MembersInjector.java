/*
 * Fills the injected fields of a MailBoxActivity. injectMembers first sets the base class's dbRepo
 * through BaseActivity_MembersInjector and then takes a presenter from its provider. The
 * constructor's asserts check the providers only when Java assertions are enabled, and a null
 * activity throws NullPointerException.
 */
package info.idio.beaconmail.presentation.mailbox;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class MailBoxActivity_MembersInjector implements MembersInjector<MailBoxActivity> {
  private final Provider<DBRepository> dbRepoProvider;
  private final Provider<MailBoxContract.UserActionsListener> presenterProvider;

  public MailBoxActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<MailBoxContract.UserActionsListener> presenterProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MailBoxActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<MailBoxContract.UserActionsListener> presenterProvider) {
    return new MailBoxActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MailBoxActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, calling the provider's get() again each time it is used.
   */
  public static void injectPresenter(
      MailBoxActivity instance,
      Provider<MailBoxContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
