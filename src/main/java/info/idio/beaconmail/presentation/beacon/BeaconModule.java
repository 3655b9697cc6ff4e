/*
 * Dagger module that gives BeaconComponent the fragment it was built with, plus a BeaconPresenter
 * made from that fragment and an injected DBRepository. Both bindings carry FragmentScope, so one
 * component shares a single presenter.
 */
package info.idio.beaconmail.presentation.beacon;

import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.FragmentScope;

@dagger.Module
public class BeaconModule {

  private BeaconFragment fragment;

  public BeaconModule(BeaconFragment fragment) {
    this.fragment = fragment;
  }

  @FragmentScope
  @Provides
  public BeaconFragment provideFragment() {
    return fragment;
  }

  @FragmentScope
  @Provides
  public BeaconContract.UserActionsListener providePresenter(DBRepository dbManager) {
    return new BeaconPresenter(fragment, dbManager);
  }

}
