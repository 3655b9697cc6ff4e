/*
 * Pairs the callbacks a mail screen receives (View) with the actions it requests
 * (UserActionsListener). MailActivity implements View, and MailPresenter implements
 * UserActionsListener and holds the View.
 */
package info.idio.beaconmail.presentation.mail;

import android.content.Context;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;

public interface MailContract {

    interface View {

        void updateFavoriteState();
        void back();
    }

    interface UserActionsListener {

        void addToFavorite(Email email);

        void deleteEmail(Email email);

        void calcBadgeNumber(Context context);

        void sendReceipt(String fullEmailAccount, String mid, String uid);

        EmailAccount getInfoEmailAccount();

        EmailAccount getMailAccount(int accountId);
    }
}
