/*
 * Presenter for the about-detail screen that hands its one query, the info email account, to the
 * repository's email account repository. It returns that result unchanged.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Inject;

public class AboutDetailPresenter implements AboutDetailContract.UserActionsListener {
    private DBRepository dbRepo;
    private AboutDetailContract.View view;


    @Inject
    public AboutDetailPresenter(AboutDetailContract.View view, DBRepository dbRepo) {
        this.view = view;
        this.dbRepo = dbRepo;
    }


    @Override
    public EmailAccount getInfoEmailAccount() {
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }
}
