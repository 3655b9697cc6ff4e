/*
 * Runs the splash screen's work against the repository and the mail manager, and reports back only
 * through the View. validateWebPage picks a page for the beacon distance. Without one, it
 * downloads mail through the shared subscriberMail and hands the results to the view to save,
 * after which the view calls back for badge loading, outdated mail deletion and the badge total.
 * The page lookup and the badge total run on an io thread and deliver on the main thread.
 */
package info.idio.beaconmail.presentation.splashmail;

import android.text.TextUtils;

import com.google.common.collect.ImmutableList;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SplashMailPresenter implements SplashMailContract.UserActionsListener {
    private SplashMailContract.View view;
    private DBRepository dbRepo;
    private MailManager mailManager;
    /**
     * One download subscriber for the presenter's whole life: each emitted batch goes to the view
     * for saving, and an error sends the view down the mailbox path. unSubscribeMailTask cuts it,
     * after which unsubscribed() reports true.
     */
    SimpleObserver<ImmutableList<Email>> subscriberMail = new SimpleObserver<ImmutableList<Email>>() {
        @Override
        public void onNext(ImmutableList<Email> emails) {
            view.saveEmails(emails);
        }

        @Override
        public void onError(Throwable e) {
            view.showLoadingEmailError();
        }

    };

    public SplashMailPresenter(SplashMailContract.View view, DBRepository dbRepo, MailManager mailManager) {
        this.view = view;
        this.dbRepo = dbRepo;
        this.mailManager = mailManager;
    }

    @Override
    public EmailAccount getAccount(int accountId) {
        return dbRepo.getEmailAccountRepo().getAccount(accountId);
    }

    @Override
    public void getAccountList(List<Integer> activeIds) {
        // Errors are only printed, and the menu stays as it was.
        dbRepo.getEmailAccountRepo().getEmailAccountList(activeIds).subscribe(new SimpleObserver<List<EmailAccount>>() {
            @Override
            public void onNext(List<EmailAccount> emailAccounts) {
                view.updateAccountMenu(emailAccounts);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void saveEmails(List<Email> emailList) {
        dbRepo.getEmailRepo().saveEmails(emailList).subscribe(new Action1<List<Email>>() {
            @Override
            public void call(List<Email> emails) {
                // Passes on the list the repository returns, from which the view reads the UID
                // bounds.
                view.saveEmailsCompleted(emails);
            }
        });
    }

    @Override
    public void deleteOutdatedEmails(int accountId) {
        mailManager.deleteOlderEmail(accountId).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer size) {
                view.deleteOutdatedMailCompleted(size);
            }
        });
    }

    @Override
    public void calcBadgeNumber() {
        // The badge total is read from the database on an io thread and handed to the view on the
        // main thread; nothing is emitted if the subscriber is already gone.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(dbRepo.getEmailAccountRepo().calcBadgeNumber());
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer size) {
                view.updateTotalBadgeNumber(size);
            }
        });
    }

    @Override
    public void loadEmails(EmailAccount emailAccount) {
        try {
            // Only exceptions thrown while starting the download are caught and logged here;
            // errors during the download arrive at subscriberMail.onError.
            mailManager.downloadEmail(emailAccount).subscribe(subscriberMail);
        } catch (Exception e) {
            Timber.d("Unable to get new emails in SplashMail: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void unSubscribeMailTask() {
        // The guard turns a second call, such as onDestroy after leaving for a web page, into a
        // no-op.
        if (!subscriberMail.isUnsubscribed()) {
            Timber.d("Unsubscribe getting mail");
            subscriberMail.unsubscribe();
        }
    }

    @Override
    public EmailAccount getInfoMailAccount() {
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }

    @Override
    public void validateWebPage(final EmailAccount account, final double distance) {
        Observable.create(new Observable.OnSubscribe<WebPage>() {
            @Override
            public void call(Subscriber<? super WebPage> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // Pages come from the account in the device language, and BeaconUtils picks
                    // the one whose range covers this distance.
                    List<WebPage> pages = account.getWebPageList(DeviceUtils.getDeviceLanguage());
                    subscriber.onNext(BeaconUtils.getWebPageUrlByRange(distance, pages));
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WebPage>() {
                    @Override
                    public void onNext(WebPage webPage) {
                        // No page or an empty URL falls back to downloading mail; otherwise the
                        // view opens the page, with 1800 passed as the delay.
                        if (webPage == null || TextUtils.isEmpty(webPage.getUrl()))
                            loadEmails(account);
                        else
                            view.goToWebPage(account.getId(), webPage, 1800L);
                    }
                });
    }

    @Override
    public void loadBadgeNumber(int accountId) {
        mailManager.getBadgeNumber(accountId)
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer size) {
                        view.showBadgeNumber(size);
                    }
                });
    }

    @Override
    public boolean unsubscribed() {
        // True only when the download subscriber exists and has been unsubscribed.
        return subscriberMail != null && subscriberMail.isUnsubscribed();
    }
}
