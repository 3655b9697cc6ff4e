/*
 * Produces the presenter binding by calling MailModule.providePresenter with fresh values from the
 * three providers on every get. It does no caching of its own, so reuse depends on how the
 * component wraps it. A null from the module would end in a NullPointerException with the given
 * message.
 */
package info.idio.beaconmail.presentation.mail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class MailModule_ProvidePresenterFactory
        implements Factory <MailContract.UserActionsListener> {
  private final MailModule module;
  private final Provider<DBRepository> dbRepoProvider;
  private final Provider<MailManager> mailManagerProvider;
  private final Provider<NetService> netServiceProvider;

  public MailModule_ProvidePresenterFactory(
      MailModule module,
      Provider<DBRepository> dbRepoProvider,
      Provider<MailManager> mailManagerProvider,
      Provider<NetService> netServiceProvider) {
    // Java assertions are off by default, so a null argument is usually stored and fails only when
    // get is called.
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert mailManagerProvider != null;
    this.mailManagerProvider = mailManagerProvider;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
  }

  @Override
  public MailContract.UserActionsListener get() {
    // providePresenter returns a newly constructed MailPresenter, so this null check never fires
    // with the module as written.
    return Preconditions.checkNotNull(
        module.providePresenter(
            dbRepoProvider.get(), mailManagerProvider.get(), netServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory <MailContract.UserActionsListener> create(
      MailModule module,
      Provider<DBRepository> dbRepoProvider,
      Provider<MailManager> mailManagerProvider,
      Provider<NetService> netServiceProvider) {
    return new MailModule_ProvidePresenterFactory(
        module, dbRepoProvider, mailManagerProvider, netServiceProvider);
  }
}
