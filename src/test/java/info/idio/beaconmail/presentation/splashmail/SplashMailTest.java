/*
 * Checks the path from a beacon's web page, through the splash-mail screen, to the mailbox. The
 * tests check that the mailbox opens with the downloaded mail, including after the splash is
 * stopped and restarted mid-load. The inherited MailTest helpers deliver mail over IMAP, and
 * launchNext starts whatever screen the previous one started. A last test covers an account id
 * that no longer exists.
 */
package info.idio.beaconmail.presentation.splashmail;

import android.content.Intent;

import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.mail.MailTest;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web page's mail button leads through the splash-mail screen to the mailbox, mail downloaded. */
public class SplashMailTest extends MailTest {

    @Test
    public void theWebPageMailButtonOpensTheMailboxWithTheDownloadedMail() throws Exception {
        // Saves a beacon with its own account and web page, then delivers two mails to that
        // account.
        AccountBundle beacon = saveBeacon();
        int id = beacon.getAccount().getId();
        deliver(userOf(beacon.getAccount()), "First", "Second");
        WebActivity web = launch(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("email_account", id).putExtra("web_account", beacon.getWebPage()));

        web.findViewById(R.id.goToSplashMail).performClick();
        // The web screen starts the splash-mail screen, and it in turn starts the mailbox; each
        // launchNext follows one of those steps.
        MailBoxActivity box = (MailBoxActivity) launchNext((SplashMailActivity) launchNext(web));
        waitForRows(box, 2);
        assertEquals(Arrays.asList("Second", "First"), subjects(box));
        // Both downloaded mails are unread, so the beacon account's badge is 2.
        assertEquals(2, EmailAccountRepository.getInstance().getAccount(id).getBadgeCount());
    }

    /** Leaving the splash while it loads the active account's mail and coming back still ends on the mailbox. */
    @Test
    public void aSplashLeftWhileLoadingStillOpensTheMailbox() throws Exception {
        deliver(infoUser, "First");
        int id = infoAccount().getId();
        PrefUtils.setActiveAccount(app, id);
        final ActivityController<SplashMailActivity> splash = Robolectric.buildActivity(SplashMailActivity.class,
                new Intent(app, SplashMailActivity.class).putExtra("email_account", id)).setup();
        // Pausing and stopping the splash right after setup interrupts its mail load; the restart
        // brings it back to the foreground.
        splash.pause().stop();
        splash.restart().start().resume();
        // Polls until the restarted splash has started its next screen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash.get()).peekNextStartedActivity() != null;
            }
        });
        MailBoxActivity box = (MailBoxActivity) launchNext(splash.get());
        waitForRows(box, 1);
        assertEquals(Collections.singletonList("First"), subjects(box));
    }

    /** A splash whose account is gone still opens the drawer's pick. */
    @Test
    public void aSplashWithNoAccountOpensTheInfoMailbox() {
        // The id 999 matches no stored account; choosing the info account from the drawer must
        // still open its mailbox.
        SplashMailActivity splash = launch(SplashMailActivity.class,
                new Intent(app, SplashMailActivity.class).putExtra("email_account", 999));
        splash.onInfoAccountClicked();
        // Lets the delayed start run before the started intent is read.
        idleFor(500);
        assertEquals(infoAccount().getId(), shadowOf(splash).getNextStartedActivity().getIntExtra("email_account", 0));
    }
}
