/*
 * Checks the navigation drawer as reached from the favourites, About, Setting and Status screens,
 * built from accounts and mails the test stores after configure(). Rows are compared as the lists
 * of texts their child views hold, so both the order and every visible label matter. The tests
 * cover row order and badges, edit mode's lock and trash icons and its delete prompt, and opening
 * an account after editing. They also count how often an active beacon account's row asks for a
 * redraw and check the debug rows added by a confirmed long press on About. An @After hook resets
 * the static debug flag so that no test inherits it.
 */
package info.idio.beaconmail.presentation.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.about.AboutActivity;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.setting.SettingActivity;
import info.idio.beaconmail.presentation.status.StatusActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends ScreenSupport {

    /**
     * Reads only the children the ListView has laid out, so a caller must first wait until every
     * expected row is attached, as the first test does with its count of 7.
     */
    private List<List<String>> rows(ListView drawer) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            rows.add(texts(drawer.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Gives the resource id that the ImageView's drawable was created from, so icons are compared
     * by resource rather than by Drawable instance.
     */
    private int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The menu icon opens the drawer: header, Information, Favourite, the accounts (active first, then by last access) with latest subject and badge, About; Edit shows lock and delete controls. */
    @Test
    public void opensWithAccountsAndEdits() throws Exception {
        configure();
        EmailAccount info = infoAccount();
        info.setBadgeCount(3);
        info.save();
        // The asserted order puts the active Shop first and ranks the rest by the second value
        // passed to account(), highest first: Museum (3000) before Cafe (1000).
        account("Cafe", 1000);
        EmailAccount shop = account("Shop", 2000);
        shop.setBadgeCount(2);
        shop.save();
        mail(shop, 1, "Sale today", "text/plain", "Sale");
        account("Museum", 3000);
        PrefUtils.setActiveAccount(app, shop.getId());
        FavoriteBoxActivity screen = launch(FavoriteBoxActivity.class, new Intent());

        openDrawer(screen);
        final ListView drawer = drawer(screen);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Seven rows are the Edit header, Information, Favorites, the three accounts and
                // About. Waiting for isShown as well keeps rows() from reading a list that is only
                // partly laid out.
                return drawer.isShown() && drawer.getChildCount() == 7;
            }
        });
        assertEquals(Arrays.asList(Arrays.asList("Edit"), Arrays.asList("Information", "3"), Arrays.asList("Favorites"),
                Arrays.asList("Shop", "Sale today", "2"), Arrays.asList("Museum"), Arrays.asList("Cafe"), Arrays.asList("About")),
                rows(drawer));

        tap(withText(drawer, "Edit"));
        assertEquals("Done", texts(drawer.getChildAt(0)).get(0));
        assertEquals(R.drawable.ic_lock_open, icon(drawerRow(screen, "Shop"), R.id.lockState));
        assertEquals(R.drawable.ic_lock_open, icon(drawerRow(screen, "Cafe"), R.id.lockState));
        // In edit mode an account's icon becomes the trash drawable, and a tap on it raises the
        // delete prompt checked below.
        assertEquals(R.drawable.trash, icon(drawerRow(screen, "Cafe"), R.id.icon));
        assertEquals(R.drawable.trash, icon(drawerRow(screen, "Museum"), R.id.icon));

        tap(drawerRow(screen, "Cafe").findViewById(R.id.icon));
        assertEquals("Do you want to delete this account?", shadowOf(dialogAfter(null)).getMessage().toString());
    }

    /** Once editing is done, a touch on an account's icon opens the account, as on the rest of its row, and deletes nothing. */
    @Test
    public void iconOpensAccountAfterEditing() throws Exception {
        configure();
        EmailAccount cafe = account("Cafe", 1000);
        FavoriteBoxActivity screen = launch(FavoriteBoxActivity.class, new Intent());
        openDrawer(screen);
        tap(withText(drawer(screen), "Edit"));
        tap(withText(drawer(screen), "Done"));
        // After Done, the icon must act like the rest of its row. The next started activity is
        // Cafe's mailbox, which gets the account id in email_account; getIntExtra falls back to 0
        // if the extra is absent.
        touch(drawerRow(screen, "Cafe").findViewById(R.id.icon));
        waitForStart(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MailBoxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cafe.getId(), next.getIntExtra("email_account", 0));
    }

    /** The row of the active account in a beacon's range, with or without a latest mail, redraws the drawer when it is first bound, not on every bind. */
    @Test
    public void activeBeaconAccountRedrawsOnce() throws Exception {
        configure();
        EmailAccount shop = account("Shop", 2000);
        shop.setUuid("B9407F30-F5F8-466E-AFF9-25556B57FE6D");
        shop.save();
        PrefUtils.setActiveAccount(app, shop.getId());
        FavoriteBoxActivity screen = launch(FavoriteBoxActivity.class, new Intent());
        openDrawer(screen);
        ListView drawer = drawer(screen);
        // A one-element array lets the anonymous observer bump a counter that the test can also
        // reset and read, since captured locals must be effectively final.
        final int[] redraws = {0};
        drawer.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        for (int i = 0; i < 3; i++) {
            // Binds position 3, the active Shop row, three times with no recycled view. At most
            // one onChanged across those binds shows that the redraw is not repeated on each bind.
            drawer.getAdapter().getView(3, null, drawer);
        }
        assertTrue(redraws[0] <= 1);

        // Adding a mail and rebuilding the menu items covers the row with a latest mail. The
        // counter is reset after setupMenuItems, so changes fired by that call itself are not
        // counted.
        mail(shop, 1, "Sale today", "text/plain", "Sale");
        ((MenuAdapter) drawer.getAdapter()).setupMenuItems();
        redraws[0] = 0;
        for (int i = 0; i < 3; i++) {
            drawer.getAdapter().getView(3, null, drawer);
        }
        assertTrue(redraws[0] <= 1);
    }

    /** A long press on About, confirmed, adds the Setting and Status rows, which open their screens; back turns debug mode off. */
    @Test
    public void debugModeOpensSettingAndStatus() throws Exception {
        configure();
        AboutActivity about = launch(AboutActivity.class, new Intent());
        openDrawer(about);
        // performLongClick returns true only when a listener handled the long press, so this also
        // proves that About has a long-click handler.
        assertTrue(drawerRow(about, "About").performLongClick());
        AlertDialog confirm = dialogAfter(null);
        assertEquals("Do you want to enable debug mode?", shadowOf(confirm).getMessage().toString());
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        // About sits at index 3 here, so indexes 4 and 5 must be the added Setting and Status
        // rows.
        assertEquals(Arrays.asList(Arrays.asList("About"), Arrays.asList("Setting"), Arrays.asList("Status")),
                rows(drawer(about)).subList(3, 6));

        tap(drawerRow(about, "Setting"));
        waitForStart(about);
        Activity setting = launchNext(about);
        assertTrue(setting instanceof SettingActivity);
        openDrawer(setting);
        tap(drawerRow(setting, "Status"));
        waitForStart(setting);
        Activity status = launchNext(setting);
        assertTrue(status instanceof StatusActivity);

        status.onBackPressed();
        // Four rows is the count before the debug rows were added, which is how the test sees that
        // back turned debug mode off.
        assertEquals(4, drawer(status).getAdapter().getCount());
    }

    @After
    public void debugModeOff() throws Exception {
        // enableDebugMode is a private static field, hence the reflection and setBoolean(null,
        // ...). Resetting it after each test keeps the debug rows out of later tests.
        Field debug = MenuAdapter.class.getDeclaredField("enableDebugMode");
        debug.setAccessible(true);
        debug.setBoolean(null, false);
    }
}
