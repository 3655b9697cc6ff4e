/*
 * Presenter for the settings screen. It loads the accounts for the given active ids from the
 * repository asynchronously and hands them to the view's refreshAccountMenu. The info account is
 * read synchronously and returned to the caller.
 */
package info.idio.beaconmail.presentation.setting;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.repository.DBRepository;

import java.util.List;

import javax.inject.Inject;

public class SettingPresenter implements SettingContract.UserActionsListener {
    private SettingContract.View view;

    private DBRepository dbRepo;

    @Inject
    public SettingPresenter(SettingContract.View view, DBRepository dbManager) {
        this.view = view;
        this.dbRepo = dbManager;
    }

    @Override
    public void getAccountList(List<Integer> activeIds) {
        // A failure is only printed, so the menu keeps whatever it showed before.
        dbRepo.getEmailAccountRepo().getEmailAccountList(activeIds).subscribe(new SimpleObserver<List<EmailAccount>>() {
            @Override
            public void onNext(List<EmailAccount> accountList) {
                view.refreshAccountMenu(accountList);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public EmailAccount getInfoMailAccount() {
        // The result can be null; SettingActivity.goToInfoMailBox checks for that before
        // navigating.
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }
}
