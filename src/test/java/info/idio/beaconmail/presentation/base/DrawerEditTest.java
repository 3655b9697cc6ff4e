/*
 * Exercises the drawer's edit mode on a mailbox, using the mail setup from MailTest. A beacon
 * account gets one delivered mail, its mailbox is opened, and the drawer's Edit row is clicked.
 * The account row's lock icon is flipped twice, and a delete is tried while locked and again while
 * unlocked. The unlocked delete must start the favourites screen and remove the account together
 * with its mails.
 */
package info.idio.beaconmail.presentation.base;

import android.view.View;
import android.widget.ImageView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.mail.MailTest;
import github.hoanv810.bm_library.repository.EmailAccountRepository;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's edit mode: lock and unlock an account, delete an unlocked one with its mails. */
public class DrawerEditTest extends MailTest {

    /**
     * Set by the test before accountRow or tapLock runs; both read the drawer through it.
     */
    private BaseActivity box;

    /** The drawer's first account row, as the drawer draws it now. */
    private View accountRow(int id) {
        // Position 3 is asked for with no recycled view, so each call inflates a fresh row from
        // the adapter's current state. A row kept from an earlier call would still show the old
        // icon.
        return box.menuAdapter.getView(3, null, box.mDrawerView).findViewById(id);
    }

    /**
     * Clicks the lock, then polls freshly drawn rows until the icon's source resource is the
     * expected one, because the change may land after the click returns.
     */
    private void tapLock(final int shownIcon) {
        accountRow(R.id.lockState).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(((ImageView) accountRow(R.id.lockState)).getDrawable()).getCreatedFromResId() == shownIcon;
            }
        });
    }

    @Test
    public void anAccountIsLockedUnlockedAndDeletedWithItsMails() throws Exception {
        EmailAccount account = saveBeacon().getAccount();
        deliver(userOf(account), "Welcome");
        box = openMailBox(account.getId());
        waitForRows(box, 1);

        box.menuAdapter.getView(0, null, box.mDrawerView).findViewById(R.id.btnEditDrawer).performClick();
        tapLock(R.drawable.ic_lock_closed);
        accountRow(R.id.icon).performClick();
        // While the account is locked, a tap on its icon must raise no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tapLock(R.drawable.ic_lock_open);
        accountRow(R.id.icon).performClick();
        confirm();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(box).peekNextStartedActivity() != null;
            }
        });
        assertEquals(FavoriteBoxActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
        assertNull(EmailAccountRepository.getInstance().getAccount(account.getId()));
        assertEquals(0, SQLite.select().from(Email.class).where(Email_Table.accountId.eq(account.getId())).queryList().size());
    }
}
