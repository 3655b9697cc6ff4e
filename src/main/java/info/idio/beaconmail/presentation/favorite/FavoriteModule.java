/*
 * Supplies the favorite screen's graph: the activity passed in, and a presenter built around it.
 * Both are activity-scoped, so each component holds one of each.
 */
package info.idio.beaconmail.presentation.favorite;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class FavoriteModule {

    private FavoriteActivity activity;

    public FavoriteModule(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    FavoriteActivity provideFavoriteActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    FavoriteContract.UserActionsListener provideFavoritePresenter(DBRepository dbRepo) {
        // The activity serves as the presenter's View; the DBRepository comes from the enclosing
        // component.
        return new FavoritePresenter(activity, dbRepo);
    }
}
