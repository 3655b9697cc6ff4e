package info.idio.beaconmail.presentation.listener;

/**
 * Callbacks for editing drawer accounts, each keyed by the account's row position.
 */
public interface OnMenuEditListener {
    void onProtectingStateChange(int position, boolean isProtecting);
    void onAccountDeleteButtonClicked(int position);

}
