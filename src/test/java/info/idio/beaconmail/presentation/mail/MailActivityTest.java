/*
 * Launches the mail screen with a mail from mail() in the "mail" extra and checks what it shows.
 * The first test adds an account id and send_receipt_url. It expects a text/html load with the
 * body's URL linked, the action bar with favourite and delete, and a /receipt request reaching the
 * test server. The second test leaves out the account extra and expects the mail still shown, with
 * the web button hidden.
 */
package info.idio.beaconmail.presentation.mail;

import android.content.Intent;
import android.webkit.WebView;

import github.hoanv810.bm_library.data.table.EmailAccount;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailActivityTest extends ScreenSupport {

    /** A plain-text mail shows its date, subject and linkified body, with share and the bar, and sends its read receipt. */
    @Test
    public void showsPlainTextMail() throws Exception {
        configure();
        EmailAccount info = infoAccount();
        MailActivity screen = launch(MailActivity.class, new Intent().putExtra("email_account", info.getId())
                .putExtra("mail", mail(info, 1, "Plain news", "text/plain", "See http://example.com/a"))
                .putExtra("send_receipt_url", true));
        assertEquals("2024/05/01 10:00", text(screen, R.id.time));
        assertEquals("Plain news", text(screen, R.id.title));
        ShadowWebView.LoadDataWithBaseURL body = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // A plain-text mail is still loaded as text/html, since its body is turned into HTML with
        // the link added.
        assertEquals("text/html", body.mimeType);
        assertTrue(body.data, body.data.contains("See <a href=\"http://example.com/a\">http://example.com/a</a>"));
        assertTrue(screen.findViewById(R.id.action).isShown());
        assertTrue(screen.findViewById(R.id.button_favorite).isShown() && screen.findViewById(R.id.button_delete).isShown());
        // The receipt request is waited for with a 10-second limit rather than checked right after
        // launch, as it need not have arrived yet.
        assertEquals("/receipt", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }

    /** A mail opened with no account found (no account extra) still shows, without the web page button. */
    @Test
    public void showsMailOfMissingAccount() throws Exception {
        configure();
        MailActivity screen = launch(MailActivity.class, new Intent()
                .putExtra("mail", mail(infoAccount(), 1, "Plain news", "text/plain", "Hello")));
        assertEquals("Plain news", text(screen, R.id.title));
        assertFalse(screen.findViewById(R.id.button_web).isShown());
    }
}
