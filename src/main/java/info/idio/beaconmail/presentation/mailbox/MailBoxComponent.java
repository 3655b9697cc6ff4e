/*
 * Activity-scoped subcomponent built from MailBoxModule that injects MailBoxActivity and exposes
 * its presenter.
 */
package info.idio.beaconmail.presentation.mailbox;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Subcomponent(
        modules = MailBoxModule.class
)
@ActivityScope
public interface MailBoxComponent {

    MailBoxActivity inject(MailBoxActivity activity);

    MailBoxContract.UserActionsListener presenter();
}
