/*
 * Dagger factory that builds a MailBoxPresenter by pulling the view, the mail manager and the
 * repository from their providers each time get is called.
 */
package info.idio.beaconmail.presentation.mailbox;

import dagger.internal.Factory;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class MailBoxPresenter_Factory implements Factory<MailBoxPresenter> {
  private final Provider<MailBoxContract.View> viewProvider;

  private final Provider<MailManager> mailManagerProvider;

  private final Provider<DBRepository> dbRepoProvider;

  public MailBoxPresenter_Factory(
      Provider<MailBoxContract.View> viewProvider,
      Provider<MailManager> mailManagerProvider,
      Provider<DBRepository> dbRepoProvider) {
    // These asserts only run when assertions are enabled, so a null provider otherwise fails
    // later, in get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mailManagerProvider != null;
    this.mailManagerProvider = mailManagerProvider;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public MailBoxPresenter get() {
    // No caching here: each call builds a new presenter from whatever the providers return at that
    // moment.
    return new MailBoxPresenter(
        viewProvider.get(), mailManagerProvider.get(), dbRepoProvider.get());
  }

  public static Factory<MailBoxPresenter> create(
      Provider<MailBoxContract.View> viewProvider,
      Provider<MailManager> mailManagerProvider,
      Provider<DBRepository> dbRepoProvider) {
    return new MailBoxPresenter_Factory(viewProvider, mailManagerProvider, dbRepoProvider);
  }
}
