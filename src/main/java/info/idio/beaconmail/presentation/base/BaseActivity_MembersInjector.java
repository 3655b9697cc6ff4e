/*
 * Dagger members injector for BaseActivity. It keeps a DBRepository provider, and injectMembers
 * assigns the provider's value to the activity's package-visible dbRepo field. The static
 * injectDbRepo does the same without the null check.
 */
package info.idio.beaconmail.presentation.base;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  public BaseActivity_MembersInjector(Provider<DBRepository> dbRepoProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DBRepository> dbRepoProvider) {
    return new BaseActivity_MembersInjector(dbRepoProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance fails at once with NullPointerException instead of at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbRepo = dbRepoProvider.get();
  }

  public static void injectDbRepo(
      BaseActivity instance, Provider<DBRepository> dbRepoProvider) {
    instance.dbRepo = dbRepoProvider.get();
  }
}
