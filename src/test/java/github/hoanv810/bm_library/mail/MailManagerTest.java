/*
 * Calls MailManager directly: loadNewEmail against mail delivered to the info user's box on the
 * test mail server, and the delete, unread-count and favourite queries against rows the tests save
 * themselves. Each count sits just past a cap (101 delivered, 102 stored, 202 favourites), so the
 * assertions show which end gets cut.
 */
package github.hoanv810.bm_library.mail;

import android.content.Intent;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.data.table.Favorite;

import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules under the mail jobs: which mail is new, the caps of 100 mails and 200 favourites, unread counts. */
public class MailManagerTest extends MailTest {

    private final MailManager mailManager = new MailManager();

    /**
     * Keeps the list order, so assertions on uids also check ordering.
     */
    private static List<Long> uids(List<Email> emails) {
        List<Long> uids = new ArrayList<>();
        for (Email email : emails) {
            uids.add(email.getUid());
        }
        return uids;
    }

    /**
     * Saves a mail row straight to the database, without going through the mail server.
     */
    private static Email store(int accountId, long uid, boolean read) {
        Email email = new Email();
        email.setUid(uid);
        email.setAccountId(accountId);
        email.setRead(read);
        email.save();
        return email;
    }

    @Test
    public void newMailIsAboveMaxUidNewestFirstAtMost100() {
        // 101 mails get uids 1 to 101. Newest first with a cap of 100 means the list runs from 101
        // down to 2, and uid 1 is left out.
        String[] subjects = new String[101];
        Arrays.fill(subjects, "Mail");
        deliver(infoUser, subjects);
        EmailAccount account = infoAccount();

        List<Email> first = mailManager.loadNewEmail(account);
        assertEquals(100, first.size());
        assertEquals(Arrays.asList(101L, 2L), Arrays.asList(first.get(0).getUid(), first.get(99).getUid()));
        // With maxUID 99, only uids 100 and 101 lie above it.
        account.setMaxUID(99);
        assertEquals(Arrays.asList(101L, 100L), uids(mailManager.loadNewEmail(account)));
        // The server answers "UID 102:*" with its last mail, which is not new.
        account.setMaxUID(101);
        assertTrue(mailManager.loadNewEmail(account).isEmpty());
        // With the server stopped, loadNewEmail returns an empty list rather than throwing.
        greenMail.stop();
        assertTrue(mailManager.loadNewEmail(account).isEmpty());
    }

    @Test
    public void deletesKeepTheNewest100AndCountTheUnreadOnes() {
        int id = infoAccount().getId();
        // Uids 1 to 102, with even uids read, so the 51 odd uids are unread.
        for (long uid = 1; uid <= 102; uid++) {
            store(id, uid, uid % 2 == 0);
        }
        // This mail in another account also has uid 1; the deletes must not touch it.
        store(id + 1, 1, false);

        // Only the newest 100 by uid are kept, so uids 1 and 2 go. The returned value matches the
        // unread mails deleted: uid 1 unread and uid 2 read give 1.
        assertEquals(Integer.valueOf(1), first(mailManager.deleteOlderEmail(id)));
        List<Email> kept = SQLite.select().from(Email.class).where(Email_Table.accountId.eq(id))
                .orderBy(Email_Table.uid, true).queryList();
        assertEquals(100, kept.size());
        assertEquals(3, kept.get(0).getUid());
        assertEquals(1, SQLite.select().from(Email.class).where(Email_Table.accountId.eq(id + 1)).queryList().size());

        // Deleting uids 3, 4 and 5 returns 2 (the unread 3 and 5). Unread odd uids 7 to 101
        // remain, which makes 48.
        assertEquals(Integer.valueOf(2), first(mailManager.deleteEmailList(kept.subList(0, 3))));
        assertEquals(48, mailManager.calcNbUnreadEmail(id));
    }

    @Test
    public void theFavouriteBoxKeepsTheNewest200() {
        int id = infoAccount().getId();
        // 202 favourites with modified dates 1001 to 1202, each with a mail marked as favourite.
        for (long uid = 1; uid <= 202; uid++) {
            Email email = store(id, uid, true);
            email.setMarkedFavorite(true);
            email.save();
            Favorite favorite = new Favorite();
            favorite.setFavoriteId(uid);
            favorite.setAccountId(id);
            favorite.setContentType("text/plain");
            favorite.setModifiedDate(1000 + uid);
            favorite.save();
        }

        // Opening the favourite box trims the favourites to 200 in the background, hence the wait
        // for the count.
        launch(FavoriteBoxActivity.class, new Intent(app, FavoriteBoxActivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SQLite.select().from(Favorite.class).queryList().size() == 200;
            }
        });
        List<Favorite> favorites = first(mailManager.getFavoritesFromDB());
        // Newest first by modified date runs from 1202 down to 1003. The favourites dated 1001 and
        // 1002 are dropped, and the mails with uids 1 and 2 lose their favourite mark.
        assertEquals(Arrays.asList(1202L, 1003L), Arrays.asList(favorites.get(0).getModifiedDate(), favorites.get(199).getModifiedDate()));
        assertEquals(Arrays.asList(1L, 2L), uids(SQLite.select().from(Email.class)
                .where(Email_Table.markedFavorite.eq(false)).orderBy(Email_Table.uid, true).queryList()));
    }
}
