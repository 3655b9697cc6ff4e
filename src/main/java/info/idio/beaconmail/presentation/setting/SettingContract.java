/*
 * Pairs the settings view callback with the presenter actions. getAccountList answers later
 * through refreshAccountMenu, while getInfoMailAccount returns its result directly.
 */
package info.idio.beaconmail.presentation.setting;

import github.hoanv810.bm_library.data.table.EmailAccount;

import java.util.List;

public interface SettingContract {
    interface View {
        void refreshAccountMenu(List<EmailAccount> emailAccounts);
    }

    interface UserActionsListener {
        void getAccountList(List<Integer> activeIds);
        EmailAccount getInfoMailAccount();
    }
}
