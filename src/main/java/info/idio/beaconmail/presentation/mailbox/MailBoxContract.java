/*
 * Pairs the mailbox presenter's actions (UserActionsListener) with the callbacks the screen
 * implements (View). MailBoxActivity chains them: its saveEmailList relays a downloaded list to
 * the presenter's saveEmailList, and saveMailCompleted calls getBadgeNumber with a hasOlderEmail
 * flag. showBadgeCount takes the same kind of flag and calls deleteOlderEmail when it is true.
 * getAccount and getInfoAccount return their results directly, and the other actions return
 * nothing.
 */
package info.idio.beaconmail.presentation.mailbox;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;

import java.util.List;

public interface MailBoxContract {

    interface UserActionsListener {
        void getAccountList(List<Integer> accountIds);

        void downloadEmail(EmailAccount account, boolean sendReceiptURL);

        void saveEmailList(ImmutableList<Email> emailList, boolean sendReceiptURL);

        EmailAccount getAccount(int accountId);

        void getEmailList(int accountId);

        void unSubscribeMailTask();

        void getBadgeNumber(int accountId, boolean hasOlderEmail);

        void deleteOlderEmail(int accountId);

        void calcBadgeCount(Context context);

        void addFavorite(List<Email> emails);

        void deleteEmailList(EmailAccount account, List<Email> emails);

        EmailAccount getInfoAccount();

    }

    interface View {

        void showAccountList(List<EmailAccount> accounts);

        void showEmailList(List<Email> emails);

        void showEmailBox();

        void saveEmailList(ImmutableList<Email> emailList, boolean sendReceiptURL);

        void saveMailCompleted(List<Email> emails, boolean sendReceiptURL);

        void updateUIComponent(int size);

        void showBadgeCount(int badgeCount, boolean hasOlderEmail);

        void showAddToFavoriteSuccess(int size);

        void deleteMailCompleted(int deletedSize);
    }
}
