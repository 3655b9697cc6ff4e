/*
 * Carries out MailActivity's requests against the database repository and network service and
 * reports back through MailContract.View. Favoriting reports through the repository's observable,
 * while deletion is synchronous and calls back at once. The badge count and the receipt run on the
 * io scheduler and deliver on the main thread. Account lookups pass straight through to the email
 * account repository.
 */
package info.idio.beaconmail.presentation.mail;

import android.content.Context;
import android.text.TextUtils;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MailPresenter implements MailContract.UserActionsListener {

    private MailContract.View view;
    private DBRepository dbRepo;
    private MailManager mailManager;
    private NetService netService;

    public MailPresenter(MailContract.View view, DBRepository dbRepo,
                         MailManager mailManager, NetService netService) {
        this.view = view;
        this.dbRepo = dbRepo;
        this.mailManager = mailManager;
        this.netService = netService;
    }

    @Override
    public void addToFavorite(Email email) {
        // No schedulers are set here, so updateFavoriteState runs on whatever thread the
        // repository observable emits on.
        dbRepo.getFavoriteRepo().addFavorite(email)
                .subscribe(new SimpleObserver<Favorite>() {
                    @Override
                    public void onNext(Favorite favorite) {
                        view.updateFavoriteState();
                    }
                });
    }

    @Override
    public void deleteEmail(Email email) {
        // The row is deleted before back() closes the screen, so the caller reloads a list that no
        // longer contains it.
        email.delete();
        view.back();
    }

    @Override
    public void calcBadgeNumber(Context context) {
        // The count query runs on the io thread and is skipped if the subscriber has already
        // unsubscribed. The badge is then applied on the main thread with the given context.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(dbRepo.getEmailAccountRepo().calcBadgeNumber());
                    subscriber.onCompleted();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer size) {
                BeaconUtils.applyBadgeCount(context, size);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void sendReceipt(String fullEmailAccount, String mid, String uid) {
        // The profile is read on the caller's thread. With no profile or an empty receipt URL,
        // nothing is sent, and an actual send only logs its outcome.
        Profile profile = dbRepo.getProfileRepo().getProfile();
        if (profile != null && !TextUtils.isEmpty(profile.getReceiptUrl())) {
            netService.sendReceipt(profile.getReceiptUrl(), fullEmailAccount, mid, uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                Timber.d("Send receipt successfully");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.d("Send receipt error");
                            }
                        });
        }
    }

    @Override
    public EmailAccount getInfoEmailAccount() {
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }

    @Override
    public EmailAccount getMailAccount(int accountId) {
        // May give null for an unknown id, and MailActivity treats null as no account.
        return dbRepo.getEmailAccountRepo().getAccount(accountId);
    }

}
