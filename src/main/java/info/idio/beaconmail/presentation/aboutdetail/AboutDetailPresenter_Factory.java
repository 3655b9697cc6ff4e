package info.idio.beaconmail.presentation.aboutdetail;

import dagger.internal.Factory;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

/**
 * Calls the Inject constructor directly and creates a new presenter on every get call with no
 * caching.
 */
public final class AboutDetailPresenter_Factory implements Factory<AboutDetailPresenter> {
  private final Provider<AboutDetailContract.View> viewProvider;

  private final Provider<DBRepository> dBManagerProvider;

  public AboutDetailPresenter_Factory(
      Provider<AboutDetailContract.View> viewProvider,
      Provider<DBRepository> dBManagerProvider) {
    // These asserts are skipped unless assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dBManagerProvider != null;
    this.dBManagerProvider = dBManagerProvider;
  }

  @Override
  public AboutDetailPresenter get() {
    // The view and the repository are fetched from their providers anew on each call.
    return new AboutDetailPresenter(viewProvider.get(), dBManagerProvider.get());
  }

  public static Factory<AboutDetailPresenter> create(
      Provider<AboutDetailContract.View> viewProvider,
      Provider<DBRepository> dBManagerProvider) {
    return new AboutDetailPresenter_Factory(viewProvider, dBManagerProvider);
  }
}
