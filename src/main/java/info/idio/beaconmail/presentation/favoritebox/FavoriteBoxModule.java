/*
 * Dagger module for the favorites screen in an activity-scoped graph: it hands out the activity
 * given to its constructor and builds the presenter around that activity.
 */
package info.idio.beaconmail.presentation.favoritebox;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class FavoriteBoxModule {

    private FavoriteBoxActivity activity;

    public FavoriteBoxModule(FavoriteBoxActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    FavoriteBoxActivity provideActivity(){
        return activity;
    }

    @Provides
    @ActivityScope
    FavoriteBoxContract.UserActionsListener providePresenter(DBRepository dbRepo, MailManager mailManager){
        // The activity is passed as the presenter's view, so it must implement
        // FavoriteBoxContract.View.
        return new FavoriteBoxPresenter(activity, dbRepo, mailManager);
    }

}
