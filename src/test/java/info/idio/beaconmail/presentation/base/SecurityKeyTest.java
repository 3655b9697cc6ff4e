/*
 * Checks the security-key prompt raised by a screen opened while the active account is
 * unvalidated. Both tests go through answer(), which stores an account with key 4321 and a login
 * page. It then launches the favourites screen, types a key into the dialog and confirms. A right
 * key must start the web screen on that page and mark the account validated; a wrong one must
 * start nothing and flag the wrong entry.
 */
package info.idio.beaconmail.presentation.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityKeyTest extends ScreenSupport {

    /**
     * Set by answer(), so each test can reload the same account from the repository after the
     * dialog is answered.
     */
    private EmailAccount shop;

    /** Opens a screen while the active account's key was never entered, and answers the key dialog it shows. */
    private FavoriteBoxActivity answer(String key) throws Exception {
        configure();
        shop = account("Shop", 1000);
        shop.setSecurityKeyValidated(false);
        shop.setSecurityKey("4321");
        shop.save();
        // The page URL is built from base(), so the WebActivity assertion can compare the same
        // string.
        page(shop, base() + "/shop/login.html");
        PrefUtils.setActiveAccount(app, shop.getId());
        FavoriteBoxActivity screen = launch(FavoriteBoxActivity.class, new Intent());
        AlertDialog dialog = dialogAfter(null);
        assertEquals("Enter the security key of Shop.", shadowOf(dialog).getMessage().toString());
        ((EditText) dialog.findViewById(R.id.edit_text_security_key)).setText(key);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        return screen;
    }

    @Test
    public void rightKeyValidatesAndOpensPage() throws Exception {
        FavoriteBoxActivity screen = answer("4321");
        waitForStart(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base() + "/shop/login.html", ((WebPage) next.getParcelableExtra("web_account")).getUrl());
        assertTrue(EmailAccountRepository.getInstance().getAccount(shop.getId()).isSecurityKeyValidated());
    }

    @Test
    public void wrongKeyLeavesAccountUnvalidated() throws Exception {
        FavoriteBoxActivity screen = answer("1111");
        // Idles for a fixed span rather than polling, since a wrong key gives no event to wait on.
        // An activity started within that span would fail the null check below.
        idleFor(300);
        assertNull(shadowOf(screen).getNextStartedActivity());
        EmailAccount stored = EmailAccountRepository.getInstance().getAccount(shop.getId());
        assertFalse(stored.isSecurityKeyValidated());
        assertTrue(stored.isEnterWrongSecurityKey());
    }
}
