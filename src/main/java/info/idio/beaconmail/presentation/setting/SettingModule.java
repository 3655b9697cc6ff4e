package info.idio.beaconmail.presentation.setting;

import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

/**
 * Dagger module holding the activity it was built with. It provides that activity and a presenter
 * bound to it, both marked ActivityScope.
 */
@dagger.Module
public class SettingModule {
    private SettingActivity activity;

    public SettingModule(SettingActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    SettingActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    SettingContract.UserActionsListener providePresenter(DBRepository dbRepo) {
        // The activity is passed as the presenter's view, so presenter results call back into this
        // same activity.
        return new SettingPresenter(activity, dbRepo);
    }
}
