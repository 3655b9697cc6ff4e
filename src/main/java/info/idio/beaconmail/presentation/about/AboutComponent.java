package info.idio.beaconmail.presentation.about;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

/**
 * Activity-scoped subcomponent from BM3Component.plus(AboutModule); it injects AboutActivity and
 * exposes its presenter.
 */
@ActivityScope
@Subcomponent(modules = AboutModule.class)
public interface AboutComponent {
    AboutActivity inject(AboutActivity aboutActivity);

    AboutContract.UserActionsListener presenter();
}
