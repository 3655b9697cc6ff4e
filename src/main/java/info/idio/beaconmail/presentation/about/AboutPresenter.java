/*
 * Reads email accounts from DBRepository for the About screen. The account list goes through an
 * observer to the view, while the info account is returned directly to the caller.
 */
package info.idio.beaconmail.presentation.about;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.repository.DBRepository;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AboutPresenter implements AboutContract.UserActionsListener {

    private AboutContract.View view;
    private DBRepository dbRepo;

    @Inject
    public AboutPresenter(AboutContract.View view, DBRepository dbRepo) {
        this.view = view;
        this.dbRepo = dbRepo;
    }

    @Override
    public void getAccountMenu(List<Integer> listActiveIds) {
        // Every list the repository emits is passed on to the view.
        dbRepo.getEmailAccountRepo().getEmailAccountList(listActiveIds).subscribe(new SimpleObserver<List<EmailAccount>>() {
            @Override
            public void onNext(List<EmailAccount> accountList) {
                view.refreshAccountMenu(accountList);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors are only logged; the view gets no update, so the menu keeps its previous
                // entries.
                Timber.e("Error occurred when selecting email account list: %s", e.getMessage());
            }
        });
    }

    @Override
    public EmailAccount getInfoMailAccount() {
        // May return null; AboutActivity.goToInfoMailBox checks for this before using it.
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }
}
