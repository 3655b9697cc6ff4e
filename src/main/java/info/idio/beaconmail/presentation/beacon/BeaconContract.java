/*
 * Defines two empty interfaces that link BeaconFragment, as the view, to BeaconPresenter.
 */
package info.idio.beaconmail.presentation.beacon;

public interface BeaconContract {

  interface View {

  }

  interface UserActionsListener {

  }

}
