/*
 * Runs one sync pass each time it is started, on the IntentService worker thread. It collects the
 * normal accounts, then the info account, and fetches new mail for each account whose security key
 * is validated. For each account it saves the new mail, moves the account's uid window, trims old
 * mail and recounts unread mail. It then refreshes the launcher badge and posts a single event for
 * the whole pass. The stop flag is set on the main thread and read between accounts, so an account
 * already being fetched is finished first.
 */
package github.hoanv810.bm_library.mail;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.event.SyncMailEvent;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Background mail sync started by MailAlarmReceiver: fetches new mail for the validated accounts
 * the launcher badge counts, the same way DataLoader does after a beacon visit, and posts a
 * SyncMailEvent when there is new mail. Opening a screen stops it through the stop broadcast.
 */
public class MailSyncService extends IntentService {

    /**
     * Only heard while the service is alive, since the receiver is registered in onCreate and
     * removed in onDestroy.
     */
    public static final String ACTION_STOP = "info.idio.beaconclient.mailsync.stop";

    /**
     * Volatile because the receiver writes it on the main thread while onHandleIntent reads it on
     * the worker thread.
     */
    private volatile boolean stopped = false;

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("Stop mail sync");
            stopped = true;
            // stopSelf does not interrupt the onHandleIntent already running, so the flag is what
            // actually ends the account loop early.
            stopSelf();
        }
    };

    public MailSyncService() {
        super(MailSyncService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));
    }

    @Override
    public void onDestroy() {
        // Must mirror the registration in onCreate, otherwise the receiver leaks after the service
        // is destroyed.
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        EmailAccountRepository repo = EmailAccountRepository.getInstance();
        MailManager mailManager = new MailManager();

        List<EmailAccount> accounts = new ArrayList<>();
        // Ids with no stored account are skipped.
        for (Integer id : repo.getNormalAccountIdList()) {
            EmailAccount account = repo.getAccount(id);
            if (account != null) {
                accounts.add(account);
            }
        }
        EmailAccount infoAccount = repo.getInfoEmailAccount();
        if (infoAccount != null) {
            accounts.add(infoAccount);
        }

        int nbNewMails = 0;
        Email newestEmail = null;
        for (EmailAccount account : accounts) {
            // Checked before each account, so a stop during a fetch takes effect at the next
            // account.
            if (stopped) {
                break;
            }
            if (!account.isSecurityKeyValidated()) {
                continue;
            }
            // loadNewEmail logs errors and returns an empty list, so an unreachable server just
            // skips that account.
            List<Email> loadedEmails = mailManager.loadNewEmail(account);
            if (loadedEmails != null && !loadedEmails.isEmpty()) {
                for (Email m : loadedEmails) {
                    m.save();
                }
                // The list is newest uid first: the last one is the lowest uid.
                if (account.isFirstLoad()) {
                    account.setMinUID(loadedEmails.get(loadedEmails.size() - 1).getUid());
                    account.setFirstLoad(false);
                }
                // Index 0 holds the highest uid, so the next fetch starts after it. For example,
                // fetched uids 57, 56 and 55 set maxUID to 57 and, on a first load, minUID to 55.
                account.setMaxUID(loadedEmails.get(0).getUid());
                // Runs after the saves so the cap of 100 includes the new mail. The unread count
                // on the next line then reflects the mail that is left after trimming.
                mailManager.deleteOutdatedMail(account.getId());
                account.setBadgeCount(mailManager.calcNbUnreadEmail(account.getId()));
                account.save();

                // Counts every fetched mail, even any that the trim above has just deleted.
                nbNewMails += loadedEmails.size();
                // sendDate ("yyyy/MM/dd HH:mm") sorts as text.
                if (newestEmail == null || loadedEmails.get(0).getSendDate().compareTo(newestEmail.getSendDate()) > 0) {
                    newestEmail = loadedEmails.get(0);
                }
            }
        }

        if (nbNewMails > 0) {
            try {
                // A badge failure is only logged, so the event below is still posted.
                BeaconUtils.applyBadgeCount(this, repo.calcBadgeNumber());
            } catch (Exception e) {
                Timber.e(e, "Unable to update the launcher badge");
            }
            // When stopped, the saved mail and the badge stay updated and only the event is
            // dropped. newestEmail is never null here, because nbNewMails is greater than 0.
            if (!stopped) {
                EventBus.getDefault().post(new SyncMailEvent(nbNewMails, newestEmail.getSubject()));
            }
        }
    }
}
