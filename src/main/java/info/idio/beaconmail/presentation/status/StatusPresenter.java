/*
 * Reads accounts from the repository for the status screen. loadInfoAccount returns the info
 * account directly. getAccountList subscribes to the account list for the given ids and forwards
 * each list that is emitted to the view's showAccountMenu.
 */
package info.idio.beaconmail.presentation.status;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.repository.DBRepository;

import java.util.List;

public class StatusPresenter implements StatusContract.UserActionsListener {

    private StatusContract.View view;
    private DBRepository dbRepo;

    public StatusPresenter(StatusContract.View view, DBRepository dbRepo) {
        this.view = view;
        this.dbRepo = dbRepo;
    }

    @Override
    public EmailAccount loadInfoAccount(){
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }

    @Override
    public void getAccountList(List<Integer> activeIds) {
        dbRepo.getEmailAccountRepo().getEmailAccountList(activeIds)
                .subscribe(new SimpleObserver<List<EmailAccount>>(){
                    @Override
                    public void onNext(List<EmailAccount> value) {
                        view.showAccountMenu(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the menu keeps the accounts it already had.
                        e.printStackTrace();
                    }
                });
    }
}
