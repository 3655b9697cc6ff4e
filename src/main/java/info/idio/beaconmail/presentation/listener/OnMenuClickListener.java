/*
 * Callbacks for drawer menu taps: a normal account is reported by position, and the fixed entries
 * carry no arguments.
 */
package info.idio.beaconmail.presentation.listener;

public interface OnMenuClickListener {
    void onNormalAccountClicked(int position);
    void onLongMenuClicked();
    void onInfoAccountClicked();
    void onDebugClicked();
    void onStatusClicked();
    void onQrCodeClicked();
    void onFavoriteClicked();
    void onMenuAboutClicked();
}
