/*
 * Activity-scoped subcomponent, built from MailModule, that injects MailActivity and exposes its
 * presenter.
 */
package info.idio.beaconmail.presentation.mail;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(
        modules = MailModule.class
)
public interface MailComponent {

    MailContract.UserActionsListener presenter();

    MailActivity inject(MailActivity mailActivity);

}
