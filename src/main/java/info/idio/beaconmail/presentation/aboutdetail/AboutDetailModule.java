/*
 * Supplies the activity-scoped bindings for the about-detail subcomponent: the activity passed to
 * the constructor, and a presenter built from that activity and the repository.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class AboutDetailModule {
    private AboutDetailActivity activity;

    public AboutDetailModule(AboutDetailActivity activity){
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    AboutDetailActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    AboutDetailContract.UserActionsListener providePresenter(DBRepository dbRepo){
        return new AboutDetailPresenter(activity, dbRepo);
    }
}
