/*
 * Reads email accounts and the user profile from DBRepository and sends results to
 * WebContract.View. Account lists reach the view asynchronously through showMenuAccounts, while
 * single-account lookups return directly to the caller. Receipts go through NetService to the URL
 * stored in the profile, and their outcome is only logged.
 */
package info.idio.beaconmail.presentation.web;

import android.text.TextUtils;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.repository.DBRepository;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class WebPresenter implements WebContract.UserActionsListener {
    private WebContract.View view;
    private DBRepository dbRepo;
    private NetService netService;

    public WebPresenter(WebContract.View view, DBRepository dbRepo, NetService netService) {
        this.view = view;
        this.dbRepo = dbRepo;
        this.netService = netService;
    }

    @Override
    public void getAccountList(List<Integer> activeIds) {
        // No schedulers are set here, so onNext runs on whatever thread the repository's
        // observable emits on, and errors are only printed.
        dbRepo.getEmailAccountRepo().getEmailAccountList(activeIds)
            .subscribe(new SimpleObserver<List<EmailAccount>>() {
            @Override
            public void onNext(List<EmailAccount> accountList) {
                view.showMenuAccounts(accountList);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void sendReceipt(String account, String webUrl, String uid) {
        Profile profile = dbRepo.getProfileRepo().getProfile();
        // A missing profile or an empty receipt URL skips the send entirely, and the view is not
        // told.
        if (profile != null && !TextUtils.isEmpty(profile.getReceiptUrl())) {
            // The request runs on the IO scheduler and its result is delivered on the Android main
            // thread; success and failure are only logged.
            netService.sendReceipt(profile.getReceiptUrl(), account, webUrl, uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            Timber.d("Send receipt successfully");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Timber.d("Send receipt error");
                        }
                    });
        }
    }

    @Override
    public EmailAccount getMailAccount(int accountId) {
        // Synchronous lookup on the caller's thread, returned as-is from the repository.
        return dbRepo.getEmailAccountRepo().getAccount(accountId);
    }

    @Override
    public EmailAccount getDefaultMailAccount() {
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }
}
