/*
 * Activity-scoped subcomponent built from FavoriteBoxModule; it injects FavoriteBoxActivity and
 * exposes the presenter that activity receives.
 */
package info.idio.beaconmail.presentation.favoritebox;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(modules = FavoriteBoxModule.class)
public interface FavoriteBoxComponent {

    FavoriteBoxActivity inject(FavoriteBoxActivity activity);

    FavoriteBoxContract.UserActionsListener presenter();
}
