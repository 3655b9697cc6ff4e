/*
 * Drives the mailbox screen for an account passed by id in the email_account extra. The first two
 * tests store two mails in the info account and check the newest-first list and how Edit and
 * Cancel show and hide the bar. They also check that a tap opens a mail outside edit mode and
 * toggles its selection inside it, and that favouriting the selection stores exactly one Favorite.
 * The third test opens a new account while a silent local socket holds its mail connection and
 * checks the empty state. It then stores a mail and closes the socket, after which Edit must
 * appear.
 */
package info.idio.beaconmail.presentation.mailbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.mail.MailActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailBoxActivityTest extends ScreenSupport {

    /**
     * Every test opens the box through this, so the account reaches the screen only as an id.
     */
    private MailBoxActivity open(EmailAccount account) {
        return launch(MailBoxActivity.class, new Intent().putExtra("email_account", account.getId()));
    }

    /** The info mailbox lists its mails newest first; Edit brings the bar and Cancel takes it away; a tap opens the mail. */
    @Test
    public void listsAndOpensMails() throws Exception {
        configure();
        EmailAccount info = infoAccount();
        mail(info, 1, "Plain news", "text/plain", "See http://example.com/a");
        mail(info, 2, "Html news", "text/html", "<p>Hello <b>there</b></p>");
        MailBoxActivity box = open(info);
        RecyclerView list = rows(box, 2);
        assertEquals("Information", text(box, R.id.toolbar_title));
        // Mail 2, the HTML one, is listed above mail 1; each row gives its subject, time and
        // preview text.
        assertEquals(Arrays.asList("Html news", "2024/05/02 10:00", "Html news preview"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Plain news", "2024/05/01 10:00", "Plain news preview"), texts(list.getChildAt(1)));

        tap(box.findViewById(R.id.editMode));
        assertEquals("Cancel", text(box, R.id.editMode));
        assertTrue(box.findViewById(R.id.button_favorite).isShown() && box.findViewById(R.id.button_delete).isShown());
        tap(box.findViewById(R.id.editMode));
        assertEquals("Edit", text(box, R.id.editMode));
        // After Cancel, the delete button is INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, box.findViewById(R.id.button_delete).getVisibility());

        tap(list.getChildAt(0));
        Activity mail = launchNext(box);
        assertTrue(mail instanceof MailActivity);
        assertEquals("Html news", text(mail, R.id.title));
        assertEquals("<p>Hello <b>there</b></p>",
                shadowOf((WebView) mail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    /** In edit mode a tap toggles the row's selection instead of opening it, and the bar adds only the selected mails to the favourites. */
    @Test
    public void editModeTapSelects() throws Exception {
        configure();
        EmailAccount info = infoAccount();
        mail(info, 1, "Plain news", "text/plain", "Plain");
        mail(info, 2, "Html news", "text/html", "<p>Html</p>");
        MailBoxActivity box = open(info);
        RecyclerView list = rows(box, 2);
        tap(box.findViewById(R.id.editMode));
        tap(list.getChildAt(0));
        // Row 0 is tapped twice, so its selection goes on and back off. Only row 1, Plain news,
        // stays selected, which the single stored favourite confirms.
        tap(list.getChildAt(0));
        tap(list.getChildAt(1));
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.select)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.select)).isChecked());
        assertNull(shadowOf(box).getNextStartedActivity());

        tap(box.findViewById(R.id.button_favorite));
        press(dialogAfter(null), AlertDialog.BUTTON_POSITIVE);
        // The favourite write ends with a toast, and polling for its text makes the database query
        // below run after the write.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1 mails added to favorites.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        List<Favorite> favorites = SQLite.select().from(Favorite.class).queryList();
        assertEquals(1, favorites.size());
        assertEquals("Plain news", favorites.get(0).getSubject());
        // Adding to favourites also ends edit mode, so the button reads Edit again.
        assertEquals("Edit", text(box, R.id.editMode));
    }

    /** A new account's box opens empty without Edit, and shows Edit once its download ends with mails stored. */
    @Test
    public void editShowsWhenMailsArrive() throws Exception {
        // A server that takes the connection and never answers, until it goes away.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Port 0 lets the system pick a free loopback port, and mailPort is set to it before
        // configure() is called.
        mailPort = silent.getLocalPort();
        configure();
        EmailAccount shop = account("Shop", 1000);
        shop.setMaxUID(0);
        shop.setPassword("secret");
        shop.save();
        final MailBoxActivity box = open(shop);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.findViewById(R.id.tvNoMails).isShown();
            }
        });
        // While nothing is stored and the connection stays open, Edit is INVISIBLE.
        assertEquals(View.INVISIBLE, box.findViewById(R.id.editMode).getVisibility());

        mail(shop, 1, "Welcome", "text/plain", "Hello");
        // The mail is stored before the socket closes, so the box finds one row and shows Edit
        // once the stalled download ends.
        silent.close();
        rows(box, 1);
        assertEquals(View.VISIBLE, box.findViewById(R.id.editMode).getVisibility());
    }
}
