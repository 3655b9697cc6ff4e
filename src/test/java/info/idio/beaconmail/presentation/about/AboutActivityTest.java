/*
 * Drives the About screen under Robolectric. It launches the screen with an empty intent and taps
 * the sync radio buttons, reading the stored choice back through PrefUtils after each tap. It then
 * taps the Terms and Privacy rows and checks the detail screen that each one starts.
 */
package info.idio.beaconmail.presentation.about;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AboutActivityTest extends ScreenSupport {

    /** The sync segment starts off and stores each choice; Terms and Privacy open their texts. */
    @Test
    public void storesSyncChoiceAndOpensTermsAndPrivacy() throws Exception {
        configure();
        AboutActivity about = launch(AboutActivity.class, new Intent());
        assertTrue(((RadioButton) about.findViewById(R.id.off)).isChecked());
        assertFalse(PrefUtils.mailSyncEnabled(app));
        // The stored value is read right after each tap, with no wait. Going on and then off shows
        // that the preference follows the latest choice, not just the first.
        tap(about.findViewById(R.id.on));
        assertTrue(PrefUtils.mailSyncEnabled(app));
        tap(about.findViewById(R.id.off));
        assertFalse(PrefUtils.mailSyncEnabled(app));

        tap(about.findViewById(R.id.term_conditions));
        // Both rows are tapped on the same About activity, and launchNext(about) is called after
        // each tap to take the screen that tap started.
        Activity terms = launchNext(about);
        assertTrue(terms instanceof AboutDetailActivity);
        assertEquals("Terms and conditions", text(terms, R.id.toolbar_title));
        assertTrue(text(terms, R.id.content).startsWith("Terms and conditions\n"));

        tap(about.findViewById(R.id.privacy_policy));
        Activity privacy = launchNext(about);
        assertEquals("Privacy policy", text(privacy, R.id.toolbar_title));
        assertTrue(text(privacy, R.id.content).startsWith("Privacy policy\n"));
    }
}
