/*
 * Drives the app's detection through DetectionHost's simulated radio and QR scanner, then checks
 * the results: which XML the mock server was asked for, which account became active in
 * preferences, which notification was posted, and which WebPage the next screen was started with.
 * Each test first opens the info mailbox, and the later checks read from that screen. Ranging
 * passes run on their own thread and the app reacts asynchronously, so each check first waits with
 * waitUntil or waitForNext. The helpers at the end look up the beacon account by major 1 and minor
 * 2, read the first notification's title and read the page carried by a started web screen.
 */
package github.hoanv810.bm_library.beacon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.blikoon.qrcodescanner.QrCodeActivity;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.MailUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's phone ranges the configured beacon, or the user scans its QR code, with the info
 * mailbox open.
 */
public class BeaconDetectionTest extends DetectionHost {

    @Test
    public void beaconInRangeBringsItsAccount() throws Exception {
        // The served beacon XML gets a securityKey element inserted before saveMailbox. The app
        // then asks for the key "1234" in a dialog, so the test waits for that dialog instead of a
        // started screen.
        responses.put(BEACON_XML, new MockResponse().setBody(resource("/xml/ibeacon.xml")
                .replace("<saveMailbox>", "<securityKey>1234</securityKey><saveMailbox>")));
        MailBoxActivity screen = openInfoMailBox();

        // One FAR pass of beacon 1/2 is enough for the whole chain: the XML fetch, the new
        // account, its activation and the notice.
        range(beacon(1, 2, FAR));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals(Arrays.asList(BEACON_XML), requests());
        EmailAccount account = beaconAccount();
        assertEquals("Beacon mail", account.getTitle());
        assertEquals(3, account.getWebPageList("en").size());
        assertEquals(account.getId(), PrefUtils.getActiveAccount(app));
        assertEquals("Beacon notice", notice());

        // The user enters the beacon's key: the page for its range opens.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_security_key)).setText("1234");
        // The correct key starts the web screen with the far page, because FAR is the only range
        // reported so far; it also marks the account as validated.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForNext(screen);
        assertEquals(base() + "/far.html", page(shadowOf(screen).getNextStartedActivity()));
        assertTrue(beaconAccount().isSecurityKeyValidated());
    }

    @Test
    public void beaconFromFarToNearChoosesTheNearPage() {
        // There is no security key in this XML, so the first pass starts the web screen directly,
        // and launchNext brings it up so its WebView can be read.
        MailBoxActivity screen = openInfoMailBox();
        range(beacon(1, 2, FAR));
        waitForNext(screen);
        Activity web = launchNext(screen);

        // A nearer pass of the same beacon reloads the already open WebView with the near page
        // instead of starting another screen; idleFor(200) lets the main looper apply it.
        range(beacon(1, 2, NEAR));
        idleFor(200);
        assertEquals(base() + "/near.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void allBeaconsOutOfRangeClearTheActiveAccount() throws Exception {
        // With saveMailbox false, the test expects the account's drawer row to disappear once the
        // beacon is no longer ranged.
        responses.put(BEACON_XML, new MockResponse().setBody(resource("/xml/ibeacon.xml")
                .replace("<saveMailbox>true", "<saveMailbox>false")));
        MailBoxActivity screen = openInfoMailBox();
        range(beacon(1, 2, FAR));
        waitForNext(screen);
        final Activity web = launchNext(screen);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drawer(web).contains("Beacon mail");
            }
        });

        // The beacon is gone: the radio's next pass, 8 s on, finds nothing.
        Thread.sleep(8100);
        // The empty pass counts as leaving only because more than 8 s have passed since the beacon
        // was last seen. The active account drops to 0 at once, but the drawer updates later,
        // hence the wait that follows.
        range();
        assertEquals(0, PrefUtils.getActiveAccount(app));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !drawer(web).contains("Beacon mail");
            }
        });
    }

    @Test
    public void qrCodeScannedBringsTheBeaconsAccount() throws Exception {
        MailBoxActivity screen = openInfoMailBox();
        // Tapping the QR icon starts QrCodeActivity for a result. The same intent also shows up as
        // the next started activity.
        screen.findViewById(R.id.imgQrCode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(scan.intent, shadowOf(screen).getNextStartedActivity());
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The scan result holds the UUID, major 1 and minor 2 joined by commas, so it resolves to
        // the same BEACON_XML as beacon(1, 2, ...).
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", UUID + ",1,2"));
        waitForNext(screen);
        assertEquals(Arrays.asList(BEACON_XML), requests());
        assertEquals(beaconAccount().getId(), PrefUtils.getActiveAccount(app));
        assertEquals("Beacon notice", notice());
        // A scanned code is as near as can be.
        assertEquals(base() + "/immediate.html", page(shadowOf(screen).getNextStartedActivity()));
    }

    /**
     * Looks the account up by the address MailUtils builds from the UUID and the pair 1, 2, the
     * same beacon every test ranges or scans.
     */
    private EmailAccount beaconAccount() throws Exception {
        return EmailAccountRepository.getInstance().getBeaconEmailAccount(MailUtils.generateBeaconEmail(UUID, 1, 2));
    }

    /**
     * Reads the content title of the first posted notification; it fails if nothing was posted.
     */
    private String notice() {
        return shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0))
                .getContentTitle().toString();
    }

    /**
     * The web screen receives its WebPage as the parcelable extra "web_account".
     */
    private static String page(Intent web) {
        return ((WebPage) web.getParcelableExtra("web_account")).getUrl();
    }
}
