package github.hoanv810.bm_library.mail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.pojo.ibeacon.IBDataResponse;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.MailUtils;

import info.idio.beaconmail.AppTest;
import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.mail.MailActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;

import jakarta.activation.CommandMap;
import jakarta.activation.MailcapCommandMap;
import jakarta.mail.internet.MailDateFormat;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.simpleframework.xml.core.Persister;

import rx.functions.Action1;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the mail tests: the configured app, its mail on a GreenMail IMAP server on loopback
 * (the info account logs in as info/secret), and a screen tall enough to show the rows read.
 */
@Config(qualifiers = "h1600dp")
public abstract class MailTest extends AppTest {

    protected GreenMail greenMail;
    protected GreenMailUser infoUser;

    @Before
    public void startMailServer() throws Exception {
        // GreenMail parses multiparts with jakarta mail, which would take android-mail's handler
        // (it fails a desktop JVM's verifier); it gets its own.
        MailcapCommandMap mailcap = new MailcapCommandMap();
        mailcap.addMailcap("multipart/*;; x-java-content-handler=org.eclipse.angus.mail.handlers.multipart_mixed");
        CommandMap.setDefaultCommandMap(mailcap);
        // Binding port 0 makes the system pick a free port. The socket is then closed so GreenMail
        // can bind that same port, and resource() writes it in wherever the XML has __MAILPORT__.
        ServerSocket socket = new ServerSocket(0);
        mailPort = socket.getLocalPort();
        socket.close();
        greenMail = new GreenMail(new ServerSetup(mailPort, mailHost, "imap"));
        greenMail.start();
        infoUser = greenMail.setUser("info@" + mailHost, "info", "secret");
        // configure() comes last because it reads the configuration XML with __MAILPORT__
        // replaced, so mailPort must already hold the server's port.
        configure();
    }

    @After
    public void stopMailServer() {
        greenMail.stop();
    }

    /** Puts a mail sent on the day of May 2024 at 10:15 in the user's INBOX; returns its Message-ID. */
    protected String deliver(GreenMailUser user, String subject, String type, String body, int day) {
        Calendar sent = Calendar.getInstance();
        // Calendar is lenient, so a day past the month's end rolls into the next month.
        sent.set(2024, Calendar.MAY, day, 10, 15, 0);
        // The id is built from the day and the subject's hash. For example, day 3 and a subject
        // hashing to 12345 give "<3.12345@test>", and the same subject on the same day gets the
        // same id.
        String id = "<" + day + "." + subject.hashCode() + "@test>";
        // The headers are separated by CRLF, and a blank line ends them before the body.
        user.deliver(GreenMailUtil.newMimeMessage("Message-ID: " + id + "\r\nSubject: " + subject
                + "\r\nDate: " + new MailDateFormat().format(sent.getTime()) + "\r\nContent-Type: " + type + "\r\n\r\n" + body));
        return id;
    }

    /**
     * Each subject is delivered as text/plain on day 1 with the body "Body of " plus the subject.
     * Repeated subjects therefore share one Message-ID.
     */
    protected void deliver(GreenMailUser user, String... subjects) {
        for (String subject : subjects) {
            deliver(user, subject, "text/plain", "Body of " + subject, 1);
        }
    }

    protected EmailAccount infoAccount() {
        return EmailAccountRepository.getInstance().getInfoEmailAccount();
    }

    /** Saves the served beacon XML's account and web pages, as the app does for a beacon in range. */
    protected AccountBundle saveBeacon() throws Exception {
        String uuid = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
        final List<AccountBundle> saved = new ArrayList<>();
        // The bundle may arrive after the call returns, so the list is polled rather than read at
        // once.
        EmailAccountRepository.getInstance().saveBeaconEmailAccount(new Persister().read(IBDataResponse.class,
                resource("/xml/ibeacon.xml")), MailUtils.generateBeaconEmail(uuid, 1, 2), uuid).subscribe(new Action1<AccountBundle>() {
            @Override
            public void call(AccountBundle bundle) {
                saved.add(bundle);
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !saved.isEmpty();
            }
        });
        return saved.get(0);
    }

    /** The IMAP user of a beacon account: it logs in with its mailbox name. */
    protected GreenMailUser userOf(EmailAccount account) {
        return greenMail.setUser(account.getEmailName() + "@" + mailHost, account.getEmailName(), "secret");
    }

    protected MailBoxActivity openMailBox(int accountId) {
        // The "email_account" extra carries the id of the account whose mailbox opens.
        return launch(MailBoxActivity.class, new Intent(app, MailBoxActivity.class).putExtra("email_account", accountId));
    }

    /** The user taps the mail in the list; the mail screen opens. */
    protected MailActivity openMail(MailBoxActivity box, int position) {
        // The click starts the mail screen, and launchNext builds it from the recorded intent. The
        // cast fails if another screen started, and null comes back if none did.
        row(box, position).performClick();
        return (MailActivity) launchNext(box);
    }

    /** The subjects of the listed mails, top down. */
    protected static List<String> subjects(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        List<String> subjects = new ArrayList<>();
        // getChildCount counts only rows laid out on screen, which is why the screen in @Config is
        // tall.
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((TextView) list.getChildAt(i).findViewById(R.id.subject)).getText().toString());
        }
        return subjects;
    }

    protected static View row(Activity screen, int position) {
        // The position is a child index, so it matches the list position only while the list is
        // not scrolled.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    protected void waitForRows(final Activity screen, final int count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return subjects(screen).size() == count;
            }
        });
    }

    /** The user pulls the list down: the spinner shows and the widget calls its listener. */
    protected static void pullToRefresh(Activity screen) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefresh);
        // setRefreshing shows the spinner but does not call the listener. The private listener is
        // therefore read by reflection and called as the pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    protected void waitForRefreshEnd(final Activity screen) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refresh counts as over once the screen turns the spinner off.
                return !((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefresh)).isRefreshing();
            }
        });
    }

    /** Edit mode on, then the rows are ticked once the list has redrawn. */
    protected void edit(Activity screen, int... rows) {
        screen.findViewById(R.id.editMode).performClick();
        // This lets the list redraw in edit mode, so the clicks reach the new rows.
        idleFor(100);
        for (int row : rows) {
            row(screen, row).performClick();
        }
    }

    /** The user answers the dialog on screen with its positive button. */
    protected static void confirm() {
        // This throws if no dialog was shown. The idle afterwards runs the work that the click
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that started the finished one gets its result, as the system delivers it. */
    protected static void backWithResult(Activity finished, Activity to) {
        // The result is delivered to onActivityResult along with the intent that started the
        // finished screen.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    protected void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until a toast with exactly this text is shown, the check stays false.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
