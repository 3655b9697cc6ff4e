/*
 * Pairs the splash screen's view callbacks with the presenter operations that the screen calls.
 * The presenter answers its asynchronous work through View methods, for example saveEmails leading
 * to saveEmailsCompleted.
 */
package info.idio.beaconmail.presentation.splashmail;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;

import java.util.List;

public interface SplashMailContract {

  interface View {
    void showLoadingEmailError();

    void goToWebPage(int accountId, WebPage webPage, long delay);

    void saveEmails(List<Email> emailList);

    void saveEmailsCompleted(List<Email> emailList);

    void deleteOutdatedMailCompleted(int size);

    void updateAccountMenu(List<EmailAccount> emailAccounts);

    void showBadgeNumber(int size);

    void updateTotalBadgeNumber(int size);

    void goToEmailsBox();
  }

  interface UserActionsListener {
    EmailAccount getAccount(int accountId);

    void getAccountList(List<Integer> activeIds);

    void loadEmails(EmailAccount emailAccount);

    void saveEmails(List<Email> emailList);

    void deleteOutdatedEmails(int accountId);

    void loadBadgeNumber(int accountId);

    void calcBadgeNumber();

    void unSubscribeMailTask();

    /**
     * True once the mail download subscriber has been unsubscribed.
     */
    boolean unsubscribed();

    EmailAccount getInfoMailAccount();

    /**
     * distance is the active beacon distance, or 0 when there is none; the page is chosen by the
     * range it falls in.
     */
    void validateWebPage(EmailAccount account, double distance);
  }
}
