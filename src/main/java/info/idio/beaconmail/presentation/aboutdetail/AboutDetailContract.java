/*
 * Defines the screen's empty view interface and a presenter that looks up the info email account.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import github.hoanv810.bm_library.data.table.EmailAccount;

public interface AboutDetailContract {
    interface View {

    }

    interface UserActionsListener {
        EmailAccount getInfoEmailAccount();
    }
}
