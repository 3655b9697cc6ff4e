/*
 * Implements the account helper by running database lookups for accounts and web pages on the io
 * scheduler and delivering the results on the main thread to an AccountHelperCallback, which
 * decides what to show. selectAppropriateAccount is the main entry: it reads the active account id
 * from preferences, picks a web page by beacon distance or by account, and then asks for the
 * security key, opens the page, or falls back to moveToLatestMailBox. The security-key dialog
 * writes the validated or wrong-key flag back to the account, and those flags steer later calls to
 * selectAppropriateAccount.
 */
package info.idio.beaconmail.presentation.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.beacon.BeaconMap;
import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.BM3App;
import info.idio.beaconmail.R;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AccountHelperImpl implements AccountHelper {

    /**
     * Used for preferences, strings and inflating the dialog; showSecurityKeyDialog does nothing
     * if it is null.
     */
    private Context context;

    private AccountHelperCallback callback;

    /**
     * Filled by the member injection in the constructor, and every method reads the database
     * through it.
     */
    @Inject
    DBRepository dbRepo;

    public AccountHelperImpl(Context context, AccountHelperCallback callback) {
        this.context = context;
        this.callback = callback;
        // Injection has to run here so dbRepo is set before any method can be called.
        BM3App.get(context).getBm3Component().inject(this);
    }

    @Override
    public void moveToLatestMailBox() {
        Observable.create(new Observable.OnSubscribe<EmailAccount>() {
            @Override
            public void call(Subscriber<? super EmailAccount> subscriber) {
                // Skips the query entirely if the subscriber has already gone.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                EmailAccount account = dbRepo.getEmailAccountRepo().getAccountHasTheLastNewMail();
                subscriber.onNext(account);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<EmailAccount>()  {

                @Override
                public void onError(Throwable e) {
                    Timber.e(e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onNext(EmailAccount emailAccount) {
                    // Runs on the main thread; whatever the query returned is passed straight to
                    // the callback.
                    callback.goToLatestMailBox(emailAccount);
                }
            });
    }


    /**
     * Check if there is any email account whose security key has not been verified yet.
     * If any, ask user security key.
     */
    @Override
    public void checkUntrustedAccount() {
        Observable.create(new Observable.OnSubscribe<AccountBundle>() {
            @Override
            public void call(Subscriber<? super AccountBundle> subscriber) {
                EmailAccount unverifyAccount = dbRepo.getEmailAccountRepo().getUntrustedEmailAccount(
                                            PrefUtils.getActiveAccount(context));
                if (unverifyAccount != null) {
                    WebPage webPage = dbRepo.getWebPageRepo().getWebPageByEmailAccountId(unverifyAccount.getId());
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new AccountBundle(webPage, unverifyAccount, null));
                        subscriber.onCompleted();
                        return;
                    }
                }
                // When no untrusted account is found, the error path below only logs the message,
                // so no dialog appears.
                subscriber.onError(new Exception("There is no untrusted Email Account"));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<AccountBundle>() {
                @Override
                public void onNext(AccountBundle accountBundle) {
                    // isNewPage is always true on this path.
                    callback.showSecurityDialog(accountBundle.getAccount(), accountBundle.getWebPage(), true);
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e.getMessage());
                }
            });
    }

    /**
     * This method will
     * - take the active account; if there is none, show the latest mailbox
     * - find the web page by the distance of the active beacon (BeaconMap), or by the account if no beacon is active
     * - if the account's security key is neither validated nor entered wrong, ask for security key
     * - if the security key is validated, show web page
     * - otherwise, or if there is no web page, show the latest mailbox
     */
    @Override
    public void selectAppropriateAccount() {
        // Read once up front, so the page choice uses the beacon that was active when the call
        // started, even if the detector's map changes while the io work runs.
        final BeaconMap beaconMap  = BMDetector.activeBeaconMap;
        try {
            final int accountId = PrefUtils.getActiveAccount(context);
            // This lookup runs synchronously on the calling thread; only the web page search below
            // moves to the io scheduler.
            final EmailAccount account = dbRepo.getEmailAccountRepo().getAccount(accountId);
            if (account == null) {
                moveToLatestMailBox();
                // The background-to-foreground flag is cleared on every outcome except the
                // security dialog path.
                PrefUtils.setFromBgToFg(context, false);
                return;
            }
            Observable.create(new Observable.OnSubscribe<WebPage>() {
                @Override
                public void call(Subscriber<? super WebPage> subscriber) {
                    // Pages are filtered by the device language; this list is only used when a
                    // beacon is active.
                    List<WebPage> webPages = account.getWebPageList(DeviceUtils.getDeviceLanguage());

                    if (beaconMap != null) {
                        // With a beacon, the page whose range matches the beacon's distance is
                        // picked from the language-filtered list; without one, the account's
                        // stored page is used, and a null result is handled in onNext.
                        WebPage nearestPage = BeaconUtils.getWebPageUrlByRange(beaconMap.getDistance(), webPages);
                        subscriber.onNext(nearestPage);
                    } else {
                        WebPage webPage = dbRepo.getWebPageRepo().getWebPageByEmailAccountId(accountId);
                        subscriber.onNext(webPage);
                    }

                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WebPage>() {
                    @Override
                    public void onNext(WebPage webPage) {
                        if (webPage != null) {
                            // Two flags decide: neither set asks for the key, validated opens the
                            // page, and wrong-key set without validation falls back to the latest
                            // mailbox; for example a fresh account (false, false) gets the dialog
                            // with isNewPage true.
                            if (!account.isEnterWrongSecurityKey() && !account.isSecurityKeyValidated()) {
                                callback.showSecurityDialog(account, webPage, true);
                                return;
                            }
                            if (account.isSecurityKeyValidated()) {
                                callback.goToWebPage(accountId, webPage);
                                PrefUtils.setFromBgToFg(context, false);
                            } else {
                                moveToLatestMailBox();
                                PrefUtils.setFromBgToFg(context, false);
                            }
                        } else {
                            // No page matched, so the latest mailbox is shown instead.
                            moveToLatestMailBox();
                            PrefUtils.setFromBgToFg(context, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e.getMessage());
                        e.printStackTrace();
                    }
                });
        } catch (Exception e) {
            // Failures from the synchronous account lookup or preferences are only printed, and
            // nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void showSecurityKeyDialog(final EmailAccount account, final WebPage webPage, final boolean isNew) {
        try {
            if (context == null)
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Beacon_Dialog);

            LayoutInflater inflater = LayoutInflater.from(context);

            final View dialogView = inflater.inflate(R.layout.fragment_security_key, null);

            final EditText edtSecurityKey = (EditText) dialogView.findViewById(R.id.edit_text_security_key);

            builder.setView(dialogView);
            // Not cancelable, so back presses and outside taps do not dismiss it; Save is the only
            // button, and it ends in one of the two outcomes below.
            builder.setCancelable(false)
                .setMessage(String.format(context.getString(R.string.format_security_key), account.getTitle()))
                .setPositiveButton(context.getString(R.string.button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The typed text must match the stored key exactly, with no trimming or
                        // case folding.
                        if (TextUtils.equals(edtSecurityKey.getText().toString(), account.getSecurityKey())) {
                            // Saved before the callback so a later selectAppropriateAccount
                            // reading from the database sees the account as validated.
                            account.setSecurityKeyValidated(true);
                            account.save();

                            callback.syncAccount(account, webPage, isNew);
                        } else {
                            // A wrong key is saved, so selectAppropriateAccount will not ask again
                            // and shows the latest mailbox.
                            account.setEnterWrongSecurityKey(true);
                            account.save();
                        }
                    }
                });
            builder.create().show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged and swallowed.
            Timber.d("Unable to show security key dialog");
            e.printStackTrace();
        }
    }
}
