package info.idio.beaconmail.presentation.listener;

/**
 * Callbacks for editing drawer accounts, each keyed by the account id.
 */
public interface OnMenuEditListener {
    void onProtectingStateChange(int accountId, boolean isProtecting);
    void onAccountDeleteButtonClicked(int accountId);

}
