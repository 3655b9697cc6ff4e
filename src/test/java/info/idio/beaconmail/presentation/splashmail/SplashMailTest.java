package info.idio.beaconmail.presentation.splashmail;

import android.content.Intent;

import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.mail.MailTest;
import github.hoanv810.bm_library.repository.EmailAccountRepository;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The web page's mail button leads through the splash-mail screen to the mailbox, mail downloaded. */
public class SplashMailTest extends MailTest {

    @Test
    public void theWebPageMailButtonOpensTheMailboxWithTheDownloadedMail() throws Exception {
        AccountBundle beacon = saveBeacon();
        int id = beacon.getAccount().getId();
        deliver(userOf(beacon.getAccount()), "First", "Second");
        WebActivity web = launch(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("email_account", id).putExtra("web_account", beacon.getWebPage()));

        web.findViewById(R.id.goToSplashMail).performClick();
        MailBoxActivity box = (MailBoxActivity) launchNext((SplashMailActivity) launchNext(web));
        waitForRows(box, 2);
        assertEquals(Arrays.asList("Second", "First"), subjects(box));
        assertEquals(2, EmailAccountRepository.getInstance().getAccount(id).getBadgeCount());
    }
}
