package info.idio.beaconmail.presentation.about;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class AboutModule {

    /**
     * Held for the life of the subcomponent; the activity also serves as the presenter's view.
     */
    private AboutActivity activity;

    public AboutModule(AboutActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    AboutActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    AboutContract.UserActionsListener providePresenter(DBRepository dbRepo) {
        // Passes the activity directly as the view instead of using a View binding.
        return new AboutPresenter(activity, dbRepo);
    }
}
