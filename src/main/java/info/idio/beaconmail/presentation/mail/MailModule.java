/*
 * Supplies MailActivity's activity-scoped bindings: the activity itself, and a MailPresenter built
 * from it together with the repository, mail manager and network service taken from the parent
 * graph. ActivityScope lets one component reuse a single instance of each.
 */
package info.idio.beaconmail.presentation.mail;

import dagger.Provides;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@dagger.Module
public class MailModule {

    private MailActivity activity;

    public MailModule(MailActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    MailActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    MailContract.UserActionsListener providePresenter(DBRepository dbRepo,
                                                      MailManager mailManager,
                                                      NetService netService) {
        // The stored activity becomes the presenter's View, so callbacks reach the same activity
        // that was injected.
        return new MailPresenter(activity, dbRepo, mailManager, netService);
    }
}
