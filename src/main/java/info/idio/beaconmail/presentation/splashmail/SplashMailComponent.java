/*
 * Activity-scoped subcomponent built from SplashMailModule; it hands out the presenter and injects
 * a SplashMailActivity's fields.
 */
package info.idio.beaconmail.presentation.splashmail;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(modules = {SplashMailModule.class})
public interface SplashMailComponent {
    SplashMailContract.UserActionsListener presenter();

    SplashMailActivity inject(SplashMailActivity activity);
}
