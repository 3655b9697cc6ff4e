/*
 * Builds an AboutDetailPresenter by constructor injection. Each get call takes a view and a
 * repository from its two providers and makes a new presenter, with no caching. create is the
 * static way to build the factory.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import dagger.internal.Factory;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class AboutDetailPresenter_Factory implements Factory<AboutDetailPresenter> {
  private final Provider<AboutDetailContract.View> viewProvider;

  private final Provider<DBRepository> dbRepoProvider;

  public AboutDetailPresenter_Factory(
      Provider<AboutDetailContract.View> viewProvider,
      Provider<DBRepository> dbRepoProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
  }

  @Override
  public AboutDetailPresenter get() {
    // The arguments follow the constructor's parameter order: view first, then repository.
    return new AboutDetailPresenter(viewProvider.get(), dbRepoProvider.get());
  }

  public static Factory<AboutDetailPresenter> create(
      Provider<AboutDetailContract.View> viewProvider,
      Provider<DBRepository> dbRepoProvider) {
    return new AboutDetailPresenter_Factory(viewProvider, dbRepoProvider);
  }
}
