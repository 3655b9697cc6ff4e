/*
 * Callback that reports which item position in a list was clicked.
 */
package info.idio.beaconmail.presentation.listener;

public interface OnItemClickListener {
    void onItemClicked(int position);
}
