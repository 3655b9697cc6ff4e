/*
 * Pairs the status screen's view callback with the presenter's actions: getAccountList answers by
 * calling showAccountMenu, while loadInfoAccount returns its account directly.
 */
package info.idio.beaconmail.presentation.status;

import github.hoanv810.bm_library.data.table.EmailAccount;

import java.util.List;

public interface StatusContract {
    interface View {
        void showAccountMenu(List<EmailAccount> emailAccountList);
    }

    interface UserActionsListener {
        void getAccountList(List<Integer> activeIds);
        EmailAccount loadInfoAccount();
    }
}
