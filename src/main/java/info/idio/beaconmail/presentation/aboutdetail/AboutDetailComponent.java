/*
 * Activity-scoped subcomponent over AboutDetailModule that exposes the presenter and injects an
 * AboutDetailActivity, returning that same instance.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(modules = {
        AboutDetailModule.class
})
public interface AboutDetailComponent {
    AboutDetailContract.UserActionsListener presenter();
    AboutDetailActivity inject(AboutDetailActivity activity);
}
