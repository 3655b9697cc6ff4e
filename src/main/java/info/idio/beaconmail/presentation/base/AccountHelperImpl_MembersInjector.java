/*
 * Dagger members injector that fills AccountHelperImpl's package-visible dbRepo field from a
 * Provider, triggered by AccountHelperImpl's constructor through the app component. Each injection
 * calls get() afresh, and the static injectDbRepo sets the field on one instance without creating
 * an injector.
 */
package info.idio.beaconmail.presentation.base;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class AccountHelperImpl_MembersInjector implements MembersInjector<AccountHelperImpl> {
  private final Provider<DBRepository> dbRepoProvider;

  public AccountHelperImpl_MembersInjector(Provider<DBRepository> dbRepoProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public void injectMembers(AccountHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbRepo = dbRepoProvider.get();
  }

  public static MembersInjector<AccountHelperImpl> create(
      Provider<DBRepository> dbRepoProvider) {
    return new AccountHelperImpl_MembersInjector(dbRepoProvider);
  }

  public static void injectDbRepo(AccountHelperImpl instance, Provider<DBRepository> dbRepoProvider) {
    instance.dbRepo = dbRepoProvider.get();
  }
}
