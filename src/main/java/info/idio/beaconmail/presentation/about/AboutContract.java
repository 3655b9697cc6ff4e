package info.idio.beaconmail.presentation.about;

import github.hoanv810.bm_library.data.table.EmailAccount;

import java.util.List;

/**
 * Pairs the About screen's view callback with its presenter: the presenter loads accounts by their
 * active IDs and pushes them back through refreshAccountMenu.
 */
public interface AboutContract {

    interface View {

        void refreshAccountMenu(List<EmailAccount> emailAccounts);
    }

    interface UserActionsListener {

        void getAccountMenu(List<Integer> listActiveIds);

        EmailAccount getInfoMailAccount();
    }
}
