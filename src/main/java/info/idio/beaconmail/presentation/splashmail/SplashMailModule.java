/*
 * Supplies the splash activity and a SplashMailPresenter that uses that activity as its view,
 * built from a repository and a mail manager supplied by the enclosing graph. Both are held once
 * per activity scope.
 */
package info.idio.beaconmail.presentation.splashmail;

import dagger.Provides;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@dagger.Module
public class SplashMailModule {
    private SplashMailActivity activity;

    public SplashMailModule(SplashMailActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    SplashMailActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    SplashMailContract.UserActionsListener providePresenter(DBRepository dbRepo, MailManager mailManager) {
        return new SplashMailPresenter(activity, dbRepo, mailManager);
    }
}
