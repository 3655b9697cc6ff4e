/*
 * Follows favourites end to end over the MailTest mail setup. Three mails, A, B and C, are
 * delivered to the info user. One is added to the favourites from the mail screen and two from the
 * mailbox's edit mode, each after a confirm and a toast. The favourites screen must then list A, B
 * and C, delete A from its detail screen, and delete the other two together in edit mode. Finally
 * it must show the empty label and leave no email marked favourite in the database.
 */
package info.idio.beaconmail.presentation.favoritebox;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.mail.MailTest;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.favorite.FavoriteActivity;
import info.idio.beaconmail.presentation.mail.MailActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Favourites: added on the mail screen and in the mailbox's edit mode; listed, opened and deleted. */
public class FavoritesTest extends MailTest {

    @Test
    public void favouritesAreAddedListedNewestFirstOpenedAndDeleted() throws Exception {
        deliver(infoUser, "A", "B", "C");
        MailBoxActivity box = openMailBox(infoAccount().getId());
        waitForRows(box, 3);

        MailActivity mail = openMail(box, 0);
        mail.findViewById(R.id.button_favorite).performClick();
        confirm();
        waitForToast("Added to favorites.");
        // Back returns to the mailbox, so the edit-mode selection of rows 1 and 2 runs on the same
        // box activity.
        mail.onBackPressed();
        edit(box, 1, 2);
        box.findViewById(R.id.button_favorite).performClick();
        confirm();
        waitForToast("2 mails added to favorites.");

        FavoriteBoxActivity favorites = launch(FavoriteBoxActivity.class, new Intent(app, FavoriteBoxActivity.class));
        waitForRows(favorites, 3);
        assertEquals(Arrays.asList("A", "B", "C"), subjects(favorites));

        row(favorites, 0).performClick();
        FavoriteActivity favorite = (FavoriteActivity) launchNext(favorites);
        assertEquals("A", ((TextView) favorite.findViewById(R.id.title)).getText().toString());
        favorite.findViewById(R.id.button_delete).performClick();
        confirm();
        // The list must show 2 rows only after the return from the detail screen on which A was
        // deleted.
        backWithResult(favorite, favorites);
        waitForRows(favorites, 2);
        assertEquals(Arrays.asList("B", "C"), subjects(favorites));

        edit(favorites, 0, 1);
        favorites.findViewById(R.id.button_delete).performClick();
        confirm();
        waitForToast("2 favorites deleted.");
        waitForRows(favorites, 0);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.tvNoFavorite).getVisibility());
        // The last query checks storage, not just the screen: no Email row may keep markedFavorite
        // true, so deleting a favourite clears that flag on its mail.
        assertEquals(0, SQLite.select().from(Email.class).where(Email_Table.markedFavorite.eq(true)).queryList().size());
    }
}
