/*
 * Checks the info account's mailbox screen against mail delivered to a test IMAP server: listing,
 * refresh, opening, deleting and sharing. Each test delivers messages, opens the screen through
 * the inherited MailTest helpers, waits for the list to reach a row count and then checks
 * subjects, the stored Email rows and the account's badge count. The badge tracks the unread
 * mails, so opening, reading and deleting all move it.
 */
package info.idio.beaconmail.presentation.mailbox;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.mail.MailTest;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.mail.MailActivity;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mailbox of the info account, its mail on the IMAP server: list, download, read, delete, share. */
public class MailBoxTest extends MailTest {

    /**
     * A multipart/alternative body split on boundary "b", with a plain-text part and an HTML part
     * and a closing "--b--" marker. The mail screen is expected to load the HTML part, and sharing
     * is expected to offer the plain part.
     */
    private static final String ALTERNATIVE = "--b\r\nContent-Type: text/plain\r\n\r\nHi there\r\n"
            + "--b\r\nContent-Type: text/html\r\n\r\n<p>Hi <b>there</b></p>\r\n--b--\r\n";

    /**
     * Opens the mailbox for the info account's id.
     */
    private MailBoxActivity openMailBox() {
        return openMailBox(infoAccount().getId());
    }

    @Test
    public void firstOpenAndPullToRefreshDownloadNewMailNewestFirst() throws Exception {
        deliver(infoUser, "First", "Second");
        MailBoxActivity box = openMailBox();
        waitForRows(box, 2);
        // Rows are ordered newest first, so the later delivery "Second" is row 0.
        assertEquals(Arrays.asList("Second", "First"), subjects(box));
        // Both downloaded mails are unread, so the badge equals the row count.
        assertEquals(2, infoAccount().getBadgeCount());

        deliver(infoUser, "Third");
        // The pull fetches only the new mail; with all three unread, the badge rises from 2 to 3.
        pullToRefresh(box);
        waitForRows(box, 3);
        waitForRefreshEnd(box);
        assertEquals(Arrays.asList("Third", "Second", "First"), subjects(box));
        assertEquals(3, infoAccount().getBadgeCount());
    }

    @Test
    public void openingAMailShowsItMarksItReadAndSendsTheReceipt() throws Exception {
        deliver(infoUser, "Older");
        // "Older" was delivered first, so "Hello" is the newest mail and becomes row 0.
        String messageId = deliver(infoUser, "Hello", "multipart/alternative; boundary=b", ALTERNATIVE, 2);
        MailBoxActivity box = openMailBox();
        waitForRows(box, 2);

        MailActivity mail = openMail(box, 0);
        assertEquals("Hello", ((TextView) mail.findViewById(R.id.title)).getText().toString());
        assertEquals("2024/05/02 10:15", ((TextView) mail.findViewById(R.id.time)).getText().toString());
        assertEquals("<p>Hi <b>there</b></p>", shadowOf((WebView) mail.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data.trim());
        // The stored row with uid 2 is the second message delivered to the mailbox, the one just
        // opened.
        assertTrue(SQLite.select().from(Email.class).where(Email_Table.uid.eq(2L)).querySingle().isRead());
        // Opening one of the two unread mails lowers the badge from 2 to 1.
        assertEquals(1, infoAccount().getBadgeCount());

        RecordedRequest request;
        // Other requests can reach the mock server before the receipt, so requests are taken until
        // one has the /receipt path; each wait is capped at 10 seconds.
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (!"/receipt".equals(request.getPath()));
        String form = request.getBody().readUtf8();
        // The receipt is a form body carrying the account address and the opened message's id,
        // both URL-encoded.
        assertTrue(form, form.contains("acc=" + URLEncoder.encode("info@" + mailHost, "UTF-8")));
        assertTrue(form, form.contains("mid=" + URLEncoder.encode(messageId, "UTF-8")));
    }

    @Test
    public void deletingMailsLowersTheBadgeByTheUnreadOnes() throws Exception {
        // All four mails start unread, so the badge starts at 4.
        deliver(infoUser, "A", "B", "C", "D");
        MailBoxActivity box = openMailBox();
        waitForRows(box, 4);

        // One, on the mail screen (opening it read it).
        MailActivity mail = openMail(box, 0);
        mail.findViewById(R.id.button_delete).performClick();
        confirm();
        // Returning to the mailbox with a result lets it drop the deleted row. D was read when it
        // was opened (4 to 3), so deleting it leaves the badge at 3.
        backWithResult(mail, box);
        waitForRows(box, 3);
        assertEquals(Arrays.asList("C", "B", "A"), subjects(box));
        assertEquals(3, infoAccount().getBadgeCount());

        // Several, in edit mode: C read, B unread.
        openMail(box, 0).onBackPressed();
        assertEquals(2, infoAccount().getBadgeCount());
        // Selects rows 0 and 1, which are C (read) and B (unread).
        edit(box, 0, 1);
        box.findViewById(R.id.button_delete).performClick();
        confirm();
        waitForToast("2 mails deleted.");
        waitForRows(box, 1);
        assertEquals(Collections.singletonList("A"), subjects(box));
        // Only B was unread, so deleting both lowers the badge by one, from 2 to 1.
        assertEquals(1, infoAccount().getBadgeCount());
    }

    @Test
    public void sharingAMailOffersItsSubjectAndText() throws Exception {
        deliver(infoUser, "Hello", "multipart/alternative; boundary=b", ALTERNATIVE, 2);
        MailBoxActivity box = openMailBox();
        waitForRows(box, 1);
        MailActivity mail = openMail(box, 0);

        // The action button starts a chooser that wraps an ACTION_SEND intent.
        mail.findViewById(R.id.action).performClick();
        Intent chooser = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the plain part, while the type is text/html.
        assertEquals("Hi there", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
    }

    @Test
    public void aPullAfterACancelledDownloadStillDownloads() throws Exception {
        deliver(infoUser, "First");
        MailBoxActivity box = openMailBox();
        // Cancels the presenter's download from the first open, so the pull must start a new
        // download of its own.
        box.presenter.unSubscribeMailTask();
        pullToRefresh(box);
        waitForRows(box, 1);
        waitForRefreshEnd(box);
    }

    @Test
    public void anUnreachableServerEndsTheRefreshAndTheStoredMailsStay() throws Exception {
        deliver(infoUser, "First", "Second");
        MailBoxActivity box = openMailBox();
        waitForRows(box, 2);
        // With the IMAP server stopped, the refresh fails.
        greenMail.stop();

        pullToRefresh(box);
        waitForRefreshEnd(box);
        assertEquals(Arrays.asList("Second", "First"), subjects(box));
        // A newly opened screen reads the stored mails, which shows the failed refresh removed
        // none of them and left the badge unchanged.
        waitForRows(openMailBox(), 2);
        assertEquals(2, infoAccount().getBadgeCount());
    }
}
