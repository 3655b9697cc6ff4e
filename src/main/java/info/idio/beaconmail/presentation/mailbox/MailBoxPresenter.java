/*
 * Presenter for the mailbox screen. It forwards each view request to the database repository or
 * the mail manager, subscribes to the Rx observable that comes back, and passes each emitted
 * result to a matching view method. downloadEmail and unSubscribeMailTask share the isLoading flag
 * and the subscriberMail observer, so at most one download runs at a time and it can be cancelled.
 * A downloaded list goes to view.saveEmailList together with its sendReceiptURL flag.
 * saveEmailList stores a list and reports to view.saveMailCompleted with the same flag.
 */
package info.idio.beaconmail.presentation.mailbox;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailBoxPresenter implements MailBoxContract.UserActionsListener{
    private MailBoxContract.View view;
    /**
     * Guards downloadEmail so a second call is ignored until the current download emits, fails or
     * is cancelled.
     */
    private boolean isLoading;
    /**
     * Observer of the most recent accepted download, kept so unSubscribeMailTask can cancel it;
     * null until the first download and replaced on each accepted call.
     */
    SimpleObserver<ImmutableList<Email>> subscriberMail;

    private MailManager mailManager;
    private DBRepository dbRepo;

    @Inject
    public MailBoxPresenter(MailBoxContract.View view, MailManager mailManager, DBRepository dbRepo) {
        this.view = view;
        this.mailManager = mailManager;
        this.dbRepo = dbRepo;
    }

    @Override
    public EmailAccount getAccount(int accountId) {
        // Synchronous lookup that returns whatever the account repository returns for this id.
        return dbRepo.getEmailAccountRepo().getAccount(accountId);
    }

    @Override
    public void getAccountList(List<Integer> activeIds) {
        // A failure is only printed, so the view is not told and keeps its previous account list.
        dbRepo.getEmailAccountRepo().getEmailAccountList(activeIds).subscribe(new SimpleObserver<List<EmailAccount>>() {
            @Override
            public void onNext(List<EmailAccount> accountList) {
                view.showAccountList(accountList);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void getEmailList(int accountId) {
        mailManager.getEmailList(accountId).subscribe(new SimpleObserver<List<Email>>() {
            @Override
            public void onNext(List<Email> emailList) {
                view.showEmailList(emailList);
            }
        });
    }

    @Override
    public void downloadEmail(final EmailAccount emailAccount, final boolean sendReceiptURL) {
        // Calls made while a download is running are dropped, not queued, so the sendReceiptURL
        // flag of a dropped call is lost.
        if(!isLoading) {
            // Set before subscribing because an observable that emits during subscribe runs onNext
            // at once, and onNext must be able to clear the flag afterwards.
            isLoading = true;
            subscriberMail = new SimpleObserver<ImmutableList<Email>>() {
                @Override
                public void onNext(ImmutableList<Email> emailImmutableList) {
                    // Cleared before calling the view, so a new download started from inside
                    // saveEmailList is not dropped by the guard.
                    isLoading = false;
                    view.saveEmailList(emailImmutableList, sendReceiptURL);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    isLoading = false;
                    // On failure nothing is saved and the view is told to show the mailbox
                    // instead.
                    view.showEmailBox();
                }
            };
            // An exception thrown while starting the download is only printed.
            try {
                mailManager.downloadEmail(emailAccount).subscribe(subscriberMail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addFavorite(final List<Email> emailList) {
        // Only non-null, selected emails are passed on; for example [a selected, null, b
        // unselected] gives [a], and no selection gives an empty list that is still sent.
        List<Email> selectedEmails = new ArrayList<>();
        for(Email email: emailList) {
            if(email != null && email.isSelected()) {
                selectedEmails.add(email);
            }
        }
        dbRepo.getFavoriteRepo().addFavorite(selectedEmails).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                view.showAddToFavoriteSuccess(integer);
            }
        });
    }

    @Override
    public void saveEmailList(ImmutableList<Email> emailImmutableList, boolean sendReceiptURL) {
        dbRepo.getEmailRepo().saveEmails(emailImmutableList).subscribe(new SimpleObserver<List<Email>>() {
            @Override
            public void onNext(List<Email> emails) {
                view.saveMailCompleted(emails, sendReceiptURL);
            }
        });
    }

    @Override
    public void deleteEmailList(final EmailAccount emailAccount, final List<Email> emailList) {
        final List<Email> selectedEmails = new ArrayList<>();
        for(Email email: emailList) {
            if(email != null && email.isSelected()) {
                selectedEmails.add(email);
            }
        }

        mailManager.deleteEmailList(selectedEmails).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Lowers the stored badge by the emitted count and saves it, e.g. badge 5 and
                // emitted 2 gives 3; the view is given the number of selected emails, which can
                // differ from the emitted count.
                emailAccount.setBadgeCount(emailAccount.getBadgeCount() - integer);
                emailAccount.save();
                view.deleteMailCompleted(selectedEmails.size());
            }
        });
    }

    @Override
    public void deleteOlderEmail(int accountId) {
        mailManager.deleteOlderEmail(accountId).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                view.updateUIComponent(integer);
            }
        });
    }

    @Override
    public void calcBadgeCount(final Context context) {
        // calcBadgeNumber runs on the io scheduler and the result arrives on the Android main
        // thread; the query is skipped if the subscriber has already unsubscribed.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onNext(dbRepo.getEmailAccountRepo().calcBadgeNumber());
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer size) {
                BeaconUtils.applyBadgeCount(context, size);
            }
        });
    }

    @Override
    public EmailAccount getInfoAccount() {
        return dbRepo.getEmailAccountRepo().getInfoEmailAccount();
    }

    @Override
    public void getBadgeNumber(int accountId, final boolean outdated) {
        mailManager.getBadgeNumber(accountId).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer size) {
                // The outdated flag is passed through unchanged next to the emitted count.
                view.showBadgeCount(size, outdated);
            }
        });
    }

    @Override
    public void unSubscribeMailTask() {
        // The null check covers the case where no download was ever started; after unsubscribing,
        // neither onNext nor onError will run to clear isLoading.
        if(subscriberMail != null && !subscriberMail.isUnsubscribed()) {
            subscriberMail.unsubscribe();
        }
        // Reset here because otherwise every later downloadEmail call would be ignored.
        isLoading = false;
    }
}
