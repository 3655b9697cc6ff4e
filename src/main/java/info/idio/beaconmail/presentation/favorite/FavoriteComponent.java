/*
 * Activity-scoped subcomponent built from FavoriteModule; it injects FavoriteActivity and exposes
 * the presenter that activity receives.
 */
package info.idio.beaconmail.presentation.favorite;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@ActivityScope
@Subcomponent(modules = FavoriteModule.class)
public interface FavoriteComponent {

    FavoriteActivity inject(FavoriteActivity activity);

    FavoriteContract.UserActionsListener presenter();
}
