/*
 * Subcomponent built from StatusModule; it exposes the presenter and injects StatusActivity.
 */
package info.idio.beaconmail.presentation.status;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Subcomponent(modules = StatusModule.class)
@Singleton
public interface StatusComponent {
    StatusContract.UserActionsListener presenter();
    StatusActivity inject(StatusActivity target);
}
