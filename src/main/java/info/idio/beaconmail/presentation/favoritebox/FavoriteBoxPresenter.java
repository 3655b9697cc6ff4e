/*
 * Presenter for the favorites screen that reads favorites and accounts from the repositories and
 * pushes results to the view through callbacks. Loading favorites, loading the account list and
 * deleting run as observable chains whose onNext handlers call the view. Account lookups by id, or
 * for the info account, return the repository's value directly. The view reference given to the
 * constructor is kept for the presenter's lifetime.
 */
package info.idio.beaconmail.presentation.favoritebox;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FavoriteBoxPresenter implements FavoriteBoxContract.UserActionsListener {

    private FavoriteBoxContract.View view;
    private DBRepository dbRepo;
    private MailManager mailManager;

    public FavoriteBoxPresenter(FavoriteBoxContract.View view, DBRepository dbRepo, MailManager mailManager) {
        this.view = view;
        this.dbRepo = dbRepo;
        this.mailManager = mailManager;
    }

    @Override
    public void getEmailAccountList(List<Integer> activeIds) {
        // On error the failure is only logged, and showAccountMenu is not called.
        dbRepo.getEmailAccountRepo().getEmailAccountList(activeIds)
                .subscribe(new SimpleObserver<List<EmailAccount>>() {
                    @Override
                    public void onNext(List<EmailAccount> value) {
                        view.showAccountMenu(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public EmailAccount getEmailAccount(int id) {
        return dbRepo.getEmailAccountRepo().getAccount(id);
    }

    @Override
    public void loadFavorites() {
        mailManager.getFavoritesFromDB()
                .subscribe(new SimpleObserver<List<Favorite>>() {
                    @Override
                    public void onNext(List<Favorite> favoriteList) {
                        view.showFavoritesFromDB(favoriteList);

                        //delete outdate favorites
                        if(favoriteList.size() >= 200){
                            mailManager.deleteOutdatedFavorites(favoriteList.get(favoriteList.size() - 1).getModifiedDate())
                                    .subscribe(new SimpleObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean isSuccess) {
                                            Timber.d("Delete outdate favorite completed");
                                        }
                                    });
                        }
                    }
                });
    }
    @Override
    public void deleteFavorite(List<Favorite> favoriteList) {
        // Only favorites flagged as selected are acted on. An empty selection still runs both
        // repository calls, each with an empty list.
        final List<Favorite> selectedFavorites = new ArrayList<>();
        for(Favorite favorite : favoriteList){
            if(favorite.isSelected()){
                selectedFavorites.add(favorite);
            }
        }
        // The favorite rows are deleted only after enableFavoriteFeature emits. The count the view
        // receives comes from the delete call, not from this first step.
        dbRepo.getEmailRepo().enableFavoriteFeature(selectedFavorites).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                dbRepo.getFavoriteRepo().deleteFavorite(selectedFavorites).subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer size) {
                        view.deleteFavoriteCompleted(size);
                    }
                });
            }
        });
    }

    @Override
    public EmailAccount getInfoMailAccount() {
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }
}
