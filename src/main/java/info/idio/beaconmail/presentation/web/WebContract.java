/*
 * Splits the web screen into view operations the presenter can trigger and requests the activity
 * makes of the presenter. getAccountList returns nothing, so any accounts it finds reach the
 * activity through a View method such as showMenuAccounts.
 */
package info.idio.beaconmail.presentation.web;

import github.hoanv810.bm_library.data.table.EmailAccount;

import java.util.List;

public interface WebContract {

    interface View {
        void clearHistory();

        void reloadWebAccess();

        void showMenuAccounts(List<EmailAccount> emailAccounts);
    }

    interface UserActionsListener {
        void getAccountList(List<Integer> activeIds);
        EmailAccount getMailAccount(int accountId);
        EmailAccount getDefaultMailAccount();
        void sendReceipt(String fullEmail, String url, String androidUUID);
    }
}
