/*
 * Pairs the favorite detail screen, which hears when a delete has finished, with the presenter
 * actions that screen calls.
 */
package info.idio.beaconmail.presentation.favorite;

import github.hoanv810.bm_library.data.table.Favorite;

public interface FavoriteContract {

    interface View {
        void     deleteFavoriteCompleted();
    }

    interface UserActionsListener {

        boolean  checkUnreadFavorite(Favorite favorite);

        void     deleteFavorite(Favorite favorite);
    }
}
