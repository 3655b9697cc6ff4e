/*
 * Assigns DataLoader's repository, network service and mail manager fields from three providers,
 * each resolved with get() at injection time. The constructor keeps the providers, and create is a
 * static factory over that constructor. Each static inject method sets one field on its own.
 */
package github.hoanv810.bm_library.beacon;

import dagger.MembersInjector;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class DataLoader_MembersInjector implements MembersInjector<DataLoader> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<NetService> netServiceProvider;

  private final Provider<MailManager> mailManagerProvider;

  public DataLoader_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<NetService> netServiceProvider,
      Provider<MailManager> mailManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails later at get().
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
    assert mailManagerProvider != null;
    this.mailManagerProvider = mailManagerProvider;
  }

  public static MembersInjector<DataLoader> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<NetService> netServiceProvider,
      Provider<MailManager> mailManagerProvider) {
    return new DataLoader_MembersInjector(dbRepoProvider, netServiceProvider, mailManagerProvider);
  }

  @Override
  public void injectMembers(DataLoader instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbRepo = dbRepoProvider.get();
    instance.netService = netServiceProvider.get();
    instance.mailManager = mailManagerProvider.get();
  }

  public static void injectDbRepo(DataLoader instance, Provider<DBRepository> dbRepoProvider) {
    instance.dbRepo = dbRepoProvider.get();
  }

  public static void injectNetService(DataLoader instance, Provider<NetService> netServiceProvider) {
    instance.netService = netServiceProvider.get();
  }

  public static void injectMailManager(
      DataLoader instance, Provider<MailManager> mailManagerProvider) {
    instance.mailManager = mailManagerProvider.get();
  }
}
