/*
 * Activity-scoped Dagger subcomponent built from SplashModule: inject fills a SplashActivity, and
 * presenter exposes the scoped presenter.
 */
package info.idio.beaconmail.presentation.splash;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(modules = {SplashModule.class})
public interface SplashComponent {

    SplashActivity inject(SplashActivity activity);

    SplashContract.UserActionsListener presenter();
}
