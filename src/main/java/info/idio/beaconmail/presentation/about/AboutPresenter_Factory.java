/*
 * Builds a new AboutPresenter on every get, with the view and DBRepository taken from their
 * providers at that moment. Nothing is cached here, so any sharing of the presenter must come from
 * a scope around this factory.
 */
package info.idio.beaconmail.presentation.about;

import dagger.internal.Factory;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<AboutContract.View> viewProvider;
  private final Provider<DBRepository> dbRepoProvider;

  public AboutPresenter_Factory(
      Provider<AboutContract.View> viewProvider, Provider<DBRepository> dbRepoProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public AboutPresenter get() {
    return new AboutPresenter(viewProvider.get(), dbRepoProvider.get());
  }

  public static Factory<AboutPresenter> create(
      Provider<AboutContract.View> viewProvider, Provider<DBRepository> dbRepoProvider) {
    return new AboutPresenter_Factory(viewProvider, dbRepoProvider);
  }
}
