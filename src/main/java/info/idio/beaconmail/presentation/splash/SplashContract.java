/*
 * Pairs the calls the presenter makes on the splash screen (progress, configuration result,
 * mailbox switch, context and label) with the actions the screen asks of the presenter
 * (configuration download and account lookups).
 */
package info.idio.beaconmail.presentation.splash;

import android.content.Context;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Profile;

public interface SplashContract {

	interface View {

		void saveConfigurationSuccess(Profile profile);

		void showConfigurationError();

		void showProgressDialog();

		void dismissProgressDialog();

		Context getContext();

		String getNameInfoAccount();

		void switchMailBox(EmailAccount account);
	}

	interface UserActionsListener {

		void loadConfiguration(String url);

		EmailAccount getAccount(int idAccount);

		EmailAccount getInfoAccount();
	}
}
