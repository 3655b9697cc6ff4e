/*
 * Carries out the favorite screen's two actions on the model: marking a favorite read and saving
 * it, and deleting it. The delete reports back through the View. The read check answers through
 * its return value.
 */
package info.idio.beaconmail.presentation.favorite;

import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.repository.DBRepository;

public class FavoritePresenter implements FavoriteContract.UserActionsListener {

    private FavoriteContract.View view;
    private DBRepository dbRepo;

    public FavoritePresenter(FavoriteContract.View view, DBRepository dbManager) {
        this.view = view;
        this.dbRepo = dbManager;
    }

    @Override
    public void deleteFavorite(Favorite favorite) {
        // The email repository is called with the favorite while its row still exists; the row is
        // then deleted and the view is told.
        dbRepo.getEmailRepo().enableFavoriteFeature(favorite);
        favorite.delete();
        view.deleteFavoriteCompleted();
    }

    @Override
    public boolean checkUnreadFavorite(Favorite favorite) {
        boolean result = true;
        // mark the favorite as read if it was unread; returns whether its state changed
        if (!favorite.isRead()) {
            favorite.setRead(true);
            favorite.save();
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
