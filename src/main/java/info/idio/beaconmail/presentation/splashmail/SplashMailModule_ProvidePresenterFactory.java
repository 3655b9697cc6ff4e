/*
 * Builds the splash presenter on demand by pulling a repository and a mail manager from their
 * providers and passing them to SplashMailModule.providePresenter.
 */
package info.idio.beaconmail.presentation.splashmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class SplashMailModule_ProvidePresenterFactory
    implements Factory<SplashMailContract.UserActionsListener> {
  private final SplashMailModule module;
  private final Provider<DBRepository> dbRepoProvider;
  private final Provider<MailManager> mailManagerProvider;

  public SplashMailModule_ProvidePresenterFactory(
      SplashMailModule module,
      Provider<DBRepository> dbRepoProvider,
      Provider<MailManager> mailManagerProvider) {
    assert module != null;
    this.module = module;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert mailManagerProvider != null;
    this.mailManagerProvider = mailManagerProvider;
  }

  @Override
  public SplashMailContract.UserActionsListener get() {
    // A null from the module method fails here with a NullPointerException carrying this message.
    // Each get() calls the module again, which builds a new SplashMailPresenter.
    return Preconditions.checkNotNull(
        module.providePresenter(dbRepoProvider.get(), mailManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashMailContract.UserActionsListener> create(
      SplashMailModule module,
      Provider<DBRepository> dbRepoProvider,
      Provider<MailManager> mailManagerProvider) {
    return new SplashMailModule_ProvidePresenterFactory(module, dbRepoProvider, mailManagerProvider);
  }
}
