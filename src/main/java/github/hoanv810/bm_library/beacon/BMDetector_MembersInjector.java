/*
 * Fills BMDetector's injected dbRepo field from a DBRepository provider. injectMembers rejects a
 * null target with a NullPointerException, while the static injectDbRepo makes the same assignment
 * without that check.
 */
package github.hoanv810.bm_library.beacon;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class BMDetector_MembersInjector
    implements MembersInjector<BMDetector> {
  private final Provider<DBRepository> dbRepoProvider;

  public BMDetector_MembersInjector(Provider<DBRepository> dbRepoProvider) {  
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  public static MembersInjector<BMDetector> create(Provider<DBRepository> dbRepoProvider) {  
    return new BMDetector_MembersInjector(dbRepoProvider);
  }

  @Override
  public void injectMembers(BMDetector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a shared repository depends on the
    // provider's scope.
    instance.dbRepo = dbRepoProvider.get();
  }

  public static void injectDbRepo(BMDetector instance, Provider<DBRepository> dbRepoProvider) {
    instance.dbRepo = dbRepoProvider.get();
  }
}
