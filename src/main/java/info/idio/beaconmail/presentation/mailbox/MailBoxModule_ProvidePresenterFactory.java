/*
 * Builds the mailbox presenter on demand for injection. get() takes a MailManager and a
 * DBRepository from their providers, passes them to MailBoxModule.providePresenter, and rejects a
 * null result with a NullPointerException from checkNotNull. Each get() calls the module again, so
 * this factory does no caching of its own. create is a static alternative to the constructor,
 * whose asserts check the inputs only when assertions are enabled.
 */
package info.idio.beaconmail.presentation.mailbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class MailBoxModule_ProvidePresenterFactory implements Factory<MailBoxContract.UserActionsListener> {
  private final MailBoxModule module;
  private final Provider<MailManager> mailManagerProvider;
  private final Provider<DBRepository> dbRepoProvider;

  public MailBoxModule_ProvidePresenterFactory(
      MailBoxModule module,
      Provider<MailManager> mailManagerProvider,
      Provider<DBRepository> dbRepoProvider) {
    assert module != null;
    this.module = module;
    assert mailManagerProvider != null;
    this.mailManagerProvider = mailManagerProvider;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public MailBoxContract.UserActionsListener get() {
    return Preconditions.checkNotNull(
        module.providePresenter(mailManagerProvider.get(), dbRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailBoxContract.UserActionsListener> create(
      MailBoxModule module,
      Provider<MailManager> mailManagerProvider,
      Provider<DBRepository> dbRepoProvider) {
    return new MailBoxModule_ProvidePresenterFactory(module, mailManagerProvider, dbRepoProvider);
  }
}
