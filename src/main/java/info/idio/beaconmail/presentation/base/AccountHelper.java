package info.idio.beaconmail.presentation.base;

import android.support.annotation.NonNull;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;

/**
 * Utilities class to do a specific task with an account and ask for an AccountHelperCallback.
 */
public interface AccountHelper {

    /**
     * Picks between the security key dialog, the account's web page and the latest mailbox for the
     * active account, reporting the choice through AccountHelperCallback.
     */
    void selectAppropriateAccount();

    void showSecurityKeyDialog(EmailAccount account, WebPage webPage, boolean isNewPage);

    /**
     * Asks for the security key only when the active account is found untrusted; otherwise nothing
     * is shown.
     */
    void checkUntrustedAccount();

    void moveToLatestMailBox();

    interface AccountHelperCallback {

        /**
         * Used when an action require user interact ( for example, wait until user enter security key)
         * @param webPage : current web page
         * @param account : current account
         * @param isNewPage : is it new page
         */
        void showSecurityDialog(EmailAccount account, WebPage webPage, boolean isNewPage);

        /**
         * Used when an action require replacing the old content immediately
         */
        void goToWebPage(int accountId, @NonNull WebPage webPage);

        /**
         * Called only after the entered security key matches and has been saved as validated.
         */
        void syncAccount(EmailAccount emailAccount, WebPage webpage, boolean isNewPage);

        void goToLatestMailBox(EmailAccount emailAccount);
    }
}
