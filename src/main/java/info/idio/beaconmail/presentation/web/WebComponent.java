/*
 * Activity-scoped subcomponent over WebModule. Each instance keeps one presenter, and WebActivity
 * builds a new instance each time it is set up.
 */
package info.idio.beaconmail.presentation.web;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(modules = WebModule.class)
public interface WebComponent {
    WebContract.UserActionsListener presenter();

    WebActivity inject(WebActivity target);
}
