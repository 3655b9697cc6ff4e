/*
 * Stores the view and DBRepository it is given; its contract interface is empty, so it exposes no
 * actions.
 */
package info.idio.beaconmail.presentation.beacon;

import github.hoanv810.bm_library.repository.DBRepository;

public class BeaconPresenter implements BeaconContract.UserActionsListener {

  private BeaconContract.View view;
  private DBRepository dbManager;

  public BeaconPresenter(BeaconContract.View view, DBRepository dbManager) {
    this.view = view;
    this.dbManager = dbManager;
  }

}
