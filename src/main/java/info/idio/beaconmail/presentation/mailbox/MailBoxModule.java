/*
 * Supplies the mailbox screen's dependencies from the activity it is built with: the activity
 * itself, and a MailBoxPresenter built from that activity plus an injected MailManager and
 * DBRepository. Both are activity-scoped.
 */
package info.idio.beaconmail.presentation.mailbox;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class MailBoxModule {

    private MailBoxActivity activity;

    public MailBoxModule(MailBoxActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    MailBoxActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    MailBoxContract.UserActionsListener providePresenter(MailManager mailManager, DBRepository dbRepo) {
        return new MailBoxPresenter(activity, mailManager, dbRepo);
    }

}
