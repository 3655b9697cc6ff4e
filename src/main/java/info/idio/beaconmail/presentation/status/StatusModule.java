/*
 * Supplies the activity given at construction and a StatusPresenter built on it, so StatusActivity
 * acts as the presenter's view. The DBRepository argument comes from the enclosing component.
 */
package info.idio.beaconmail.presentation.status;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Singleton;

@Module
public class StatusModule {
    private StatusActivity activity;

    public StatusModule(StatusActivity activity) {
        this.activity = activity;
    }

    @Provides
    @Singleton
    public StatusActivity provideActivity() {
        return activity;
    }

    @Provides
    @Singleton
    public StatusContract.UserActionsListener providePresenter(DBRepository dbManager) {
        return new StatusPresenter(activity, dbManager);
    }
}
