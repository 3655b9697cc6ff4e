/*
 * Defines the contract for the favorites screen: the view receives favorite lists, account lists
 * and delete counts, while the listener loads and deletes favorites and looks up accounts.
 */
package info.idio.beaconmail.presentation.favoritebox;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;

import java.util.List;

public interface FavoriteBoxContract {

    interface View{
        void showFavoritesFromDB(List<Favorite> favoriteList);
        void showAccountMenu(List<EmailAccount> emailAccountList);
        void deleteFavoriteCompleted(int sizeDeletedFavorite);
    }

    interface UserActionsListener{
        void loadFavorites();
        void deleteFavorite(List<Favorite> deleteList);

        EmailAccount getEmailAccount(int id);

        EmailAccount getInfoMailAccount();

        /**
         * Returns nothing; the result reaches the view through showAccountMenu.
         */
        void getEmailAccountList(List<Integer> activeIds);
    }
}
